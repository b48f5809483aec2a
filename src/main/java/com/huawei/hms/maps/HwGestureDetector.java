/*
 * Turns raw touches into tap, show-press, long-press, scroll, fling and double-tap callbacks,
 * using the mean position of the fingers that are down. onTouchEvent feeds the velocity tracker,
 * computes that focus point and passes it to handleActionEvent, which routes by action. Timed
 * outcomes go through GestureHandler. A down queues message 1 for onShowPress after the tap
 * timeout, message 2 for a long press after the long-press timeout, and message 3 for single-tap
 * confirmation after the double-tap timeout. Later moves, ups and cancels remove these messages.
 * Flags such as inTapRegion, isDoubleTapping and inLongPress carry the state of one press across
 * these steps.
 */
package com.huawei.hms.maps;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class HwGestureDetector {
    private static final int longPressTimeout = ViewConfiguration.getLongPressTimeout();
    private static final int tapTimeout = ViewConfiguration.getTapTimeout();
    private static final int doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();
    /**
     * Created without a looper argument, so its messages run on the looper of the thread that
     * constructs this detector.
     */
    private final GestureHandler handler;
    private final GestureDetector.OnGestureListener listener;
    private int doubleTapSlopSquared;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    /**
     * True from a down until the focus moves past the touch slop or a second pointer lands. An up
     * while it is true counts as a tap.
     */
    private boolean inTapRegion;
    private boolean isDoubleTapping;
    /**
     * Set when message 3 fires while the finger is still down, so that handleUp delivers
     * onSingleTapConfirmed.
     */
    private boolean singleTapPending;
    private boolean isDown;
    private boolean inLongPress;
    private boolean ignoreFling;
    private int maximumFlingVelocity;
    private int minimumFlingVelocity;
    private int touchSlopSquared;
    private GestureDetector.OnDoubleTapListener doubleTapListener;
    private MotionEvent currentDownEvent;
    private MotionEvent previousUpEvent;
    private VelocityTracker velocityTracker;

    /**
     * A listener that also implements OnDoubleTapListener is registered for double-tap callbacks.
     * Without a context the double-tap slop falls back to 100 px. Both slops are squared so they
     * compare directly with squared distances.
     */
    public HwGestureDetector(Context context, GestureDetector.OnGestureListener listener) {
        this.listener = listener;
        if (listener instanceof GestureDetector.OnDoubleTapListener) {
            setOnDoubleTapListener((GestureDetector.OnDoubleTapListener) listener);
        }
        this.handler = new GestureHandler();
        int touchSlop;
        int doubleTapSlop;
        if (context == null) {
            this.minimumFlingVelocity = ViewConfiguration.getMinimumFlingVelocity();
            this.maximumFlingVelocity = ViewConfiguration.getMaximumFlingVelocity();
            touchSlop = ViewConfiguration.getTouchSlop();
            doubleTapSlop = 100;
        } else {
            ViewConfiguration configuration = ViewConfiguration.get(context);
            this.minimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
            this.maximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();
            touchSlop = configuration.getScaledTouchSlop();
            doubleTapSlop = configuration.getScaledDoubleTapSlop();
        }
        this.touchSlopSquared = touchSlop * touchSlop;
        this.doubleTapSlopSquared = doubleTapSlop * doubleTapSlop;
    }

    /**
     * Removing message 3 and clearing singleTapPending keeps a long press from also being
     * confirmed as a single tap. inLongPress then causes moves to be ignored and makes the up only
     * clear the flag.
     */
    private void dispatchLongPress() {
        this.handler.removeMessages(3);
        this.singleTapPending = false;
        this.inLongPress = true;
        this.listener.onLongPress(this.currentDownEvent);
    }

    /**
     * Runs when another pointer lands. The new focus becomes the reference point and the tap state
     * is dropped, so this press can no longer end as a tap.
     */
    private void setDownFocus(float x, float y) {
        this.downX = x;
        this.lastX = x;
        this.downY = y;
        this.lastY = y;
        resetGestureState();
    }

    /**
     * A pending message 3 means the previous tap's confirmation window is still open. Only then,
     * and only if isConsideredDoubleTap agrees, is this down a double tap; otherwise a new window
     * opens. The calls are joined with | so onDoubleTapEvent and onDown still run when an earlier
     * call returns true.
     */
    private boolean handleDownEvent(MotionEvent event, float x, float y) {
        boolean handled = false;
        if (this.doubleTapListener != null) {
            boolean hadTapMessage = this.handler.hasMessages(3);
            if (hadTapMessage) {
                this.handler.removeMessages(3);
            }
            if (!(this.currentDownEvent == null || this.previousUpEvent == null || !hadTapMessage || !isConsideredDoubleTap(this.currentDownEvent, this.previousUpEvent, event))) {
                this.isDoubleTapping = true;
                handled = this.doubleTapListener.onDoubleTap(this.currentDownEvent) | false | this.doubleTapListener.onDoubleTapEvent(event);
            } else {
                this.handler.sendEmptyMessageDelayed(3, (long) doubleTapTimeout);
            }
        }
        this.downX = x;
        this.lastX = x;
        this.downY = y;
        this.lastY = y;
        if (this.currentDownEvent != null) {
            this.currentDownEvent.recycle();
        }
        this.currentDownEvent = MotionEvent.obtain(event);
        this.inTapRegion = true;
        this.isDown = true;
        this.inLongPress = false;
        this.singleTapPending = false;
        // No long-press timer is set for the second press of a double tap.
        if (!this.isDoubleTapping) {
            this.handler.removeMessages(2);
            this.handler.sendEmptyMessageDelayed(2, (long) longPressTimeout);
        }
        this.handler.sendEmptyMessageDelayed(1, (long) tapTimeout);
        return handled | this.listener.onDown(event);
    }

    private boolean handleActionEvent(MotionEvent event, int pointerCount, float x, float y) {
        boolean handled = false;
        boolean isGeneratedGesture = (event.getFlags() & 8) != 0;
        // Any action not listed here, ACTION_CANCEL included, ends tracking through resetTracking.
        switch (event.getAction() & 255) {
            case MotionEvent.ACTION_DOWN:
                handled = false | handleDownEvent(event, x, y);
                break;
            case 1:
                handled = false | handleUp(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!this.inLongPress) {
                    handled = false | handleMove(event, isGeneratedGesture, x, y);
                    break;
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                setDownFocus(x, y);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                checkFlingCancel(event, pointerCount, x, y);
                break;
            default:
                resetTracking();
                break;
        }
        return handled;
    }

    /**
     * The second down must come between 40 ms and doubleTapTimeout after the first up, and lie
     * within the double-tap slop of the first down. For example, deltas (30, 40) give 2500, which
     * passes a 64 px slop (4096). If the first down has flag bit 8 set, the slop is zero and no
     * distance passes.
     */
    private boolean isConsideredDoubleTap(MotionEvent firstDown, MotionEvent firstUp, MotionEvent secondDown) {
        boolean isDoubleTap = false;
        long deltaTime = secondDown.getEventTime() - firstUp.getEventTime();
        if (deltaTime <= ((long) doubleTapTimeout) && deltaTime >= 40) {
            int deltaX = (int) firstDown.getX() - (int) secondDown.getX();
            int deltaY = (int) firstDown.getY() - (int) secondDown.getY();
            int slop = 0;
            if ((firstDown.getFlags() & 8) == 0) {
                slop = this.doubleTapSlopSquared;
            }
            if ((deltaX * deltaX) + (deltaY * deltaY) < slop) {
                isDoubleTap = true;
            }
        }
        return isDoubleTap;
    }

    /**
     * The offsets are the reference point minus the current focus, which is the distance onScroll
     * receives. Inside the tap region, the focus must first move past the touch slop from the down
     * focus (zero for flag bit 8). Crossing it triggers a scroll, moves the reference and cancels
     * all timed messages. After that, a scroll fires only once the focus has moved at least 1 px
     * on an axis. A 0.4 px move is held and counts toward the next one.
     */
    private boolean handleMove(MotionEvent event, boolean isGeneratedGesture, float x, float y) {
        float offsetX = this.downX - x;
        float offsetY = this.downY - y;
        if (this.isDoubleTapping) {
            return false | this.doubleTapListener.onDoubleTapEvent(event);
        }
        if (this.inTapRegion) {
            int deltaX = (int) (x - this.lastX);
            int deltaY = (int) (y - this.lastY);
            int slop = 0;
            if (!isGeneratedGesture) {
                slop = this.touchSlopSquared;
            }
            if ((deltaX * deltaX) + (deltaY * deltaY) > slop) {
                boolean handled = false | this.listener.onScroll(this.currentDownEvent, event, offsetX, offsetY);
                this.downX = x;
                this.downY = y;
                this.inTapRegion = false;
                this.handler.removeMessages(3);
                this.handler.removeMessages(1);
                this.handler.removeMessages(2);
                return handled;
            }
            return false;
        }
        if (Math.abs(offsetX) >= 1.0f || Math.abs(offsetY) >= 1.0f) {
            boolean handled = false | this.listener.onScroll(this.currentDownEvent, event, offsetX, offsetY);
            this.downX = x;
            this.downY = y;
            return handled;
        }
        return false;
    }

    /**
     * Clears all per-press state and timed messages. onTouchEvent obtains a new velocity tracker
     * on the next event.
     */
    private void resetTracking() {
        this.velocityTracker.recycle();
        this.velocityTracker = null;
        this.isDoubleTapping = false;
        this.inLongPress = false;
        this.singleTapPending = false;
        this.isDown = false;
        this.inTapRegion = false;
        this.ignoreFling = false;
        this.handler.removeMessages(1);
        this.handler.removeMessages(2);
        this.handler.removeMessages(3);
    }

    /**
     * When a pointer lifts, the remaining fingers become the reference point. Velocities are in
     * pixels per second, capped at the maximum fling velocity. If any remaining pointer moves
     * against the lifting one (negative dot product), the samples are cleared so a later fling
     * measures only the fresh movement.
     */
    private void checkFlingCancel(MotionEvent event, int pointerCount, float x, float y) {
        this.downX = x;
        this.lastX = x;
        this.downY = y;
        this.lastY = y;
        this.velocityTracker.computeCurrentVelocity(1000, (float) this.maximumFlingVelocity);
        int actionIndex = event.getActionIndex();
        int upPointerId = event.getPointerId(actionIndex);
        float upVelocityX = this.velocityTracker.getXVelocity(upPointerId);
        float upVelocityY = this.velocityTracker.getYVelocity(upPointerId);
        for (int i = 0; i < pointerCount; i++) {
            if (i != actionIndex) {
                int id = event.getPointerId(i);
                if ((this.velocityTracker.getXVelocity(id) * upVelocityX) + (this.velocityTracker.getYVelocity(id) * upVelocityY) < 0.0f) {
                    this.velocityTracker.clear();
                    return;
                }
            }
        }
    }

    /**
     * Cases are tried in this order: double tap, long press, tap region, fling. A fling needs
     * either axis speed to exceed the minimum fling velocity.
     */
    private boolean handleUp(MotionEvent event) {
        boolean handled = false;
        this.isDown = false;
        MotionEvent currentUpEvent = MotionEvent.obtain(event);
        if (this.isDoubleTapping) {
            handled = false | this.doubleTapListener.onDoubleTapEvent(event);
        } else if (this.inLongPress) {
            this.handler.removeMessages(3);
            this.inLongPress = false;
        } else if (this.inTapRegion && !this.ignoreFling) {
            handled = this.listener.onSingleTapUp(event);
            // Message 3 already fired while the finger was down, so the tap is confirmed here.
            if (this.singleTapPending && this.doubleTapListener != null) {
                this.doubleTapListener.onSingleTapConfirmed(event);
            }
        } else if (!this.ignoreFling) {
            VelocityTracker tracker = this.velocityTracker;
            int pointerId = event.getPointerId(0);
            tracker.computeCurrentVelocity(1000, (float) this.maximumFlingVelocity);
            float velocityY = tracker.getYVelocity(pointerId);
            float velocityX = tracker.getXVelocity(pointerId);
            if (Math.abs(velocityY) > ((float) this.minimumFlingVelocity) || Math.abs(velocityX) > ((float) this.minimumFlingVelocity)) {
                handled = false | this.listener.onFling(this.currentDownEvent, event, velocityX, velocityY);
            }
        }
        if (this.previousUpEvent != null) {
            this.previousUpEvent.recycle();
        }
        this.previousUpEvent = currentUpEvent;
        if (this.velocityTracker != null) {
            this.velocityTracker.recycle();
            this.velocityTracker = null;
        }
        this.isDoubleTapping = false;
        this.singleTapPending = false;
        this.ignoreFling = false;
        // Message 3 stays pending so the confirmation window outlives the up, and a quick second
        // down can still form a double tap.
        this.handler.removeMessages(1);
        this.handler.removeMessages(2);
        return handled;
    }

    private void resetGestureState() {
        this.isDoubleTapping = false;
        this.inLongPress = false;
        this.inTapRegion = false;
        this.singleTapPending = false;
        this.ignoreFling = false;
        this.handler.removeMessages(1);
        this.handler.removeMessages(2);
        this.handler.removeMessages(3);
    }

    public void setOnDoubleTapListener(GestureDetector.OnDoubleTapListener onDoubleTapListener) {
        this.doubleTapListener = onDoubleTapListener;
    }

    /**
     * The focus is the mean position of the pointers, leaving out the one lifting on
     * ACTION_POINTER_UP (6). With fingers at x 100 and 300 and the second one lifting, div is 1
     * and the focus x is 100.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        this.velocityTracker.addMovement(event);
        int action = event.getAction() & 255;
        boolean pointerUp = action == 6;
        int skipIndex = pointerUp ? event.getActionIndex() : -1;
        int count = event.getPointerCount();
        float sumX = 0.0f;
        float sumY = 0.0f;
        for (int i = 0; i < count; i++) {
            if (skipIndex != i) {
                sumX += event.getX(i);
                sumY += event.getY(i);
            }
        }
        int div = pointerUp ? count - 1 : count;
        return handleActionEvent(event, count, sumX / ((float) div), sumY / ((float) div));
    }

    /**
     * Message 3 confirms a single tap at once if the finger is up; if it is still down, it marks
     * the tap as pending for handleUp. Unknown codes are only logged.
     */
    class GestureHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            int i = msg.what;
            if (i == 1) {
                HwGestureDetector.this.listener.onShowPress(HwGestureDetector.this.currentDownEvent);
            } else if (i == 2) {
                HwGestureDetector.this.dispatchLongPress();
            } else if (i != 3) {
                Logger.log("HWGestureDetector", "Unknown message" + msg);
            } else if (HwGestureDetector.this.doubleTapListener != null) {
                if (!HwGestureDetector.this.isDown) {
                    HwGestureDetector.this.doubleTapListener.onSingleTapConfirmed(HwGestureDetector.this.currentDownEvent);
                } else {
                    HwGestureDetector.this.singleTapPending = true;
                }
            }
        }
    }
}
