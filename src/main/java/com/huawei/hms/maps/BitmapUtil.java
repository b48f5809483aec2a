/*
 * Decodes PNG streams into bitmaps, builds nine-patch drawables from asset images, and hands icon
 * pixels to the map core. decodeBitmap first decodes only the bounds to choose a sample size,
 * rewinds the stream, then decodes for real. loadNinePatchFromAssets scans the one-pixel border
 * for opaque black marker pixels and encodes the stretch runs and padding into a little-endian
 * byte chunk. It then crops the border off. getCachedBitmapInfo and loadBitmapInfo both return a
 * BitmapInfo and accept the map controller's reply only when it is exactly three floats whose
 * first value is 1.
 */
package com.huawei.hms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import com.huawei.map.MapController;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Decode and set the styles of the png images.
 */

public class BitmapUtil {
    private static final String TAG = "BitmapUtil";

    /**
     * Keeps the lowest 8 bits of an int when splitting it into bytes or assembling it from them.
     */
    private static final int BYTE_FULL_MASK = 0xFF;

    /**
     * Two border pixels per dimension, one on each side, are left out of the border scans and
     * cropped off the final bitmap.
     */
    private static final int KHALF = 2;

    /**
     * Target side length for sampling, and the fallback when calculateSampleSize is given 0.
     */
    private static final int PER_KBYTE = 1024;

    /**
     * Used as the smallest width and height accepted for a chunk (a border pixel on each side plus
     * one content pixel), and as the minimum chunk length before header bytes are written.
     */
    private static final int BYTES_PER_PIXEL_RGB = 3;

    /**
     * Opaque black in ARGB; only border pixels with exactly this value count as markers.
     */
    private static final int TRANSLATE_RGB_TO_INT = 0xff000000;

    // Offsets of the left, right, top and bottom padding in the nine-patch chunk
    private static final int[] PATCH_OFFSETS = new int[] {
            12,
            16,
            20,
            24
    };

    /**
     * Shifts for bytes 1 to 3 of a little-endian int; byte 0 is handled on its own in each helper.
     */
    private static final int[] BYTE_SHIFTS = new int[] {
            8,
            16,
            24
    };

    /**
     * Result record that starts invalid; key and anchors are filled only on success, and pixels
     * and size only by toBitmapInfo.
     */
    static class BitmapInfo {
        int height;

        int width;

        float anchorV;

        float anchorU;

        int[] pixels;

        String key;

        boolean valid = false;
    }

    // read int from a byte array; only the lowest byte is masked
    private static int readInt(byte[] src, int offset) {
        // Four bytes are needed from offset onward, so the array length must be at least offset +
        // 4. For example, a 16-byte chunk with offset 12 is read, while the empty chunk from a
        // failed build gives 0.
        if (src == null || src.length <= BYTE_SHIFTS.length + offset) {
            return 0;
        }

        // Byte 0 is the least significant; the following bytes are shifted by 8, 16 and 24 and
        // ORed in.
        int targetInt = src[offset] & BYTE_FULL_MASK;
        for (int i = 0; i < BYTE_SHIFTS.length; i++) {
            targetInt |= src[offset + i + 1] << BYTE_SHIFTS[i];
        }
        return targetInt;
    }

    // write int to an output stream
    private static void writeInt(OutputStream out, int targetInt) throws IOException {
        // Writes four bytes, lowest first, so 300 becomes 44, 1, 0, 0.
        out.write(targetInt & BYTE_FULL_MASK);
        for (int shift : BYTE_SHIFTS) {
            out.write((targetInt >> shift) & BYTE_FULL_MASK);
        }
    }

    // rewrite int to a byte array
    private static void writeIntAt(byte[] chunk, int offset, int targetInt) {
        // Silently does nothing when the four target bytes do not fit.
        if (chunk == null || chunk.length <= BYTE_SHIFTS.length + offset) {
            return;
        }

        chunk[offset] = (byte) targetInt;
        for (int i = 0; i < BYTE_SHIFTS.length; i++) {
            chunk[offset + 1 + i] = (byte) (targetInt >> BYTE_SHIFTS[i]);
        }
    }

    // Judge whether the width and height are valid.
    static boolean isValidSize(int height, int width) {
        // Dividing instead of multiplying keeps height times width from overflowing. For example,
        // 65536 by 65536 fails because MAX_VALUE / 65536 = 32767 < 65536. Zero or negative sizes
        // also fail.
        return (height > 0) && (width > 0) && (Integer.MAX_VALUE / height) >= width;
    }

