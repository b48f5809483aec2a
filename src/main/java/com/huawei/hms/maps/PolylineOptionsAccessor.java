/*
 * Static one-line readers forwarding to PolylineOptions getters, so PolylineImpl reads every
 * polyline option through one helper. Extending MapAccessor also exposes getMapController under
 * this class name, which is how PolylineImpl and PolygonImpl obtain their controller.
 */
package com.huawei.hms.maps;

import java.util.List;

class PolylineOptionsAccessor extends MapAccessor {
    static List<LatLng2> getPoints(PolylineOptions polylineOptions) {
        return polylineOptions.getPoints();
    }

    static int getColor(PolylineOptions polylineOptions) {
        return polylineOptions.getColor();
    }

    static List<Integer> getColors(PolylineOptions polylineOptions) {
        return polylineOptions.getColors();
    }

    static float getWidth(PolylineOptions polylineOptions) {
        return polylineOptions.getWidth();
    }

    static List<PatternItem2> getPattern(PolylineOptions polylineOptions) {
        return polylineOptions.getPattern();
    }

    static float getDisplayLevel(PolylineOptions polylineOptions) {
        return polylineOptions.getDisplayLevel();
    }

    static boolean isVisible(PolylineOptions polylineOptions) {
        return polylineOptions.isVisible();
    }

    static boolean isClickable(PolylineOptions polylineOptions) {
        return polylineOptions.isClickable();
    }

    /**
     * Returns the raw value; PolylineImpl clamps it to 0..2 afterwards.
     */
    static int getLineType(PolylineOptions polylineOptions) {
        return polylineOptions.getLineType();
    }

    static LineCap getStartCap(PolylineOptions polylineOptions) {
        return polylineOptions.getStartCap();
    }

    static LineCap getEndCap(PolylineOptions polylineOptions) {
        return polylineOptions.getEndCap();
    }

    static boolean isDashed(PolylineOptions polylineOptions) {
        return polylineOptions.isDashed();
    }

    static boolean isGeodesic(PolylineOptions polylineOptions) {
        return polylineOptions.isGeodesic();
    }
}
