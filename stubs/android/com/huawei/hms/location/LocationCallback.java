// Stand-in for HMS Location Kit (com.huawei.hms:location, not served by the registry): what FusedLocationProviderClient.requestLocationUpdates reports to; override what is needed.
package com.huawei.hms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult locationResult) {
    }

    public void onLocationAvailability(LocationAvailability locationAvailability) {
    }
}
