// Stand-in for HMS Location Kit (com.huawei.hms:location, not served by the registry): how often and how precisely updates are wanted; not kept, the stand-in answers once per request anyway.
package com.huawei.hms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    public LocationRequest() {
    }

    public LocationRequest setPriority(int priority) { return this; }

    public LocationRequest setInterval(long millis) { return this; }

    public LocationRequest setNumUpdates(int numUpdates) { return this; }
}
