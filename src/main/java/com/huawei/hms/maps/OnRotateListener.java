/*
 * Rotation callbacks; onRotateBegin's result decides whether rotation becomes active.
 */
package com.huawei.hms.maps;

public interface OnRotateListener {
    boolean onRotate(RotateGestureDetector rotateGestureDetector);

    boolean onRotateBegin(RotateGestureDetector rotateGestureDetector);
}
