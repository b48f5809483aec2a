/*
 * Abstract marker base that keeps all marker state in protected fields and pushes selected changes
 * to a MapController, addressed by markerId. Each setter first updates its local field. Only when
 * a controller is attached does it call the matching controller method, and logSetFailure logs a
 * false result. Several overrides read or write a field other than the one their name suggests, so
 * the method bodies below describe what each call really changes.
 */
package com.huawei.hms.maps;

import android.content.Context;
import android.view.View;

import com.huawei.map.MapController;
import com.huawei.map.mapapi.HWMap;

public abstract class MarkerImpl2 implements OverlayDelegate {
    protected LatLng2 position;

    protected MapController controller;

    protected View infoView;

    protected View iconView;

    protected String title;

    protected String snippet;

    protected float infoAnchorX;

    protected float infoAnchorY;

    protected float anchorX = 0.5f;

    protected float anchorY = 1.0f;

    protected float zIndex = 0;

    protected boolean infoShown = false;

    protected boolean visible = true;

    protected boolean clickable = true;

    protected boolean draggable = false;

    protected boolean flat = false;

    protected boolean fixed = false;

    protected boolean removed = false;

    protected int markerId;

    protected InfoWindow infoWindow;

    protected MapController2.MarkerDragListener dragListener;

    protected MapController2.MarkerClickListener clickListener;

    protected boolean infoWindowVisible;

    protected MapController2.MapChangeListener infoWindowListener;

    protected Object tag;

    protected HWMapImpl mapDelegate;

    protected boolean infoWindowShown;

    protected float xOffset = 0.0f;

    protected float yOffset = 0.0f;

    protected float infoOffsetX;

    protected float infoOffsetY;

    protected float alpha;

    protected float rotation;

    protected float scale;

    protected float elevation;

    protected MapContainer contextHolder;

    protected Context contextOf(MapContainer mapContainer) {
        return mapContainer.getContext();
    }

    /**
     * Logs only when z is false, as the given operation name followed by a fixed failure text, so
     * a successful controller call leaves no log entry.
     */
    protected static void logSetFailure(String str, boolean z) {
        if (!z) {
            Logger.d("MarkerImpl", str + ":Failure in parameter settin");
        }
    }

    /**
     * Two markers match only when the other object is also a MarkerImpl2 with the same markerId;
     * no other field is compared.
     */
    @Override
    public boolean equalsDelegate(MapObjectBase mapObjectBase) {
        return (mapObjectBase instanceof MarkerImpl2) && this.markerId == ((MarkerImpl2) mapObjectBase).markerId;
    }

    /**
     * Stores the value in zIndex and sends it as the marker draw order through setMarkerOrder.
     * Without a controller only the field changes and nothing is logged.
     */
    @Override
    public void setRotation(float f) {
        this.zIndex = f;
        MapController mapController = this.controller;
        if (mapController != null) {
            boolean zIndex = mapController.setMarkerOrder(this.markerId, this.zIndex);
            logSetFailure("setZIndex", zIndex);
        }
    }

    /**
     * The anchor fields are kept even when no controller is attached, replacing the 0.5, 1.0
     * defaults. The controller's result is not checked or logged here.
     */
    @Override
    public void setAnchor(float f, float f2) {
        this.anchorX = f;
        this.anchorY = f2;
        MapController mapController = this.controller;
        if (mapController != null) {
            mapController.setMarkerAnchor(this.markerId, f, f2);
        }
    }

    /**
     * Builds the id from markerId, e.g. markerId 7 gives "Marker7".
     */
    @Override
    public String getId() {
        return "Marker" + this.markerId;
    }

    /**
     * Like setRotation this writes zIndex, but it sends the value through setCompassMarkerOrder; a
     * failure is logged under the setZIndex label.
     */
    @Override
    public void setScale(float f) {
        this.zIndex = f;
        MapController mapController = this.controller;
        if (mapController != null) {
            boolean compassZIndex = mapController.setCompassMarkerOrder(this.markerId, this.zIndex);
            logSetFailure("setZIndex", compassZIndex);
        }
    }

    /**
     * Clamps into 0..1 before storing in alpha, e.g. 1.4 becomes 1.0 and -0.2 becomes 0.0. NaN
     * passes through both Math calls unchanged.
     */
    @Override
    public void setElevation(float f) {
        this.alpha = Math.max(0.0f, Math.min(1.0f, f));
        MapController mapController = this.controller;
        if (mapController != null) {
            boolean alpha = mapController.setMarkerAlpha(this.markerId, this.alpha);
            logSetFailure("setAlpha", alpha);
        }
    }

    /**
     * Only enabling installs a handler; disabling just clears the flag.
     */
    @Override
    public void setClickable(boolean z) {
        this.clickable = z;
        if (z) {
            HWMapImpl hWMapImpl = this.mapDelegate;
            // Reduces to: a map delegate exists and has no camera update listener yet. Only then
            // is a new MarkerClickHandler passed to setCancelableCallback.
            if (!(hWMapImpl == null || hWMapImpl.getCameraUpdateListener() != null || this.mapDelegate == null)) {
                this.mapDelegate.setCancelableCallback(new MarkerClickHandler());
            }
        }
    }

    /**
     * Acts on visibility through applyVisible. It changes visible only when the marker is not
     * removed, a controller exists and the value differs. Hiding also closes the info window.
     */
    @Override
    public void setDraggable(boolean z) {
        boolean z2 = (this.removed || this.visible == z || this.controller == null) ? false : true;
        if (z2) {
            this.visible = z;
            applyVisible(z);
            if (!this.visible) {
                hideInfoWindow();
            }
        }
    }

    /**
     * Same guard and info-window rule as setDraggable, but the change goes to the compass marker
     * through applyCompassVisible.
     */
    @Override
    public void setFlat(boolean z) {
        boolean z2 = (this.removed || this.visible == z || this.controller == null) ? false : true;
        if (z2) {
            this.visible = z;
            applyCompassVisible(z);
            if (!this.visible) {
                hideInfoWindow();
            }
        }
    }

    /**
     * Dereferences controller without a check; setDraggable checks it before calling.
     */
    protected void applyVisible(boolean z) {
        this.controller.setMarkerVisible(this.markerId, z);
    }

    /**
     * Dereferences controller without a check; setFlat checks it before calling.
     */
    protected void applyCompassVisible(boolean z) {
        this.controller.setCompassMarkerVisible(this.markerId, z);
    }

    /**
     * Reports the clickable flag.
     */
    @Override
    public boolean isInfoWindowShown() {
        return this.clickable;
    }

    /**
     * Returns markerId, the same value getId and equalsDelegate use.
     */
    @Override
    public int getZIndex() {
        return this.markerId;
    }

    /**
     * Returns zIndex, the field written by setRotation and setScale.
     */
    @Override
    public float getAlpha() {
        return this.zIndex;
    }

    /**
     * Returns visible, the flag toggled by setDraggable and setFlat.
     */
    @Override
    public boolean isFlat() {
        return this.visible;
    }

    /**
     * Returns alpha as clamped by setElevation.
     */
    @Override
    public float getRotation() {
        return this.alpha;
    }

    /**
     * Callback installed by setClickable. On a marker click it turns developer mode off on the
     * controller, if one is present, and always returns false.
     */
    class MarkerClickHandler implements HWMap.bbe {
        private MarkerClickHandler() {
        }

        @Override
        public boolean onMarkerClick(MarkerDelegate markerDelegate) {
            if (MarkerImpl2.this.controller != null) {
                MarkerImpl2.this.controller.setDeveloper(false);
            }
            return false;
        }
    }
}
