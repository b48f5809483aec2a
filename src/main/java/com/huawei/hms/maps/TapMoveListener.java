/*
 * Receives move-detector positions; each call also restarts GestureController's 300 ms cooldown.
 */
package com.huawei.hms.maps;

public interface TapMoveListener {
    boolean onTapMove(float x, float y);
}
