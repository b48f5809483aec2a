/*
 * Shared id, map, controller and line kind for polyline overlays. It pushes the clickable flag to
 * the controller with lineType as the third argument.
 */
package com.huawei.hms.maps;

import com.huawei.map.MapController;

public abstract class PolylineBase implements TileOverlayDelegate {
    int polylineId;

    protected HWMapImpl mapDelegate;

    protected MapController controller;

    /**
     * PolylineImpl switches between polyline and navi-line controller calls depending on whether
     * this equals 1.
     */
    protected int lineType = 1;

    protected boolean clickable = false;

    private void applyClickable() {
        if (controller != null) {
            controller.setOverlayClickable(polylineId, clickable, lineType);
        }
    }

    @Override
    public void setClickable(boolean z) {
        clickable = z;
        applyClickable();
    }

    @Override
    public boolean isClickable() {
        return clickable;
    }
}
