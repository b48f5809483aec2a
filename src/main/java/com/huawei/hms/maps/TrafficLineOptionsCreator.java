/*
 * Parcelable creator for NaviLineOptions: createFromParcel runs its Parcel constructor, and
 * newArray allocates typed arrays, returning an empty one for negative sizes.
 */
package com.huawei.hms.maps;

import android.os.Parcel;
import android.os.Parcelable;

public class TrafficLineOptionsCreator implements Parcelable.Creator {
    public NaviLineOptions createOptions(Parcel parcel) {
        return new NaviLineOptions(parcel);
    }

    public NaviLineOptions[] createOptionsArray(int size) {
        return size < 0 ? new NaviLineOptions[0] : new NaviLineOptions[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.createOptions(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return this.createOptionsArray(size);
    }
}
