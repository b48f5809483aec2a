package com.huawei.hms.maps;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A GroundOverlayOptions specifies the properties used to build a GroundOverlay.
 *
 */

public final class GroundOverlayOptions implements Parcelable {
    /**
     * Parcelable.Creator
     */
    public static final GroundOverlayOptionsCreator CREATOR = new GroundOverlayOptionsCreator();

    private BitmapDescriptor2 icon;

    private float anchorU = 0.5f;

    private float anchorV = 0.5f;

    private LatLng2 position;

    private float width;

    private float height;

    private LatLngBounds2 bounds;

    private float bearing = 0.0f;

    private float zIndex = 0.0f;

    private boolean visible = true;

    private boolean clickable = false;

    private float transparency = 0.0f;

    /**
     * Construct a GroundOverlayOptions instance with default property values.
     */
    public GroundOverlayOptions() {
        this(null);
    }

    /**
     * Construct a GroundOverlayOptions instance with all properties originating from a Parcel instance.
     *
     * @Note any property in the Parcel will be used as the base for this new instance.
     * @param in The Parcel instance from which we read all properties of an GroundOverlayOptions instance.
     */
    GroundOverlayOptions(Parcel in) {
        // A null Parcel leaves the field defaults: anchor (0.5, 0.5), bearing 0, zIndex 0,
        // transparency 0, visible and not clickable.
        if (in == null) {
            return;
        }

        // Fields are read in exactly the order writeToParcel writes them: position, width, height,
        // anchorU, anchorV, zIndex, transparency, bearing, icon, bounds, then the flag array.
        // Changing one side without the other misreads every later field.
        this.position = in.readParcelable(LatLng2.class.getClassLoader());

        this.width = in.readFloat();

        this.height = in.readFloat();

        this.anchorU = in.readFloat();

        this.anchorV = in.readFloat();

        this.zIndex = in.readFloat();

        this.transparency = in.readFloat();

        this.bearing = in.readFloat();

        this.icon = in.readParcelable(BitmapDescriptor2.class.getClassLoader());

        this.bounds = in.readParcelable(LatLngBounds2.class.getClassLoader());

        boolean[] booleans = in.createBooleanArray();
        // A missing flag array, or one whose length is not 2, keeps the defaults visible=true and
        // clickable=false instead of failing.
        if ((booleans == null) || (booleans.length != 2)) {
            return;
        }

        this.visible = booleans[0];
        this.clickable = booleans[1];
    }

    /**
     * Set the rotation angle.
     *
     * @param bearing The rotation angle to set.
     * @return the current GroundOverlayOptions instance
     */
    public GroundOverlayOptions setBearing(float bearing) {
        // This normalizes into [0, 360), negatives included. Java's % keeps the sign of the
        // dividend, so -90 % 360 is -90; adding 360 gives 270. For 450, the first % gives 90,
        // adding 360 gives 450, and the second % brings it back to 90.
        this.bearing = ((bearing % 360f) + 360f) % 360f;
        return this;
    }

