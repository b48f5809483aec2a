/*
 * Holds one pending camera change and applies it to a MapController when an attach, detach or
 * refresh hook receives a map delegate. Constructors fill only the fields their request needs, and
 * the apply steps read NaN, null or zero as "not set". Each hook stores the delegate and resolves
 * its controller. It then tries, in order, a bounds fit, a relative zoom, a scroll and finally an
 * absolute target, zoom, tilt and bearing, stopping at the first step that applies. A bounds fit
 * goes through the controller's getLatLngBounds with a BoundsCallback, whose getResult calls
 * applyBoundsCamera on this instance.
 */
package com.huawei.hms.maps;

import android.graphics.Point;

import com.huawei.map.MapController;

import java.math.BigDecimal;
import java.util.List;

class CameraUpdateMessage extends TileRenderer {
    /**
     * Screen scroll offset; the request counts as a scroll only when scrollX or scrollY is
     * non-zero.
     */
    private float scrollX;

    private float scrollY;

    /**
     * Camera centre; null leaves the current position unchanged.
     */
    private LatLng2 target;

    /**
     * Absolute zoom, NaN when unset; clamped to 2 through 18 in lite mode, or 2 through 20
     * otherwise, before use.
     */
    private float zoom;

    /**
     * Tilt in degrees, applied only when finite and within 0 to 90 inclusive.
     */
    private float tilt;

    /**
     * Relative zoom step; any non-NaN value makes the hooks try a relative zoom before the scroll
     * and absolute camera steps.
     */
    private float zoomDelta;

    /**
     * Delegate from the latest hook call; it supplies the controller and the zoom limits that
     * adjustBounds reads.
     */
    private MapDelegate mapState;

    /**
     * Area to fit; used only when it and both of its corners, as read through MapMathUtils, are
     * non-null.
     */
    private LatLngBounds2 bounds;

    /**
     * Fit size passed to getLatLngBounds; it is zero when built by the two-argument bounds
     * constructor.
     */
    private double mapWidth;

    private double mapHeight;

    /**
     * Four padding values, all set from the single constructor argument.
     */
    private double[] padding;

    /**
     * Focus point for a relative zoom; its y is flipped against the controller height before use.
     */
    private Point screenPoint;

    CameraUpdateMessage(LatLng2 target) {
        // Centre-only move: zoom, tilt and bearing stay NaN, so only the position changes.
        this(target, Float.NaN, Float.NaN, Float.NaN);
    }

    CameraUpdateMessage(LatLngBounds2 bounds, int padding) {
        // Fit with uniform padding and zero width and height.
        this(bounds, 0, 0, padding);
    }

    CameraUpdateMessage(LatLngBounds2 bounds, int width, int height, int padding) {
        super();
        this.scrollX = 0.0F;
        this.scrollY = 0.0F;
        this.zoom = Float.NaN;
        this.tilt = Float.NaN;
        this.zoomDelta = Float.NaN;
        this.mapState = null;
        this.bounds = bounds;
        this.mapWidth = (double) width;
        this.mapHeight = (double) height;
        // Copies the one padding value to all four entries, e.g. 20 becomes {20, 20, 20, 20}.
        this.padding = new double[]{(double) padding, (double) padding, (double) padding, (double) padding};
    }

    CameraUpdateMessage(LatLng2 target, float zoom) {
        this(target, zoom, Float.NaN, Float.NaN);
    }

    CameraUpdateMessage(float zoom) {
        // Zoom-only change; target is null, so the position is left as it is.
        this((LatLng2) null, zoom, Float.NaN, Float.NaN);
    }

    /**
     * Scroll request; with bounds null and zoom delta NaN, the hooks reach the scroll step
     * whenever either offset is non-zero.
     */
    CameraUpdateMessage(float scrollX, float scrollY) {
        super();
        this.zoom = Float.NaN;
        this.tilt = Float.NaN;
        this.zoomDelta = Float.NaN;
        this.mapState = null;
        this.scrollX = scrollX;
        this.scrollY = scrollY;
    }

