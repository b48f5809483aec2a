// Stand-in for HMS Location Kit (com.huawei.hms:location, not served by the registry): whether a location can be had now (given to LocationCallback.onLocationAvailability).
package com.huawei.hms.location;

public final class LocationAvailability {
    private final boolean available;

    LocationAvailability(boolean available) {
        this.available = available;
    }

    public boolean isLocationAvailable() { return available; }
}
