/*
 * Draws a compass marker built from a default icon and four state icons. The constructor only
 * records the map, controller and config and sets the valid flag. initFromOptions must be called
 * next: it fills the inherited attributes with fixed values or values from the options, then
 * creates the core marker from a JSON attribute string plus five icon keys. Sub-marker calls
 * forward to the map controller using markerId. Several inherited setters are empty, and several
 * queries return fixed true.
 */
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.animation.Animation;

import java.util.ArrayList;
import java.util.List;

/**
 * Compass extension of marker SDK
 */
public class CompassMarkerImpl extends AbstractMarkerImpl {
    /**
     * True only when both map and config were non-null; isVisible reports this flag, not the
     * visible attribute.
     */
    private boolean valid;

    /**
     * Constructor of CompassMarker Class
     *
     * @param map : map
     * @param mapConfig : config
     */
    CompassMarkerImpl(HWMapImpl map, MapContainer mapConfig) {
        mapView = map;
        if (mapView == null) {
            valid = false;
            return;
        }
        this.mapReady = mapView.isLiteModeEnabled();
        // The controller may still be null here; initFromOptions and the sub-marker methods check
        // it before use.
        this.mapController = MarkerUtils.getMapController(map);
        this.mapConfig = mapConfig;
        if (this.mapConfig == null) {
            valid = false;
            return;
        }
        valid = true;
    }

    private boolean addCompassMarker(CompassMarkerOptions options) {
        List<String> iconKeyList = new ArrayList<String>();
        // List position matches the icon type: default, then the init, run, inactive and
        // trajectory states.
        iconKeyList.add(getIconKey(options, 0));
        iconKeyList.add(getIconKey(options, 1));
        iconKeyList.add(getIconKey(options, 2));
        iconKeyList.add(getIconKey(options, 3));
        iconKeyList.add(getIconKey(options, 4));
        String attrJsonString = updatePosition();
        this.markerId = this.mapController.addCompassMarkerWithAttr(attrJsonString, iconKeyList);
        // The core returns 0 when creation fails, so any other id counts as success.
        return this.markerId != 0;
    }

    private String updatePosition() {
        // Field values are concatenated unquoted into one JSON object followed by the platform
        // line separator.
        return "{\"visible\":" + visible + ",\"longitude\":" + MarkerUtils.getLongitude(this.position)
            + ",\"latitude\":" + MarkerUtils.getLatitude(this.position) + ",\"flat\":" + flat2
            + ",\"vehicleLogo\":" + vehicleLogo + ",\"collision\":" + collision
            + ",\"alpha\":" + alpha + ",\"rotation\":" + rotation
            + ",\"zIndex\":" + zIndex + ",\"draggable\":" + draggable2 + ",\"anchorU\":" + anchorU
            + ",\"anchorV\":" + anchorV + ",\"icon3d\":" + icon3d + ",\"offsetX\":" + offsetX
            + ",\"offsetY\":" + offsetY + "}"
            + System.getProperty("line.separator");
    }

    /**
     * Obtains the icon key of the given compass state, loading the bitmap when it is not cached yet.
     *
     * @param options : CompassMakerOption
     * @param type : CompassMarker type
     * @return The key of icon
     */
    String getIconKey(CompassMarkerOptions options, int type) {
        BitmapDescriptor2 bitmap = options.getDefaultIcon();
        // Type 0 keeps the default icon; types 1 to 4 replace it.
        if (type != 0) {
            // compare type to switch(1/2/3/4)
            bitmap = getBitmapDescriptor(options, type, bitmap);
        }
        // A missing state icon falls back to the map's default marker, not to the options' default
        // icon.
        if (bitmap == null) {
            bitmap = ContextInitializer.defaultMarker();
        }
        int uvType = 0;
        BitmapUtil.BitmapInfo bitmapInfo = BitmapUtil.getCachedBitmapInfo(bitmap, this.mapController, uvType);
        // If bitmap information is not obtained, run the loadBitmap.
        if (!bitmapInfo.valid) {
            bitmapInfo = BitmapUtil.loadBitmapInfo(bitmap, this.mapController, uvType);
        }
        return bitmapInfo.key;
    }

    private BitmapDescriptor2 getBitmapDescriptor(CompassMarkerOptions options, int type, BitmapDescriptor2 bitmap) {
        // Any type outside 1 to 4 keeps the bitmap passed in.
        switch (type) {
            case 1:
                bitmap = options.getInitStateIcon();
                break;
            case 2:
                bitmap = options.getRunStateIcon();
                break;
            case 3:
                bitmap = options.getInactiveStateIcon();
                break;
            case 4:
                bitmap = options.getTrajectoryStateIcon();
                break;
            default:
                break;
        }
        return bitmap;
    }

    /**
     * Left empty, so clear, setAlpha and setAnchor2 change nothing on a compass marker.
     */
    @Override
    public void clear() {
    }

    @Override
    public void setAlpha(float alpha) {
    }

    @Override
    public void setAnchor2(float anchorU, float anchorV) {
    }

