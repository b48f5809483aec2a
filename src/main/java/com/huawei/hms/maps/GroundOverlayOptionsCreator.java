package com.huawei.hms.maps;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * CREATOR interface of GroundOverlayOptions.
 *
 */

public class GroundOverlayOptionsCreator implements Parcelable.Creator {
    /**
     * Create a GroundOverlayOptions instance from a Parcel instance.
     *
     * @param source The parcel instance to read from.
     * @return a new GroundOverlayOptions instance.
     */
    @Override
    public GroundOverlayOptions createFromParcel(Parcel source) {
        // Read a GroundOverlayOptions instance from a Parcel instance.
        return createOptions(source);
    }

    /**
     * Create an array of GroundOverlayOptions instances.
     *
     * @param size Indicates the size of the target GroundOverlayOptions array.
     * @return an array of GroundOverlayOptions instances.
     */
    @Override
    public GroundOverlayOptions[] newArray(int size) {
        // This delegates to createArray, so a negative size yields an empty array.
        return createArray(size);
    }

    /**
     * Create a GroundOverlayOptions instance from a Parcel instance.
     *
     * @param source The parcel instance to read from.
     * @return a GroundOverlayOptions instance.
     */
    public GroundOverlayOptions createOptions(Parcel source) {
        // This goes through the package-private Parcel constructor, which reads fields in the
        // order writeToParcel wrote them.
        return new GroundOverlayOptions(source);
    }

    /**
     * Create an array of GroundOverlayOptions instances.
     *
     * @param size Indicates the size of the target GroundOverlayOptions array.
     * @return an array of GroundOverlayOptions instances.
     */
    public GroundOverlayOptions[] createArray(int size) {
        // A negative size returns an empty array instead of throwing NegativeArraySizeException.
        if (size < 0) {
            return new GroundOverlayOptions[0];
        }

        return new GroundOverlayOptions[size];
    }
}
