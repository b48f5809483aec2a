/*
 * Parcel creator for MapOptions, where the untyped Creator methods delegate to typed helpers.
 */
package com.huawei.hms.maps;

import android.os.Parcel;
import android.os.Parcelable;

public class MapOptionsCreator implements Parcelable.Creator {
    public MapOptions fromParcel(Parcel parcel) {
        MapOptions mapOptions = new MapOptions(parcel);
        return mapOptions;
    }

    public MapOptions[] newArrayOf(int size) {
        // A negative size yields an empty array instead of the NegativeArraySizeException that
        // array creation would throw.
        if (size < 0) {
            return new MapOptions[0];
        }
        return new MapOptions[size];
    }

    public Object createFromParcel(Parcel parcel) {
        return fromParcel(parcel);
    }

    public Object[] newArray(int size) {
        return newArrayOf(size);
    }
}
