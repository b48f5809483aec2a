/*
 * Declares what a map host provides: its Android Context and FrameLayout, the objects returned by
 * getGestureController, getRenderer and getLayerManager, toggles for zoom, scroll, rotate, tilt
 * and compass, padding, title and map type, a ValidityCheck listener, and release.
 */
package com.huawei.hms.maps;

import android.content.Context;
import android.widget.FrameLayout;

public interface MapContainer {
    Context getContext();

    void setTitle(String title);

    FrameLayout getContainerView();

    CompassView getGestureController();

    void setMapType(int mapType);

    MapRenderer getRenderer();

    MyLocationButton getLayerManager();

    void setPadding(int left, int top);

    void setZoomEnabled(boolean enabled);

    void setZoomLevel(int zoomLevel);

    void setRotateEnabled(boolean enabled);

    void setTiltEnabled(boolean enabled);

    void setCompassEnabled(boolean enabled);

    void setListener(MapCallbacks.ValidityCheck validityCheck);

    void setScrollEnabled(boolean enabled);

    void release();
}
