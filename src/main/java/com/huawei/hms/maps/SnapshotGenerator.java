/*
 * Turns the map view's current OpenGL frame into an Android Bitmap with a logo near the
 * bottom-left. capture reads the view's rectangle with glReadPixels, flips the rows and swaps red
 * and blue into ARGB order. It writes the pixels into the caller's bitmap when the sizes match, or
 * into a new one, then loadLogo and drawLogo copy the result and stamp the logo. A null view, an
 * invalid size or a GLException yields a 1×1 bitmap, while a logo that fails to load makes the
 * result null.
 */
package com.huawei.hms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.opengl.GLException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * The class for generating snapshot.
 */
public class SnapshotGenerator {
    private Integer logoResId;
    private Boolean showLogo;
    private Integer logoOffsetX;
    private Integer logoOffsetY;

    /**
     * Decodes the logo from logoResId when it is set, otherwise from a bundled asset. An
     * IOException or OutOfMemoryError is logged and returns null, and drawLogo turns that into a
     * null snapshot.
     */
    private Bitmap loadLogo(Context context) {
        Bitmap logo = null;
        float density = 3.0F;
        Integer imageResId = logoResId;
        try {
            if (imageResId != null) {
                try (InputStream logoStream = context.getResources().openRawResource(logoResId)) {
                    BitmapFactory.Options bitmapLogoOptions = new BitmapFactory.Options();
                    // The first pass reads only the dimensions to pick a sample size for a 1024
                    // limit, and reset rewinds the raw-resource stream for the real decode.
                    bitmapLogoOptions.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(logoStream, null, bitmapLogoOptions);
                    bitmapLogoOptions.inSampleSize = BitmapUtil.calculateSampleSize(bitmapLogoOptions, 1024);
                    bitmapLogoOptions.inJustDecodeBounds = false;
                    logoStream.reset();
                    logo = BitmapFactory.decodeStream(logoStream, null, bitmapLogoOptions);
                    logo = LogoImageView.scaleDown(logo);
                }
            } else {
                try (InputStream logoStream = context.getAssets().open("huaweiLogo.png")) {
                    if (context.getResources() != null) {
                        density = context.getResources().getDisplayMetrics().density;
                    }
                    // The asset is sized as 144 × 45 px at density 3, so density 2 gives 96 × 30.
                    int width = (int) (144 * density / 3.0F);
                    int height = (int) (45 * density / 3.0F);
                    logo = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(logoStream), width,
                            height, true);
                }
            }
        } catch (IOException | OutOfMemoryError e) {
            Logger.d("Snapshot", "init resources failed");
        }
        return logo;
    }

    /**
     * Copies the source into a new ARGB_8888 bitmap and draws the logo only when showLogo is
     * non-null and true. With density 3 the 12 dp margin is 36 px, so with no offsets, zero
     * padding, height 1000 and a 45 px logo, the logo lands at (36, 919). A logoOffsetX of 20
     * replaces the margin: x = 36 + (60 − 36) = 60.
     */
    private Bitmap drawLogo(Bitmap sourceBitmap, Bitmap logo, int[] screenPadding, float density) {
        if (sourceBitmap == null) {
            return null;
        }
        if (logo == null) {
            return null;
        }

        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();
        int logoHeight = logo.getHeight();

        float x;
        float y;
        float margin = 12f;
        int marginAfterScale = Math.round(margin * density);
        Bitmap bitmapTarget = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(bitmapTarget);
        cv.drawBitmap(sourceBitmap, 0f, 0f, null);

        if (showLogo != null && showLogo) {
            x = screenPadding[0] + marginAfterScale + (logoOffsetX == null ? 0 : (logoOffsetX * density - marginAfterScale));
            y = height - logoHeight - marginAfterScale - screenPadding[3] - (logoOffsetY == null ? 0 : (logoOffsetY * density - marginAfterScale));
            cv.drawBitmap(logo, x, y, null);
        }

        cv.save();
        cv.restore();

        return bitmapTarget;
    }

    /**
     * Checks that width × height fits in an int before the pixel arrays are allocated; for
     * example, 50000 × 50000 is rejected.
     */
    private boolean isValidSize(int width, int height) {
        return height > 0 && width > 0 && (Integer.MAX_VALUE / height >= width);
    }

    private static boolean isSameSize(Bitmap bitmap, int width, int height) {
        if (bitmap == null) {
            return false;
        }
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        return width == bitmapWidth && height == bitmapHeight;
    }

    /**
     * generate snapshot
     */
    public Bitmap capture(GL10 gl, MapGlView glView, Bitmap inputBitmap, Context context, int[] screenPadding) {
        if (glView == null) {
            return Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
        }

        int x = Float.valueOf(glView.getX()).intValue();
        int y = Float.valueOf(glView.getY()).intValue();
        int width = glView.getMeasuredWidth();
        int height = glView.getMeasuredHeight();

        if (!isValidSize(width, height)) {
            return Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
        }

        // Allocate buffer. The buffer will hold the pixels we
        // capture from the view.
        final int pixelsBuffer[] = new int[width * height];
        final int bitmapSource[] = new int[width * height];

        // Get pixel data from OpenGL into the buffer. The format
        // is RGBA with 4 bytes per pixel.
        IntBuffer intBuffer = IntBuffer.wrap(pixelsBuffer);
        intBuffer.position(0);
        try {
            // glReadPixels reads from the current GL context and returns rows bottom-up, so row i
            // is written to row height − i − 1.
            gl.glReadPixels(x, y, width, height, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, intBuffer);

            // Convert the pixel data from RGBA to what Android wants,
            // ARGB (actually BGRA as a little-endian int).
            int offset1, offset2;
            for (int i = 0; i < height; i++) {
                offset1 = i * width;
                offset2 = (height - i - 1) * width;
                for (int j = 0; j < width; j++) {
                    int texture = pixelsBuffer[offset1 + j];
                    // Bytes R=11, G=22, B=33, A=44 read as the int 0x44332211 become 0x44112233,
                    // which is ARGB with those values.
                    int blue = (texture >> 16) & 0xff;
                    int red = (texture << 16) & 0x00FF0000;
                    int greenAlpha = texture & 0xFF00FF00;
                    bitmapSource[offset2 + j] = (greenAlpha) | red | blue;
                }
            }
        } catch (GLException e) {
            Logger.d("Snapshot", "get snapshot data failed");
            return Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
        }

        Bitmap logo = loadLogo(context);
        float density = context.getResources().getDisplayMetrics().density;
        // Create a Bitmap with the new pixel data.
        if (isSameSize(inputBitmap, width, height)) {
            inputBitmap.setPixels(bitmapSource, 0, width, 0, 0, width, height);
            return drawLogo(inputBitmap, logo, screenPadding, density);
        } else {
            Bitmap bitmapResult = Bitmap.createBitmap(bitmapSource, width, height, Bitmap.Config.ARGB_8888);
            return drawLogo(bitmapResult, logo, screenPadding, density);
        }
    }
}
