package com.huawei.hms.maps;

import com.huawei.hms.maps.model.animation.Animation;

import java.util.List;

/**
 * HMSCircle of the Map SDK.
 * The set lines support the width, color, and dot-line.
 * It supports setting overlays, deleting overlays, and setting styles.
 */
public class CircleImpl extends BaseCircle {
    private static final String TAG = "CircleImpl";

    private static final int KSHIFT_TWO = 2;

    // Largest latitude a circle may reach
    private static final double NUM_LAT_MAX = 85.2;

    /**
     * Degrees to radians, which is pi / 180.
     */
    private static final double DEGREES_TO_RADIANS = 0.017453292519943295;

    /**
     * Slots are longitude, latitude and radius. The fourth slot stays 0.
     */
    private double[] centerAndRadius;

    private List<PatternItem2> strokePattern;

    private double radius = 0;

    private float strokeWidth = 10;

    private int strokeColor = 0xFF000000;

    private int fillColor = 0x00000000;

    private boolean styleApplied = false;

    private LatLng2 center = null;

    private Animation animation = null;

    /**
     * Construction of Circle objects
     *
     * @param map : The reference of HWMapImpl.
     * @param options : The CircleOptions.
     */
    CircleImpl(HWMapImpl map, CircleOptions options) {
        if (options == null || map == null) {
            // With no options or no map, nothing is attached, and isVisible stays false for good.
            state = STATE_BAD_OVERLAY;
            Logger.d(TAG, "CircleOptions is null！");
            return;
        }
        // Options are applied before the controller lookup, so the getters return them even when
        // no core exists.
        applyOptions(options);
        mapView = map;
        mapController = CircleOptionsUtil.getMapController(map);
        if (mapController == null) {
            state = STATE_BAD_OVERLAY;
            Logger.d(TAG, "MapCore is null ！");
        } else {
            overlayId = mapController.addCircle();
            initDisplay();
            // If the first styling failed, the native circle is dropped again. The state stays
            // LAYER_OVERLAPPING, which hides the circle.
            if (state == STATE_LAYER_OVERLAPPING && isAttached2()) {
                mapController.removeCircle(overlayId);
            }
        }
    }

    /**
     * Set style of Circle objects
     */
    private void applyStyle() {
        // A failing check sets INVALID_GEOMETRY. isVisible still accepts that state, so a later
        // center or radius can retry.
        if (!isValidGeometry()) {
            return;
        }
        buildCenterAndRadius();
        if (!applyColorStyle()) {
            Logger.d(TAG, "Circle color style reset failed ！");
        }
        styleApplied = true;
        if (!mapController.setCircleVisible(overlayId, visible)) {
            Logger.d(TAG, "Circle visible style set failed ！");
        }
    }

    /**
     * Apply for stylesheet entries
     *
     * @param options : The CircleOptions.
     */
    private void applyOptions(CircleOptions options) {
        fillColor = CircleOptionsUtil.getFillColor(options);
        strokeColor = CircleOptionsUtil.getStrokeColor(options);
        strokeWidth = CircleOptionsUtil.getStrokeWidth(options);
        zIndex = CircleOptionsUtil.getZIndex(options);
        visible = CircleOptionsUtil.isVisible(options);
        center = CircleOptionsUtil.getCenter(options);
        radius = CircleOptionsUtil.getRadius(options);
        clickable = CircleOptionsUtil.isClickable(options);
        strokePattern = CircleOptionsUtil.getStrokePattern(options);
    }

    /**
     * Start the translate animation of Circle objects
     */
    private boolean startTranslate(long overlayId, Animation animation) {
        if (animation instanceof PointAnimation) {
            return mapController.startTranslateAnimation(overlayId,
                (PointAnimation) animation, ADAPTER_TYPE_CIRCLE);
        }
        return false;
    }

