/*
 * Pushes marker state changes to the native map controller held in mController, keyed by markerId.
 * Most setters store the value in an inherited field, return early when mController is null, and
 * otherwise call the matching controller method and pass its boolean result to logSetFailure.
 * Removal unregisters the marker from the map's marker or compass overlay list, hides its info
 * window and deletes it in the controller. It then marks the marker removed and resets the
 * inherited fields, so later setPosition and bind calls are ignored. The sphere flag keeps
 * rotation changes from reaching the controller.
 */
package com.huawei.hms.maps;

import android.util.Log;

public abstract class AbstractMarkerImpl extends MarkerImpl2 {

    /**
     * When true, setRotation only records the angle; MarkerImpl sets this from the map's lite-mode
     * flag.
     */
    boolean sphere = false;

    /**
     * Stores the listener in infoWindowListener, which MarkerImpl's info-window click handler
     * calls with this marker.
     */
    void setOnMarkerClickListener(MapController2.ObjectSelectListener listener) {
        this.infoWindowListener = listener;
    }

    /**
     * Stores the listener in dragListener, which MarkerImpl.notifyDragListener invokes through
     * onMarkerDrag.
     */
    void setOnMarkerInfoListener(MapController2.MarkerClickListener listener) {
        this.dragListener = listener;
    }

    /**
     * Stores the listener in tapListener, which MarkerImpl's info-window long-click handler
     * invokes.
     */
    void setOnMarkerLongClickListener(MapController2.MarkerDragListener listener) {
        this.tapListener = listener;
    }

    private OverlayManager<AbstractMarkerImpl> getMarkerList(HWMapImpl hwMap) {
        return hwMap.getMarkerOverlays();
    }

    private OverlayManager<AbstractMarkerImpl> getCompassMarkerList(HWMapImpl hwMap) {
        return hwMap.getCompassOverlays();
    }

    /**
     * Sends longitude first, then latitude; callers must already have checked that mController is
     * non-null.
     */
    private void applyPosition() {
        mController.setMarkerPoint(
            this.markerId, MarkerUtils.getLongitude(this.position),
            MarkerUtils.getLatitude(this.position));
    }

    @Override
    public void set3dIcon(String resource) {
        if (mController == null) {
            return;
        }
        boolean success = mController.setMarkerSet3dIcon(this.markerId, resource);
        logSetFailure("set3dIcon", success);
    }

    @Override
    public void set3dIcon(String resource, double roll, double pitch, double yaw, double altitude) {
        if (mController == null) {
            return;
        }
        // Pitch, yaw and altitude are packed in that order into one array, while roll is passed as
        // its own argument.
        double[] point = new double[]{pitch, yaw, altitude};
        boolean success = mController.setMarkerSet3dIcon(this.markerId, resource, roll, point);
        logSetFailure("set3dIcon", success);
    }

    @Override
    public void setScale(double scale) {
        if (mController == null) {
            return;
        }
        boolean success = mController.setScale(markerId, scale);
        logSetFailure("setScale", success);
    }

    @Override
    public void setRotate(double rotate, double rotatePoint1, double rotatePoint2) {
        if (mController == null) {
            return;
        }
        boolean success = mController.setRotate(markerId, rotate, rotatePoint1, rotatePoint2);
        logSetFailure("setRotate", success);
    }

    @Override
    public void setFlat(boolean flat) {
        // The value is kept in the draggable field, which isDraggable returns and toJsonString
        // writes under the flat key; it is stored even when no controller exists.
        this.draggable = flat;
        if (mController == null) {
            return;
        }
        boolean success = mController.setMarkerFlat(markerId, this.draggable);
        logSetFailure("setFlat", success);
    }

    @Override
    public void setCompassFlat(boolean flat) {
        // Same storage as setFlat, but sent through the compass call and logged under the setFlat
        // label.
        this.draggable = flat;
        if (mController == null) {
            return;
        }
        boolean success = mController.setCompassMarkerFlat(markerId, this.draggable);
        logSetFailure("setFlat", success);
    }

    @Override
    public void setRotation(float rotation) {
        // The angle is recorded before the early return, so restoreState can reapply it even when
        // the controller call is skipped.
        this.rotation = rotation;
        if (sphere || mController == null) {
            return;
        }
        try {
            boolean success = mController.setMarkerRotation(this.markerId, rotation);
            logSetFailure("setRotation", success);
        } catch (NullPointerException ex) {
            Log.e("MarkerImpl", "marker setRotation mController is null!");
        }
    }

