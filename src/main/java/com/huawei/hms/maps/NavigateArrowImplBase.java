/*
 * Holds the state shared by navigation arrows, along with their visibility, alpha, tag, identity
 * and removal logic; subclasses supply refreshArrow to resend their style. The valid flag records
 * setup or controller failures, and isVisible reports it while deleting the native arrow when it
 * is false.
 */
package com.huawei.hms.maps;

import android.util.Log;

import com.huawei.map.MapController;

public abstract class NavigateArrowImplBase implements PolylineDelegate {
    int arrowId;
    /**
     * Forwarded by the subclass style as lineOrder; there is no range check, so any float is
     * stored.
     */
    protected float alpha = 0.0f;
    protected HWMapImpl mapImpl;
    protected MapController controller;
    private Object tag = null;
    /**
     * Starts true and is lowered by failures in subclass setup or style calls.
     */
    protected boolean valid = true;
    protected boolean visible = true;

    protected abstract void refreshArrow();

    private void setVisibleInternal(boolean visible2) {
        // Only a real change reaches the controller.
        if (visible2 != this.visible) {
            this.visible = visible2;
            applyVisible(visible2);
        }
    }

    protected void setAlphaInternal(float alpha2, boolean doAction) {
        this.alpha = alpha2;
        if (doAction) {
            refreshArrow();
        }
    }

    @Override
    public void bind(Object obj) {
        this.tag = obj;
    }

    @Override
    public void setVisible(boolean visible2) {
        setVisibleInternal(visible2);
    }

    @Override
    public float getAlpha() {
        return this.alpha;
    }

    @Override
    public boolean getVisible() {
        return this.visible;
    }

    @Override
    public boolean equalsDelegate(MapObjectBase iNavigateArrow) {
        // Equality is by arrowId only.
        return (iNavigateArrow instanceof NavigateArrowImplBase) && this.arrowId == ((NavigateArrowImplBase) iNavigateArrow).arrowId;
    }

    @Override
    public void remove() {
        MapController mapController = this.controller;
        if (mapController != null) {
            // The native arrow is removed first, then this object unregisters from the map's
            // listener; arrowId itself is not reset.
            mapController.removeNaviArrow(this.arrowId);
        }
        HWMapImpl hWMapImpl = this.mapImpl;
        if (hWMapImpl != null && hWMapImpl.getUrlRequestListener() != null) {
            this.mapImpl.getUrlRequestListener().removeOverlay(this);
        }
    }

    @Override
    public String getId() {
        return "NavigateArrow" + this.arrowId;
    }

    @Override
    public void setAlpha(float alpha2) {
        setAlphaInternal(alpha2, true);
    }

    protected void applyVisible(boolean visible2) {
        MapController mapController = this.controller;
        // A null controller is skipped silently; a refused call is logged.
        if (mapController != null && !mapController.setNaviArrowVisible(this.arrowId, visible2)) {
            Log.e("NavigateArrowImplBase", "controllerSetVisible false");
        }
    }

    @Override
    public Object getTag() {
        return this.tag;
    }

    @Override
    public boolean isVisible() {
        // Side effect: each time this is read, an invalid arrow with a nonzero id is deleted from
        // the controller.
        if (!this.valid) {
            MapController mapController = this.controller;
            if (mapController != null) {
                int id = this.arrowId;
                if (id != 0) {
                    mapController.removeNaviArrow(id);
                }
            }
        }
        return this.valid;
    }

    @Override
    public int getZIndex() {
        // The id doubles as the OverlayManager key.
        return this.arrowId;
    }

    @Override
    public int hashCodeDelegate() {
        return super.hashCode();
    }
}
