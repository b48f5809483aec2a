/*
 * Holds UI toggles for a map and routes each one to one of two collaborators. View-level flags,
 * map type, padding and release go to the MapContainer listener, while gesture flags go to the
 * MapGestureHandler. Rotate and scale flags are stored locally and pushed to the listener at once.
 * The compass flag is stored at once but pushed later, on the main thread, through a Handler
 * message. Readiness is a separate flag that the owner sets and this class only reports.
 */
package com.huawei.hms.maps;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MapUiSettingsImpl implements UiSettings2 {

    private MapContainer listener;

    /**
     * The is* getters return these local copies rather than reading back from the listener.
     * Defaults are rotate and compass on, scale off.
     */
    private boolean rotateEnabled = true;

    private boolean compassEnabled = true;

    private boolean scaleEnabled = false;

    private boolean ready;

    private MapGestureHandler uiSettings;

    // Compass updates are forwarded to the listener on the main thread.
    private final Handler uiHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            // With no listener the message is dropped, though compassEnabled still keeps the
            // value.
            if (msg != null) {
                if(listener!=null) {
                    processMessage(msg.what);

                }
            }
        }
    };

    MapUiSettingsImpl(MapGestureHandler uiSettings, MapContainer listener) {
        this.uiSettings = uiSettings;
        this.listener = listener;
    }

    /**
     * 133197830 is the code setCompassEnabled posts; any other code does nothing.
     */
    private void processMessage(final int type) {

        if (type == 133197830) {
            notifyCompassChanged();
        }
    }

    /**
     * Pushes scaleEnabled through the listener's setScrollEnabled. A null listener leaves only the
     * stored value.
     */
    private void notifyScaleChanged() {
        if (listener != null) {
            listener.setScrollEnabled(scaleEnabled);
        }
    }

    /**
     * Pushes rotateEnabled through the listener's setZoomEnabled.
     */
    private void notifyRotateChanged() {
        if (listener != null) {
            listener.setZoomEnabled(rotateEnabled);
        }
    }

    /**
     * Runs on the main thread and reads compassEnabled at delivery time. If true and then false
     * are set before the looper runs, both messages deliver false.
     */
    private void notifyCompassChanged() {
        if (listener != null) {
            listener.setTiltEnabled(compassEnabled);
        }
    }

    @Override
    public void setMapType(int mapType) {
        if (listener != null) {
            listener.setMapType(mapType);
        }
    }

    @Override
    public void setPadding(int left, int right) {
        if (listener != null) {
            listener.setPadding(left, right);
        }
    }

    @Override
    public void setRotateEnabled(boolean enabled) {
        rotateEnabled = enabled;
        notifyRotateChanged();
    }

    @Override
    public boolean isRotateEnabled() {
        return rotateEnabled;
    }

    @Override
    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
        // sendToTarget queues the message on uiHandler, so the listener sees the change only after
        // this method returns.
        Message.obtain(uiHandler, 133197830).sendToTarget();
    }

    @Override
    public boolean isCompassEnabled() {
        return compassEnabled;
    }

    @Override
    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
        notifyScaleChanged();
    }

    @Override
    public boolean isScaleEnabled() {
        return scaleEnabled;
    }

    @Override
    public void setScrollGesturesEnabled(boolean enabled) {
        if (uiSettings != null) {
            uiSettings.setScrollGestureEnabled(enabled);
        }
    }

    @Override
    public boolean isScrollGesturesEnabled() {
        // With no gesture handler, the scroll, scale, double-tap and multi-pointer getters all
        // report true.
        return uiSettings == null || uiSettings.isScrollEnabled();
    }

    @Override
    public void setScaleGesturesEnabled(boolean enabled) {
        if (uiSettings != null) {
            uiSettings.setScaleGestureEnabled(enabled);
        }
    }

    @Override
    public boolean isScaleGesturesEnabled() {
        return uiSettings == null || uiSettings.isScaleEnabled();
    }

    @Override
    public void setDoubleTapGesturesEnabled(boolean enabled) {
        if (uiSettings != null) {
            uiSettings.setDoubleTapEnabled(enabled);
        }
    }

    @Override
    public boolean isDoubleTapGesturesEnabled() {
        return uiSettings == null || uiSettings.isDoubleTapEnabled();
    }

    @Override
    public void setMultiPointerTapGesturesEnabled(boolean enabled) {
        if (uiSettings != null) {
            uiSettings.setMultiPointerTapEnabled(enabled);
        }
    }

    @Override
    public boolean isMultiPointerTapGesturesEnabled() {
        return uiSettings == null || uiSettings.isMultiPointerTapEnabled();
    }

    @Override
    public void setRotateGesturesEnabled(boolean enabled) {
        if (uiSettings != null) {
            uiSettings.setRotateGestureEnabled(enabled);
        }
    }

    @Override
    public boolean isRotateGesturesEnabled() {
        // Unlike the other gesture getters, a missing gesture handler reports false here.
        if (uiSettings != null) {
            return uiSettings.isRotateEnabled();
        }
        return false;
    }

    @Override
    public void setAllGesturesEnabled(boolean enabled) {
        // Applies to rotate, tilt, scale, scroll and scroll-during-rotate-or-zoom only. Double-tap
        // and multi-pointer tap settings are left unchanged.
        if (uiSettings == null) {
            return;
        }
        uiSettings.setRotateGestureEnabled(enabled);
        uiSettings.setTiltGesturesEnabled(enabled);
        uiSettings.setScaleGestureEnabled(enabled);
        uiSettings.setScrollGestureEnabled(enabled);
        uiSettings.setScrollDuringRotateOrZoomEnabled(enabled);
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    /**
     * Forwards release to the listener; this object keeps its references and stored flags.
     */
    public void release() {
        if (listener != null) {
            listener.release();
        }
    }
    @Override
    public void setScrollDuringRotateOrZoomEnabled(boolean enabled) {
        if (uiSettings != null) {
            uiSettings.setScrollDuringRotateOrZoomEnabled(enabled);
        }
    }

    @Override
    public void setTiltGesturesEnabled(boolean enabled) {
        if (uiSettings != null) {
            uiSettings.setTiltGesturesEnabled(enabled);
        }
    }

    @Override
    public void setMapRotateEnabled(boolean enabled) {
        // Calls the listener's setRotateEnabled directly and leaves rotateEnabled untouched. That
        // field is pushed through setZoomEnabled instead.
        if (listener != null) {
            listener.setRotateEnabled(enabled);
        }
    }

    /**
     * Only stores the flag. This class never calls it itself, so isReady stays false until the
     * owner does.
     */
    public void setReady(boolean mapViewAvailable) {
        this.ready = mapViewAvailable;
    }
}
