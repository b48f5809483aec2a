// Stand-in for HMS Location Kit (com.huawei.hms:location, not served by the registry): where the fused location client comes from; see FusedLocationProviderClient for where locations come from.
package com.huawei.hms.location;

import android.app.Activity;

public final class LocationServices {
    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }
}
