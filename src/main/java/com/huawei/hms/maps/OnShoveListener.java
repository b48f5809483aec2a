/*
 * Shove callback; returning true makes the detector move its start event forward.
 */
package com.huawei.hms.maps;

public interface OnShoveListener {
    boolean onShove(ShoveGestureDetector shoveGestureDetector);
}