    /**
     * Relative zoom around a screen point; both scroll offsets are zero, so this request never
     * takes the scroll step.
     */
    CameraUpdateMessage(float zoomDelta, Point screenPoint) {
        this(0f, 0f);
        this.zoomDelta = zoomDelta;
        this.screenPoint = screenPoint;
    }

    CameraUpdateMessage(LatLng2 target, float zoom, float tilt, float bearing) {
        super();
        this.scrollX = 0.0F;
        this.scrollY = 0.0F;
        this.zoom = Float.NaN;
        this.tilt = Float.NaN;
        this.zoomDelta = Float.NaN;
        this.mapState = null;
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        // The bearing field is inherited; a non-finite value leaves rotation as it is.
        this.bearing = bearing;
    }

    CameraUpdateMessage(CameraPosition2 position) {
        super();
        this.scrollX = 0.0F;
        this.scrollY = 0.0F;
        this.zoom = Float.NaN;
        this.tilt = Float.NaN;
        this.zoomDelta = Float.NaN;
        this.mapState = null;
        // A null position leaves target null and zoom and tilt NaN.
        if (position != null) {
            this.target = position.target;
            this.zoom = position.zoom;
            this.tilt = position.tilt;
            this.bearing = position.bearing;
        }
    }

    /**
     * Thin wrappers over MapMathUtils that keep the call sites short.
     */
    private double clampLatitude(double value) {
        return MapMathUtils.min(value, 85.2D);
    }

    private double min(double value, double limit) {
        return MapMathUtils.min(value, limit);
    }

    private double clampOrDefault(double value, double first, double second) {
        return MapMathUtils.clampOrDefault(value, first, second);
    }

    private double toWorldX(LatLng2 latLng) {
        return MapMathUtils.toWorldX(latLng);
    }

    private LatLng2 getBoundsMin(LatLngBounds2 latLngBounds) {
        return MapMathUtils.getBoundsMin(latLngBounds);
    }

    private double toWorldY(LatLng2 latLng) {
        return MapMathUtils.toWorldY(latLng);
    }

    private LatLng2 getBoundsMax(LatLngBounds2 latLngBounds) {
        return MapMathUtils.getBoundsMax(latLngBounds);
    }

    private boolean isFinite(double value) {
        return MapMathUtils.isFiniteDouble(value);
    }

    private boolean isFinite(float value) {
        return MapMathUtils.isFiniteFloat(value);
    }

    /**
     * True when there is nothing to fit; moveToBounds then returns false and the hook moves on to
     * the zoom delta.
     */
    private boolean isBoundsInvalid() {
        return this.bounds == null || this.getBoundsMin(this.bounds) == null || this.getBoundsMax(this.bounds) == null;
    }

    /**
     * Accepts 0 to 90 inclusive, so 95 or NaN leave the controller tilt unchanged.
     */
    private boolean isValidTilt(float tilt) {
        return isFinite(tilt) && Float.compare(tilt, 0) >= 0 && Float.compare(tilt, 90f) <= 0;
    }

