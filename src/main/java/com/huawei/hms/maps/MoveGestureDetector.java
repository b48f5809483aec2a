/*
 * Connects BaseMoveGestureDetector to an OnMoveListener. The drag start, each drag step and the
 * final step on lift all go to the same onMove with their start and end Y. Without a listener the
 * detector is disabled and ignores touches.
 */
package com.huawei.hms.maps;

import android.content.Context;

public class MoveGestureDetector extends BaseMoveGestureDetector {

    private final OnMoveListener listener;

    public MoveGestureDetector(Context context, OnMoveListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onMoveBegin(float moveStartY, float moveEndY) {
        if (this.listener != null) {
            this.listener.onMove(moveStartY, moveEndY);
        }
    }

    @Override
    protected boolean isDisabled() {
        return this.listener == null;
    }

    @Override
    protected void onMove(float moveStartY, float moveEndY) {
        if (this.listener != null) {
            this.listener.onMove(moveStartY, moveEndY);
        }
    }

    @Override
    void onMoveStep(float moveStepStartY, float moveStepEndY) {
        if (this.listener != null) {
            this.listener.onMove(moveStepStartY, moveStepEndY);
        }
    }
}
