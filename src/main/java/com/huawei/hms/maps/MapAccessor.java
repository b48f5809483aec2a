/*
 * Static pass-through readers that give sibling classes one-call access to the package-level
 * fields of LatLng2 and LatLngBounds2 and to the MapController held by an HWMapImpl.
 */
package com.huawei.hms.maps;

import com.huawei.map.MapController;

class MapAccessor {
    static double getLatitude(LatLng2 latLng2) {
        return latLng2.latitude;
    }

    static LatLng2 getFirstPoint(LatLngBounds2 latLngBounds2) {
        return latLngBounds2.firstPoint;
    }

    static double getLongitude(LatLng2 latLng2) {
        return latLng2.longitude;
    }

    static LatLng2 getSecondPoint(LatLngBounds2 latLngBounds2) {
        return latLngBounds2.secondPoint;
    }

    static MapController getMapController(HWMapImpl hWMapImpl) {
        return hWMapImpl.getMapController();
    }
}
