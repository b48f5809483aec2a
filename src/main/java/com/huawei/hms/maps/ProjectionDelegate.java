/*
 * Converts between LatLng2 and screen Points and reports the visible region.
 */
package com.huawei.hms.maps;

import android.graphics.Point;

public interface ProjectionDelegate {
    Point toScreenPoint(LatLng2 latLng);

    LatLng2 fromScreenPoint(Point point);

    VisibleRegion2 getVisibleRegion();
}
