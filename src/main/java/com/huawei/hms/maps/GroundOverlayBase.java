/*
 * Holds the state of one ground overlay (position, size, bearing, opacity, image bounds, anchor,
 * visibility and a native handle) and defines value-based equality over those fields. hashCode and
 * equals combine the same fields, while equalsDelegate compares only the handle and
 * hashCodeDelegate uses identity. isAlive also acts as a cleanup point: once alive is false, each
 * call asks the controller to remove the overlay by handle. The frozen flag stops bind from
 * replacing the tag.
 */
package com.huawei.hms.maps;

import com.huawei.map.MapController;

public abstract class GroundOverlayBase implements Circle {
    protected MapController controller;
    protected HWMapImpl owner;
    /**
     * When true, bind leaves the stored tag unchanged.
     */
    protected boolean frozen;
    protected LatLng2 position;
    protected float width;
    protected float opacity = 0.0f;
    protected float bearing = -1.0f;
    protected float height = 0.0f;
    protected float elevation = 0.0f;
    protected boolean clickable = false;
    protected boolean visible = true;
    protected boolean alive = true;
    protected LatLngBounds2 image;
    protected float anchorX = 0.5f;
    protected float anchorY = 0.5f;
    protected Object userData;
    /**
     * Package-private so equalsDelegate can read it from another instance.
     */
    int handle;

    @Override
    public float getBearing() {
        return this.bearing;
    }

    @Override
    public float getFillOpacity() {
        return this.width;
    }

    @Override
    public int getZIndex() {
        return this.handle;
    }

    @Override
    public int hashCode() {
        // Folds the fields into a double with multiplier 3.1 and truncates with intValue, which
        // saturates at the int limits and turns NaN into 0. Handle 1 with opacity 0 starts at (1 *
        // 3.1 + 0) * 3.1 = 9.61. The position adds latitude plus longitude, so equal positions
        // always add the same amount.
        double hashCode = (((double) this.handle) * 3.1d + ((double) this.opacity)) * 3.1d;
        LatLng2 latLng2 = this.position;
        hashCode = (((((((((hashCode + (latLng2 == null ? 0.0d : latLng2.latitude + this.position.longitude)) * 3.1d + ((double) this.width)) * 3.1d + ((double) this.bearing)) * 3.1d + ((double) this.anchorY)) * 3.1d + ((double) this.anchorX)) * 3.1d + ((double) (this.visible ? 1 : 0))) * 3.1d + ((double) (this.alive ? 1 : 0))) * 3.1d + ((double) (this.clickable ? 1 : 0))) * 3.1d + ((double) this.height)) * 3.1d;
        LatLngBounds2 latLngBounds2 = this.image;
        hashCode = (hashCode + (latLngBounds2 == null ? 0 : latLngBounds2.hashCode())) * 3.1d + ((double) this.elevation);
        Double valueOf = Double.valueOf(hashCode);
        return valueOf.intValue();
    }

    // Once no longer alive, the overlay is also dropped from the native map.
    @Override
    public boolean isAlive() {
        // Handle 0 triggers no native call, and the removal is requested again on every call while
        // alive stays false.
        if (!this.alive) {
            MapController mapController = this.controller;
            if (mapController != null) {
                int handle = this.handle;
                if (handle != 0) {
                    mapController.removeGroundOverlay(handle);
                }
            }
        }
        return this.alive;
    }

    /**
     * Two null positions match; otherwise LatLng2.equals decides.
     */
    private boolean samePosition(GroundOverlayBase groundOverlayBase) {
        LatLng2 latLng2 = groundOverlayBase.position;
        if (latLng2 == null && this.position == null) {
            return true;
        }
        return latLng2 != null && latLng2.equals(this.position);
    }

    private boolean sameImage(GroundOverlayBase groundOverlayBase) {
        LatLngBounds2 latLngBounds = groundOverlayBase.image;
        if (latLngBounds == null && this.image == null) {
            return true;
        }
        // Two null bounds match; exactly one null never matches.
        return latLngBounds != null && this.image != null && latLngBounds.equals(this.image);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GroundOverlayBase)) {
            return false;
        }
        GroundOverlayBase groundOverlayBase = (GroundOverlayBase) obj;
        // Float.compare makes NaN equal to NaN and 0.0 different from -0.0; owner, frozen and
        // userData take no part in equality.
        if (Float.compare(groundOverlayBase.opacity, this.opacity) != 0 || !samePosition(groundOverlayBase) || Float.compare(groundOverlayBase.width, this.width) != 0 || Float.compare(groundOverlayBase.anchorX, this.anchorX) != 0 || Float.compare(groundOverlayBase.bearing, this.bearing) != 0 || Float.compare(groundOverlayBase.anchorY, this.anchorY) != 0) {
            return false;
        }
        if (groundOverlayBase.visible != this.visible) {
            return false;
        }
        if (groundOverlayBase.alive != this.alive) {
            return false;
        }
        if (groundOverlayBase.clickable != this.clickable) {
            return false;
        }
        if (Float.compare(groundOverlayBase.height, this.height) != 0) {
            return false;
        }
        if (groundOverlayBase.handle != this.handle) {
            return false;
        }
        if (!sameImage(groundOverlayBase)) {
            return false;
        }
        if (Float.compare(groundOverlayBase.elevation, this.elevation) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public String getId() {
        // Handle 7 gives the id GroundOverlay7.
        return "GroundOverlay" + this.handle;
    }

    @Override
    public int hashCodeDelegate() {
        // The class extends no other class, so this is Object's identity hash, not the field-based
        // hashCode above.
        return super.hashCode();
    }

    @Override
    public boolean equalsDelegate(MapObjectBase mapObjectBase) {
        // Only a GroundOverlayImpl with the same handle matches, whatever its other fields hold.
        boolean z = mapObjectBase instanceof GroundOverlayImpl;
        return z && this.handle == ((GroundOverlayImpl) mapObjectBase).handle;
    }

    @Override
    public void bind(Object obj) {
        if (!this.frozen) {
            this.userData = obj;
        }
    }

    @Override
    public Object getTag() {
        return this.userData;
    }
}
