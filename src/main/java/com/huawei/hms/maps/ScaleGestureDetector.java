/*
 * Measures two-finger pinch distance on top of TouchGestureHandler and reports it to an
 * OnScaleListener. Each gesture event adds the change in vector length since the start event to
 * accumulatedScale. Scaling begins once that reaches 5 in size, isAxisAligned is false and
 * onScaleBegin accepts. While active, onScale's result decides whether the current event becomes
 * the new start event.
 */
package com.huawei.hms.maps;

import android.content.Context;
import android.view.MotionEvent;

public class ScaleGestureDetector extends TouchGestureHandler {
    private final OnScaleListener listener;
    private double scaleRatio = 0.0d;
    private double prevDist = 0.0d;
    private float accumulatedScale;

    public ScaleGestureDetector(Context context, OnScaleListener listener) {
        super(context);
        this.listener = listener;
    }

    /**
     * Returns the Euclidean length of (x, y); for example, (3, 4) gives 5.
     */
    public static double isOutOfBounds(float x, float y) {
        return Math.sqrt((double) ((x * x) + (y * y)));
    }

    public static float getScaleThreshold() {
        return 0.005f;
    }

    private boolean isNotAxisAligned() {
        return !isAxisAligned();
    }

    /**
     * True when firstAngle and secondAngle both lie within 0.7 rad of π/2, or both lie within 0.7
     * rad of -π/2.
     */
    private boolean isAxisAligned() {
        if (Math.abs(this.firstAngle - 1.5707963267948966d) < 0.699999988079071d && Math.abs(this.secondAngle - 1.5707963267948966d) < 0.699999988079071d) {
            return true;
        }
        if (Math.abs(this.firstAngle + 1.5707963267948966d) < 0.699999988079071d && Math.abs(this.secondAngle + 1.5707963267948966d) < 0.699999988079071d) {
            return true;
        }
        return false;
    }

    /**
     * Returns current length over start length (150 over 100 gives 1.5), or Float.MAX_VALUE when
     * the start length is zero. It also stores the first current length after a reset in prevDist
     * and sets scaleRatio to the current length over that value.
     */
    public float getScaleFactor() {
        double prevDx = isOutOfBounds(this.startDeltaX, this.startDeltaY);
        double curDx = isOutOfBounds(this.currentDeltaX, this.currentDeltaY);
        if (this.prevDist < 0.00001f) {
            this.prevDist = Math.abs(curDx);
        }
        this.scaleRatio = Math.abs(curDx / this.prevDist);
        if (Double.compare(prevDx, 0.0d) == 0) {
            return Float.MAX_VALUE;
        }
        return Double.valueOf(curDx / prevDx).floatValue();
    }

    @Override // com.huawei.hms.maps.TouchGestureHandler
    protected void onMove(MotionEvent event) {
        super.onMove(event);
        getScaleFactor();
        this.accumulatedScale += (float) (isOutOfBounds(this.currentDeltaX, this.currentDeltaY) - isOutOfBounds(this.startDeltaX, this.startDeltaY));
    }

    @Override // com.huawei.hms.maps.TouchGestureHandler
    protected void reset() {
        super.reset();
        this.accumulatedScale = 0.0f;
        this.prevDist = 0.0d;
    }

    @Override // com.huawei.hms.maps.TouchGestureHandler
    protected void onGesture(MotionEvent event) {
        boolean handled;
        onMove(event);
        if (isPressureSufficient()) {
            updateFocus(event);
            if (this.active) {
                handled = this.listener.onScale(this);
            } else {
                // Before activation, handled is true, so the start event moves forward even when
                // scaling does not begin.
                this.active = Math.abs(this.accumulatedScale) >= 5.0f && isNotAxisAligned() && this.listener.onScaleBegin(this);
                handled = true;
            }
            if (handled) {
                this.startEvent.recycle();
                this.startEvent = MotionEvent.obtain(event);
            }
        }
    }

    /**
     * Needs an accumulated change of at least 25 and a current length below half or above double
     * the first length after reset.
     */
    public boolean isSignificant() {
        return Math.abs(this.accumulatedScale) >= 25.0f && (this.scaleRatio < 0.5d || this.scaleRatio > 2.0d);
    }

    @Override // com.huawei.hms.maps.TouchGestureHandler
    protected boolean shouldHandle() {
        return this.listener == null;
    }
}
