/*
 * Receives the start and end Y of each reported drag step.
 */
package com.huawei.hms.maps;

public interface OnMoveListener {
    void onMove(float startY, float endY);
}
