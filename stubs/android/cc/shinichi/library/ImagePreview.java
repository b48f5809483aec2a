// Stand-in for BigImageViewPager (io.github.sherlockgougou:BigImageViewPager, not served by the registry): plain stand-in
// for the full-screen image viewer (a renderer). start() opens nothing; the images and the start index are not kept.
package cc.shinichi.library;

import android.content.Context;

import cc.shinichi.library.bean.ImageInfo;

import java.lang.ref.WeakReference;
import java.util.List;

public class ImagePreview {
    private static final ImagePreview INSTANCE = new ImagePreview();

    private WeakReference<Context> context = new WeakReference<>(null);

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = new WeakReference<>(context);
        return this;
    }

    public ImagePreview setShowDownButton(boolean showDownButton) {
        return this;
    }

    public ImagePreview setIndex(int index) {
        return this;
    }

    public ImagePreview setImageInfoList(List<ImageInfo> imageInfoList) {
        return this;
    }

    /** Throws without a context, as a viewer would. */
    public void start() {
        if (context.get() == null) throw new IllegalStateException("ImagePreview: setContext() first");
    }
}
