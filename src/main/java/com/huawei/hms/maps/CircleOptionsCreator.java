/*
 * Parcelable.Creator for CircleOptions: createFromParcel hands the parcel to the CircleOptions
 * parcel constructor, and newArray returns an empty array for negative sizes.
 */
package com.huawei.hms.maps;

import android.os.Parcel;
import android.os.Parcelable;

public class CircleOptionsCreator implements Parcelable.Creator {
    public CircleOptions readCircleOptions(Parcel parcel) {
        return new CircleOptions(parcel);
    }

    public CircleOptions[] newCircleOptionsArray(int size) {
        return size < 0?new CircleOptions[0]:new CircleOptions[size];
    }

    public Object createFromParcel(Parcel parcel) {
        return this.readCircleOptions(parcel);
    }

    public Object[] newArray(int size) {
        return this.newCircleOptionsArray(size);
    }
}