    /**
     * Rebuilds the bounds from corners passed through the world-coordinate helpers and
     * clampLatitude, then limits size and padding with the delegate's zoom range. mapState must be
     * non-null here, which the hooks guarantee by returning earlier on a null delegate.
     */
    private void adjustBounds() {
        LatLng2 max = this.getBoundsMax(this.bounds);
        LatLng2 latLngMax = new LatLng2(this.clampLatitude(this.toWorldX(max)), this.toWorldY(max));
        LatLng2 min = this.getBoundsMin(this.bounds);
        LatLng2 latLngMin = new LatLng2(this.clampLatitude(this.toWorldX(min)), this.toWorldY(min));
        this.bounds = new LatLngBounds2(latLngMin, latLngMax);
        int maxZoom = this.mapState.getMaxZoom();
        this.mapWidth = this.clampOrDefault(this.mapWidth, (double) maxZoom, (double) maxZoom);
        // Height and the last two padding entries are adjusted only inside this guard.
        if (this.padding != null && this.padding.length >= 4) {
            this.padding[0] = this.min(this.padding[0], (double) maxZoom);
            this.padding[1] = this.min(this.padding[1], (double) maxZoom);
            int minZoom = this.mapState.getMinZoom();
            this.mapHeight = this.clampOrDefault(this.mapHeight, (double) minZoom, (double) minZoom);
            this.padding[2] = this.min(this.padding[2], (double) minZoom);
            this.padding[3] = this.min(this.padding[3], (double) minZoom);
        }
    }

    /**
     * Sets the camera at once. In lite mode zoom is floored first, then clamped to [2, 18], or to
     * [2, 20] otherwise; e.g. 17.7 in lite mode becomes 17, and 1.5 becomes 2. The clamped zoom is
     * written back to the field.
     */
    private void applyCamera(MapController mapCtrl) {
        float maxZoom;
        if (mapCtrl.isLiteMode()) {
            this.zoom = (float) Math.floor(this.zoom);
            maxZoom = 18.0F;
        } else {
            maxZoom = 20.0F;
        }
        this.zoom = this.zoom < 2.0F ? 2.0F : this.zoom;
        this.zoom = this.zoom > maxZoom ? maxZoom : this.zoom;
        // A NaN zoom passes both comparisons unchanged, because NaN compares false, so it is
        // skipped here rather than set.
        if (isFinite(this.zoom)) {
            mapCtrl.setZoom((double) this.zoom);
        }
        if (isValidTilt(this.tilt)) {
            mapCtrl.setTilt((double) this.tilt);
        }
        if (isFinite(this.bearing)) {
            mapCtrl.setRotation((double) this.bearing);
        }
        if (this.target != null) {
            mapCtrl.setPosition(this.target);
        }
    }

    /**
     * Same as applyCamera but without lite-mode flooring, and the position call carries
     * plusLocation.
     */
    private void applyCameraWithPosition(MapController mapCtrl, int plusLocation) {
        float maxZoom = mapCtrl.isLiteMode() ? 18.0F : 20.0F;
        this.zoom = this.zoom < 2.0F ? 2.0F : this.zoom;
        this.zoom = this.zoom > maxZoom ? maxZoom : this.zoom;
        if (isFinite(this.zoom)) {
            mapCtrl.setZoom((double) this.zoom);
        }
        if (isValidTilt(this.tilt)) {
            mapCtrl.setTilt((double) this.tilt);
        }
        if (isFinite(this.bearing)) {
            mapCtrl.setRotation((double) this.bearing);
        }
        if (this.target != null) {
            mapCtrl.setPosition(this.target, plusLocation);
        }
    }

    /**
     * Animates zoom and position with the fly variants and does not floor zoom in lite mode. Zoom,
     * tilt and rotation are always sent; an unset or out-of-range value is replaced by the
     * controller's current value.
     */
    private void flyCamera(MapController controller, int duration) {
        float f;
        if (controller.isLiteMode()) {
            f = 18.0F;
        } else {
            f = 20.0F;
        }

        this.zoom = this.zoom < 2.0F ? 2.0F : this.zoom;
        this.zoom = this.zoom > f ? f : this.zoom;
        controller.setZoomEasedByFly(isFinite(this.zoom) ? (double) this.zoom : controller.getZoom(), duration);
        controller.setTiltEased(isValidTilt(this.tilt) ? (double) this.tilt : controller.getTilt(), duration);
        controller.setRotationEased(isFinite(this.bearing) ? (double) this.bearing : controller.getRotation(), duration);
        if (target != null) {
            controller.setPositionEasedByFly(target, duration);
        }
    }

