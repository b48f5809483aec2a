// Stand-in for uCrop (io.github.lucksiege:ucrop, not served by the registry): the members PictureSelector's crop
// engine calls. There is no crop screen: each picture is cut at once, centred, to the asked aspect ratio (0:0 keeps
// the picture's own), inside a circle when asked, and the result goes to the fragment's onActivityResult as uCrop's
// activities send it (one picture: the output Uri; several: a JSON array of outPutPath entries). With no screen,
// the screen colours are taken and dropped.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class UCrop {
    public static final int RESULT_ERROR = 96;
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_OUTPUT_CROP_ASPECT_RATIO = "com.yalantis.ucrop.CropAspectRatio";
    public static final String EXTRA_OUTPUT_IMAGE_WIDTH = "com.yalantis.ucrop.ImageWidth";
    public static final String EXTRA_OUTPUT_IMAGE_HEIGHT = "com.yalantis.ucrop.ImageHeight";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";

    private final Uri source;
    private final Uri destination;
    private final ArrayList<String> dataSource;
    private Options options = new Options();

    private UCrop(Uri source, Uri destination, ArrayList<String> dataSource) {
        this.source = source;
        this.destination = destination;
        this.dataSource = dataSource;
    }

    public static UCrop of(Uri source, Uri destination, ArrayList<String> dataSource) {
        return new UCrop(source, destination, dataSource);
    }

    public UCrop withOptions(Options options) {
        this.options = options;
        return this;
    }

    public void start(Context context, Fragment fragment, int requestCode) {
        Context app = context.getApplicationContext();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Intent data = new Intent();
            int resultCode = Activity.RESULT_OK;
            try {
                if (dataSource == null || dataSource.size() <= 1) {
                    int[] size = crop(app, source, new File(destination.getPath()));
                    data.putExtra(EXTRA_OUTPUT_URI, destination)
                            .putExtra(EXTRA_OUTPUT_IMAGE_WIDTH, size[0])
                            .putExtra(EXTRA_OUTPUT_IMAGE_HEIGHT, size[1])
                            .putExtra(EXTRA_OUTPUT_CROP_ASPECT_RATIO, (float) size[0] / size[1]);
                } else {
                    JSONArray array = new JSONArray();
                    File dir = new File(destination.getPath()).getParentFile();
                    for (int i = 0; i < dataSource.size(); i++) {
                        String path = dataSource.get(i);
                        Uri in = path.startsWith("content://") ? Uri.parse(path) : Uri.fromFile(new File(path));
                        File out = new File(dir, "CROP_" + System.currentTimeMillis() + "_" + i + ".jpg");
                        int[] size = crop(app, in, out);
                        array.put(new JSONObject().put("outPutPath", out.getAbsolutePath())
                                .put("imageWidth", size[0]).put("imageHeight", size[1])
                                .put("aspectRatio", (double) size[0] / size[1]));
                    }
                    data.putExtra(EXTRA_OUTPUT_URI, array.toString());
                }
            } catch (Exception e) {
                resultCode = RESULT_ERROR;
                data.putExtra(EXTRA_ERROR, e);
            }
            int code = resultCode;
            main.post(() -> {
                // A result for a fragment that is no longer added is dropped here. uCrop's
                // activity result would go back through the host activity instead.
                if (fragment.isAdded()) {
                    fragment.onActivityResult(requestCode, code, data);
                }
            });
        }).start();
    }

    /** Cuts the centre of the picture to the ratio (inside a circle when asked) and writes it to out; returns its size. */
    private int[] crop(Context context, Uri in, File out) throws Exception {
        Bitmap src;
        try (InputStream is = context.getContentResolver().openInputStream(in)) {
            src = BitmapFactory.decodeStream(is);
        }
        if (src == null) {
            throw new IOException("not a picture: " + in);
        }
        int w = src.getWidth();
        int h = src.getHeight();
        float ratio = options.x > 0 && options.y > 0 ? options.x / options.y : (float) w / h;
        int cw = Math.max(1, Math.min(w, Math.round(h * ratio)));
        int ch = Math.max(1, Math.min(h, Math.round(w / ratio)));
        Bitmap dst = Bitmap.createBitmap(cw, ch, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dst);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        RectF to = new RectF(0, 0, cw, ch);
        // In uCrop the circle layer only dims the crop screen and the output stays rectangular;
        // here the output itself is cut to a circle on a transparent PNG.
        if (options.circle) {
            canvas.drawOval(to, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }
        canvas.drawBitmap(src, new Rect((w - cw) / 2, (h - ch) / 2, (w + cw) / 2, (h + ch) / 2), to, paint);
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            dst.compress(options.circle ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, os);
        }
        return new int[] {cw, ch};
    }

    public static class Options {
        private float x;
        private float y;
        private boolean circle;

        public void withAspectRatio(float x, float y) {
            this.x = x;
            this.y = y;
        }

        public void setCircleDimmedLayer(boolean isCircle) {
            circle = isCircle;
        }

        public void setStatusBarColor(int color) {
        }

        public void setToolbarColor(int color) {
        }

        public void setToolbarWidgetColor(int color) {
        }
    }
}