    /**
     * Set the position in coordinate (U, V) to anchor the image.
     *
     * @param u The U axis which is a coordinate
     * @param v The V axis which is a coordinate
     * @return the current GroundOverlayOptions instance
     */
    public GroundOverlayOptions setAnchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        return this;
    }

    /**
     * Set the picture, which will be affected inside. The image is a BitmapDescriptor instance.
     *
     * @param bitmapDescriptor The image to set.
     * @return the current GroundOverlayOptions instance
     */
    public GroundOverlayOptions setIcon(BitmapDescriptor2 bitmapDescriptor) {
        this.icon = bitmapDescriptor;
        return this;
    }

    /**
     * Set the position of the overlay for the location with a fixed width. The height is set to -1.
     *
     * @param location The location of the position of the overlay to set.
     * @param width The width of the overlay in the map on the screen.
     * @return the current GroundOverlayOptions instance
     */
    public GroundOverlayOptions setPosition(LatLng2 location, float width) {
        // Position and bounds are mutually exclusive. Whichever is set first wins, and the other
        // setter then throws.
        if (this.bounds != null) {
            throw new IllegalStateException("position was already set using positionFromBounds");
        }

        if (location == null) {
            throw new IllegalArgumentException("anchor cannot be null");
        }

        if (width < 0) {
            throw new IllegalArgumentException("width cannot be negative");
        }

        this.position = location;
        this.width = width;
        // A height of -1 marks that no height was given. The three-argument overload never stores
        // a negative height.
        this.height = -1;
        return this;
    }

    /**
     * Set the position of the overlay for the location with a fixed width and height.
     *
     * @param location The location of the position of the overlay to set.
     * @param width The width of the overlay in the map on the screen.
     * @param height The height of the overlay in the map on the screen.
     * @return the current GroundOverlayOptions instance
     */
    public GroundOverlayOptions setPosition(LatLng2 location, float width, float height) {
        if (this.bounds != null) {
            throw new IllegalStateException(" position was already set using positionFromBounds");
        }

        if (location == null) {
            throw new IllegalArgumentException("anchor cannot be null");
        }

        // Zero is accepted for both width and height.
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("width and height cannot be negative");
        }

        this.position = location;
        this.width = width;
        this.height = height;
        return this;
    }

    /**
     * Set the position of the overlay within the given bounds. Fails if a position was already set.
     *
     * @param latLngBounds The LatLngBounds to set to current bounds.
     * @return the current GroundOverlayOptions instance
     */
    public GroundOverlayOptions setBounds(LatLngBounds2 latLngBounds) {
        // Only position is checked. A null argument is accepted and leaves bounds null, so
        // setPosition remains allowed afterwards.
        if (this.position != null) {
            throw new IllegalStateException("position was already set using position");
        }

        this.bounds = latLngBounds;
        return this;
    }

    /**
     * Toggle on the clickable property of this ground overlay.
     *
     * @param clickable The flag to toggle.
     * @return the current GroundOverlayOptions instance
     */
    public GroundOverlayOptions setClickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    /**
     * Get the horizontal component of the anchor point.
     *
     * @return the horizontal component of the anchor point.
     */
    public float getAnchorU() {
        return anchorU;
    }

    /**
     * Set the transparency value of this ground overlay.
     *
     * @param transparency desired transparency value.
     * @return the current GroundOverlayOptions instance
     */
    public GroundOverlayOptions setTransparency(float transparency) {
        // Both ends are inclusive, so 0 and 1 are accepted.
        if ((transparency < 0) || (transparency > 1)) {
            throw new IllegalArgumentException("illegal argument");
        }

        this.transparency = transparency;
        return this;
    }

    /**
     * Set visibility of this ground overlay, and toggle the overlay shown or hidden on the map.
     *
     * @param visible set to visible if visible is true.
     * @return the current GroundOverlayOptions instance
     */
    public GroundOverlayOptions setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    /**
     * Get the vertical component of the anchor point.
     *
     * @return the vertical component of the anchor point.
     */
    public float getAnchorV() {
        return anchorV;
    }

    /**
     * Get the rotation angle of the overlay on the map.
     *
     * @return the rotation angle of the overlay on the map.
     */
    public float getBearing() {
        return bearing;
    }

    /**
     * Set the zIndex (the stacking order) of this overlay. The default value is 0.
     *
     * @param zIndex set zIndex of this overlay on the map.
     * @return the current GroundOverlayOptions instance
     */
    public GroundOverlayOptions setZIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    /**
     * To check whether a ground overlay is created uses position and width.
     *
     * @return a LatLngBounds instance. If created uses position and width, this will return null.
     */
    public LatLngBounds2 getBounds() {
        return bounds;
    }

    /**
     * Get height of the overlay on the map.
     *
     * @return the height of the overlay on the map.
     */
    public float getHeight() {
        return height;
    }

    /**
     * Get the picture used as the underlying image for the overlay.
     *
     * @Note The return type BitmapDescriptor instance. If the picture is empty, the default value is null.
     * @return the picture used as the underlying image for the overlay.
     */
    public BitmapDescriptor2 getIcon() {
        return icon;
    }

    /**
     * Get the location where the overlay is placed.
     *
     * @Note The return type is LatLng instance. If the position is empty, the default value is null.
     * @return the location where the overlay is placed.
     */
    public LatLng2 getPosition() {
        return position;
    }

    /**
     * Get the transparency value of the overlay relative in the map.
     *
     * @return the transparency value of the overlay relative in the map.
     */
    public float getTransparency() {
        return transparency;
    }

    /**
     * Get the width of the overlay on the map. The default value is 0.
     *
     * @return the width of the overlay on the map.
     */
    public float getWidth() {
        return width;
    }

    /**
     * Get the order relative to other overlays.
     *
     * @return the order relative to other overlays.
     */
    public float getZIndex() {
        return zIndex;
    }

    /**
     * Check whether a GroundOverlay is click enabled.
     *
     * @return true if a GroundOverlay is click enabled.
     */
    public boolean isClickable() {
        return clickable;
    }

    /**
     * Check whether a GroundOverlay is visible.
     *
     * @return true if a GroundOverlay is visible.
     */
    public boolean isVisible() {
        return visible;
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

        // The write order must match the Parcel constructor field by field.
        out.writeParcelable(this.position, flag);

        out.writeFloat(this.width);

        out.writeFloat(this.height);

        out.writeFloat(this.anchorU);

        out.writeFloat(this.anchorV);

        out.writeFloat(this.zIndex);

        out.writeFloat(this.transparency);

        out.writeFloat(this.bearing);

        out.writeParcelable(this.icon, flag);

        out.writeParcelable(this.bounds, flag);

        // The two flags travel as one array of length 2. The reader ignores an array of any other
        // length and keeps its defaults.
        boolean[] booleans = new boolean[] {this.visible, this.clickable};
        out.writeBooleanArray(booleans);
    }
}