    /**
     * Eased counterpart of applyCamera: floors zoom in lite mode, clamps it, and sends every
     * component, using current controller values for unset ones; the position is eased only when a
     * target exists.
     */
    private void easeCamera(MapController controller, int duration) {
        float f;
        if (controller.isLiteMode()) {
            this.zoom = (float) Math.floor(this.zoom);
            f = 18.0F;
        } else {
            f = 20.0F;
        }

        this.zoom = this.zoom < 2.0F ? 2.0F : this.zoom;
        this.zoom = this.zoom > f ? f : this.zoom;
        controller.setZoomEased(isFinite(this.zoom) ? (double) this.zoom : controller.getZoom(), duration);
        controller.setTiltEased(isValidTilt(this.tilt) ? (double) this.tilt : controller.getTilt(), duration);
        controller.setRotationEased(isFinite(this.bearing) ? (double) this.bearing : controller.getRotation(), duration);
        if (target != null) {
            controller.setPositionEased(target, duration);
        }
    }

    /**
     * Eases only the valid components and leaves the others untouched; the target is eased with
     * plusLocation, and zoom is not floored in lite mode.
     */
    private void easeCameraWithPosition(MapController controller, int duration, int plusLocation) {
        float f;
        if (controller.isLiteMode()) {
            f = 18.0F;
        } else {
            f = 20.0F;
        }

        this.zoom = this.zoom < 2.0F ? 2.0F : this.zoom;
        this.zoom = this.zoom > f ? f : this.zoom;
        if (isFinite(this.zoom)) {
            controller.setZoomEased(this.zoom, duration);
        }
        if (isValidTilt(this.tilt)) {
            controller.setTiltEased(this.tilt, duration);
        }
        if (isFinite(this.bearing)) {
            controller.setRotationEased(this.bearing, duration);
        }
        if (target != null) {
            controller.setPositionEased(target, duration, plusLocation);
        }
    }

    /**
     * Returns early for a null controller. A target is handed to setAutoZoomLocatePosition instead
     * of being eased directly, and the final position call takes only the screen parameters, so it
     * runs even with no target.
     */
    private void easeCameraToScreenPosition(MapController controller, int duration, int louvreTop, int x, float y) {
        if (controller == null) {
            return;
        }
        float f;
        if (controller.isLiteMode()) {
            f = 18.0F;
        } else {
            f = 20.0F;
        }

        this.zoom = this.zoom < 2.0F ? 2.0F : this.zoom;
        this.zoom = this.zoom > f ? f : this.zoom;
        if (this.target != null) {
            controller.setAutoZoomLocatePosition(this.target);
        }
        if (isFinite(this.zoom)) {
            controller.setZoomEased(this.zoom, duration);
        }
        if (isValidTilt(this.tilt)) {
            controller.setTiltEased(this.tilt, duration);
        }
        if (isFinite(this.bearing)) {
            controller.setRotationEased(this.bearing, duration);
        }
        controller.setPositionEased(duration, louvreTop, x, y);
    }

    /**
     * Like easeCameraToScreenPosition, except that the eased position call takes the target with
     * x, top and bottom and is skipped when there is no target.
     */
    private void easeCameraWithPadding(MapController controller, int duration, int x, int top, int bottom) {
        float f;
        if (controller.isLiteMode()) {
            f = 18.0F;
        } else {
            f = 20.0F;
        }

        this.zoom = this.zoom < 2.0F ? 2.0F : this.zoom;
        this.zoom = this.zoom > f ? f : this.zoom;
        if (this.target != null) {
            controller.setAutoZoomLocatePosition(this.target);
        }
        if (isFinite(this.zoom)) {
            controller.setZoomEased(this.zoom, duration);
        }
        if (isValidTilt(this.tilt)) {
            controller.setTiltEased(this.tilt, duration);
        }
        if (isFinite(this.bearing)) {
            controller.setRotationEased(this.bearing, duration);
        }
        if (this.target != null) {
            controller.setPositionEased(this.target, duration, x, top, bottom);
        }
    }