    /**
     * Add the sub marker to the compassmaker.
     *
     * @param subMarkerType Indicates the type of sub marker.
     */
    @Override
    public void addSubMarker(int subMarkerType) {
        if (null == this.mapController) {
            return;
        }
        // markerId is whatever initFromOptions stored, so these sub-marker calls target the marker
        // created there.
        this.mapController.addSubMarkerToCompassMarker(markerId, subMarkerType);
    }

    @Override
    public void setSubMarkerScale(int subMarkerType, float sizeX, float sizeY) {
        if (null == this.mapController) {
            return;
        }
        this.mapController.setCompassMarkerScale(markerId, subMarkerType, sizeX, sizeY);
    }

    @Override
    public void setSubMarkerOffset(int subMarkerType, int offsetX) {
        if (null == this.mapController) {
            return;
        }
        this.mapController.setCompassMarkerOffset(markerId, subMarkerType, offsetX);
    }

    @Override
    public void setSubMarkerIcon(int subMarkerType, BitmapDescriptor2 bitmap) {
        // Unlike the other sub-marker methods, this one also does nothing once released is set.
        if (this.released || null == this.mapController) {
            return;
        }
        if (bitmap == null) {
            bitmap = ContextInitializer.defaultMarker();
        }
        // Same cache-then-load order as getIconKey; if both fail, the icon is left unchanged.
        BitmapUtil.BitmapInfo bitmapInfo = BitmapUtil.getCachedBitmapInfo(bitmap, this.mapController, 0);
        if (!bitmapInfo.valid) {
            bitmapInfo = BitmapUtil.loadBitmapInfo(bitmap, this.mapController, 0);
        }
        if (!bitmapInfo.valid) {
            return;
        }
        // The controller's result is passed to logResult rather than returned.
        logResult("setAsyncMakerData", this.mapController.setOverlayIcon(this.markerId, 9, bitmapInfo.key, subMarkerType));
    }

    @Override
    public void setIcon(BitmapDescriptor2 iconDescriptor) {
    }

    @Override
    public void setAnimation(Animation animation) {
    }

    /**
     * Initialize the compassmaker.
     *
     * @param options CompassMakerOption
     * @return Status
     */
    boolean initFromOptions(CompassMarkerOptions options) {
        if (this.mapController == null || options == null) {
            return false;
        }

        this.position = MarkerUtils.getPosition(options);
        if (this.position == null) {
            // A missing position falls back to latitude and longitude 0.
            this.position = new LatLng2(0.0d, 0.0d);
        }
        this.visible = MarkerUtils.isVisible(options);
        // Anchor, alpha, rotation, clickability and dragging are fixed here instead of read from
        // the options.
        this.anchorU = 0.5f;
        this.anchorV = 0.5f;
        this.zIndex = MarkerUtils.getZIndex(options);
        this.clickable = false;
        this.flat2 = MarkerUtils.isFlat(options);
        this.vehicleLogo = false;
        this.collision = MarkerUtils.isCollision(options);
        this.alpha = 1.0f;
        this.icon3d = false;
        this.offsetX = MarkerUtils.getOffsetX(options);
        this.offsetY = MarkerUtils.getOffsetY(options);
        this.draggable2 = false;
        this.rotation = 0.0f;
        // When the core marker is not created, this returns before clickability is applied.
        if (!addCompassMarker(options)) {
            return false;
        }
        updateClickable(this.clickable);
        return true;
    }

    @Override
    public boolean onTap(MarkerClickInfo markerClickInfo, int subMarkerIndex) {
        // Reports taps and events as handled without doing anything.
        return true;
    }

    @Override
    public boolean onEvent(String name, float x, long y) {
        return true;
    }

    @Override
    public void hide() {
    }

    @Override
    public void setTitle(String title) {
    }

    @Override
    public void setSnippet(String snippet) {
    }

    @Override
    public boolean isDragEnabled() {
        return true;
    }

    @Override
    public boolean isActive() {
        return true;
    }

    /**
     * Obtain the collision-enabled status.
     *
     * @return Status
     */
    @Override
    public boolean isCollisionEnabled() {
        return true;
    }

    @Override
    public void setDraggable2(boolean draggable) {
    }

    @Override
    public boolean isAllowed() {
        return true;
    }

    /**
     * Remove the sub markers of compassmaker.
     */
    @Override
    public void clearSubMarkers() {
        if (null == this.mapController) {
            return;
        }
        // Removes every sub-marker attached to this compass marker in the core.
        this.mapController.removeAllCompassSubMarker(markerId);
    }

    /**
     * Obtain the title of compassmaker.
     *
     * @return Title
     */
    @Override
    public String getTitle() {
        return title;
    }

    /**
     * Obtain the snippet content.
     *
     * @return Snippet
     */
    @Override
    public String getSnippet() {
        return snippet;
    }

    @Override
    public boolean isVisible() {
        return valid;
    }

    /**
     * Obtain the hashcode of compassmaker.
     *
     * @return HashCode
     */
    @Override
    public int hashCodeDelegate() {
        // The hash is the core marker id, so it is 0 until initFromOptions succeeds.
        return this.markerId;
    }
}
