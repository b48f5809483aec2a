package com.huawei.hms.maps;

/**
 * Specifies how you view the map.
 *
 */

public final class FreeCameraPosition {
    /**
     * shared DefaultStyle instance
     */
    public static final DefaultStyle DEFAULT_STYLE = new DefaultStyle();

    /**
     * target camera is looking at
     */
    public LatLng2 target;

    /**
     * the altitude of the camera
     */
    public float altitude;

    /**
     * the location of the camera
     */
    public LatLng2 location;

    /**
     * the up of the camera
     */
    public Vector3 up = new Vector3(0.0, 1.0, 0.0);

    /**
     * FreeCameraPosition, the actual constructor
     *
     * @param location the location of the new camera
     * @param altitude the altitude of the new camera
     * @param target the target that the new camera will watch at
     * @param up the up value of the new camera in the 3-dimension space
     */
    public FreeCameraPosition(LatLng2 location, float altitude, LatLng2 target, Vector3 up) {
        // A null target or location is only logged. Construction still goes ahead and stores the
        // null, so readers of these public fields must handle null.
        if (target == null || location == null) {
            Logger.debug("FreeCameraPosition", "null camera target || location");
        }
        this.target = target;
        this.altitude = altitude;
        this.location = location;
        // This always replaces the (0, 1, 0) default from the field initializer, even when the
        // argument is null.
        this.up = up;
    }

    /**
     * toString, describe the four params of the camera
     *
     * @return a string value that represents the 4 params of the camera position
     */
    @Override
    public String toString() {
        return "FreeCameraPosition{" + "target=" + target + ", location=" + location + ", altitude=" + altitude
                + ", up=" + up + '}';
    }
}
