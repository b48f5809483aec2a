/*
 * Parcelable creator for NaviArrowOptions: createFromParcel runs its Parcel constructor, and
 * newArray allocates typed arrays, returning an empty one for negative sizes.
 */
package com.huawei.hms.maps;

import android.os.Parcel;
import android.os.Parcelable;

public class NaviLineOptionsCreator implements Parcelable.Creator {
    public NaviArrowOptions createOptions(Parcel parcel) {
        return new NaviArrowOptions(parcel);
    }

    public NaviArrowOptions[] createOptionsArray(int size) {
        return size < 0 ? new NaviArrowOptions[0] : new NaviArrowOptions[size];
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
