/*
 * Detects two fingers moving vertically together and reports focus movement to an OnShoveListener.
 * When a second pointer lands, checkEdge resets state and records both pointers' starting Y. Moves
 * then go through saveEvent until isInvalidTouch accepts the gesture and setPending(true) is
 * called. During the gesture, onMove tracks the current and previous focus, and onGesture calls
 * onShove whenever the vertical focus change exceeds 0.5 px.
 */
package com.huawei.hms.maps;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

public class ShoveGestureDetector extends TouchGestureHandler {
    private final float jitterTolerance;
    private final OnShoveListener listener;
    private final float minDistance;
    private float startFirstY;
    private float startSecondY;
    private float currentX;
    private float currentY;
    private float previousX;
    private float previousY;
    private boolean hasPreviousFocus;

    /**
     * The context must be non-null. Thresholds scale with the smaller screen side: at 1080 by 2340
     * pixels, minDistance is 48.6 px and jitterTolerance is 10.8 px.
     */
    public ShoveGestureDetector(Context context, OnShoveListener listener) {
        super(context);
        this.listener = listener;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float minSize = (float) Math.min(dm.widthPixels, dm.heightPixels);
        this.minDistance = 0.045f * minSize;
        this.jitterTolerance = minSize * 0.01f;
    }

    /**
     * True when the two vertical displacements point in opposite directions or either is shorter
     * than minDistance. With a 48.6 px minimum, 60 and 50 pass, while 60 and -50 do not.
     */
    private boolean isOutOfBounds(float diffV1, float diffV2) {
        return diffV1 * diffV2 < 0.0f || Math.abs(diffV1) < this.minDistance || Math.abs(diffV2) < this.minDistance;
    }

    private void checkEdge(MotionEvent event) {
        reset();
        this.startEvent = MotionEvent.obtain(event);
        setEventTime(0);
        if (hasMultiplePointers(event)) {
            this.startFirstY = event.getY();
            this.startSecondY = event.getY(getRequiredPointers());
            onMove(event);
            this.active = isInvalidTouch(event);
            this.inEdge = true;
        }
    }

    /**
     * While inEdge is set or the detector is inactive, each move replaces the start event and
     * re-runs isInvalidTouch. Its Y checks still compare against the values saved in checkEdge.
     * The first move that passes clears inEdge and marks the gesture pending.
     */
    private void saveEvent(MotionEvent event) {
        if (this.inEdge || !this.active) {
            if (this.startEvent != null) {
                this.startEvent.recycle();
            }
            this.startEvent = MotionEvent.obtain(event);
            onMove(event);
            this.inEdge = isInvalidTouch(event);
            if (!this.inEdge) {
                setPending(true);
            }
        }
    }

    /**
     * Zero on the first onMove after a reset, because previous and current focus are then equal.
     */
    public float getDeltaY() {
        return this.currentY - this.previousY;
    }

    @Override // com.huawei.hms.maps.TouchGestureHandler
    protected void handleEvent(int actionCode, MotionEvent event) {
        // Only ACTION_MOVE (2) and ACTION_POINTER_DOWN (5) are handled.
        if (actionCode == 2) {
            saveEvent(event);
        } else if (actionCode == 5) {
            checkEdge(event);
        }
    }

    public float getCurrentX() {
        return this.currentX;
    }

    @Override // com.huawei.hms.maps.TouchGestureHandler
    protected void onMove(MotionEvent event) {
        super.onMove(event);
        if (hasMultiplePointers(event)) {
            float focusX = event.getX();
            float focusY = event.getY();
            // Previous takes the old current value only after a focus has already been stored.
            this.previousX = this.hasPreviousFocus ? this.currentX : focusX;
            this.previousY = this.hasPreviousFocus ? this.currentY : focusY;
            this.hasPreviousFocus = true;
            this.currentX = focusX;
            this.currentY = focusY;
        }
    }

    @Override // com.huawei.hms.maps.TouchGestureHandler
    protected void reset() {
        super.reset();
        this.currentY = 0.0f;
        this.previousY = 0.0f;
        this.currentX = 0.0f;
        this.previousX = 0.0f;
        this.hasPreviousFocus = false;
    }

    @Override // com.huawei.hms.maps.TouchGestureHandler
    protected void onGesture(MotionEvent event) {
        onMove(event);
        if (isPressureSufficient()) {
            float dy = getDeltaY();
            if (Math.abs(dy) > 0.5f && this.listener.onShove(this)) {
                this.startEvent.recycle();
                this.startEvent = MotionEvent.obtain(event);
            }
        }
    }

    public float getCurrentY() {
        return this.currentY;
    }

    public float getPreviousX() {
        return this.previousX;
    }

    /**
     * Also rejects the touch when currentDeltaX has drifted from startDeltaX by more than
     * jitterTolerance, or when the absolute atan2 angle of (currentDeltaX, currentDeltaY) lies
     * strictly between 0.611 and 2.53 rad.
     */
    @Override // com.huawei.hms.maps.TouchGestureHandler
    protected boolean isInvalidTouch(MotionEvent event) {
        if (super.isInvalidTouch(event)) {
            return true;
        }
        float firstSlope = event.getY() - this.startFirstY;
        float secondSlope = event.getY(getRequiredPointers()) - this.startSecondY;
        if (isOutOfBounds(firstSlope, secondSlope)) {
            return true;
        }
        if (Math.abs(this.currentDeltaX - this.startDeltaX) > this.jitterTolerance) {
            return true;
        }
        double absAngle = Math.abs(Math.atan2((double) this.currentDeltaY, (double) this.currentDeltaX));
        if (!(0.6110000014305115d < absAngle) || !(2.5299999713897705d > absAngle)) {
            return false;
        }
        return true;
    }

    @Override // com.huawei.hms.maps.TouchGestureHandler
    protected boolean shouldHandle() {
        return this.listener == null;
    }

    public float getPreviousY() {
        return this.previousY;
    }
}
