/*
 * Immutable camera state of target, zoom, tilt and bearing, written out by writeToParcel and read
 * back by its CREATOR, DefaultStyle. The constructor only logs a null target or an out-of-range
 * tilt and stores them unchanged, but it folds the bearing into a fixed range. Builder collects
 * the four values without checks and hands them to that constructor in build.
 */
package com.huawei.hms.maps;

import android.os.Parcel;
import android.os.Parcelable;

public final class CameraPosition2 implements Parcelable {
    public static final DefaultStyle CREATOR = new DefaultStyle();
    public final LatLng2 target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public static CameraPosition2.Builder builder() {
        return new CameraPosition2.Builder();
    }

    public CameraPosition2(LatLng2 target, float zoom, float tilt, float bearing) {
        if(target == null) {
            Logger.error("CameraPosition", "null camera target");
        }

        // An out-of-range tilt is only logged, not clamped, so 120 is stored as 120.
        if((double)tilt < 0.0D || (double)tilt > 90.0D) {
            Logger.warn("CameraPosition", "Camera Tilt need to be between 0 and 90 inclusive: " + tilt);
        }

        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        // Normalize the bearing into [0, 360).
        if((double)bearing < 0.0D) {
            // Example: -30 becomes -30 % 360 + 360 = 330, then 330 % 360 = 330; -720 becomes 0 +
            // 360 = 360 and then 0.
            bearing = bearing % 360.0F + 360.0F;
        }

        // Positive values also wrap here, so 370 becomes 10; NaN stays NaN because the comparison
        // above is false for it.
        this.bearing = bearing % 360.0F;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        if(parcel == null) {
            return;
        }

        // The field order bearing, latitude, longitude, tilt, zoom must match
        // DefaultStyle.readCameraPosition, which reads the parcel in the same sequence.
        parcel.writeFloat(this.bearing);
        parcel.writeDouble(this.target.latitude);
        parcel.writeDouble(this.target.longitude);
        parcel.writeFloat(this.tilt);
        parcel.writeFloat(this.zoom);
    }

    public boolean equals(Object object) {
        if(this == object) {
            return true;
        } else if(!(object instanceof CameraPosition2)) {
            return false;
        } else {
            CameraPosition2 other = (CameraPosition2)object;
            // floatToIntBits makes 0.0 and -0.0 differ and lets NaN equal NaN, unlike the ==
            // operator on floats.
            return !this.target.equals(other.target)?false:(Float.floatToIntBits(this.zoom) != Float.floatToIntBits(other.zoom)?false:(Float.floatToIntBits(this.tilt) != Float.floatToIntBits(other.tilt)?false:Float.floatToIntBits(this.bearing) == Float.floatToIntBits(other.bearing)));
        }
    }

    public int hashCode() {
        double targetHash = this.target != null?(double)this.target.hashCode():0.0D;
        double multiplier = 31.0D;
        float zoom = this.zoom;
        // Computes ((target * 31 + zoom bits) * 31 + tilt bits) * 31 + bearing bits in double
        // arithmetic, where a zero field adds 0 instead of its bit pattern and a null target
        // counts as 0.
        double partial = (targetHash * 31.0D + (double)(zoom != 0.0F?Float.floatToIntBits(zoom):0)) * 31.0D;
        float value = this.tilt;
        partial += (double)(value != 0.0F?Float.floatToIntBits(value):0);
        multiplier *= partial;
        value = this.bearing;
        // The double total is converted with intValue, so a null target with all-zero fields gives
        // 0.
        return Double.valueOf(multiplier + (double)(value != 0.0F?Float.floatToIntBits(value):0)).intValue();
    }

    public String toString() {
        return "CameraPosition{target=" + this.target + ", zoom=" + this.zoom + ", tilt=" + this.tilt + ", bearing=" + this.bearing + '}';
    }

    public static final class Builder {
        private LatLng2 target;
        private float zoom;
        private float tilt;
        private float bearing;

        public Builder() {
            this((CameraPosition2)null);
        }

        /**
         * A null position leaves every field at its default: null target and zero zoom, tilt and
         * bearing.
         */
        public Builder(CameraPosition2 position) {
            if(position != null) {
                this.target(position.target).bearing(position.bearing).tilt(position.tilt).zoom(position.zoom);
            }

        }

        public CameraPosition2.Builder bearing(float bearing) {
            this.bearing = bearing;
            return this;
        }

        public CameraPosition2.Builder target(LatLng2 target) {
            this.target = target;
            return this;
        }

        public CameraPosition2 build() {
            return new CameraPosition2(this.target, this.zoom, this.tilt, this.bearing);
        }

        public CameraPosition2.Builder tilt(float tilt) {
            this.tilt = tilt;
            return this;
        }

        public CameraPosition2.Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }
    }
}
