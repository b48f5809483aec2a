/*
 * Parcelable builder of drawing settings for a navigation line: points, border and line widths and
 * colors, dash offset, dashed and arrow flags, style and visibility. Setters return this for
 * chaining, and both width setters clamp negative input to zero. The Parcel constructor reads
 * values in the exact order writeToParcel writes them, and CREATOR routes unparcelling through
 * that constructor.
 */
package com.huawei.hms.maps;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class NaviLineOptions implements Parcelable {
    /**
     * This creator's createFromParcel calls the package-private Parcel constructor.
     */
    public static final Parcelable.Creator<NaviLineOptions> CREATOR = new TrafficLineOptionsCreator();
    private int borderColor = Color.argb(255, 0, 175, 0);
    private float borderWidth = 30.0f;
    private boolean dashed = false;
    private float dashOffset = 0.0f;
    private float lineWidth = 3.0f;
    private int lineColor = Color.argb(255, 0, 87, 0);
    /**
     * The list is final and is handed out directly by getPoints, so callers share it.
     */
    private final List<LatLng2> points;
    private boolean showArrow = true;
    private int style = 2;
    private boolean visible = true;

    public NaviLineOptions() {
        this(null);
    }

    NaviLineOptions(Parcel parcel) {
        if (parcel != null) {
            ArrayList arrayList = new ArrayList();
            parcel.readTypedList(arrayList, LatLng2.CREATOR);
            this.points = arrayList;
            this.borderWidth = parcel.readFloat();
            this.lineWidth = parcel.readFloat();
            this.borderColor = parcel.readInt();
            this.lineColor = parcel.readInt();
            this.dashOffset = parcel.readFloat();

            boolean[] zArr = parcel.createBooleanArray();
            // showArrow and dashed travel together as a two-element array. A null or shorter array
            // leaves both at their defaults of true and false.
            if (zArr != null && zArr.length >= 2) {
                this.showArrow = zArr[0];
                this.dashed = zArr[1];
            }

            this.style = parcel.readInt();
        } else {
            // A null parcel gives an empty point list with every other field at its default.
            this.points = new ArrayList();
        }
    }

    public NaviLineOptions setBorderWidth(float borderWidth) {
        // Negative widths become 0; for example, -5 stores 0 and 4 stores 4.
        this.borderWidth = Math.max(borderWidth, 0.0f);
        return this;
    }

    public NaviLineOptions setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        return this;
    }

    public NaviLineOptions addPoints(Iterable<LatLng2> iterable) {
        if (iterable == null) {
            return this;
        }
        // There is no size cap here, so every element is appended, including null ones.
        for (LatLng2 latLng2 : iterable) {
            this.points.add(latLng2);
        }
        return this;
    }

    public NaviLineOptions setDashed(boolean z) {
        this.dashed = z;
        return this;
    }

    public boolean isDashed() {
        return this.dashed;
    }

    public NaviLineOptions setLineWidth(float lineWidth) {
        // The same clamp as the border width applies: a negative width is stored as 0.
        this.lineWidth = Math.max(lineWidth, 0.0f);
        return this;
    }

    public NaviLineOptions setLineColor(int lineColor) {
        this.lineColor = lineColor;
        return this;
    }

    public NaviLineOptions setVisible(boolean z) {
        this.visible = z;
        return this;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public NaviLineOptions setDashOffset(float dashOffset) {
        this.dashOffset = dashOffset;
        return this;
    }

    public NaviLineOptions setStyle(int style) {
        this.style = style;
        return this;
    }

    public NaviLineOptions setShowArrow(boolean z) {
        this.showArrow = z;
        return this;
    }

    public List<LatLng2> getPoints() {
        return this.points;
    }

    public float getBorderWidth() {
        return this.borderWidth;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public float getLineWidth() {
        return this.lineWidth;
    }

    public int getBorderColor() {
        return this.borderColor;
    }

    public int getLineColor() {
        return this.lineColor;
    }

    public float getDashOffset() {
        return this.dashOffset;
    }

    public boolean isShowArrow() {
        return this.showArrow;
    }

    public int getStyle() {
        return this.style;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (parcel != null) {
            parcel.writeTypedList(this.points);
            parcel.writeFloat(this.borderWidth);
            parcel.writeFloat(this.lineWidth);
            parcel.writeInt(this.borderColor);
            parcel.writeInt(this.lineColor);
            parcel.writeFloat(this.dashOffset);
            // Same order as the Parcel constructor reads: flags, then style
            parcel.writeBooleanArray(new boolean[]{this.showArrow, this.dashed});
            parcel.writeInt(this.style);
        }
    }
}