    /**
     * Changes the zoom level relative to the current zoom level
     *
     * @param mapCtrl          map controller
     * @param originZoom       zoom delta
     * @param duration         animation duration
     * @return                 if compute success, return true; else return false
     */
    private boolean zoomBy(MapController mapCtrl, float originZoom, int duration) {
        float maxZoomSize = 20.0F;
        float minZoomSize = 2.0F;
        if (mapCtrl.isLiteMode()) {
            // Lite mode floors the delta, so +1.7 becomes +1 and -0.5 becomes -1.
            originZoom = (float) Math.floor(originZoom);
            maxZoomSize = 18.0F;
        }

        double tmpZoom = mapCtrl.getZoom();
        // With no usable current zoom there is nothing to add to, and returning false lets the
        // hook go on to its next step.
        if (!isFinite(tmpZoom)) {
            return false;
        }

        // Example: a current zoom of 17.5 plus 3 gives 20.5, which is clamped to 20, or 18 in lite
        // mode.
        tmpZoom += originZoom;
        if (tmpZoom < minZoomSize) {
            tmpZoom = minZoomSize;
        }

        if (tmpZoom > maxZoomSize) {
            tmpZoom = maxZoomSize;
        }

        float[] tmpPoints = null;
        if (null != screenPoint) {
            // Flips y to the controller's origin: with a height of 1000, a point at y 200 becomes
            // 800.
            tmpPoints = new float[]{screenPoint.x, mapCtrl.getHeight() - screenPoint.y};
        }

        // A duration of zero or less jumps without animation.
        if (duration > 0) {
            mapCtrl.setZoomEased(tmpZoom, tmpPoints, duration);
        } else {
            mapCtrl.setZoom(tmpZoom, tmpPoints);
        }

        mapCtrl.requestRender();
        return true;
    }

    /**
     * Passes the delta on without clamping or lite-mode flooring, and always reports success.
     */
    private boolean zoomByController(MapController mapCtrl, float delta, int duration) {
        float[] tmpPoints = null != screenPoint
            ? new float[]{screenPoint.x, mapCtrl.getHeight() - screenPoint.y} : null;
        // Going through the float's decimal string keeps 0.1f as 0.1 instead of
        // 0.10000000149011612.
        mapCtrl.setZoomEasedByController(new BigDecimal(String.valueOf(delta)).doubleValue(), tmpPoints, duration);
        mapCtrl.requestRender();
        return true;
    }

    /**
     * Returns false only when there is nothing to fit; otherwise it adjusts the bounds and returns
     * the controller's result, and the camera is applied later in BoundsCallback.getResult.
     */
    private boolean moveToBounds(MapController mapCtrl, int duration) {
        if (this.isBoundsInvalid()) {
            return false;
        }
        this.adjustBounds();
        BoundsCallback callback = new BoundsCallback(this, mapCtrl, duration);
        return mapCtrl.getLatLngBounds(this.bounds, this.mapWidth, this.mapHeight, this.padding, callback);
    }

    private boolean applyZoomDelta(MapController mapCtrl, int duration) {
        // A NaN delta short-circuits to false without touching the controller.
        return !Float.isNaN(this.zoomDelta) && this.zoomBy(mapCtrl, this.zoomDelta, duration);
    }

    private boolean applyZoomDeltaByController(MapController mapCtrl, int duration) {
        return !Float.isNaN(this.zoomDelta) && this.zoomByController(mapCtrl, this.zoomDelta, duration);
    }

    private boolean hasScrollOffset(MapController mapCtrl, int duration) {
        return this.scrollX != 0.0F || this.scrollY != 0.0F;
    }

    private void applyScroll(MapController mapCtrl, int duration) {
        mapCtrl.mapScrollBy(this.scrollX, this.scrollY, duration);
    }

