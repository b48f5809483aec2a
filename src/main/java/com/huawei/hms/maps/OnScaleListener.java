/*
 * Scale callbacks; onScaleBegin's result decides whether scaling becomes active.
 */
package com.huawei.hms.maps;

public interface OnScaleListener {
    boolean onScale(ScaleGestureDetector scaleGestureDetector);

    boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector);
}
