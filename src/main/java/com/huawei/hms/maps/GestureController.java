/*
 * Turns the raw MotionEvents a view delivers into map gestures and forwards them to whichever
 * listeners have been set. onTouch first runs handleTouch, which tracks the active pointer and a
 * pending-tap flag. It then runs dispatchTouch, which feeds the same event to the shove, gesture,
 * move, scale and rotation detectors and finally to the raw touch listener. Those detectors call
 * back into the interface methods here, which share flags such as shoveActive, scaling,
 * rotateSuppressed and tapPending so that one gesture can block another. Scale, rotate, shove and
 * tap-move callbacks stamp lastGestureTime, and several callbacks check whether 300 ms have passed
 * since that stamp.
 */
package com.huawei.hms.maps;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.os.SystemClock;
import android.util.Log;
import android.util.Pair;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.huawei.map.mapapi.HWMap;

import java.math.BigDecimal;

/**
 * Implements the platform tap and gesture callbacks, View.OnTouchListener, and the move, rotate,
 * scale and shove listener interfaces, so that one object receives every detector's callbacks; the
 * constructor passes this to each detector.
 */
public class GestureController implements GestureDetector.OnDoubleTapListener,
        GestureDetector.OnGestureListener, View.OnTouchListener, OnMoveListener,
        OnRotateListener, OnScaleListener, OnShoveListener {

    /**
     * Null until setZoomFocus is called. getZoomFocus tests only for ZOOM_BY_FIXED_POINT, so null
     * behaves like ZOOM_BY_GESTURE.
     */
    private GestureController.ZoomMode zoomMode;

    /**
     * Fixed zoom focus stored by setZoomFocus, used as the onScale focus only when zoomMode is
     * ZOOM_BY_FIXED_POINT.
     */
    private float pivotX;

    private float pivotY;

    private Context context;

    private HwGestureDetector gestureDetector;

    private TouchInterceptor touchInterceptor;

    // the difference between two points under this threshold value will be considered to be the same.
    private final double threshold;

    /**
     * Set only by recordDown when an additional finger goes down. It is cleared by moving past
     * threshold, cancel, a delivered rotation, a scale step, a shove or handleTapUp, and
     * handleTapUp fires tapUpListener only while it is still true.
     */
    private boolean tapPending = false;

    /**
     * Set once onScale passes its thresholds; cleared on a too-small time delta or by
     * resetGestures. While true, onShove backs off, and so does onScroll unless scrollAllowed is
     * set.
     */
    private boolean scaling = false; // is a scaling gesture going on

    /**
     * Set by onScale when a significant pinch happens before any rotation took hold. Once set,
     * onRotationBegin refuses to start when a rotateListener exists, until resetGestures clears
     * it.
     */
    private boolean rotateSuppressed = false;

    /**
     * Set by onRotation after a significant, unsuppressed rotation; it stops onScale from setting
     * rotateSuppressed, so a rotation already underway isn't locked out by a later pinch.
     */
    private boolean rotateEnded = false;

    /**
     * Set by onShove unless scaling. While set, onScroll, onFling and onScale return false,
     * handleTapUp skips the tap, and onRotationBegin and onScaleBegin refuse when their listeners
     * exist.
     */
    private boolean shoveActive = false; // is a shove gesture going on

    /**
     * When true, onScroll keeps panning even while a scale is in progress.
     */
    private boolean scrollAllowed = false;

    /**
     * Rotation summed over onRotation calls, with each detector delta negated, until its magnitude
     * reaches the detector threshold; it is zeroed after each delivered rotation.
     */
    private float totalAngle = 0.0F;

    /**
     * Sum of the rotation detector's time deltas over the same calls; totalAngle is divided by it
     * to give the rate passed to rotateListener.
     */
    private float totalSpan = 0.0F;

    /**
     * Position recorded by recordDown; checkMoveTap measures movement away from this point.
     */
    private float downX = 0.0F;

    private float downY = 0.0F;

    /**
     * Starts at -300 so hasGestureCooledDown is true from the first event: uptime is never
     * negative, so at uptime 0 the gap is 0 - (-300) = 300, which meets the >= 300 test.
     */
    private long lastGestureTime = -300L;

    private TapUpListener tapUpListener;

    private LongPressListener longPressListener;

    private TapListener tapListener;

    private ScaleListener scaleListener;

    private DoubleTapListener doubleTapListener;

    private FlingPanListener flingPanListener;

    private RotateListener rotateListener;

    private ShoveListener shoveListener;

    private TapMoveListener tapMoveListener;

    private RawTouchListener rawTouchListener;

    private RotateGestureDetector rotationDetector;

    private boolean pointerDown = false; // whether pointer is down

    /**
     * Reused PointF updated in place with the active pointer's position on down, move and
     * pointer-down.
     */
    private PointF activePoint = new PointF(0.0F, 0.0F);

    /**
     * Set to -1 after the last finger lifts; ACTION_MOVE is then ignored with an error log until a
     * new down.
     */
    private int activePointerId;

    private ScaleGestureDetector scaleDetector;

    private MoveGestureDetector moveDetector;

    private ShoveGestureDetector shoveDetector;

    /**
     * Its a() is called on every first and additional finger down, before pointer tracking is
     * updated.
     */
    private HWMap.bbd mapTouchListener;

    /**
     * Updates pointer and tap state for one event before any detector sees it. The cases are
     * MotionEvent masked actions (0 down, 1 up, 2 move, 3 cancel, 4 outside, 5 pointer down, 6
     * pointer up); up and cancel reach the resetGestures at the end, while move returns early.
     */
    private void handleTouch(MotionEvent event) {
        boolean clearTouch = false;
        int action = event.getActionMasked();
        int index = event.getActionIndex();
        PointF point;
        switch (action) {
            case 0:
                // finger down
                if (mapTouchListener != null) {
                    mapTouchListener.a();
                }
                this.activePointerId = event.getPointerId(0);
                this.pointerDown = true;
                point = this.activePoint;
                point.set(event.getX(0), event.getY(0));
                break;
            case 1:
                // finger up
                activePointerId = -1;
                this.pointerDown = false;
                // Must run before the resetGestures at the end of this method: resetGestures
                // clears shoveActive, which handleTapUp checks so that a tap ending a shove is
                // dropped.
                handleTapUp();
                clearTouch = true;
                break;
            case 2:
                // finger move
                if (this.activePointerId == -1) {
                    Log.e("ACTION_MOVE", "Got ACTION_MOVE event but don't have an active pointer id.");
                    return;
                } else {
                    if (this.pointerDown) {
                        int pointerIndex = event.findPointerIndex(this.activePointerId);
                        // The tracked pointer may not be in this event; the move is then skipped.
                        if (pointerIndex == -1) {
                            return;
                        }
                        point = this.activePoint;
                        point.set(event.getX(pointerIndex), event.getY(pointerIndex));
                        checkMoveTap(event);
                    }

                    // Moves return without resetGestures so an ongoing scale, rotate or shove
                    // keeps its flags.
                    return;
                }
            case 3:
                // Cancel drops any pending tap without notifying tapUpListener, then resets
                // gestures below.
                tapPending = false;
                clearTouch = true;
                break;
            case 4:
            default:
                break;
            case 5:
                // another finger down
                this.recordDown(event);
                if (mapTouchListener != null) {
                    mapTouchListener.a();
                }
                // The newest finger becomes the active pointer.
                this.activePointerId = event.getPointerId(index);
                point = this.activePoint;
                point.set(event.getX(index), event.getY(index));
                break;
            case 6:
                // A lifted non-last finger ends the gesture flags and the interceptor's touch,
                // then may report the pending tap.
                resetGestures(event);
                handleTapUp();
                break;
        }

        if (clearTouch) {
            resetGestures(event);
        }

    }

    /**
     * Delegates to ScaleGestureDetector.isOutOfBounds and widens the result to double; the
     * constructor uses it on the view size and checkMoveTap uses it on movement deltas.
     */
    private double computeThreshold(float x, float y) {
        return (double) ScaleGestureDetector.isOutOfBounds(x, y);
    }

    public GestureController(Context mContext, int width, int height) {
        this.context = mContext;
        // The movement tolerance is 1% of the value computed from width and height; for example, a
        // computed 1000 gives a threshold of 10.
        this.threshold = this.computeThreshold((float) width, (float) height) * 0.01;
        this.moveDetector = new MoveGestureDetector(mContext, this);
        this.rotationDetector = new RotateGestureDetector(mContext, this);
        this.scaleDetector = new ScaleGestureDetector(mContext, this);
        this.shoveDetector = new ShoveGestureDetector(context, this);
        this.initGestureDetector();
    }

    private void recordDown(MotionEvent event) {
        this.downX = event.getX();
        this.downY = event.getY();
        this.tapPending = true;
    }

    /**
     * Returns a Pair of boxed Floats that onScale casts back. In fixed-point mode with pivot (100,
     * 200), a pinch anywhere zooms around (100, 200).
     */
    private Pair getZoomFocus(ScaleGestureDetector detector) {
        return this.zoomMode == ZoomMode.ZOOM_BY_FIXED_POINT ? new Pair(pivotX, pivotY) : new Pair(detector.getFocusX(), detector.getFocusY());
    }

    /**
     * An interceptor that returns true from onTouchMove consumes the move, so the tap stays
     * pending. Otherwise, moving past threshold from the recorded down point cancels the tap.
     */
    private void checkMoveTap(MotionEvent event) {
        if (this.touchInterceptor == null || !this.touchInterceptor.onTouchMove(event)) {
            float dx = event.getX() - downX;
            float dy = event.getY() - downY;
            if (computeThreshold(dx, dy) > threshold) {
                this.tapPending = false;
            }
        }
    }

    /**
     * The angle delta is negated before adding, so the sign passed to rotateListener is opposite
     * to the detector's.
     */
    private void accumulateRotation(RotateGestureDetector detector) {
        totalAngle += -detector.getAngleDelta();
        totalSpan += detector.getTimeDelta();
    }

    private void initGestureDetector() {
        this.gestureDetector = new HwGestureDetector(this.context, this);
    }

    /**
     * Clears only the four gesture flags, leaving tapPending, the rotation sums and
     * lastGestureTime alone. The interceptor's onTouchEnd runs on every reset, including each
     * non-last finger up.
     */
    private void resetGestures(MotionEvent event) {
        // reset all the gesture
        this.shoveActive = false;
        this.scaling = false;
        this.rotateSuppressed = false;
        this.rotateEnded = false;
        if (this.touchInterceptor != null) {
            this.touchInterceptor.onTouchEnd(event);
        }
    }

    /**
     * tapPending is cleared whether or not a listener is set, so each recorded down yields at most
     * one tap-up.
     */
    private void handleTapUp() {
        if (this.tapPending && !this.shoveActive) {
            if (this.tapUpListener != null) {
                tapUpListener.onTapUp();
            }
            this.tapPending = false;
        }
    }

    /**
     * The shove detector sees each event before the scale and rotation detectors, so any
     * shoveActive it sets while handling an event is visible to their callbacks for that same
     * event. The raw listener sees the event last.
     */
    private void dispatchTouch(MotionEvent event) {
        if (this.shoveDetector != null) {
            this.shoveDetector.onTouch(event);
        }

        if (this.gestureDetector != null) {
            this.gestureDetector.onTouchEvent(event);
        }

        if (this.moveDetector != null) {
            this.moveDetector.onTouchEvent(event);
        }

        if (this.scaleDetector != null) {
            this.scaleDetector.onTouch(event);
        }

        if (this.rotationDetector != null) {
            this.rotationDetector.onTouch(event);
        }

        if (this.rawTouchListener != null) {
            this.rawTouchListener.onTouch(event);
        }

    }

    /**
     * True when at least 300 ms of uptime have passed since the last stamp. With the last gesture
     * at 10,000 ms, a check at 10,250 gives false and one at 10,300 gives true.
     */
    private boolean hasGestureCooledDown() {
        return SystemClock.uptimeMillis() - this.lastGestureTime >= 300L;
    }

    public boolean isFixedPointZoom() {
        return this.zoomMode == ZoomMode.ZOOM_BY_FIXED_POINT;
    }

    public float getPivotX() {
        return this.pivotX;
    }

    public float getPivotY() {
        return this.pivotY;
    }

    /**
     * Only the rotation, scale and shove detectors take edge slop from this context; the move and
     * gesture detectors keep the constructor's context.
     */
    public void attachContext(Context context) {
        rotationDetector.initEdgeSlop(context);
        scaleDetector.initEdgeSlop(context);
        shoveDetector.initEdgeSlop(context);
    }

    /* OnMoveListener interface impl*/
    @Override
    public void onMove(float x, float y) {
        // The cooldown is stamped only when a tapMoveListener is set, so without one, moves never
        // delay flings, long presses or detector starts.
        if (this.tapMoveListener != null) {
            this.tapMoveListener.onTapMove(x, y);
            this.lastGestureTime = SystemClock.uptimeMillis();
        }
    }

    /* OnDoubleTapListener interface impl*/
    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        // Returns false; the double tap is reported from onDoubleTapEvent instead.
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent motionEvent) {
        // Time from the most recent down to this event, compared with the platform double-tap
        // timeout.
        long deltaTime = motionEvent.getEventTime() - motionEvent.getDownTime();

        // only a quick release completes the double tap
        if (motionEvent.getActionMasked() != MotionEvent.ACTION_UP || deltaTime > (long) ViewConfiguration.getDoubleTapTimeout()) {
            return false;
        }

        // With no doubleTapListener the event reports unhandled.
        return this.doubleTapListener != null && this.doubleTapListener.onDoubleTap(motionEvent.getX(), motionEvent.getY());
    }

    /* OnGestureListener interface impl*/
    @Override
    public boolean onDown(MotionEvent motionEvent) {
        // With no flingPanListener inside the 300 ms window, it returns true without panning. With
        // a listener, the pan starts with target and previous both at the down point, which is a
        // zero move.
        if (this.flingPanListener == null && !this.hasGestureCooledDown()) {
            return true;
        }

        float curX = motionEvent.getX();
        float curY = motionEvent.getY();
        if (this.flingPanListener != null) {
            this.flingPanListener.onPan(curX, curY, curX, curY);
            return true;
        }

        return false;
    }

    @Override
    public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        // Flings are dropped during a shove, without a listener or within 300 ms of the last
        // gesture; only the end event's position and the velocity are passed on.
        if (!this.shoveActive && this.flingPanListener != null && this.hasGestureCooledDown()) {
            if (this.flingPanListener == null) {
                return false;
            }
            this.flingPanListener.onFling(event2.getX(), event2.getY(), velocityX, velocityY);
            return true;
        }

        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {
        if (this.hasGestureCooledDown()) {
            float x1 = motionEvent.getX();
            float y1 = motionEvent.getY();
            if (this.touchInterceptor != null && this.touchInterceptor.onTouchBegin(motionEvent)) {
                return;
            }

            if (this.longPressListener != null) {
                this.longPressListener.onLongPressAt(x1, y1);
            }
        }
    }

    @Override
    public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
        if (this.flingPanListener == null) {
            return false;
        }

        float pointExcessX = 0.0F;
        float pointExcessY = 0.0F;
        if (this.shoveActive) {
            return false;
        }

        // During a pinch, panning is skipped unless setScrollAllowed(true) was called.
        if (this.scrollAllowed || !this.scaling) {
            int cnt = event2.getPointerCount();
            // The pan point is the centroid of all current pointers; fingers at (100,100) and
            // (300,200) give (200,150).
            for (int i = 0; i < cnt; ++i) {
                pointExcessX += event2.getX(i);
                pointExcessY += event2.getY(i);
            }

            if (cnt != 0) {
                float nextX = pointExcessX / (float) cnt;
                float nextY = pointExcessY / (float) cnt;
                // For example, centroid x 200 with distanceX 10 calls onPan(210, …, 200, …): the
                // first pair is the centroid shifted by the distance and the second is the
                // centroid itself.
                this.flingPanListener.onPan(nextX + distanceX, nextY + distanceY, nextX, nextY);
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
        // do nothing
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        // Returns true only when a tapListener received the confirmed tap.
        if (this.tapListener != null) {
            this.tapListener.onTapConfirmed(motionEvent.getX(), motionEvent.getY());
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        // With a tapListener set, the tap-up is reported at once; without one, the method returns
        // false.
        if (this.tapListener != null || this.hasGestureCooledDown()) {
            if (this.tapListener == null) {
                return false;
            }
            this.tapListener.onTapUp(motionEvent.getX(), motionEvent.getY());
            return true;
        } else {
            return false;
        }
    }

    /* OnTouchListener interface */
    @SuppressLint({"ClickableViewAccessibility"})
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Always returns true, so the view consumes every touch, even when an
        // IllegalArgumentException is logged and swallowed. A null event performs a click and
        // returns its result instead. handleTouch runs first so pointer and tap state for the
        // event are settled before detector callbacks read or change the shared flags.
        try {
            if (event == null) {
                // no touch event passed in
                return view.performClick();
            }

            this.handleTouch(event);
            this.dispatchTouch(event);
        } catch (IllegalArgumentException e) {
            Logger.e("TouchController", "e :" + e);
        }

        return true;
    }

    public void setDoubleTapListener(DoubleTapListener listener) {
        this.doubleTapListener = listener;
    }

    public void setTouchInterceptor(TouchInterceptor interceptor) {
        this.touchInterceptor = interceptor;
    }

    public void setLongPressListener(LongPressListener listener) {
        this.longPressListener = listener;
    }

    public void setTapUpListener(TapUpListener listener) {
        this.tapUpListener = listener;
    }

    public void setFlingPanListener(FlingPanListener listener) {
        this.flingPanListener = listener;
    }

    public void setRotateListener(RotateListener listener) {
        this.rotateListener = listener;
    }

    public void setScaleListener(ScaleListener listener) {
        this.scaleListener = listener;
    }

    public void setShoveListener(ShoveListener listener) {
        this.shoveListener = listener;
    }

    public void setTapListener(TapListener listener) {
        this.tapListener = listener;
    }

    public void setTapMoveListener(TapMoveListener listener) {
        this.tapMoveListener = listener;
    }

    public void setRawTouchListener(RawTouchListener listener) {
        this.rawTouchListener = listener;
    }

    /**
     * Takes the same HWMap.bbd type that one MapController2.setListener overload accepts.
     */
    public void setMapTouchListener(HWMap.bbd listener) {
        this.mapTouchListener = listener;
    }

    /**
     * x and y are stored even when fixedPoint is false, but they are used only in fixed-point
     * mode.
     */
    public void setZoomFocus(boolean fixedPoint, float x, float y) {
        this.zoomMode = fixedPoint ? ZoomMode.ZOOM_BY_FIXED_POINT : ZoomMode.ZOOM_BY_GESTURE;
        this.pivotX = x;
        this.pivotY = y;
    }

    public void setScrollAllowed(boolean allowed) {
        this.scrollAllowed = allowed;
    }

    /**
     * Accumulates calls until |totalAngle| reaches RotateGestureDetector.getThreshold() and
     * totalSpan is at least 1e-6. It then passes the total angle and the angle-per-time rate to
     * rotateListener and zeroes both sums; totals 0.2 and 0.05 give a rate of 4. Early false
     * returns keep the sums growing.
     */
    @Override
    public boolean onRotation(RotateGestureDetector detector) {
        // Accumulation is skipped only when there is no listener and a shove is active at the same
        // time.
        if (this.rotateListener == null && this.shoveActive) {
            return false;
        } else {
            this.accumulateRotation(detector);
            if (Math.abs(this.totalAngle) < RotateGestureDetector.getThreshold()) {
                return false;
            } else if (this.totalSpan < 1e-06) {
                return false;
            } else {
                float ratio = this.totalAngle / this.totalSpan;
                float focalX = detector.getFocusX();
                float focalY = detector.getFocusY();
                if (this.rotateListener == null) {
                    return false;
                } else {
                    this.rotateListener.onRotate(focalX, focalY, this.totalAngle, ratio);
                    // A significant rotation sets rotateEnded so later scale steps cannot suppress
                    // rotation for the rest of this touch.
                    if (!this.rotateSuppressed && detector.isSignificant()) {
                        this.rotateEnded = true;
                    }

                    this.lastGestureTime = SystemClock.uptimeMillis();
                    // A delivered rotation cancels any pending tap and restarts the cooldown.
                    this.tapPending = false;
                    this.totalAngle = this.totalSpan = 0.0F;
                    return true;
                }
            }
        }
    }

    /**
     * Skipped during a shove or once the rotation detector calls the rotation significant. As an
     * example, scale factor 1.05 over time delta 0.01 gives a delta of about 0.05 and a rate of
     * about 5, provided 0.05 passes the scale threshold.
     */
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (this.shoveActive) {
            return false;
        } else if (this.rotationDetector.isSignificant()) {
            return false;
        } else {
            float scale = detector.getScaleFactor();
            // BigDecimal keeps the subtraction exact for the float's binary value before rounding
            // back to float.
            float delta = new BigDecimal(scale).subtract(new BigDecimal(1.0)).floatValue();
            float threshold = ScaleGestureDetector.getScaleThreshold();
            if (Math.abs(delta) < threshold) {
                return false;
            } else {
                float spanDelta = detector.getTimeDelta();
                // A near-zero time delta would make the rate explode, so the step is dropped and
                // scaling is cleared.
                if (spanDelta < 1e-06) {
                    this.scaling = false;
                    return false;
                } else {
                    float rate = delta / spanDelta;
                    Pair<Float, Float> pivot = getZoomFocus(detector);
                    // These are set even with no scaleListener, so a pinch still blocks taps,
                    // shoves and, unless allowed, scrolling.
                    this.tapPending = false;
                    this.scaling = true;
                    if (this.scaleListener == null) {
                        return false;
                    } else {
                        this.scaleListener.onScale((Float) pivot.first, (Float) pivot.second, scale, rate);
                        // A significant pinch with less than 0.4 total rotation, before any
                        // rotation took hold, locks rotation out until resetGestures.
                        if (!this.rotateEnded && this.scaleDetector.isSignificant() && this.rotationDetector.getTotalAngle() < 0.4F) {
                            this.rotateSuppressed = true;
                        }

                        this.lastGestureTime = SystemClock.uptimeMillis();
                        return true;
                    }
                }
            }
        }
    }

    @Override
    public boolean onShove(ShoveGestureDetector detector) {
        // Any shove callback cancels the pending tap, even while scaling.
        this.tapPending = false;
        if (this.scaling) {
            return false;
        } else {
            // Once set, this blocks scale, scroll, fling and the tap-up until the next up, cancel
            // or pointer up resets it.
            this.shoveActive = true;
            if (this.shoveListener == null) {
                return false;
            } else {
                this.shoveListener.onShove(detector.getDeltaY(), detector.getPreviousX(), detector.getPreviousY(),
                        detector.getCurrentX(), detector.getCurrentY());
                this.lastGestureTime = SystemClock.uptimeMillis();
                return true;
            }
        }
    }

    @Override
    public boolean onRotationBegin(RotateGestureDetector detector) {
        // With no rotateListener, the detector may begin only after the 300 ms cooldown; with one,
        // it is refused during a shove or after rotation was suppressed.
        if (this.rotateListener == null) {
            return this.hasGestureCooledDown();
        } else {
            return !this.shoveActive && !this.rotateSuppressed;
        }
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // With no scaleListener, scaling may begin only after the cooldown; with one, it is
        // refused only during a shove.
        if (this.scaleListener == null) {
            return this.hasGestureCooledDown();
        } else {
            return !this.shoveActive;
        }
    }

    /**
     * Selects the zoom focus in getZoomFocus: the gesture's own focus or the pivot from
     * setZoomFocus.
     */
    enum ZoomMode {
        ZOOM_BY_GESTURE, ZOOM_BY_FIXED_POINT;

        private ZoomMode() {
        }
    }
}
