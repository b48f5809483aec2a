/*
 * Keeps the map's gesture switches locally and forwards each change to a map controller when one
 * is attached, so the stored values can be pushed again later through applyGestureSettings.
 * Render-complete and frame-bitmap callbacks from the controller are turned into messages 4 and 0
 * on a main-looper Handler, so the loaded listener and snapshot callback run on the main thread.
 * The gesture listener methods report pan, fling and scale from the enabled flags, and pass
 * confirmed taps to the touch-pick listener. reset drops pending messages, listeners and the
 * controller, and restores the default switches.
 */
package com.huawei.hms.maps;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.huawei.map.MapController;
import com.huawei.map.RenderCompleteCallback;
import com.huawei.map.mapapi.HWMap;

/**
 * Encapsulates map gesture and event handling.
 * <p>
 * Handles gesture enable/disable, long-click events, map loaded callbacks
 * and frame rendering callbacks.
 */
public class MapGestureHandler implements FlingGestureListener, LongPressGestureListener,
                                          PanGestureListener, ScaleGestureListener,
                                          TapGestureListener {
    /**
     * Null when no controller was given or its init failed; every setter then only updates the
     * local fields.
     */
    private MapController mapController;

    private boolean tiltEnabled;

    private boolean scaleEnabled;

    private boolean rotateEnabled;

    private boolean scrollEnabled;

    private boolean scrollDuringRotateOrZoomEnabled;

    // Bit 0: double tap, bit 1: multi pointer tap
    private int gestureFlags;

    private HWMap.OnMapLongClickListener longClickListener;

    private MapController2.LoadedListener mapLoadedCallback;

    private MapController2.SnapshotCallback frameCallback;

    private TouchPickListener touchPickListener;

    /**
     * Runs on the main looper; message 0 carries a frame Bitmap in obj and message 4 signals that
     * rendering completed.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case 0:
                    dispatchFrame(msg);
                    break;

                case 4:
                    // The listener call is bracketed by two recorded steps so its start and end
                    // can be traced on the controller.
                    MapController.recordStep(mapController, "onMapLoaded start", null);
                    notifyMapLoaded();
                    MapController.recordStep(mapController, "onMapLoaded end", null);
                    break;

                default:
                    break;
            }
        }
    };

    MapGestureHandler(TouchPickListener listener) {
        this(null, listener);
    }

    /**
     * Defaults enable every gesture except scrolling during rotate or zoom; gestureFlags 3 sets
     * both the double-tap and multi-pointer bits.
     */
    MapGestureHandler(MapController controller,
                      TouchPickListener listener) {
        this.tiltEnabled = true;
        this.scaleEnabled = true;
        this.rotateEnabled = true;
        this.scrollEnabled = true;
        this.scrollDuringRotateOrZoomEnabled = false;
        this.gestureFlags = 3;
        this.mapController = controller;
        // A controller whose init did not succeed is dropped, so later calls act as if none was
        // given.
        if (null != controller && !controller.isInitSuccess()) {
            this.mapController = null;
        }

        this.touchPickListener = listener;
    }

    /**
     * Ignores messages whose obj is not a Bitmap, and reads the callback into a local so the null
     * check and the call use the same reference.
     */
    private void dispatchFrame(final Message msg) {
        if (msg.obj instanceof Bitmap) {
            Bitmap obj = (Bitmap) msg.obj;
            MapController2.SnapshotCallback callback = frameCallback;
            if (callback != null) {
                callback.onSnapshot(obj);
            }
        }
    }

    /**
     * Unlike the constructor, this does not check isInitSuccess before storing the controller.
     */
    static void setController(MapGestureHandler handler, MapController controller) {
        handler.mapController = controller;
    }

    /**
     * Returns 0 without a controller, though callers that convert points only run when one is
     * present.
     */
    private int getMapHeight() {
        return (null != mapController) ? mapController.getHeight() : 0;
    }

    private void notifyMapLoaded() {
        MapController2.LoadedListener listener = mapLoadedCallback;
        if (listener != null) {
            listener.onMapLoaded();
        }
    }

    @Override
    public void onLongPressAt(float x, float y) {
        if (null != longClickListener && null != mapController) {
            // The y value is flipped against the map height before conversion, so a press at y 200
            // on an 800-pixel-tall map is passed as 600.
            LatLng2 latLng = mapController.screenPositionToLngLat(new PointF(x, (float) getMapHeight() - y));
            longClickListener.onMapLongClick(latLng);
        }
    }

    void setOnMapLoadedListener(MapController2.LoadedListener loadedCallback) {
        this.mapLoadedCallback = loadedCallback;

        // Without a controller only the listener is stored and no render callback is registered,
        // so it will not fire until a controller is set and this is called again.
        if (null != mapController) {
            mapController.setRenderCompleteCallBack(new RenderCompleteCallback() {
                @Override
                public void onRenderComplete() {
                    Message msg = new Message();
                    msg.what = 4;
                    MapController.recordStep(mapController, "before onMapLoaded handler", null);
                    // Queued at the front so the loaded notice is handled ahead of any frame
                    // messages already waiting.
                    handler.sendMessageAtFrontOfQueue(msg);
                }
            });
        }
    }

    void setFrameCallback(MapController2.SnapshotCallback callback, Bitmap workingBitmap) {
        this.frameCallback = callback;
        if (null == mapController) {
            return;
        }

        mapController.setFrameCallBack(workingBitmap, new BitmapCallback() {
            @Override
            public void onBitmap(Bitmap map) {
                // Each bitmap is wrapped in a message with what 0 and handled later by
                // dispatchFrame on the main thread.
                Message.obtain(handler, 0, map).sendToTarget();
            }
        });
    }

    void setOnMapLongClickListener(HWMap.OnMapLongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }

    void setScaleGestureEnabled(boolean enabled) {
        if (null != mapController) {
            mapController.setScaleGestureEnable(enabled);
        }
        scaleEnabled = enabled;
        // This overwrites both tap bits: after double tap is turned off (flags 2), enabling scale
        // sets flags back to 3, so isDoubleTapEnabled returns true again.
        gestureFlags = enabled ? 3 : 0;
    }

    boolean isScaleEnabled() {
        return scaleEnabled;
    }

    void setDoubleTapEnabled(boolean enabled) {
        if (null != mapController) {
            mapController.setDoubleTapEnabled(enabled);
        }
        // Sets or clears only bit 0, leaving the multi-pointer bit untouched.
        gestureFlags = enabled ? (gestureFlags | 1) : (gestureFlags & (~1));
    }

    boolean isDoubleTapEnabled() {
        return (gestureFlags & 1) != 0;
    }

    boolean isRotateEnabled() {
        return rotateEnabled;
    }

    void setMultiPointerTapEnabled(boolean enabled) {
        if (null != mapController) {
            mapController.setMultPointerTapEnabled(enabled);
        }
        // Sets or clears only bit 1, for example flags 3 becomes 1 when disabled.
        gestureFlags = enabled ? (gestureFlags | 2) : (gestureFlags & (~2));
    }

    boolean isMultiPointerTapEnabled() {
        return (gestureFlags & 2) != 0;
    }

    boolean isScrollEnabled() {
        return scrollEnabled;
    }

    void setRotateGestureEnabled(boolean enabled) {
        if (null != mapController) {
            mapController.setRotateGestureEnable(enabled);
        }
        rotateEnabled = enabled;
    }

    boolean isScrollDuringRotateOrZoomEnabled() {
        return scrollDuringRotateOrZoomEnabled;
    }

    void setScrollGestureEnabled(boolean enabled) {
        if (null != mapController) {
            mapController.setScrollGestureEnable(enabled);
        }
        scrollEnabled = enabled;
    }

    boolean isTiltEnabled() {
        return tiltEnabled;
    }

    void reset() {
        // Removes queued frame and loaded messages so no callback runs after the listeners are
        // cleared.
        handler.removeCallbacksAndMessages(null);
        mapController = null;
        mapLoadedCallback = null;
        longClickListener = null;
        frameCallback = null;
        touchPickListener = null;
        tiltEnabled = true;
        scaleEnabled = true;
        gestureFlags = 3;
        rotateEnabled = true;
        scrollEnabled = true;
    }

    void setScrollDuringRotateOrZoomEnabled(boolean enabled) {
        if (null != mapController) {
            mapController.setScrollGesturesEnabledDuringRotateOrZoom(enabled);
        }
        scrollDuringRotateOrZoomEnabled = enabled;
    }

    /**
     * Pushes only rotate, tilt, scale and scroll to the controller; the tap bits and
     * scroll-during-rotate setting are not sent here.
     */
    void applyGestureSettings() {
        if (null == mapController) {
            return;
        }

        mapController.setRotateGestureEnable(rotateEnabled);
        mapController.setTiltGesturesEnabled(tiltEnabled);
        mapController.setScaleGestureEnable(scaleEnabled);
        mapController.setScrollGestureEnable(scrollEnabled);
    }

    void setTiltGesturesEnabled(boolean tiltEnabled) {
        if (null != mapController) {
            mapController.setTiltGesturesEnabled(tiltEnabled);
        }
        this.tiltEnabled = tiltEnabled;
    }

    /**
     * Returns true only while scrolling is disabled.
     */
    @Override
    public boolean onPan(float distanceX, float distanceY, float velocityX, float velocityY) {
        return !scrollEnabled;
    }

    @Override
    public boolean onFling(float distanceX, float distanceY, float velocityX, float velocityY) {
        // Uses the same rule as onPan, keyed on the scroll switch.
        return !scrollEnabled;
    }

    @Override
    public boolean onScale(float x, float y, float scale, float velocity) {
        // Returns true only while the scale gesture is disabled.
        return !scaleEnabled;
    }

    @Override
    public boolean onTapConfirmed(float x, float y) {
        // Returns false when no touch-pick listener is set, otherwise the listener's own result.
        return null != touchPickListener && touchPickListener.onTouchPick(x, y);
    }

    @Override
    public boolean onTapUp(float x, float y) {
        // Always returns false for the coordinate form of tap up.
        return false;
    }

    @Override
    public void onTapUp() {
        // No map-specific behavior for tap up
    }
}