    // determine whether the point exceeds the range
    private boolean isCenterOutOfRange(LatLng2 center) {
        // Centers beyond +/-85.2 degrees latitude are rejected before any projection.
        boolean result = center.latitude > NUM_LAT_MAX || center.latitude < -NUM_LAT_MAX;
        if (result) {
            Logger.d(TAG, "latitude exceeds NUM_LAT_MAX!");
            return result;
        }
        MercatorPoint pb = MercatorProjection.toMeters(center.longitude, NUM_LAT_MAX);
        MercatorPoint pt = MercatorProjection.toMeters(center.longitude, -NUM_LAT_MAX);
        MercatorPoint pc = MercatorProjection.toMeters(center.longitude, center.latitude);
        // The radius is scaled by 1 / cos(lat) into Mercator units; at 60 degrees, 1000 m becomes
        // 2000. The top and bottom of the circle must stay within the y range at +/-85.2.
        double realRadius = radius / Math.cos(center.latitude * DEGREES_TO_RADIANS);
        MercatorPoint pbm = new MercatorPoint(pc.x, pc.y + realRadius);
        MercatorPoint ptm = new MercatorPoint(pc.x, pc.y - realRadius);

        if (pbm.y > pb.y || ptm.y < pt.y) {
            result = true;
        }

        if (result) {
            Logger.d(TAG, "latitude exceeds NUM_LAT_MAX!");
        }
        return result;
    }

    private boolean setFillStyle(boolean shouldReset) {
        String styleName = StyleCreator.createFillStyle(fillColor, zIndex);
        return mapController.setCircleStyle(overlayId, styleName, shouldReset);
    }

    private boolean setStrokeStyle(boolean shouldReset) {
        String styleName;
        int styleType = TYPE_SOLID_LINE;
        // A single DOT or DASH item makes the whole stroke dotted. A null or empty pattern gives a
        // solid line.
        if (strokePattern != null && strokePattern.size() != 0) {
            for (PatternItem2 item : strokePattern) {
                if (item.getType() == DOT || item.getType() == DASH) {
                    styleType = TYPE_DOTTED_LINE;
                    break;
                }
            }
        }
        styleName = StyleCreator.createLineStyle(strokeWidth, strokeColor,
            strokePattern, zIndex, styleType);
        return mapController.setCircleStyle(overlayId, styleName, shouldReset);
    }

    // circle's location read
    private void buildCenterAndRadius() {
        centerAndRadius = new double[4];
        centerAndRadius[0] = center.longitude;
        centerAndRadius[1] = center.latitude;
        centerAndRadius[KSHIFT_TWO] = radius;
    }

    // determine whether the current state can be displayed
    private void initDisplay() {
        // Clickability is sent before the geometry check, so it also reaches circles that are not
        // displayed.
        updateClickable();
        if (!isValidGeometry()) {
            return;
        }
        buildCenterAndRadius();
        // displayed and styleApplied are set only after the first full styling succeeds.
        if (applyColorStyle()) {
            displayed = true;
            styleApplied = true;
            if (!visible) {
                mapController.setCircleVisible(overlayId, false);
            }
        } else {
            state = STATE_LAYER_OVERLAPPING;
            Logger.d(TAG, "Circle color style set failed ！");
        }
    }

    // set the color style of the circle
    private boolean applyColorStyle() {
        // Fill and stroke styles are sent once, with no reset. After that only visibility and
        // geometry are re-sent.
        if (!styleApplied) {
            if (!setFillStyle(false)
                || !setStrokeStyle(false)) {
                Logger.d(TAG, "Circle color style reset failed ！");
                return false;
            } else {
                mapController.setCircleVisible(overlayId, visible);
                return mapController.setCircleFillAndLine(overlayId,
                    centerAndRadius);
            }
        } else {
            mapController.setCircleVisible(overlayId, visible);
            return mapController.setCircleFillAndLine(overlayId, centerAndRadius);
        }
    }

    // determine whether the circle is valid
    private boolean isValidGeometry() {
        // Radius zero or below, a missing center, or an out-of-range center all mark the geometry
        // invalid.
        boolean result = radius <= 0 || center == null || isCenterOutOfRange(center);
        if (result) {
            state = STATE_INVALID_GEOMETRY;
            return false;
        }
        return true;
    }

    private boolean applyFillStyle() {
        return setFillStyle(true);
    }

    private boolean applyStrokeStyle() {
        return setStrokeStyle(true);
    }

    private boolean isAttached2() {
        return !(mapController == null) || overlayId != 0;
    }

    private boolean computeVisibility() {
        // Radius 0 hides a shown circle. A positive radius shows one not yet displayed. The result
        // becomes the new displayed flag.
        if (displayed && radius == 0) {
            mapController.setCircleVisible(overlayId, false);
            return false;
        }
        if (!displayed && radius > 0) {
            mapController.setCircleVisible(overlayId, true);
            return true;
        }

        return radius != 0 && isVisible();
    }

    private boolean isDisplayable() {
        return isVisible() && isAttached2() && displayed;
    }

