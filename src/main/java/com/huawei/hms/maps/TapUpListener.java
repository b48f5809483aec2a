/*
 * Notified, with no coordinates, when GestureController ends a still-pending tap as a finger
 * lifts.
 */
package com.huawei.hms.maps;

public interface TapUpListener {
    void onTapUp();
}