    private MapController getMapController() {
        // Uses the controller of an HWMapImpl delegate; any other delegate falls back to
        // MapController.getInstance with empty arguments.
        return this.mapState instanceof HWMapImpl ? ((HWMapImpl) this.mapState).getMapController() : MapController.getInstance(null, null, 0, 0, false);
    }

    /**
     * Fits the camera to a computed centre and zoom: zoom is clamped like the other paths, and
     * tilt and rotation are reset to 0. It eases only when duration is non-zero and the camera
     * differs, so a fit that matches the current view within tolerance jumps at once.
     */
    private void applyBoundsCamera(MapController mapCtrl, double zoom, LatLng2 center, int duration) {
        float maxZoomSize = mapCtrl.isLiteMode() ? 18.0F : 20.0F;
        double tmpZoom = zoom < 2.0 ? 2.0 : zoom;
        tmpZoom = tmpZoom > (double) maxZoomSize ? (double) maxZoomSize : tmpZoom;
        // isCameraChanged takes bearing before tilt; both are 0 here.
        if (duration != 0 && isCameraChanged(mapCtrl, center, (float) tmpZoom, 0.0F, 0.0F)) {
            mapCtrl.setZoomEased(tmpZoom, duration);
            mapCtrl.setTiltEased(0.0D, duration);
            mapCtrl.setRotationEased(0.0D, duration);
            mapCtrl.setPositionEased(center, duration);
        } else {
            mapCtrl.setZoom(tmpZoom);
            mapCtrl.setTilt(0.0D);
            mapCtrl.setRotation(0.0D);
            mapCtrl.setPosition(center);
        }

        mapCtrl.requestRender();
    }

    @Override
    public void onAttach(MapDelegate delegate) {
        // Immediate variant of onAttachIndexed, with a duration of 0.
        this.onAttachIndexed(delegate, 0);
    }

    @Override
    public void onAttachIndexed(MapDelegate delegate, int duration) {
        // Stored before the null check, so a null delegate still replaces the previous one.
        this.mapState = delegate;
        if (delegate == null) {
            return;
        }

        MapController mapCtrl = this.getMapController();
        if (mapCtrl == null) {
            return;
        }

        if (!mapCtrl.isInitSuccess()) {
            return;
        }

        // Order matters: a bounds fit beats a zoom delta, which beats a scroll, which beats the
        // absolute camera; each step that succeeds returns.
        if (this.moveToBounds(mapCtrl, duration)) {
            return;
        }

        if (this.applyZoomDelta(mapCtrl, duration)) {
            return;
        }

        if (this.hasScrollOffset(mapCtrl, duration)) {
            this.applyScroll(mapCtrl, duration);
            return;
        }

        // Jumps when no animation is asked for or the camera already matches; otherwise it eases.
        if (duration == 0 || !this.isCameraChanged(mapCtrl)) {
            this.applyCamera(mapCtrl);
        } else {
            this.easeCamera(mapCtrl, duration);
        }

        mapCtrl.requestRender();
    }

    /**
     * Same sequence as onAttachIndexed, with plusLocation passed to the final position call.
     */
    @Override
    public void onAttachRange(MapDelegate delegate, int duration, int plusLocation) {
        this.mapState = delegate;
        if (delegate == null) {
            return;
        }

        MapController mapCtrl = this.getMapController();
        if (mapCtrl == null) {
            return;
        }

        if (!mapCtrl.isInitSuccess()) {
            return;
        }

        if (this.moveToBounds(mapCtrl, duration)) {
            return;
        }

        if (this.applyZoomDelta(mapCtrl, duration)) {
            return;
        }

        if (this.hasScrollOffset(mapCtrl, duration)) {
            this.applyScroll(mapCtrl, duration);
            return;
        }

        if (duration == 0 || !this.isCameraChanged(mapCtrl)) {
            this.applyCameraWithPosition(mapCtrl, plusLocation);
        } else {
            this.easeCameraWithPosition(mapCtrl, duration, plusLocation);
        }

        mapCtrl.requestRender();
    }

