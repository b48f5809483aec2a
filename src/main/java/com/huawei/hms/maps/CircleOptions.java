/*
 * Holds a circle's settings as a chainable builder that can be written to and rebuilt from an
 * Android Parcel: centre, radius, stroke and fill colours, stroke width, z-index, visibility,
 * clickability and a point list. The package-private Parcel constructor first applies defaults. It
 * then reads fields in exactly the order writeToParcel writes them: a Bundle holding the centre,
 * then radius, stroke width, two colours, z-index, two flag bytes and the typed point list.
 * Changing the order or a type on one side without the other would misread every later field.
 */
package com.huawei.hms.maps;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class CircleOptions implements Parcelable {
    public static final CircleOptionsCreator CREATOR = new CircleOptionsCreator();
    private LatLng2 center;
    private double radius;
    private float strokeWidth;
    private int strokeColor;
    private int fillColor;
    private float zIndex;
    private boolean visible;
    private boolean clickable;
    private List<PatternItem2> points;

    public CircleOptions() {
        this((Parcel)null);
    }

    /**
     * A null parcel keeps the defaults assigned below, and the public constructor relies on this.
     */
    CircleOptions(Parcel parcel) {
        this.center = null;
        this.radius = 0.0D;
        // Defaults are stroke width 10, visible, not clickable, no centre and no points.
        this.strokeWidth = 10.0F;
        this.strokeColor = -16777216;
        this.fillColor = 0;
        this.zIndex = 0.0F;
        this.visible = true;
        this.clickable = false;
        this.points = null;
        if(parcel == null) {
        } else {
            try {
                // If reading the bundle throws, the error is logged and the centre stays null, but
                // the remaining fields are still read.
                Bundle bundle = parcel.readBundle(this.getClass().getClassLoader());
                if(bundle != null) {
                    // Bundle.getDouble returns 0.0 for a missing key, and writeToParcel always
                    // writes a bundle. So a circle written with a null centre is rebuilt with
                    // centre (0.0, 0.0).
                    this.center = new LatLng2(bundle.getDouble("lat"), bundle.getDouble("lng"));
                }
            } catch (Throwable e) {
                Log.e("CircleOption", "parcel error " + e.getMessage());
            }

            this.radius = parcel.readDouble();
            this.strokeWidth = parcel.readFloat();
            this.strokeColor = parcel.readInt();
            this.fillColor = parcel.readInt();
            this.zIndex = parcel.readFloat();
            // Only a byte of exactly 1 means true, matching the 1/0 bytes writeToParcel emits.
            this.visible = parcel.readByte() == 1;
            this.clickable = parcel.readByte() == 1;
            this.points = parcel.createTypedArrayList(new IndexedFloatCreator());
        }
    }

    public CircleOptions setRadius(double radius) {
        // Negatives are clamped, so -3.0 is stored as 0.0.
        this.radius = radius >= 0.0D?radius:0.0D;
        return this;
    }

    public CircleOptions setStrokeWidth(float width) {
        this.strokeWidth = width >= 0.0F?width:0.0F;
        return this;
    }

    public CircleOptions setStrokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public CircleOptions setCenter(LatLng2 center) {
        this.center = center;
        return this;
    }

    public CircleOptions setPoints(List<PatternItem2> points) {
        // The list is kept by reference, so later changes the caller makes to it show up here, and
        // the trimming below shortens the caller's own list.
        this.points = points;
        if(points == null) {
            return this;
        } else {
            // Keep at most 99999 entries.
            if(this.points.size() >= 100000) {
                // The copy must precede clear() so subList still sees the original entries. A list
                // of 100000 entries ends with 99999.
                ArrayList copy = new ArrayList(this.points);
                this.points.clear();
                this.points.addAll(copy.subList(0, 99999));
            }

            return this;
        }
    }

    public CircleOptions setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public CircleOptions setZIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public CircleOptions setFillColor(int color) {
        this.fillColor = color;
        return this;
    }

    public CircleOptions setClickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public LatLng2 getCenter() {
        return this.center;
    }

    public double getRadius() {
        return this.radius;
    }

    public float getStrokeWidth() {
        return this.strokeWidth;
    }

    public int getStrokeColor() {
        return this.strokeColor;
    }

    public int getFillColor() {
        return this.fillColor;
    }

    public float getZIndex() {
        return this.zIndex;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public boolean isClickable() {
        return this.clickable;
    }

    public List<PatternItem2> getPoints() {
        return this.points;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The centre bundle is built even when the parcel is null, but in that case nothing is
     * written.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Bundle bundle = new Bundle();
        if(this.center != null) {
            bundle.putDouble("lat", this.center.latitude);
            bundle.putDouble("lng", this.center.longitude);
        }

        if(parcel == null) {
        } else {
            parcel.writeBundle(bundle);
            parcel.writeDouble(this.radius);
            parcel.writeFloat(this.strokeWidth);
            parcel.writeInt(this.strokeColor);
            parcel.writeInt(this.fillColor);
            parcel.writeFloat(this.zIndex);
            parcel.writeByte((byte)(this.visible?1:0));
            parcel.writeByte((byte)(this.clickable?1:0));
            parcel.writeTypedList(this.points);
        }
    }
}
