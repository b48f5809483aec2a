/*
 * Adds map-view wiring to MapLifecycle: a listener whose onMapReady receives an HWMapImpl, plus
 * map type, context attachment and access to the MapDelegate.
 */
package com.huawei.hms.maps;

import android.content.Context;

public interface MapViewDelegate extends MapLifecycle {

    void setViewEventListener(MapViewDelegate.ViewEventListener listener);

    void setMapType(int mapType);

    void attachContext(Context context);

    MapDelegate getMapDelegate();

    interface ViewEventListener {
        void onMapReady(HWMapImpl map);
    }
}
