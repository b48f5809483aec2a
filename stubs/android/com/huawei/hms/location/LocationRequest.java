// Stand-in for HMS Location Kit (com.huawei.hms:location, not served by the registry): how often and how precisely updates are wanted; kept, the stand-in answers once per request anyway.
package com.huawei.hms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;
    public static final int PRIORITY_LOW_POWER = 104;
    public static final int PRIORITY_NO_POWER = 105;

    private int priority = PRIORITY_BALANCED_POWER_ACCURACY;
    private long interval = 3600000L;
    private long fastestInterval = 600000L;
    private int numUpdates = Integer.MAX_VALUE;

    public LocationRequest() {
    }

    public static LocationRequest create() { return new LocationRequest(); }

    public int getPriority() { return priority; }

    public LocationRequest setPriority(int priority) { this.priority = priority; return this; }

    public long getInterval() { return interval; }

    public LocationRequest setInterval(long millis) { this.interval = millis; return this; }

    public long getFastestInterval() { return fastestInterval; }

    public LocationRequest setFastestInterval(long millis) { this.fastestInterval = millis; return this; }

    public int getNumUpdates() { return numUpdates; }

    public LocationRequest setNumUpdates(int numUpdates) { this.numUpdates = numUpdates; return this; }
}
