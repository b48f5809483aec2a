package com.huawei.hms.maps;

import com.huawei.map.MapController;

/**
 * Base class of circle overlays.
 */
public abstract class BaseCircle implements Polyline {
    /**
     * States 0 and 1 still count as showable in isVisible; the other states hide the circle from
     * all setters.
     */
    protected static final int STATE_OK = 0;

    protected static final int STATE_INVALID_GEOMETRY = 1;

    protected static final int STATE_LAYER_OVERLAPPING = 2;

    protected static final int STATE_BAD_OVERLAY = 3;

    /**
     * Set only by remove(). It makes isVisible false, so canDisplay fails and later setters no
     * longer reach the map core.
     */
    private static final int STATE_REMOVED = -1;

    protected static final int DOT = 2;

    protected static final int DASH = 1;

    protected static final int ADAPTER_TYPE_CIRCLE = 4;

    /**
     * Style definition parameter: line type (solid line)
     */
    protected static final int TYPE_SOLID_LINE = 2;

    /**
     * Style definition parameter: line type (dotted line)
     */
    protected static final int TYPE_DOTTED_LINE = 1;

    int overlayId;

    protected MapController mapController;

    protected HWMapImpl mapView;

    protected float zIndex = 0.0f;

    protected boolean visible = true;

    protected boolean displayed = false;

    protected boolean clickable = false;

    protected int state = STATE_OK;

    private Object tag;

    private boolean isAttached() {
        // A circle is attached only when a controller exists and addCircle returned a nonzero id.
        // Id 0 means there is no native circle.
        return mapController != null && overlayId != 0;
    }

    private boolean canDisplay() {
        // Also requires the first display to have succeeded, which sets displayed.
        return isVisible() && isAttached() && displayed;
    }

    /**
     * Obtain the z index of Circle objects
     */
    @Override
    public float getWidth() {
        return zIndex;
    }

    /**
     * Set the z axis.
     *
     * @param width : The width set.
     */
    @Override
    public void setWidth(float width) {
        // The update methods return true when the style was not applied. Because of the short
        // circuit, the stroke is only re-sent after the fill succeeded.
        this.zIndex = width;
        if (updateFillColor() || updateStrokeStyle()) {
            Logger.d("CircleImpl", "Circle zIndex set failed ！");
        }
    }

    /**
     * Bind this tag to the mark.
     *
     * @param tag : The set label.
     */
    @Override
    public void bind(Object tag) {
        this.tag = tag;
    }

    /**
     * Set the visibility.
     *
     * @param geodesic : The status to be set.
     */
    @Override
    public void setGeodesic(boolean geodesic) {
        // visible
        if (geodesic == visible) {
            return;
        }
        // This method sets visibility. The flag is stored even when the circle cannot be shown, so
        // a later display picks it up.
        this.visible = geodesic;
        if (!canDisplay() || !mapController.setCircleVisible(overlayId, geodesic)) {
            Logger.d("CircleImpl", "Circle visible style set failed ！");
        }
    }

    /**
     * Compare the origin.
     *
     * @param o :obj The compared object.
     */
    @Override
    public boolean equalsDelegate(MapObjectBase o) {
        return super.equals(o);
    }

    /**
     * Delete overlay.
     *
     */
    @Override
    public void remove() {
        // The state is set before detaching, so the circle reads as not visible even if it was
        // never attached. The manager is told to drop it either way.
        state = STATE_REMOVED;
        if (isAttached()) {
            mapController.removeCircle(overlayId);
        }
        if (mapView != null) {
            OverlayManager<Polyline> polylineManager = mapView.getCircleManager();
            if (polylineManager != null) {
                polylineManager.removeOverlay(this);
            }
        }
    }

    /**
     * Set the click state.
     *
     * @param clickable : The status to be set.
     */
    @Override
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
        updateClickable();
    }

    /**
     * Check whether it is visible.
     *
     */
    @Override
    public boolean isClickable() {
        return visible;
    }

    /**
     * Obtain the mark id.
     *
     */
    @Override
    public String getId() {
        // For example, overlay 7 gives "Circle7". Every unattached circle yields "Circle0".
        return "Circle" + overlayId;
    }

    /**
     * Obtain the label content.
     *
     */
    @Override
    public Object getTag() {
        return tag;
    }

    /**
     * Check whether it is clickable.
     *
     */
    @Override
    public boolean isGeodesic() {
        return clickable;
    }

    /**
     * integer hashcode
     *
     */
    @Override
    public int hashCodeDelegate() {
        return super.hashCode();
    }

    protected void updateClickable() {
        if (isAttached()) {
            // ADAPTER_TYPE_CIRCLE tells the controller which overlay kind the id belongs to.
            mapController.setOverlayClickable(overlayId, clickable, ADAPTER_TYPE_CIRCLE);
        }
    }

    protected abstract boolean updateFillColor();

    protected abstract boolean updateStrokeStyle();

    /**
     * Whether the state still allows the circle to be shown.
     *
     */
    @Override
    public boolean isVisible() {
        // This reflects the lifecycle state only, not the visible flag.
        return state == STATE_OK || state == STATE_INVALID_GEOMETRY;
    }

    /**
     * Obtain the overlay id.
     *
     */
    @Override
    public int getZIndex() {
        return overlayId;
    }
}
