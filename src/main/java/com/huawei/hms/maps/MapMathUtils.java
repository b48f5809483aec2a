/*
 * Static numeric helpers used around camera updates.
 */
package com.huawei.hms.maps;

class MapMathUtils extends MapAccessor {
    static double min(double x, double y) {
        return Double.compare(x, y) > 0 ? y : x;
    }

    /**
     * Returns cameraBearing unless requestedBearing is above zero and at most maxAngle; with
     * maxAngle 60, a request of 30 is kept, while 0 or 75 yield cameraBearing.
     */
    static double clampOrDefault(double requestedBearing, double maxAngle, double cameraBearing) {
        return Double.compare(requestedBearing, 0.0) <= 0 ? cameraBearing :
            (Double.compare(requestedBearing, maxAngle) > 0 ? cameraBearing : requestedBearing);
    }

    static TileRenderer getUpdate(CameraUpdate2 update) {
        return update.getRenderer();
    }

    static boolean isFiniteDouble(double number) {
        return !Double.isNaN(number) && !Double.isInfinite(number);
    }

    static boolean isFiniteFloat(float number) {
        return !Float.isNaN(number) && !Float.isInfinite(number);
    }
}
