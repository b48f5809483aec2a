// Stand-in for HMS Location Kit (com.huawei.hms:location, not served by the registry): a device stand-in. The location it reports is, first, the one the system property "hms.location" names ("<lat>,<lng>" in degrees, e.g. -Dhms.location=35.0237,118.4266, read at each call); else Android's newest last-known location from LocationManager over all providers (needs the location permission); else none. getLastLocation() succeeds with it, or fails when there is none. requestLocationUpdates answers once per request, on the given Looper (main if null): onLocationResult with it, or onLocationAvailability when there is none. No GPS, no network.
package com.huawei.hms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.TaskCompletionSource;

import java.util.Collections;

public class FusedLocationProviderClient {
    /** System property that fixes the reported location: "<lat>,<lng>". */
    public static final String LOCATION_PROPERTY = "hms.location";

    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    public Task<Location> getLastLocation() {
        TaskCompletionSource<Location> source = new TaskCompletionSource<>();
        Location location = currentLocation();
        if (location != null) {
            source.setResult(location);
        } else {
            source.setException(new IllegalStateException("no location available"));
        }
        return source.getTask();
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, final LocationCallback callback, Looper looper) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        if (callback == null) {
            source.setException(new IllegalArgumentException("callback is null"));
            return source.getTask();
        }
        new Handler(looper != null ? looper : Looper.getMainLooper()).post(() -> {
            Location location = currentLocation();
            if (location != null) {
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
            } else {
                callback.onLocationAvailability(new LocationAvailability());
            }
        });
        source.setResult(null);
        return source.getTask();
    }

    private Location currentLocation() {
        Location fixed = fromProperty();
        return fixed != null ? fixed : lastKnown();
    }

    private static Location fromProperty() {
        String value = System.getProperty(LOCATION_PROPERTY);
        if (value == null) return null;
        String[] parts = value.split(",");
        if (parts.length != 2) return null;
        try {
            double lat = Double.parseDouble(parts[0].trim());
            double lng = Double.parseDouble(parts[1].trim());
            if (lat < -90 || lat > 90 || lng < -180 || lng > 180) return null;
            Location location = new Location("hms");
            location.setLatitude(lat);
            location.setLongitude(lng);
            location.setAccuracy(10f);
            location.setTime(System.currentTimeMillis());
            return location;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private Location lastKnown() {
        if (context == null) return null;
        Object service = context.getSystemService(Context.LOCATION_SERVICE);
        if (!(service instanceof LocationManager)) return null;
        LocationManager manager = (LocationManager) service;
        Location best = null;
        try {
            for (String provider : manager.getAllProviders()) {
                Location location;
                try {
                    location = manager.getLastKnownLocation(provider);
                } catch (SecurityException | IllegalArgumentException e) {
                    continue;
                }
                if (location != null && (best == null || location.getTime() > best.getTime())) best = location;
            }
        } catch (RuntimeException e) {
            return best;
        }
        return best;
    }
}