    /**
     * Rejects negative durations up front and always ends with easeCameraToScreenPosition, without
     * an isCameraChanged check.
     */
    @Override
    public void onAttachStyled(MapDelegate delegate, int duration, int louvreTop, int x, float y) {
        this.mapState = delegate;
        if (delegate == null || duration < 0) {
            return;
        }

        MapController mapCtrl = this.getMapController();
        if (mapCtrl == null) {
            return;
        }

        if (!mapCtrl.isInitSuccess()) {
            return;
        }

        if (this.moveToBounds(mapCtrl, duration)) {
            return;
        }

        if (this.applyZoomDelta(mapCtrl, duration)) {
            return;
        }

        if (this.hasScrollOffset(mapCtrl, duration)) {
            this.applyScroll(mapCtrl, duration);
            return;
        }

        this.easeCameraToScreenPosition(mapCtrl, duration, louvreTop, x, y);
        mapCtrl.requestRender();
    }

    /**
     * Same sequence; with duration 0 the target is set directly with x as plusLocation and top and
     * bottom unused, otherwise it is eased with x, top and bottom and no isCameraChanged check.
     */
    @Override
    public void onAttachBounded(MapDelegate delegate, int duration, int x, int top, int bottom) {
        this.mapState = delegate;
        if (delegate == null) {
            return;
        }

        MapController mapCtrl = this.getMapController();
        if (mapCtrl == null) {
            return;
        }

        if (!mapCtrl.isInitSuccess()) {
            return;
        }

        if (this.moveToBounds(mapCtrl, duration)) {
            return;
        }

        if (this.applyZoomDelta(mapCtrl, duration)) {
            return;
        }

        if (this.hasScrollOffset(mapCtrl, duration)) {
            this.applyScroll(mapCtrl, duration);
            return;
        }

        if (duration == 0) {
            this.applyCameraWithPosition(mapCtrl, x);
        } else {
            this.easeCameraWithPadding(mapCtrl, duration, x, top, bottom);
        }

        mapCtrl.requestRender();
    }

    /**
     * Skips the bounds, delta and scroll steps. The animated branch eases zoom and tilt only when
     * valid, then positions through the points list together with bearing; points must be non-null
     * there, and an empty list leaves the position unchanged.
     */
    @Override
    public void onAttachPoints(MapDelegate delegate, int duration, int plusLocation, List<MercatorPoint> points) {
        this.mapState = delegate;
        if (delegate == null) {
            return;
        }

        MapController mapCtrl = this.getMapController();
        if (mapCtrl == null) {
            return;
        }

        if (!mapCtrl.isInitSuccess()) {
            return;
        }

        if (duration == 0 || !this.isCameraChanged(mapCtrl)) {
            this.applyCameraWithPosition(mapCtrl, plusLocation);
        } else {
            if (this.target != null) {
                mapCtrl.setAutoZoomLocatePosition(this.target);
            }

            if (isFinite(this.zoom)) {
                mapCtrl.setZoomEased(this.zoom, duration);
            }

            if (isValidTilt(this.tilt)) {
                mapCtrl.setTiltEased(this.tilt, duration);
            }

            if (!points.isEmpty()) {
                mapCtrl.setPositionEased(duration, plusLocation, this.bearing, points);
            }
        }

        mapCtrl.requestRender();
    }

    public boolean isCameraChanged(MapController controller) {
        // Compares the controller against this message's own target, zoom, bearing and tilt.
        return this.isCameraChanged(controller, this.target, this.zoom, this.bearing, this.tilt);
    }