    private static BitmapFactory.Options createSampleOptions(InputStream bis) {
        BitmapFactory.Options option = new BitmapFactory.Options();
        try {
            // The first decode reads only the dimensions into option.outWidth and option.outHeight
            // and allocates no pixels.
            option.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(bis, null, option);
            // Calculate the value of zoom option.inSampleSize
            int inSampleSize = calculateSampleSize(option, PER_KBYTE);
            option.inJustDecodeBounds = false;
            option.inSampleSize = inSampleSize;
            // The later full decode in decodeBitmap reads the same stream again, so it must be
            // rewound here. An IOException returns null options, and decodeStream then uses its
            // defaults.
            bis.reset();
        } catch (IOException | OutOfMemoryError e) {
            Logger.d(TAG, "get bytes failed");
            return null;
        }
        return option;
    }

    // Calculate the value of option.inSampleSize
    // inSampeSize is the compression width of image,
    // the area of image after compression is inSampleSize*inSampleSize times smaller than the original image
    @SuppressWarnings("PMD")
    public static int calculateSampleSize(BitmapFactory.Options options, int minSideLength) {
        double w = options.outHeight;
        double h = options.outWidth;
        // Without this fallback, a 0 would divide by zero and produce an infinite ratio.
        if (minSideLength == 0) {
            minSideLength = PER_KBYTE;
        }
        // The larger side divided by the target, rounded up. A 3000 by 500 image gives ceil(2.93)
        // = 3, and a 500 by 300 image gives ceil(0.49) = 1.
        double lowerBound = Math.max(w / minSideLength, h / minSideLength);
        return (int) Math.ceil(lowerBound);
    }

    // decode bitmap from a inputStream
    public static Bitmap decodeBitmap(InputStream is) {
        if (is == null) {
            return null;
        }
        BitmapFactory.Options options = createSampleOptions(is);
        Bitmap bitmap = null;
        try {
            // An out-of-memory error is caught and logged, and null is returned.
            bitmap = BitmapFactory.decodeStream(is, null, options);
        } catch (OutOfMemoryError e) {
            Logger.d(TAG, "get bytes failed");
        }
        return bitmap;
    }

    static Drawable loadNinePatchFromAssets(Context context, String png) {
        // The asset stream is closed by try-with-resources on every return path.
        try (InputStream is = context.getAssets().open(png)) {
            Bitmap bitmap = decodeBitmap(is);
            if (bitmap == null) {
                return null;
            }

            byte[] chunk = createNinePatchChunk(bitmap);
            // The empty array returned on a failed chunk build fails this check. readPadding then
            // leaves the Rect at zero.
            boolean excise = NinePatch.isNinePatchChunk(chunk);
            Rect rect = new Rect();
            readPadding(chunk, rect);
            // cut the border out to get new bitmap
            if (!excise || bitmap.getWidth() <= KHALF || bitmap.getHeight() <= KHALF) {
                return null;
            }
            // Crops from (1, 1) with width and height reduced by 2, which strips the marker
            // border.
            Bitmap newBitmap = Bitmap.createBitmap(
                bitmap, 1, 1, bitmap.getWidth() - KHALF, bitmap.getHeight() - KHALF);
            if (newBitmap == null) {
                return null;
            }
            // The original is recycled only after the crop succeeds; the drawable keeps newBitmap.
            bitmap.recycle();
            return new NinePatchDrawable(context.getResources(), newBitmap, chunk, rect, "");
        } catch (IOException e) {
            Logger.d(TAG, "get bytes failed");
            return null;
        }
    }

