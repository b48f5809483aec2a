// Stand-in for HMS Location Kit (com.huawei.hms:location, not served by the registry): given to LocationCallback.onLocationAvailability when no location can be had.
package com.huawei.hms.location;

public final class LocationAvailability {
    LocationAvailability() {
    }
}
