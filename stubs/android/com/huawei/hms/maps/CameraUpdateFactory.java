// Stand-in for HMS Map Kit (com.huawei.hms:maps, not served by the registry): makes camera moves; each computes the new CameraPosition from the current one (HuaweiMap keeps zoom within its min/max levels).
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(final LatLng target) {
        return new CameraUpdate("newLatLng " + target, from -> new CameraPosition(target, from.zoom, from.tilt, from.bearing));
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate("newLatLngZoom " + target + " " + zoom, from -> new CameraPosition(target, zoom, from.tilt, from.bearing));
    }
}
