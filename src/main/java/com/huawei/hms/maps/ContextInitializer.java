/*
 * Builds BitmapDescriptor2 instances from resources, assets, recolored assets or existing bitmaps,
 * each wrapping a BitmapSupplier that loads its bitmap only when getBitmap is called. A static
 * context set through setContext is shared by all suppliers; if it is missing at load time,
 * resources give a placeholder and assets are read from the classpath at unchanged size. Every
 * path that finds no bitmap returns a 1x1 RGB_565 placeholder instead of null. Each supplier's
 * toString gives its source as text: resource id, asset name, asset name plus hue, or a pixel
 * hash.
 */
package com.huawei.hms.maps;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public final class ContextInitializer {
    /**
     * Read each time a bitmap is loaded, so setContext also affects descriptors created before it
     * was called.
     */
    private static Context appContext;

    private ContextInitializer() {
    }

    public static int pixelHash(Bitmap bitmap) {
        // Reads every pixel into one array, so cost grows with width times height; a 100x50 bitmap
        // fills 5000 ints.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return Arrays.hashCode(pixels);
    }

    public static BitmapDescriptor2 defaultMarker() {
        return fromAsset("hwmap_marker_default.png");
    }

    public static BitmapDescriptor2 defaultColorWithHue(float hue) {
        // intValue truncates toward zero, so 120.7 gives 120 and -0.5 gives 0; values outside 0 to
        // 360 after truncation load the asset without recoloring.
        int hueValue = Float.valueOf(hue).intValue();
        return hueValue >= 0 && hueValue <= 360?fromAssetWithHue("hwmap_color_default.png", hueValue):fromAsset("hwmap_color_default.png");
    }

    public static BitmapDescriptor2 fromResource(final int resourceId) {
        ContextInitializer.BitmapSupplier supplier = new ContextInitializer.BitmapSupplier() {
            private final int resId;

            {
                this.resId = resourceId;
            }

            public Bitmap getBitmap() {
                Bitmap bitmap = null;
                if(ContextInitializer.appContext != null && ContextInitializer.appContext.getResources() != null) {
                    try {
                        // The resource is opened only when the context and its resources exist;
                        // otherwise the placeholder below is returned.
                        InputStream stream = ContextInitializer.appContext.getResources().openRawResource(this.resId);
                        Throwable primary = null;

                        try {
                            bitmap = ContextInitializer.decodeStream(stream);
                        } catch (Throwable thrown) {
                            primary = thrown;
                            throw thrown;
                        } finally {
                            if(stream != null) {
                                if(primary != null) {
                                    try {
                                        stream.close();
                                    } catch (Throwable suppressed) {
                                        primary.addSuppressed(suppressed);
                                    }
                                } else {
                                    stream.close();
                                }
                            }

                        }
                    } catch (IOException e) {
                        Logger.error("BitmapDescriptorFactory", e.getMessage());
                    }
                }

                return bitmap != null?bitmap:Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
            }

            public String toString() {
                return Integer.toString(this.resId);
            }
        };
        return new BitmapDescriptor2(supplier);
    }

    public static BitmapDescriptor2 fromAsset(final String assetName) {
        ContextInitializer.BitmapSupplier supplier = new ContextInitializer.BitmapSupplier() {
            private final String name;

            {
                this.name = assetName;
            }

            public Bitmap getBitmap() {
                // Uses the captured asset name; the name field only serves toString.
                Bitmap bitmap = ContextInitializer.loadBitmap(assetName);
                return bitmap == null?Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565):bitmap;
            }

            public String toString() {
                return this.name;
            }
        };
        return new BitmapDescriptor2(supplier);
    }

    private static BitmapDescriptor2 fromAssetWithHue(final String assetName, final int hue) {
        ContextInitializer.BitmapSupplier supplier = new ContextInitializer.BitmapSupplier() {
            private final String name;

            {
                this.name = assetName;
            }

            public Bitmap getBitmap() {
                Bitmap bitmap = ContextInitializer.loadBitmap(assetName);
                if(bitmap == null) {
                    return Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
                } else if(hue >= 0 && hue <= 360) {
                    // setPixel needs a mutable bitmap, so an immutable decoded asset is first
                    // copied to a mutable ARGB_8888 one.
                    if(!bitmap.isMutable()) {
                        bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                    }

                    // One array is reused for every pixel, so no array is allocated per pixel.
                    float[] hsv = new float[3];

                    // Visits each pixel once, so a 48x48 asset takes 2304 getPixel and setPixel
                    // pairs.
                    for(int x = 0; x < bitmap.getWidth(); ++x) {
                        for(int y = 0; y < bitmap.getHeight(); ++y) {
                            bitmap.setPixel(x, y, ContextInitializer.recolorPixel(bitmap.getPixel(x, y), (float)hue, hsv));
                        }
                    }
                }

                return bitmap;
            }

            public String toString() {
                // Appends the hue to the name, so hue 120 gives the asset name followed by 120.
                return this.name + hue;
            }
        };
        return new BitmapDescriptor2(supplier);
    }

    public static void setContext(Context context) {
        appContext = context;
    }

    // Replaces the hue of a pixel while keeping its alpha, saturation and value.
    private static int recolorPixel(int color, float hue, float[] hsv) {
        Color.colorToHSV(color, hsv);
        hsv[0] = hue;
        // Shift binds tighter than &, so color >> 24 & 255 takes the top byte, the alpha.
        return Color.HSVToColor(color >> 24 & 255, hsv);
    }

    private static Bitmap decodeStream(InputStream stream) {
        // getResourceAsStream returns null for a missing resource, which comes back here as a null
        // bitmap.
        return stream == null?null:BitmapUtil.decodeBitmap(stream);
    }

    public static BitmapDescriptor2 fromBitmap(final Bitmap source) {
        ContextInitializer.BitmapSupplier supplier = new ContextInitializer.BitmapSupplier() {
            private final Bitmap bitmap;

            {
                this.bitmap = source;
            }

            public Bitmap getBitmap() {
                return this.bitmap == null?Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565):this.bitmap;
            }

            public String toString() {
                // Hashes the full pixel content on each call; a null bitmap gives an empty string.
                return this.bitmap != null?Integer.toString(ContextInitializer.pixelHash(this.bitmap)):"";
            }
        };
        return new BitmapDescriptor2(supplier);
    }

    private static Bitmap loadBitmap(String assetName) {
        AssetManager assets = null;
        if(appContext != null) {
            assets = appContext.getAssets();
        }

        Bitmap bitmap = null;

        try {
            InputStream stream;
            // Without a context there is no AssetManager, so the asset is looked up on the
            // classpath under /assets/.
            if(assets == null) {
                stream = ContextInitializer.class.getResourceAsStream("/assets/" + assetName);
                Throwable primary = null;

                try {
                    bitmap = decodeStream(stream);
                } catch (Throwable thrown) {
                    primary = thrown;
                    throw thrown;
                } finally {
                    if(stream != null) {
                        if(primary != null) {
                            try {
                                stream.close();
                            } catch (Throwable suppressed) {
                                primary.addSuppressed(suppressed);
                            }
                        } else {
                            stream.close();
                        }
                    }

                }
            } else {
                // AssetManager.open throws IOException for a missing asset, which is logged below
                // and leaves the bitmap null.
                stream = assets.open(assetName);
                Throwable primary = null;

                try {
                    bitmap = decodeStream(stream);
                } catch (Throwable thrown) {
                    primary = thrown;
                    throw thrown;
                } finally {
                    if(stream != null) {
                        if(primary != null) {
                            try {
                                stream.close();
                            } catch (Throwable suppressed) {
                                primary.addSuppressed(suppressed);
                            }
                        } else {
                            stream.close();
                        }
                    }

                }
            }
        } catch (IOException e) {
            Logger.error("BitmapDescriptorFactory", e.getMessage());
        }

        if(bitmap != null) {
            // Assets are scaled relative to a density of 3.
            float density = 3.0F;
            if(appContext != null) {
                // The scale factor is density / 3: with density 2 a 300x150 asset becomes 200x100,
                // and with density 3 or no context it keeps its size.
                density = appContext.getResources().getDisplayMetrics().density;
            }

            bitmap = Bitmap.createScaledBitmap(bitmap, (int)((float)bitmap.getWidth() * density / 3.0F), (int)((float)bitmap.getHeight() * density / 3.0F), true);
        }

        return bitmap;
    }

    /**
     * Supplies a bitmap on demand; the implementations in this class never return null.
     */
    public interface BitmapSupplier {
        Bitmap getBitmap();
    }
}
