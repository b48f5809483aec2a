/*
 * Shows a bundled logo image scaled to the screen density when created, and lets callers swap in a
 * raw resource image bounded to 512 pixels per side. Both paths decode through BitmapUtil and log,
 * rather than throw, on I/O failure.
 */
package com.huawei.hms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class LogoImageView extends ImageView {
    public LogoImageView(Context context) {
        super(context);
        loadLogo();
    }

    /**
     * Returns the bitmap unchanged when both sides are at most 512; otherwise it scales by the
     * smaller per-side ratio to keep the aspect, e.g. 1024x256 gives ratios 0.5 and 1, so 512x128.
     */
    static Bitmap scaleDown(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (((float) width) <= 512.0f && ((float) height) <= 512.0f) {
            return bitmap;
        }
        float min = Math.min(((float) width) > 512.0f ? 512.0f / ((float) width) : 1.0f, ((float) height) > 512.0f ? 512.0f / ((float) height) : 1.0f);
        Matrix matrix = new Matrix();
        matrix.postScale(min, min);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    private void loadLogo() {
        Bitmap bitmap = null;
        try (InputStream inputStream = getContext().getAssets().open("huaweiLogo.png")) {
            // Falls back to a density of 3 when resources are unavailable; the target size is
            // 160x36 at density 3 and 80x18 at density 1.5.
            float density = 3.0f;
            if (getResources() != null) {
                density = getResources().getDisplayMetrics().density;
            }
            bitmap = BitmapUtil.decodeBitmap(inputStream);
            int i = (int) ((density * 36.0f) / 3.0f);
            bitmap = Bitmap.createScaledBitmap(bitmap, (int) ((density * 160.0f) / 3.0f), i, true);
            setScaleType(ScaleType.FIT_CENTER);
            setImageBitmap(bitmap);
        } catch (IOException e) {
            Logger.d("", "init resources failed");
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    public void setIcon(int resId) {
        try (InputStream inputStream = getContext().getResources().openRawResource(resId)) {
            setImageBitmap(scaleDown(BitmapUtil.decodeBitmap(inputStream)));
        } catch (IOException e) {
            Logger.d("Logo", "init resources failed");
        }
    }
}
