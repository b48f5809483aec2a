/*
 * Parcelable.Creator for CameraPosition2 that reads bearing, latitude, longitude, tilt and zoom in
 * the order writeToParcel writes them and builds the position through its normal constructor, so
 * the bearing is normalized again.
 */
package com.huawei.hms.maps;

import android.os.Parcel;
import android.os.Parcelable;

public class DefaultStyle implements Parcelable.Creator {
    public CameraPosition2 readCameraPosition(Parcel parcel) {
        if(parcel == null) {
            // A null parcel yields a position with NaN coordinates and NaN zoom, tilt and bearing.
            return new CameraPosition2(new LatLng2(Double.NaN, Double.NaN), Float.NaN, Float.NaN, Float.NaN);
        } else {
            float bearing = parcel.readFloat();
            double latitude = parcel.readDouble();
            double longitude = parcel.readDouble();
            float tilt = parcel.readFloat();
            float zoom = parcel.readFloat();
            return new CameraPosition2(new LatLng2(latitude, longitude), zoom, tilt, bearing);
        }
    }

    public CameraPosition2[] newCameraPositionArray(int size) {
        return size < 0?new CameraPosition2[0]:new CameraPosition2[size];
    }

    public Object createFromParcel(Parcel parcel) {
        return this.readCameraPosition(parcel);
    }

    public Object[] newArray(int size) {
        return this.newCameraPositionArray(size);
    }
}
