/*
 * Holds the id, controller and map used by navigation line implementations and sends the clickable
 * flag to the controller with a fixed zIndex of 6.
 */
package com.huawei.hms.maps;

import com.huawei.map.MapController;

public abstract class NaviLineImplBase implements RouteDelegate2 {
    int lineId;
    protected boolean clickable = false;
    protected MapController controller;
    protected HWMapImpl mapImpl;
    protected int zIndex = 6;

    /**
     * Without a controller the flag is only stored.
     */
    private void applyClickable() {
        MapController mapController = this.controller;
        if (mapController != null) {
            mapController.setOverlayClickable(this.lineId, this.clickable, this.zIndex);
        }
    }

    @Override
    public void setClickable(boolean flag) {
        this.clickable = flag;
        applyClickable();
    }

    @Override
    public boolean isClickable() {
        return this.clickable;
    }
}
