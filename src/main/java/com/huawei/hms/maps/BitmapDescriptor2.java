/*
 * Wraps an image source and turns it into a Bitmap only when first asked, caching the result and
 * shrinking it so neither side is over 512 pixels. getBitmap is the single place that fills the
 * cache, and getWidth, getHeight, writeToParcel and hashCode all go through it, so any of them may
 * trigger the conversion. Equality depends on the source alone, while the hash depends on the
 * loaded bitmap.
 */
package com.huawei.hms.maps;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Parcel;
import android.os.Parcelable;

public final class BitmapDescriptor2 implements Parcelable {

    public static final BitmapDescriptorCreator CREATOR = new BitmapDescriptorCreator();

    private ContextInitializer.BitmapSource source;
    private Bitmap bitmap;

    @Deprecated
    public BitmapDescriptor2(Bitmap image) {
        // The image is converted through ContextInitializer.fromBitmap and only its source is
        // kept, so the bitmap is rebuilt lazily from that source later.
        this.source = ContextInitializer.fromBitmap(image).source;
        this.bitmap = null;
    }

    BitmapDescriptor2(ContextInitializer.BitmapSource source) {
        this.source = source;
    }

    /**
     * Fits the cached bitmap inside a 512 by 512 box and keeps its aspect ratio by taking the
     * smaller factor. For 1024x256, scale_x is 0.5 and scale_y stays 1, so 0.5 gives 512x128. A
     * bitmap already within both limits is left untouched.
     */
    private void scaleDownIfLarge() {
        int x = this.bitmap.getWidth();
        int y = this.bitmap.getHeight();
        if (x > 512 || y > 512) {
            float scale_x = 1.0f;
            float scale_y = 1.0f;
            if (x > 512) {
                scale_x = 512.0f / x;
            }
            if (y > 512) {
                scale_y = 512.0f / y;
            }
            float scale = Math.min(scale_x, scale_y);
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            this.bitmap = Bitmap.createBitmap(this.bitmap, 0, 0, x, y, matrix, true);
        }
    }

    public Bitmap getBitmap() {
        // The conversion runs once, and later calls return the cached and possibly scaled bitmap.
        // With a null source the result stays null, and the width and height getters then report
        // 0.
        if (this.bitmap == null && this.source != null) {
            this.bitmap = this.source.toBitmap();
            scaleDownIfLarge();
        }
        return this.bitmap;
    }

    public int getWidth() {
        Bitmap infoBitmap = getBitmap();
        return infoBitmap == null ? 0 : infoBitmap.getWidth();
    }

    public int getHeight() {
        Bitmap infoBitmap = getBitmap();
        return infoBitmap == null ? 0 : infoBitmap.getHeight();
    }

    public void writeToParcel(Parcel dest, int flags) {
        if (dest == null) {
            return;
        }
        dest.writeParcelable(getBitmap(), flags);
    }

    public String getSourceInfo() {
        return this.source != null ? this.source.toString() : "";
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (!(other instanceof BitmapDescriptor2)) {
            return false;
        }
        BitmapDescriptor2 otherOne = (BitmapDescriptor2) other;
        // Returns false whenever either side has no source. Otherwise both the source class and
        // its string form must match.
        if (this.source == null || otherOne.source == null) {
            return false;
        }
        if (!this.source.getClass().equals(otherOne.source.getClass())) {
            return false;
        }
        return this.source.toString().equals(otherOne.source.toString());
    }

    public int hashCode() {
        Bitmap bit = getBitmap();
        int result = 0;
        if (bit != null) {
            // The value is computed in double and then narrowed, so a value out of range clamps to
            // the int limits instead of wrapping. For a 10x20 bitmap whose own hash is 5, the
            // result is 31*(310+20)+5 = 10235.
            double hash = (double) 31 * ((bit.getWidth() * 31) + bit.getHeight()) + bit.hashCode();
            return Double.valueOf(hash).intValue();
        }

        return result;
    }

}