    @Override
    public void setAnchor(float offsetX, float offsetY) {
        // Only records the two values in scale and infoAnchorX; nothing reaches the controller
        // here, and MarkerImpl reads both fields when placing the info window.
        this.scale = offsetX;
        this.infoAnchorX = offsetY;
    }

    @Override
    public void setPosition(LatLng2 pos) {
        // A null position, a removed marker or a missing controller leaves the stored position
        // unchanged.
        if (pos == null) {
            return;
        }
        if (removed) {
            return;
        }
        if (mController == null) {
            return;
        }
        this.position = pos;
        this.applyPosition();
    }

    @Override
    public LatLng2 getPosition() {
        // Reads the position back from the controller at overlay index 0 rather than from the
        // cached field, so the result is null without a controller.
        return getOverlayPosition();
    }

    public LatLng2 getOverlayPosition() {
        if (mController == null) {
            return null;
        }
        return mController.getOverlayPosition(markerId, 0);
    }

    @Override
    public void remove() {
        if (mController == null) {
            return;
        }
        if (mapDelegate != null && getMarkerList(mapDelegate) != null) {
            getMarkerList(mapDelegate).removeOverlay(this);
        }
        hideInfoWindow();
        mController.removeMarker(markerId);
        infoWindowHandle = null;
        removed = true;
        resetFields();
    }

    @Override
    public void removeCompass() {
        if (mController == null) {
            return;
        }
        if (mapDelegate != null && getCompassMarkerList(mapDelegate) != null) {
            getCompassMarkerList(mapDelegate).removeOverlay(this);
        }
        hideInfoWindow();
        mController.removeCompassMarker(markerId);
        infoWindowHandle = null;
        removed = true;
        resetFields();
    }

    @Override
    public boolean isDraggable() {
        return draggable;
    }

    @Override
    public boolean isFlat() {
        return flat;
    }

    /**
     * Restores defaults after removal: anchor (0.5, 1.0), ids, offsets and alpha zero, strings and
     * tag null. The removed flag itself stays true.
     */
    private void resetFields() {
        position = null;
        markerId = 0;
        infoWindow = null;
        draggable = false;
        flat = false;
        fixed = false;
        title = null;
        snippet = null;
        anchorX = 0.5f;
        anchorY = 1.0f;
        infoOffsetX = 0.0f;
        infoOffsetY = 0.0f;
        zIndex = 0.0f;
        visible = false;
        infoShown = false;
        tag = null;
        alpha = 0.0f;
        rotation = 0.0f;
        scale = 0.0f;
    }

    @Override
    public void setCollision(boolean fixed) {
        // Stored before the null check, so toJsonString still reports it under the collision key.
        this.fixed = fixed;
        if (mController != null) {
            boolean success = mController.setMarkerIsCollision(this.markerId, fixed);
            logSetFailure("setCollision", success);
        }
    }

    @Override
    public void setVehicleLogo(boolean flat) {
        // The vehicle-logo value is kept in the flat field, which isFlat returns and
        // setVehicleNavi requires.
        this.flat = flat;
        if (mController != null) {
            boolean success = mController.setMarkerIsVehicleLogo(this.markerId, flat);
            logSetFailure("setMarkerIsVehicleLogo", success);
        }
    }

    @Override
    public boolean setVehicleNavi(boolean animated) {
        // Returns false unless the vehicle logo was enabled through setVehicleLogo or the options.
        if (!this.flat) {
            return false;
        }
        if (mController == null) {
            return false;
        }
        return mController.setMarkerVehicleNavi(this.markerId, animated);
    }

    /**
     * Only the controller's drawing order changes here; the zIndex field keeps its earlier value.
     */
    public void setZIndex(float zIndex) {
        if (mController != null) {
            boolean success = mController.setMarkerOrder(markerId, zIndex);
            logSetFailure("setZIndex", success);
        }
    }

    @Override
    public void bind(Object obj) {
        // A removed marker takes no new tag; resetFields has already cleared the old one.
        if (removed) {
            return;
        }
        this.tag = obj;
    }

    @Override
    public Object getTag() {
        return tag;
    }
}
