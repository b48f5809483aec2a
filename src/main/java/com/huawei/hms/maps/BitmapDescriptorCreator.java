/*
 * Rebuilds bitmap descriptors from a parcel by reading a Bitmap and wrapping it through
 * ContextInitializer.fromBitmap. The Parcelable.Creator methods call the typed readers, and
 * negative array sizes give an empty array.
 */
package com.huawei.hms.maps;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class BitmapDescriptorCreator implements Parcelable.Creator {
    public BitmapDescriptor2 readDescriptor(Parcel parcel) {
        // A null parcel wraps a null bitmap, and that descriptor's supplier then yields a 1x1
        // placeholder.
        return ContextInitializer.fromBitmap(parcel == null?null:(Bitmap)parcel.readParcelable(Bitmap.class.getClassLoader()));
    }

    public BitmapDescriptor2[] newDescriptorArray(int size) {
        return size < 0?new BitmapDescriptor2[0]:new BitmapDescriptor2[size];
    }

    public Object createFromParcel(Parcel parcel) {
        return this.readDescriptor(parcel);
    }

    public Object[] newArray(int size) {
        return this.newDescriptorArray(size);
    }
}
