/*
 * Measures two-finger rotation on top of TouchGestureHandler and reports it to an
 * OnRotateListener. Each gesture event adds the wrapped angle change since the start event to
 * accumulatedAngle. Once its size reaches 0.5 and onRotateBegin accepts, the detector becomes
 * active and later events go to onRotate. Whenever updateRotating returns true, the current event
 * replaces the start event, so each delta covers only the time since the last update.
 */
package com.huawei.hms.maps;

import android.content.Context;
import android.view.MotionEvent;

public class RotateGestureDetector extends TouchGestureHandler {
    private final OnRotateListener listener;
    private float accumulatedAngle;

    public RotateGestureDetector(Context context, OnRotateListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Wraps a radian difference into [-π, π] by adding or subtracting 2π. For example, 4.0 becomes
     * about -2.28. Values smaller than 1e-6 in size become exactly 0.
     */
    private float normalizeAngle(double rawAngle) {
        if (Math.abs(rawAngle) < 0.000001d) {
            return 0.0f;
        }
        double diff = rawAngle;
        while (Math.abs(diff) > 3.141592653589793d) {
            if (diff >= 0.0d) {
                diff -= 6.283185307179586d;
            } else {
                diff += 6.283185307179586d;
            }
        }
        return Double.valueOf(diff).floatValue();
    }

    public static float getThreshold() {
        return 0.01f;
    }

    /**
     * Before activation it returns true even when rotation does not begin, so the start event
     * still moves forward.
     */
    private boolean updateRotating() {
        boolean acceptBegin;
        if (this.active) {
            return this.listener.onRotate(this);
        }
        if (Math.abs(this.accumulatedAngle) < 0.5f || !this.listener.onRotateBegin(this)) {
            acceptBegin = false;
        } else {
            acceptBegin = true;
        }
        this.active = acceptBegin;
        return true;
    }

    /**
     * The atan2 angle of the start points minus that of the current points, in radians, wrapped by
     * normalizeAngle.
     */
    public float getAngleDelta() {
        return normalizeAngle(Math.atan2(this.startPoints.y2 - this.startPoints.y1, this.startPoints.x2 - this.startPoints.x1)
                - Math.atan2(this.currentPoints.y2 - this.currentPoints.y1, this.currentPoints.x2 - this.currentPoints.x1));
    }

    @Override // com.huawei.hms.maps.TouchGestureHandler
    protected void onActionDown(MotionEvent event) {
        // Clears the accumulated angle before the base class records the new press.
        reset();
        super.onActionDown(event);
    }

    @Override // com.huawei.hms.maps.TouchGestureHandler
    protected void onMove(MotionEvent event) {
        super.onMove(event);
        this.accumulatedAngle += getAngleDelta();
    }

    @Override // com.huawei.hms.maps.TouchGestureHandler
    protected void reset() {
        super.reset();
        this.accumulatedAngle = 0.0f;
    }

    @Override // com.huawei.hms.maps.TouchGestureHandler
    protected void onGesture(MotionEvent event) {
        onMove(event);
        if (isPressureSufficient()) {
            updateFocus(event);
            if (updateRotating()) {
                this.startEvent.recycle();
                this.startEvent = MotionEvent.obtain(event);
            }
        }
    }

    public boolean isSignificant() {
        return Math.abs(this.accumulatedAngle) >= 25.0f;
    }

    public float getTotalAngle() {
        return Math.abs(this.accumulatedAngle);
    }

    @Override // com.huawei.hms.maps.TouchGestureHandler
    protected boolean shouldHandle() {
        return this.listener == null;
    }
}