    // create the nine-patch chunk of the bitmap
    private static byte[] createNinePatchChunk(Bitmap bitmap) throws IOException {
        // Layout is a 32-byte header, then x boundaries, y boundaries and one color entry per
        // region. The header counts and the padding at offsets 12 to 24 are patched in afterwards.
        try (ByteArrayOutputStream outputStream = new ByteArrayOutputStream()) {
            /*
             * When a new object is created, the first byte of the Ninepatch chunk is set to 0 by default, indicating
             * the Ninepatch chunk is invalid
             */
            int defaultChunkBytes = 32;
            for (int i = 0; i < defaultChunkBytes; ++i) {
                outputStream.write(0);
            }

            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            if (width < BYTES_PER_PIXEL_RGB || height < BYTES_PER_PIXEL_RGB) {
                return new byte[0];
            }

            // calculate X values
            int[] pixels = new int[width - KHALF];
            // Reads the top row without its two corner pixels: start x 1, row 0, width - 2 pixels.
            bitmap.getPixels(pixels, 0, width, 1, 0, width - KHALF, 1);
            int xRGBMax = TRANSLATE_RGB_TO_INT;
            int xIndex = 0;

            xIndex = writeRuns(xIndex, pixels, outputStream);
            // When the row ends on a marker pixel, writePaddingMarker appends the row length as a
            // closing boundary.
            boolean endAsRGB = pixels[pixels.length - 1] == xRGBMax;
            xIndex = writePaddingMarker(endAsRGB, xIndex, pixels, outputStream);
            boolean xStartWithRGB = pixels[0] == xRGBMax;
            boolean xEndAsRGB = endAsRGB;

            // calculate Y values
            pixels = new int[height - KHALF];
            // Reads the left column without its corners, from row 1, height - 2 pixels, using
            // stride 1.
            bitmap.getPixels(pixels, 0, 1, 0, 1, 1, height - KHALF);
            boolean startWithRGB = pixels[0] == xRGBMax;
            endAsRGB = pixels[pixels.length - 1] == xRGBMax;
            int yIndex = writeRuns(0, pixels, outputStream);
            yIndex = writePaddingMarker(endAsRGB, yIndex, pixels, outputStream);

            // Turns boundary counts into region counts. A 10-pixel row with transparent pixels
            // except black at 3 to 6 writes boundaries 3 and 7, so xIndex = 2 and x = 2 + 1 = 3.
            int x = adjustSize(xIndex, xStartWithRGB, xEndAsRGB);
            int y = adjustSize(yIndex, startWithRGB, endAsRGB);

            // write one color entry for every patch region
            if (!isValidSize(x, y)) {
                return new byte[0];
            }
            // Every region gets the same 4-byte entry, 1.
            int rgbMask = 1;
            for (int i = 0; i < x * y; ++i) {
                writeInt(outputStream, rgbMask);
            }

            byte[] result = outputStream.toByteArray();
            // Byte 0 is set to 1, replacing the zero that marked the chunk invalid. Bytes 1 to 3
            // receive the x, y and region counts, cast to a byte each.
            if (result.length > BYTES_PER_PIXEL_RGB) {
                result[0] = 1;
                result[1] = (byte) xIndex;
                result[2] = (byte) yIndex;
                result[3] = (byte) (x * y);
            }

            setPatchPadding(bitmap, result); // calculate view padding
            return result;
        }
    }

    private static int writePaddingMarker(boolean sizeAsRGB, int index, int[] pixels, ByteArrayOutputStream outputStream)
        throws IOException {
        // Adds one boundary equal to pixels.length and counts it.
        if (sizeAsRGB) {
            index++;
            writeInt(outputStream, pixels.length);
        }
        return index;
    }

    private static int writeRuns(int runIndex, int[] pixels, ByteArrayOutputStream outputStream) throws IOException {
        // Starting at 0 means a leading transparent pixel (value 0) writes nothing, while any
        // other leading value writes index 0.
        int lastRGBMax = 0;
        for (int i = 0; i < pixels.length; i++) {
            if (lastRGBMax == pixels[i]) {
                continue;
            }
            runIndex++;
            writeInt(outputStream, i);
            lastRGBMax = pixels[i];
        }
        return runIndex;
    }

    private static int adjustSize(int size, boolean startAsRGB, boolean endAsRGB) {
        // Regions equal boundaries plus one, minus one each when the scan starts or ends on a
        // marker pixel.
        return size + 1 - (startAsRGB ? 1 : 0) - (endAsRGB ? 1 : 0);
    }

