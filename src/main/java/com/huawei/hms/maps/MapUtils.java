/*
 * Static helpers that release a list of projections and test numbers and Location values for exact
 * equality.
 */
package com.huawei.hms.maps;

import android.location.Location;

import java.util.List;

class MapUtils {
    private static final Float EPSILON = 1e-6f;

    /**
     * Releases every element of the given list and clears it.
     */
    static void releaseAll(List<ProjectionImpl> points) {
        if (points == null) {
            return;
        }
        for (ProjectionImpl projectionImpl : points) {
            // Null entries are skipped here but still removed by clear.
            if (projectionImpl != null) {
                projectionImpl.dispose();
            }
        }
        points.clear();
    }

    static boolean isSameDouble(double first, double second) {
        // Compares bit patterns, so NaN equals NaN while 0.0 and -0.0 differ.
        return Double.doubleToLongBits(first) == Double.doubleToLongBits(second);
    }

    static boolean isSameFloat(float first, float second) {
        return Float.floatToIntBits(first) == Float.floatToIntBits(second);
    }

    static boolean isSameLocation(Location first, Location second) {
        // False if either location is null, even when both are; otherwise longitude, latitude,
        // bearing and accuracy must match bit for bit.
        return first != null
            && second != null
            && isSameDouble(first.getLongitude(), second.getLongitude())
            && isSameDouble(first.getLatitude(), second.getLatitude())
            && isSameFloat(first.getBearing(), second.getBearing())
            && isSameFloat(first.getAccuracy(), second.getAccuracy());
    }
}
