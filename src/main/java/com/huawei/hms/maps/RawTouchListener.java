package com.huawei.hms.maps;

import android.view.MotionEvent;

/**
 * Receives every MotionEvent last, after GestureController's detectors have processed it.
 */
public interface RawTouchListener {
    void onTouch(MotionEvent event);
}
