/*
 * Parcel read and write pair for FeaturePickEvent, whose parcel holds a position followed by eight
 * strings in fixed order, first to eighth. The static writer and createGuideboard must list the
 * fields in the same order, since the parcel stores no field names. The class also acts as the
 * Parcelable creator, and its array allocation is guarded against negative sizes.
 */
package com.huawei.hms.maps;

import android.os.Parcel;
import android.os.Parcelable;

public class NaviGuideboardCreator implements Parcelable.Creator {
    static void writeGuideboardToParcel(FeaturePickEvent event, Parcel parcel, int flags) {
        if (parcel != null) {
            // The position is written as a nested Parcelable and read back with the LatLng2 class
            // loader.
            parcel.writeParcelable(event.position, flags);
            parcel.writeString(event.firstText);
            parcel.writeString(event.secondText);
            parcel.writeString(event.thirdText);
            parcel.writeString(event.fourthText);
            parcel.writeString(event.fifthText);
            parcel.writeString(event.sixthText);
            parcel.writeString(event.seventhText);
            parcel.writeString(event.eighthText);
        }
    }

    public FeaturePickEvent createGuideboard(Parcel parcel) {
        if (parcel == null) {
            // A null parcel gives an event positioned at NaN latitude and longitude, built with
            // the one-argument constructor.
            return new FeaturePickEvent(new LatLng2(Double.NaN, Double.NaN));
        } else {
            LatLng2 position = parcel.readParcelable(LatLng2.class.getClassLoader());
            String firstText = parcel.readString();
            String secondText = parcel.readString();
            String thirdText = parcel.readString();
            String fourthText = parcel.readString();
            String fifthText = parcel.readString();
            String sixthText = parcel.readString();
            String seventhText = parcel.readString();
            String eighthText = parcel.readString();
            return new FeaturePickEvent(position, firstText, secondText, thirdText, fourthText, fifthText, sixthText, seventhText, eighthText);
        }
    }

    public FeaturePickEvent[] createGuideboardArray(int size) {
        // A negative size gives an empty array instead of throwing.
        return size < 0 ? new FeaturePickEvent[0] : new FeaturePickEvent[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.createGuideboard(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return this.createGuideboardArray(size);
    }
}
