/*
 * Static pass-throughs that read the map view, the custom info-window views and option values for
 * marker code. Several helper names differ from the getter they call, so the mapping has to be
 * read from each body.
 */
package com.huawei.hms.maps;

import android.view.View;

import com.huawei.map.mapapi.HWMap;

class MarkerUtils extends MapAccessor {
    static HWMap.bal getMapView(HWMapImpl mapDelegate) {
        return mapDelegate.getMapView();
    }

    /**
     * Calls getMapView without a null check; MarkerImpl.loadInfoWindow checks the map view before
     * calling either info-window helper.
     */
    static View getInfoWindow2(HWMapImpl mapDelegate, MarkerDelegate markerDelegate) {
        return mapDelegate.getMapView().getInfoWindow(markerDelegate);
    }

    static View getInfoContents2(HWMapImpl mapDelegate, MarkerDelegate markerDelegate) {
        return mapDelegate.getMapView().getInfoContents(markerDelegate);
    }

    static LatLng2 getOptionPosition(MarkerOptions2 markerOptions) {
        return markerOptions.getPosition();
    }

    static LatLng2 getAttrPosition(CompassMarkerOptions markerOptions) {
        return markerOptions.getPosition();
    }

    static float getAnchorU(MarkerOptions2 markerOptions) {
        return markerOptions.getAnchorU();
    }

    static float getAnchorV(MarkerOptions2 markerOptions) {
        return markerOptions.getAnchorV();
    }

    static float getZIndex(MarkerOptions2 markerOptions) {
        return markerOptions.getZIndex();
    }

    /**
     * Reads isRotatable; loadOptions stores the result as clickable.
     */
    static boolean isVisible(MarkerOptions2 markerOptions) {
        return markerOptions.isRotatable();
    }

    static boolean isFlat(MarkerOptions2 markerOptions) {
        return markerOptions.isDraggable();
    }

    /**
     * Reads isPreloaded; loadOptions stores it in infoShown, which is serialized under the
     * draggable key.
     */
    static boolean isDraggable(MarkerOptions2 markerOptions) {
        return markerOptions.isPreloaded();
    }

    /**
     * Reads isFlat; loadOptions stores it in fixed, which is serialized under the collision key.
     */
    static boolean isCollision(MarkerOptions2 markerOptions) {
        return markerOptions.isFlat();
    }

    /**
     * Reads isInfoWindowEnabled; loadOptions stores it in flat, which is serialized under the
     * vehicleLogo key.
     */
    static boolean isVehicleLogo(MarkerOptions2 markerOptions) {
        return markerOptions.isInfoWindowEnabled();
    }

    static float getAlpha(MarkerOptions2 markerOptions) {
        return markerOptions.getAlpha();
    }

    static float getRotation(MarkerOptions2 markerOptions) {
        return markerOptions.getRotation();
    }

    static String getTitle(MarkerOptions2 markerOptions) {
        return markerOptions.getTitle();
    }

    static String getSnippet(MarkerOptions2 markerOptions) {
        return markerOptions.getSnippet();
    }

    static boolean isOptionVisible(MarkerOptions2 markerOptions) {
        return markerOptions.isVisible();
    }

    /**
     * Returns the info-window anchor U, which loadOptions keeps in scale.
     */
    static float getOptionOffsetX(MarkerOptions2 markerOptions) {
        return markerOptions.getInfoWindowAnchorU();
    }

    /**
     * Returns the info-window anchor V, which loadOptions keeps in infoAnchorX.
     */
    static float getOptionOffsetY(MarkerOptions2 markerOptions) {
        return markerOptions.getInfoWindowAnchorV();
    }

    /**
     * loadOptions keeps this value in xOffset and the maximum below in yOffset.
     */
    static float getMinZoom(MarkerOptions2 markerOptions) {
        return markerOptions.getMinZoom();
    }

    static float getMaxZoom(MarkerOptions2 markerOptions) {
        return markerOptions.getMaxZoom();
    }

    /**
     * Reads isClickable; loadOptions stores it in infoWindowVisible, which is serialized under the
     * icon3d key.
     */
    static boolean is3dOption(MarkerOptions2 markerOptions) {
        return markerOptions.isClickable();
    }

    static boolean isAttrEnabled(CompassMarkerOptions markerOptions) {
        return markerOptions.isEnabled();
    }

    static boolean isAttrClickable(CompassMarkerOptions markerOptions) {
        return markerOptions.isClickable();
    }

    static boolean isAttrSelected(CompassMarkerOptions markerOptions) {
        return markerOptions.isSelected();
    }

    static float getAttrAlpha(CompassMarkerOptions markerOptions) {
        return markerOptions.getAlpha();
    }

    static float getAttrOffsetX(CompassMarkerOptions markerOptions) {
        return markerOptions.getOffsetX();
    }

    static float getAttrOffsetY(CompassMarkerOptions markerOptions) {
        return markerOptions.getOffsetY();
    }
}