    /**
     * set radius of Circle objects
     *
     * @param radius The radius of the circle.
     */
    @Override
    public void setAltitude(double radius) {
        // A negative radius is ignored. Zero is accepted and hides the circle.
        if (radius < 0) {
            Logger.d(TAG, "IllegalArgumentException : radius must be positive !");
            return;
        }
        // Without a center the radius is not stored.
        if (center == null) {
            return;
        }
        this.radius = radius;
        displayed = computeVisibility();
        if (isDisplayable()) {
            applyStyle();
        }
    }

    /**
     * Set the color of the line of the circle
     *
     * @param strokecolor The color of the circle's frame.
     */
    @Override
    public void setColor(int strokecolor) {
        this.strokeColor = strokecolor;
        if (updateStrokeStyle()) {
            Logger.d(TAG, "Circle stroke color set failed ！");
        }
    }

    /**
     * Set the position of the circle
     *
     * @param center : The value of the center coordinates.
     */
    @Override
    public void addPoint(LatLng2 center) {
        if (center == null) {
            Logger.d(TAG, "NullPointerException : center is null !");
            return;
        }
        if (isCenterOutOfRange(center)) {
            Logger.d(TAG, "IllegalArgumentException : center is out of range !");
            return;
        }
        this.center = center;
        if (radius < 0) {
            return;
        }
        displayed = computeVisibility();
        if (isDisplayable()) {
            applyStyle();
        }
    }

    /**
     * Set animation of Circle objects
     *
     * @param animation : The animation to be set.
     */
    @Override
    public void startAnimation(Animation animation) {
        // The animation is only stored here. isVisible2 starts it, and isDashed clears it.
        this.animation = animation;
    }

    /**
     * Set the style of the line of the circle
     *
     * @param strokePattern The pattern of the circle's frame.
     */
    @Override
    public void setPoints(List<PatternItem2> strokePattern) {
        this.strokePattern = strokePattern;
        if (updateStrokeStyle()) {
            Logger.d(TAG, "Circle stroke pattern set failed ！");
        }
    }

    /**
     * Set the width of the line of the circle
     *
     * @param strokeWidth The width of the circle's frame.
     */
    @Override
    public void setZIndex(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        if (updateStrokeStyle()) {
            Logger.d(TAG, "Circle stroke width set failed ！");
        }
    }

    /**
     * Set fillcolor of Circle objects
     *
     * @param fillColor The color which fill the area.
     */
    @Override
    public void setJointType(int fillColor) {
        this.fillColor = fillColor;
        if (updateFillColor()) {
            Logger.d(TAG, "Circle fill color set failed ！");
        }
    }

    /**
     * get location of Circle objects
     */
    @Override
    public LatLng2 getPosition() {
        return center;
    }

    /**
     * get radius of Circle objects
     */
    @Override
    public double getAltitude() {
        return radius;
    }

    /**
     * Obtain the width of the circle's frame.
     */
    @Override
    public float getZIndex2() {
        return strokeWidth;
    }

    /**
     * Obtain the color of the circle's frame.
     */
    @Override
    public int getColor() {
        return strokeColor;
    }

    /**
     * Obtain the color with which the area is filled.
     */
    @Override
    public int getJointType() {
        return fillColor;
    }

    /**
     * Obtain the pattern of the circle's frame.
     */
    @Override
    public List<PatternItem2> getPoints() {
        return strokePattern;
    }

    /**
     * Start the animation.
     */
    @Override
    public boolean isVisible2() {
        if (animation == null) {
            return false;
        }
        if (animation instanceof PointAnimation) {
            // The center jumps to the animation's target point before the animation starts.
            center = ((PointAnimation) animation).getPoint();
        }
        return startTranslate(overlayId, animation);
    }

    /**
     * Clear the animation.
     */
    @Override
    public boolean isDashed() {
        // The animation is cleared locally even when no controller exists.
        animation = null;
        if (mapController == null) {
            return false;
        }
        return mapController.clearOverlayAnimation(overlayId, ADAPTER_TYPE_CIRCLE);
    }

    @Override
    protected boolean updateFillColor() {
        // Returns true when nothing was applied: the circle is not displayable, was never styled,
        // or the core rejected the style.
        return !isDisplayable() || !styleApplied || !applyFillStyle();
    }

    @Override
    protected boolean updateStrokeStyle() {
        // The !(x >= 0) test also rejects NaN widths.
        return !(strokeWidth >= 0) || !isDisplayable() || !styleApplied || !applyStrokeStyle();
    }
}
