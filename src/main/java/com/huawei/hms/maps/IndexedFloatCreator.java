/*
 * Parcelable creator that rebuilds a PatternItem2 from a parcel holding an int index followed by a
 * float value. It also supplies typed arrays for unparcelling lists of these items.
 */
package com.huawei.hms.maps;

import android.os.Parcel;
import android.os.Parcelable;

public class IndexedFloatCreator implements Parcelable.Creator {
    public PatternItem2 createIndexedFloat(Parcel parcel) {
        if (parcel != null) {
            int index = parcel.readInt();
            float value = parcel.readFloat();
            return new PatternItem2(index, value);
        } else {
            // A null parcel gives an item with index 0 and value 0.0 instead of a null result.
            return new PatternItem2(0, 0.0F);
        }
    }

    public PatternItem2[] createIndexedFloatArray(int size) {
        // A negative size gives an empty array, so a size of -1 returns length 0 instead of
        // throwing NegativeArraySizeException.
        return size < 0 ? new PatternItem2[0] : new PatternItem2[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.createIndexedFloat(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return this.createIndexedFloatArray(size);
    }
}
