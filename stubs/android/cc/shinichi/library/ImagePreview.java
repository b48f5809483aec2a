// Stand-in for BigImageViewPager (io.github.sherlockgougou:BigImageViewPager, not served by the registry): plain stand-in
// for the full-screen image viewer (a renderer). start() opens nothing; it records the images and the start index, which
// tests read through getStartedImages() / getStartedIndex().
package cc.shinichi.library;

import android.content.Context;

import cc.shinichi.library.bean.ImageInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ImagePreview {
    private static final ImagePreview INSTANCE = new ImagePreview();

    private WeakReference<Context> context = new WeakReference<>(null);
    private List<ImageInfo> imageInfoList = new ArrayList<>();
    private int index;
    private boolean showDownButton = true;
    private List<ImageInfo> startedImages;
    private int startedIndex = -1;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = new WeakReference<>(context);
        return this;
    }

    public ImagePreview setShowDownButton(boolean showDownButton) {
        this.showDownButton = showDownButton;
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setImageInfoList(List<ImageInfo> imageInfoList) {
        this.imageInfoList = imageInfoList == null ? new ArrayList<>() : imageInfoList;
        return this;
    }

    /** Records the preview (a copy of the list and the index clamped into it); throws without a context, as a viewer would. */
    public void start() {
        if (context.get() == null) throw new IllegalStateException("ImagePreview: setContext() first");
        startedImages = new ArrayList<>(imageInfoList);
        startedIndex = startedImages.isEmpty() ? -1 : Math.max(0, Math.min(index, startedImages.size() - 1));
    }

    /** The images of the last start(), or null before any. */
    public List<ImageInfo> getStartedImages() {
        return startedImages;
    }

    /** The index shown first by the last start(), or -1. */
    public int getStartedIndex() {
        return startedIndex;
    }
}
