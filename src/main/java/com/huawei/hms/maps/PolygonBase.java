/*
 * Holds the state shared by polygon overlays: a map controller, the map delegate, an id assigned
 * by the controller, and flags for visibility, clickability, z value and validity. Each setter
 * stores its value and then sends it to the controller under polygonId, doing nothing there when
 * no controller is set. The subclass supplies the styling through applyStyle. Once valid is false,
 * the next isVisible call asks the controller to drop the polygon.
 */
package com.huawei.hms.maps;

import com.huawei.map.MapController;

public abstract class PolygonBase implements PolygonDelegate {
    protected MapController controller;

    protected HWMapImpl mapDelegate;

    /**
     * Id handed out by the controller, where 0 means none was assigned. Every controller call,
     * equality check and getId keys on it.
     */
    int polygonId;

    protected boolean visible = true;

    protected boolean clickable = false;

    protected float zIndex = 0;

    protected boolean valid = true;

    private Object tag = null;

    /**
     * An unchanged flag skips the controller call, so repeated setVisible(true) calls cost
     * nothing.
     */
    private void setVisibleFlag(boolean z) {
        if (z == visible) {
            return;
        }
        visible = z;
        applyVisible(z);
    }

    protected abstract void applyStyle();

    protected void applyClickable() {
        MapController mapController = controller;
        if (mapController != null) {
            mapController.setOverlayClickable(polygonId, clickable, 2);
        }
    }

    /**
     * Reports valid, not the visible flag. When valid is false and an id exists, it first asks the
     * controller to remove the polygon; the id itself is kept.
     */
    @Override
    public boolean isVisible() {
        if (!valid) {
            MapController mapController = controller;
            if (mapController != null) {
                int i = polygonId;
                if (i != 0) {
                    mapController.removePolygon(i);
                }
            }
        }
        return valid;
    }
    /**
     * Returns polygonId; the stored z value is read through getZIndexValue.
     */
    @Override
    public int getZIndex() {
        return polygonId;
    }

    @Override
    public float getZIndexValue() {
        return zIndex;
    }

    @Override
    public boolean isVisible2() {
        return visible;
    }

    @Override
    public boolean isClickable2() {
        return clickable;
    }

    @Override
    public int hashCodeDelegate() {
        return super.hashCode();
    }

    @Override
    public void bind(Object obj) {
        tag = obj;
    }

    @Override
    public void setVisible(boolean flag) {
        setVisibleFlag(flag);
    }

    /**
     * Matches on id alone, so two objects that never got an id (both 0) compare equal.
     */
    @Override
    public boolean equalsDelegate(MapObjectBase mapObjectBase) {
        return (mapObjectBase instanceof PolygonBase)
                && polygonId == ((PolygonBase) mapObjectBase).polygonId;
    }

    @Override
    public void remove() {
        if (controller != null) {
            controller.removePolygon(polygonId);
        }
        if (mapDelegate != null && mapDelegate.getPolygonManager() != null) {
            mapDelegate.getPolygonManager().remove(this);
        }
    }

    /**
     * With b false only the field changes, which lets the constructor stage options before the
     * polygon exists.
     */
    protected void applyZIndex(float z, boolean b) {
        zIndex = z;
        if (b) {
            applyStyle();
        }
    }

    protected void applyVisible(boolean b) {
        MapController mapController = controller;
        if (mapController != null) {
            boolean controllerSetVisible = mapController
                    .setPolygonVisible(polygonId, b);
            if (!controllerSetVisible) {
                Logger.d("PolygonImpl",
                        "controllerSetVisible false");
            }
        }
    }

    @Override
    public void setZIndex(float z) {
        applyZIndex(z, true);
    }

    @Override
    public void setClickable(boolean clickable2) {
        clickable = clickable2;
        applyClickable();
    }

    /**
     * For id 7 this gives "Polygon7".
     */
    @Override
    public String getId() {
        return "Polygon" + polygonId;
    }

    @Override
    public Object getTag() {
        return tag;
    }

}
