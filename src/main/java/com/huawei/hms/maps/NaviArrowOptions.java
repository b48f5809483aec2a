/*
 * Holds the drawing settings for a navigation arrow line on a map: its points, widths, colours,
 * opacity, z-order, rotation, label and index range, with defaults set where the fields are
 * declared. Callers build it with chained setters, several of which ignore out-of-range values and
 * keep the previous one. It crosses process boundaries as a Parcelable. The Parcel constructor
 * must read fields in exactly the order writeToParcel writes them, and the trailing showArrow
 * boolean is present only on API 29 and later.
 */
package com.huawei.hms.maps;

import android.graphics.Color;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class NaviArrowOptions implements Parcelable {
    /**
     * Parcelable requires a public static field named CREATOR; here it is typed by a separate
     * creator class.
     */
    public static final NaviLineOptionsCreator CREATOR = new NaviLineOptionsCreator();
    private float arrowWidth = 20.0f, strokeWidth = 12.0f, dashLength = 120.0f, opacity = 0.3f,
            rotation = 0.0f;
    /**
     * Colours are packed ARGB ints. startIndex and endIndex stay at -1 until setRange accepts a
     * range.
     */
    private int zIndex = -1, strokeColor = Color.argb(255, 0, 125, 255), fillColor = Color.argb(255, 0, 105, 255), labelId = 0,
            startIndex = -1, endIndex = -1;
    private final List<LatLng2> points;
    private boolean visible = true, showArrow = true;

    public NaviArrowOptions() {
        this(null);
    }

    /**
     * A null parcel yields the defaults and an empty, mutable point list; the public no-arg
     * constructor takes this path. Any new field must be read here in the same slot that
     * writeToParcel writes it.
     */
    NaviArrowOptions(Parcel parcel) {
        if (parcel != null) {

            ArrayList list = new ArrayList();
            parcel.readTypedList(list, LatLng2.CREATOR);
            this.points = list;

            this.zIndex = parcel.readInt();
            this.rotation = parcel.readFloat();

            // visible travels as a one-element boolean array. A null or empty array leaves the
            // default of true.
            boolean[] flags = parcel.createBooleanArray();
            if (flags != null && flags.length >= 1) {
                this.visible = flags[0];
            }

            this.arrowWidth = parcel.readFloat();
            this.strokeWidth = parcel.readFloat();
            this.dashLength = parcel.readFloat();
            this.fillColor = parcel.readInt();
            this.strokeColor = parcel.readInt();
            this.labelId = parcel.readInt();
            this.startIndex = parcel.readInt();
            this.endIndex = parcel.readInt();
            this.opacity = parcel.readFloat();
            // This check must match the one on the write side, or the reader would consume a value
            // that was never written.
            if (Build.VERSION.SDK_INT >= 29) {
                this.showArrow = parcel.readBoolean();
            }
        } else {
            this.points = new ArrayList<>();
        }
    }

    public NaviArrowOptions setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public NaviArrowOptions setZIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public NaviArrowOptions setRange(int startIndex, int endIndex) {
        // Accepts only a positive start that is not beyond the end. For example, (2, 5) is stored,
        // while (5, 2) or (0, 3) leave both indices unchanged, at -1 if never set.
        if (startIndex > 0 && startIndex <= endIndex) {
            this.startIndex = startIndex;
            this.endIndex = endIndex;
        }

        return this;
    }

    public NaviArrowOptions addPoints(Iterable<LatLng2> points) {
        if (points == null) {
            return this;
        } else {
            Iterator<LatLng2> iterator = points.iterator();

            while(iterator.hasNext()) {
                LatLng2 point = iterator.next();
                // Caps the list at 100000 points in total across all calls. Once the list is full,
                // the rest of the iterable is dropped without an error.
                if (this.points.size() >= 100000) {
                    break;
                }

                this.points.add(point);
            }

            return this;
        }
    }

    public NaviArrowOptions setLabelId(String labelId) {
        // A null id maps to 0, the same value as never setting one. Otherwise IdUtil derives the
        // int from the string.
        this.labelId = labelId == null ? 0 : IdUtil.parseTrailingInt("NaviLine", labelId);
        return this;
    }

    public NaviArrowOptions setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
        return this;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it change these options.
     */
    public List<LatLng2> getPoints() {
        return this.points;
    }

    public int getZIndex() {
        return this.zIndex;
    }

    public NaviArrowOptions setOpacity(float opacity) {
        // Both bounds are exclusive. Values of 0 and 1 are ignored and the current value is kept,
        // while 0.5 is stored.
        if (opacity > 0.0F && opacity < 1.0F) {
            this.opacity = opacity;
        }

        return this;
    }

    public NaviArrowOptions setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public NaviArrowOptions setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public int getStrokeColor() {
        return this.strokeColor;
    }

    public NaviArrowOptions setDashLength(float dashLength) {
        // Zero or negative lengths are ignored and the current value is kept.
        if (dashLength > 0.0F) {
            this.dashLength = dashLength;
        }

        return this;
    }

    public NaviArrowOptions setFillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public float getStrokeWidth() {
        return this.strokeWidth;
    }

    public NaviArrowOptions setRotation(float rotation) {
        this.rotation = rotation;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public float getOpacity() {
        return this.opacity;
    }

    public NaviArrowOptions setArrowWidth(float arrowWidth) {
        // Zero or negative widths are ignored, as with dashLength.
        if (arrowWidth > 0.0F) {
            this.arrowWidth = arrowWidth;
        }

        return this;
    }

    public float getDashLength() {
        return this.dashLength;
    }

    public boolean isShowArrow() {
        return this.showArrow;
    }

    public int getFillColor() {
        return this.fillColor;
    }

    public float getRotation() {
        return this.rotation;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public int getLabelId() {
        return this.labelId;
    }

    public int getStartIndex() {
        return this.startIndex;
    }

    public int getEndIndex() {
        return this.endIndex;
    }

    public float getArrowWidth() {
        return this.arrowWidth;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A null parcel writes nothing. The write order mirrors the Parcel constructor field for
        // field.
        if (parcel != null) {
            parcel.writeTypedList(this.points);
            parcel.writeInt(this.zIndex);
            parcel.writeFloat(this.rotation);
            parcel.writeBooleanArray(new boolean[]{this.visible});
            parcel.writeFloat(this.arrowWidth);
            parcel.writeFloat(this.strokeWidth);
            parcel.writeFloat(this.dashLength);
            parcel.writeInt(this.fillColor);
            parcel.writeInt(this.strokeColor);
            parcel.writeInt(this.labelId);
            parcel.writeInt(this.startIndex);
            parcel.writeInt(this.endIndex);
            parcel.writeFloat(this.opacity);
            // Parcel.writeBoolean exists only from API 29, matching the read side
            if (Build.VERSION.SDK_INT >= 29) {
                parcel.writeBoolean(this.showArrow);
            }
        }

    }
}