    // write the padding marked by the bitmap's border into the chunk
    private static void setPatchPadding(Bitmap bitmap, byte[] result) {
        int width = bitmap.getWidth() - KHALF;
        int[] data = new int[width];
        // Bottom row, corners excluded; the first marker from the left gives the left padding.
        bitmap.getPixels(data, 0, width, 1, bitmap.getHeight() - 1, width, 1);
        for (int i = 0; i < width; i++) {
            if (TRANSLATE_RGB_TO_INT == data[i]) {
                writeIntAt(result, PATCH_OFFSETS[0], i);
                break;
            }
        }

        for (int i = data.length - 1; i >= 0; i--) {
            if (TRANSLATE_RGB_TO_INT == data[i]) {
                // A 10-pixel row whose last marker is at index 7 stores 10 - 7 - 2 = 1 as right
                // padding.
                writeIntAt(result, PATCH_OFFSETS[1], data.length - i - KHALF);
                break;
            }
        }

        int height = bitmap.getHeight() - KHALF;
        data = new int[height];
        // Rightmost column, height - 2 pixels starting at row 0; the first and last markers give
        // top and bottom padding the same way.
        bitmap.getPixels(data, 0, 1, bitmap.getWidth() - 1, 0, 1, height);
        for (int i = 0; i < height; i++) {
            if (TRANSLATE_RGB_TO_INT == data[i]) {
                writeIntAt(result, PATCH_OFFSETS[2], i);
                break;
            }
        }

        for (int i = data.length - 1; i >= 0; i--) {
            if (TRANSLATE_RGB_TO_INT == data[i]) {
                writeIntAt(result, PATCH_OFFSETS[3], data.length - i - KHALF);
                break;
            }
        }
    }

    // Read the padding stored in the nine-patch chunk
    private static void readPadding(byte[] chunk, Rect padding) {
        // Reads the same offsets setPatchPadding wrote; a chunk that is too short yields all
        // zeros.
        padding.left = readInt(chunk, PATCH_OFFSETS[0]);
        padding.right = readInt(chunk, PATCH_OFFSETS[1]);
        padding.top = readInt(chunk, PATCH_OFFSETS[2]);
        padding.bottom = readInt(chunk, PATCH_OFFSETS[3]);
    }

    // get the information of BitmapDescriptor2
    private static BitmapInfo toBitmapInfo(BitmapDescriptor2 iconDescriptor) {
        // A missing, bitmap-less or recycled descriptor gives an invalid record without touching
        // pixels.
        boolean invalid = iconDescriptor == null || iconDescriptor.getBitmap() == null
            || iconDescriptor.getBitmap().isRecycled();
        BitmapInfo res = new BitmapInfo();
        if (invalid) {
            res.valid = false;
            return res;
        }
        int width = iconDescriptor.getWidth();
        int height = iconDescriptor.getHeight();
        if (isValidSize(width, height)) {
            res.valid = true;
            res.height = height;
            res.width = width;
            // isValidSize has already ruled out overflow of width * height.
            res.pixels = new int[width * height];
            iconDescriptor.getBitmap().getPixels(res.pixels, 0, width, 0, 0, width, height);
        } else {
            res.valid = false;
        }
        return res;
    }

    // query the cached bitmap info of the icon key
    static BitmapInfo getCachedBitmapInfo(BitmapDescriptor2 iconDescriptor, MapController mapController, int type) {
        BitmapInfo res = new BitmapInfo();
        res.valid = false;
        if (iconDescriptor == null) {
            return res;
        }
        String key = iconDescriptor.getSourceInfo();
        float[] flReturnData = mapController.getBitmapInfoFromCache(key, type);
        // Only an exact three-float reply starting with 1 counts as a cache hit; elements 1 and 2
        // are the anchors.
        if (flReturnData.length != 3 || flReturnData[0] != 1) {
            return res;
        }
        res.anchorU = flReturnData[1];
        res.anchorV = flReturnData[2];
        res.key = key;
        res.valid = true;
        return res;
    }

    // load the bitmap into the map core and get its info
    static BitmapInfo loadBitmapInfo(BitmapDescriptor2 iconDescriptor, MapController mapController, int type) {
        BitmapUtil.BitmapInfo res = toBitmapInfo(iconDescriptor);
        if (!res.valid) {
            return res;
        }
        String key = iconDescriptor.getSourceInfo();
        // The copied pixels are handed to the core under the descriptor's source key, and the
        // reply is checked the same way as the cache lookup.
        float[] flReturnData = mapController.loadBitmap(key, res.pixels, res.width, res.height, type);
        if (flReturnData.length != 3 || flReturnData[0] != 1) {
            res.valid = false;
            return res;
        }
        res.anchorU = flReturnData[1];
        res.anchorV = flReturnData[2];
        res.key = key;
        res.valid = true;
        return res;
    }
}
