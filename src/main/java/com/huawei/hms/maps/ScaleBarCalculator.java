/*
 * Chooses a scale-bar width and label from a zoom level and a metres-per-pixel value. The clamped
 * level is the starting index into two parallel tables that run from 10000 km down to 1 m. The
 * first distance whose bar is narrower than 72 times the density wins.
 */
package com.huawei.hms.maps;

import android.util.Pair;

/**
 * Basic algorithm:
 * we have a set of possible size for the map scale, and uses the biggest size
 * whose bar is shorter than 72 density-scaled pixels
 */
public class ScaleBarCalculator {
    private static final int[] scaleDistances = new int[]{10000000, 5000000, 2000000, 1000000,
            500000, 200000, 100000, 50000, 20000, 10000, 5000, 2000, 1000, 500, 200, 100, 50,
            20, 10, 5, 2, 1};

    public String[] scaleLabels = "10000km,5000km,2000km,1000km,500km,200km,100km,50km,20km,10km,5km,2km,1km,500m,200m,100m,50m,20m,10m,5m,2m,1m".split(",");

    private float density;

    public ScaleBarCalculator(float density) {
        this.density = density;
    }

    /**
     * Maps any level into 2..20, and the small epsilon lets a value a hair under a whole number
     * floor to that number.
     */
    private int clampLevel(double level) {
        if (level <= 2.0) {
            return 2;
        } else if (level > 19.999) {
            return 20;
        } else {
            return Double.valueOf(Math.floor(level + 0.00001)).intValue();
        }
    }

    Pair getScaleBar(double level, float metersPerPixel) {
        int j = clampLevel(level);

        int barWidth = 0;
        String scaleText = "";
        for (int i = j; i < scaleDistances.length && i < scaleLabels.length; i++) {
            if (metersPerPixel == 0) {
                metersPerPixel = 1;
            }

            // With density 3 the limit is 216 px. At zoom 10 and 50.96 m/px, index 10 is 5000 m,
            // which gives a 98 px bar, so (98, "5km") is returned.
            barWidth = Math.round(scaleDistances[i] / metersPerPixel);
            if (barWidth < 72 * density) {
                scaleText = scaleLabels[i];
                return new Pair(barWidth, scaleText);
            }
        }

        return new Pair(barWidth, scaleLabels[scaleLabels.length - 1]);
    }
}
