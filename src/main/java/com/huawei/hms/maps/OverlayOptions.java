package com.huawei.hms.maps;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Define the attributes of overlay, e.g. center point, color, alpha
 *
 */
public final class OverlayOptions implements Parcelable {
    /**
     * Parcelable.Creator
     */
    public static final Creator<OverlayOptions> CREATOR = new Creator<OverlayOptions>() {
        @Override
        public OverlayOptions createFromParcel(Parcel in) {
            return createOptions(in);
        }

        @Override
        public OverlayOptions[] newArray(int size) {
            return createArray(size);
        }

        public OverlayOptions createOptions(Parcel in) {
            return new OverlayOptions(in);
        }

        public OverlayOptions[] createArray(int size) {
            // A negative size returns an empty array instead of throwing
            // NegativeArraySizeException.
            if (size < 0) {
                return new OverlayOptions[0];
            }

            return new OverlayOptions[size];
        }

    };

    private int color = 0;

    private ArrayList<LatLng2> points = new ArrayList<>();

    private double radius = 0;

    private LatLng2 center = new LatLng2(0, 0);

    private double strokeWidth = 0;

    /**
     * The default alpha is 150. setAlpha stores any int unchanged.
     */
    private int alpha = 150;

    private int priority = 0;

    /**
     * No setter exists for scale, so only this default or the Parcel constructor sets it.
     */
    private double scale = 1;

    /**
     * Construct a OverlayOptions instance with default property values.
     */
    public OverlayOptions() {
        // A null Parcel keeps the defaults: color 0, empty points, radius 0, center (0, 0), stroke
        // width 0, alpha 150, priority 0, scale 1.
        this(null);
    }

    /**
     * Construct a OverlayOptions instance with all properties originating from a Parcel instance.
     *
     * @Note any property in the Parcel will be used as the base for this new OverlayOptions
     * @param in The Parcel instance from which we read all properties of an OverlayOptions instance.
     */
    public OverlayOptions(Parcel in) {
        if (in == null) {
            return;
        }

        // The read order must match writeToParcel: color, points, radius, center, strokeWidth,
        // alpha, priority, scale.
        this.color = in.readInt();
        // readTypedList fills the list already created by the field initializer, so that list must
        // exist before this call.
        in.readTypedList(this.points, LatLng2.CREATOR);

        this.radius = in.readDouble();

        // If the writer stored a null center, this reads back null. The null guard in setCenter
        // does not cover this path.
        this.center = in.readParcelable(LatLng2.class.getClassLoader());

        this.strokeWidth = in.readDouble();

        this.alpha = in.readInt();

        this.priority = in.readInt();

        this.scale = in.readDouble();

    }

    /**
     * Get the color code of overlay
     * 
     * @return color code
     */
    public int getColor() {
        return this.color;
    }

    /**
     * Set the pen width, the default value is 0
     * 
     * @param width pen width of overlay
     * @return OverlayOptions
     */
    public OverlayOptions setStrokeWidth(double width) {
        this.strokeWidth = width;
        return this;
    }

    /**
     * Set the color code
     *
     * @param color color
     * @return OverlayOptions
     */
    public OverlayOptions setColor(int color) {
        this.color = color;
        return this;
    }

    /**
     * Set the center of the overlay.
     *
     * @Note center will not set if its value is null; the default value is new LatLng2(0, 0).
     * @param latLng center of circle overlay
     * @return OverlayOptions
     */
    public OverlayOptions setCenter(LatLng2 latLng) {
        if (latLng != null) {
            this.center = latLng;
        }

        return this;
    }

    /**
     * Set the points to the overlay.
     *
     * @Note points will not set if its value is null; the default value is an empty list.
     * @param list a list of points
     * @return OverlayOptions
     */
    public OverlayOptions setPoints(ArrayList<LatLng2> list) {
        if (list != null) {
            // The caller's list is kept, not copied. Later changes to it change these options, and
            // getPoints returns that same list.
            this.points = list;
        }

        return this;
    }

    /**
     * Set the radius to the overlay.
     *
     * @param r radius.
     * @return OverlayOptions
     */
    public OverlayOptions setRadius(double r) {
        this.radius = r;
        return this;
    }

    /**
     * Set the transparency to the overlay.
     *
     * @param a the transparency.
     * @return OverlayOptions
     */
    public OverlayOptions setAlpha(int a) {
        this.alpha = a;
        return this;
    }

    /**
     * Get all of the points of the overlay
     * 
     * @return a list of points, empty by default.
     */
    public ArrayList<LatLng2> getPoints() {
        return this.points;
    }

    /**
     * Set the priority to the overlay.
     *
     * @param p priority
     * @return OverlayOptions
     */
    public OverlayOptions setPriority(int p) {
        this.priority = p;
        return this;
    }

    /**
     * Get the center of the overlay
     * 
     * @return the center position, new LatLng2(0, 0) by default.
     */
    public LatLng2 getCenter() {
        return this.center;
    }

    /**
     * Get pen width of the overlay.
     * 
     * @return pen width
     */
    public double getStrokeWidth() {
        return this.strokeWidth;
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable instance's marshaled representation.
     *
     * @return a bitmask indicating the set of special object types marshaled by the Parcelable. The default value is 0,
     *         and no special object is contained.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Get Radius.
     * 
     * @return radius.
     */
    public double getRadius() {
        return radius;
    }

    /**
     * Get transparency.
     * 
     * @return transparency.
     */
    public int getAlpha() {
        return this.alpha;
    }

    /**
     * Get priority
     * 
     * @return priority
     */
    public int getPriority() {
        return this.priority;
    }

    /**
     * Get scale The default value is 1.
     * 
     * @return the scale.
     */
    public double getScale() {
        return scale;
    }

    /**
     * Flatten this instance into a Parcel.
     *
     * @param out The Parcel in which the object is written.
     * @param flag Additional flags about how the object should be written. May be 0 or PARCELABLE_WRITE_RETURN_VALUE.
     */
    @Override
    public void writeToParcel(Parcel out, int flag) {
        // A null Parcel writes nothing.
        if (out == null) {
            return;
        }

        out.writeInt(this.color);
        // The points are written as a typed list so that readTypedList in the Parcel constructor
        // can read them back in the same position.
        out.writeTypedList(this.points);
        out.writeDouble(this.radius);
        out.writeParcelable(this.center, flag);
        out.writeDouble(this.strokeWidth);
        out.writeInt(this.alpha);
        out.writeInt(this.priority);
        out.writeDouble(this.scale);
    }
}
