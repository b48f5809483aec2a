package com.huawei.hms.maps;

import java.util.List;

/**
 * CircleOptions Static Proxy Class.
 */
class CircleOptionsUtil extends MapAccessor {
    /**
     * getFillColor of proxy function classes
     *
     * @param options The circleOptions of the circle.
     */
    static int getFillColor(CircleOptions options) {
        // Each getter reads the options directly. CircleImpl checks options for null before
        // calling any of them.
        return options.getFillColor();
    }

    /**
     * getStrokeColor of proxy functional classes
     *
     * @param options The circleOptions of the circle.
     */
    static int getStrokeColor(CircleOptions options) {
        return options.getStrokeColor();
    }

    /**
     * getStrokeWidth of proxy functional classes
     *
     * @param options The circleOptions of the circle.
     */
    static float getStrokeWidth(CircleOptions options) {
        return options.getStrokeWidth();
    }

    /**
     * getZIndex of proxy functional classes
     *
     * @param options The circleOptions of the circle.
     */
    static float getZIndex(CircleOptions options) {
        return options.getZIndex();
    }

    /**
     * isVisible of proxy functional classes
     *
     * @param options The circleOptions of the circle.
     */
    static boolean isVisible(CircleOptions options) {
        return options.isVisible();
    }

    /**
     * getCenter of proxy functional classes
     *
     * @param options The circleOptions of the circle.
     */
    static LatLng2 getCenter(CircleOptions options) {
        // The center may be null. CircleImpl then marks the geometry invalid and shows nothing.
        return options.getCenter();
    }

    /**
     * getRadius of proxy functional classes
     *
     * @param options The circleOptions of the circle.
     */
    static double getRadius(CircleOptions options) {
        // The radius is not checked here. CircleImpl treats zero or a negative radius as invalid
        // geometry.
        return options.getRadius();
    }

    /**
     * isClickable of proxy functional classes
     *
     * @param options The circleOptions of the circle.
     */
    static boolean isClickable(CircleOptions options) {
        return options.isClickable();
    }

    /**
     * getStrokePattern of proxy functional classes
     *
     * @param options The circleOptions of the circle.
     */
    static List<PatternItem2> getStrokePattern(CircleOptions options) {
        // CircleImpl keeps the returned list as its stroke pattern. Null or empty means a solid
        // stroke.
        return options.getStrokePattern();
    }
}
