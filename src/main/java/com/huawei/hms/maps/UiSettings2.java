/*
 * Settings contract for map UI controls and gestures: zoom controls, compass, my-location button,
 * scale, rotate, tilt, scroll and zoom gestures, and logo. It also covers the indoor picker,
 * traffic, map type and padding; most of the controls come as setter and getter pairs.
 */
package com.huawei.hms.maps;

public interface UiSettings2 {
    void setZoomControlsEnabled(boolean enabled);

    boolean isZoomControlsEnabled();

    boolean isCompassEnabled();

    void setCompassEnabled(boolean enabled);

    boolean isMyLocationButtonEnabled();

    void setMyLocationButtonEnabled(boolean enabled);

    boolean isScaleEnabled();

    void setScaleEnabled(boolean enabled);

    boolean isRotateGesturesEnabled();

    void setRotateGesturesEnabled(boolean enabled);

    boolean isTiltGesturesEnabled();

    void setTiltGesturesEnabled(boolean enabled);

    boolean isScrollGesturesEnabled();

    void setScrollGesturesEnabled(boolean enabled);

    boolean isZoomGesturesEnabled();

    void setZoomGesturesEnabled(boolean enabled);

    boolean isLogoVisible();

    void setLogoVisible(boolean visible);

    /**
     * The indoor level picker, my-location, traffic, map type and padding have setters only, with
     * no getter declared here.
     */
    void setIndoorLevelPickerEnabled(boolean enabled);

    void setMyLocationEnabled(boolean enabled);

    void setTrafficEnabled(boolean enabled);

    void setMapType(int mapType);

    /**
     * Takes only left and top values.
     */
    void setPadding(int left, int top);
}