    /**
     * Reports a change when centre or controller is null, or when latitude or longitude differs by
     * 1e-8 or more. Otherwise only finite values are compared, each within a tolerance of 0.001 as
     * a float. For example, a current zoom of 15.0 against 15.0005 counts as unchanged, and unset
     * NaN fields never force a change.
     */
    public boolean isCameraChanged(MapController controller, LatLng2 center, float zoom, float bearing, float tilt) {
        if (center != null && controller != null) {
            LatLng2 position = controller.getPosition();
            if (!(Math.abs(position.latitude - center.latitude) >= 1e-08) && !(Math.abs(position.longitude - center.longitude) >= 1e-08)) {
                if (isFinite(zoom) && Math.abs(controller.getZoom() - (double) zoom) > 0.0010000000474974513D) {
                    return true;
                } else if (isFinite(tilt) && Math.abs(controller.getTilt() - (double) tilt) > 0.0010000000474974513D) {
                    return true;
                } else {
                    return isFinite(bearing) && Math.abs(controller.getRotation() - (double) bearing) > 0.0010000000474974513D;
                }
            } else {
                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Same sequence as onAttachIndexed, but it animates with flyCamera instead of easeCamera.
     */
    @Override
    public void onDetach(MapDelegate delegate, int duration) {
        this.mapState = delegate;
        if (delegate == null) {
            return;
        }

        MapController mapCtrl = this.getMapController();
        if (mapCtrl == null) {
            return;
        }

        if (!mapCtrl.isInitSuccess()) {
            return;
        }

        if (this.moveToBounds(mapCtrl, duration)) {
            return;
        }

        if (this.applyZoomDelta(mapCtrl, duration)) {
            return;
        }

        if (this.hasScrollOffset(mapCtrl, duration)) {
            this.applyScroll(mapCtrl, duration);
            return;
        }

        if (duration == 0 || !this.isCameraChanged(mapCtrl)) {
            this.applyCamera(mapCtrl);
        } else {
            this.flyCamera(mapCtrl, duration);
        }

        mapCtrl.requestRender();
    }

    /**
     * Same sequence, except that the zoom delta goes through zoomByController, which skips
     * clamping.
     */
    @Override
    public void onRefresh(MapDelegate delegate, int duration) {
        this.mapState = delegate;
        if (delegate == null) {
            return;
        }

        MapController mapCtrl = this.getMapController();
        if (mapCtrl == null) {
            return;
        }

        if (!mapCtrl.isInitSuccess()) {
            return;
        }

        if (this.moveToBounds(mapCtrl, duration)) {
            return;
        }

        if (this.applyZoomDeltaByController(mapCtrl, duration)) {
            return;
        }

        if (this.hasScrollOffset(mapCtrl, duration)) {
            this.applyScroll(mapCtrl, duration);
            return;
        }

        if (duration == 0 || !this.isCameraChanged(mapCtrl)) {
            this.applyCamera(mapCtrl);
        } else {
            this.easeCamera(mapCtrl, duration);
        }

        mapCtrl.requestRender();
    }

    @Override
    public String toString() {
        LatLng2 target = this.target;
        return "MapMessage{target=" + (target == null ? "null" : target.toString()) + ", zoom=" + this.zoom + ", tilt=" + this.tilt + ", bearing=" + this.bearing + "}";
    }

    /**
     * Carries the message, controller and duration until the controller reports the fitted zoom
     * and centre.
     */
    static final class BoundsCallback implements MapController.LatLngBoundsListener {
        private CameraUpdateMessage owner;

        private MapController controller;

        private int duration;

        private BoundsCallback(CameraUpdateMessage owner, MapController controller, int duration) {
            this.owner = owner;
            this.controller = controller;
            this.duration = duration;
        }

        @Override
        public void getResult(double zoom, LatLng2 center) {
            // Ignores results that lack a centre and callbacks created with a negative duration.
            boolean shouldApply = this.owner != null && this.controller != null && this.duration >= 0 && center != null;
            if (shouldApply) {
                this.owner.applyBoundsCamera(this.controller, zoom, center, this.duration);
            }

        }
    }
}
