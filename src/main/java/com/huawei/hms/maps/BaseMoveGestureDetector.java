/*
 * Recognises a tap followed by a second press that is then dragged, and reports the vertical
 * positions of that drag to subclasses. Until a drag starts, onTouchEvent routes events to
 * dispatchTouchEvent, which stores the last down and up events and uses isDoubleTap to decide
 * whether a new down continues a tap. If that press then moves past the slop, handleMove calls
 * onMoveBegin and sets moveStarted. From then on dispatchMoveEvent reports Y movement in
 * touch-slop steps until the finger lifts or the gesture is cancelled, and then it recycles all
 * stored events.
 */
package com.huawei.hms.maps;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

abstract class BaseMoveGestureDetector {
    private static final int doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();
    /**
     * Kept squared so distance checks can compare against dx*dx + dy*dy without a square root. An
     * edge slop of 24 px gives 576.
     */
    private final int edgeSlopSquared;
    private final int touchSlop;
    /**
     * Anchor for drag steps: the event last reported through onMove, or the event that began the
     * drag.
     */
    private MotionEvent lastMoveEvent;
    private MotionEvent previousDownEvent;
    private MotionEvent previousUpEvent;
    /**
     * Set when a press that did not continue a tap moves past the slop. It stops that press's up
     * from being stored and makes isDoubleTap return false until it is cleared.
     */
    private boolean ignoreUp = false;
    private boolean doubleTapDetected = false;
    private boolean moveStarted = false;
    private double moveDistance = 0d;

    BaseMoveGestureDetector(Context context) {
        int edgeSlop;
        if (context == null) {
            // Without a context the slop falls back to 100 px.
            edgeSlop = 100;
            touchSlop = ViewConfiguration.getTouchSlop();
        } else {
            ViewConfiguration configuration = ViewConfiguration.get(context);
            edgeSlop = configuration.getScaledEdgeSlop();
            touchSlop = configuration.getScaledTouchSlop();
        }
        this.edgeSlopSquared = edgeSlop * edgeSlop;
    }

    /**
     * Runs only after a drag has begun. UP first reports a final step and then falls through to
     * the same teardown as CANCEL, so the next press starts again from tap detection.
     */
    private void dispatchMoveEvent(int actionCode, MotionEvent event) {
        switch (actionCode) {
            case MotionEvent.ACTION_MOVE:
                checkMoveSlop(event);
                return;
            case MotionEvent.ACTION_UP:
                checkMoveStep(event);
                // fall through
            case MotionEvent.ACTION_CANCEL:
                resetState();
                clearPreviousEvents();
                break;
            default:
        }
    }

    /**
     * The new down counts when it arrives between 40 ms and doubleTapTimeout after the previous
     * up, and lies within the slop of the previous down. For example, deltas (10, 20) give 500,
     * which is under 576 for a 24 px slop. If the previous down has flag bit 8 set, the slop is
     * zero and no distance passes.
     */
    private boolean isDoubleTap(MotionEvent currentDown, long previousUpTime, MotionEvent nextDown) {
        boolean isDoubleTap = false;
        if (this.ignoreUp) {
            return false;
        }
        long deltaTime = nextDown.getEventTime() - previousUpTime;
        if (deltaTime <= doubleTapTimeout && deltaTime >= 40) {
            int deltaX = (int) currentDown.getX() - (int) nextDown.getX();
            int deltaY = (int) currentDown.getY() - (int) nextDown.getY();
            int slop = 0;
            if (!isEdgeEvent(currentDown)) {
                slop = this.edgeSlopSquared;
            }
            if ((deltaX * deltaX) + (deltaY * deltaY) < slop) {
                isDoubleTap = true;
            }
        }
        return isDoubleTap;
    }

    private void clearPreviousEvents() {
        if (this.previousDownEvent != null) {
            this.previousDownEvent.recycle();
            this.previousDownEvent = null;
        }
        if (this.previousUpEvent != null) {
            this.previousUpEvent.recycle();
            this.previousUpEvent = null;
        }
        this.ignoreUp = false;
    }

    /**
     * The codes are MotionEvent's DOWN (0), UP (1), MOVE (2) and CANCEL (3). Only CANCEL reaches
     * the clear at the end; any other code is ignored.
     */
    private void dispatchTouchEvent(int actionCode, MotionEvent event) {
        if (actionCode != 0) {
            if (actionCode == 1) {
                handleUp(event);
                return;
            } else if (actionCode == 2) {
                handleMove(event);
                return;
            } else if (actionCode != 3) {
                return;
            }
        } else {
            handleDown(event);
            return;
        }
        clearPreviousEvents();
    }

    /**
     * Each event adds its Y distance from the anchor, not from the previous event. With touchSlop
     * 8 and an anchor at Y 100, a move to 103 adds 3 and a move to 106 adds 6, giving 9. That
     * fires onMove(100, 106), makes 106 the anchor and resets the sum to zero.
     */
    private void checkMoveSlop(MotionEvent event) {
        if (this.lastMoveEvent != null) {
            double localMoveDistance = this.moveDistance;
            MotionEvent lastEvent = this.lastMoveEvent;
            MotionEvent moveEvent = MotionEvent.obtain(event);
            float prevStartY = lastEvent.getY();
            float currentStartY = moveEvent.getY();
            this.moveDistance = localMoveDistance + ((double) Math.abs(currentStartY - prevStartY));
            if (this.moveDistance > ((double) this.touchSlop)) {
                onMove(prevStartY, currentStartY);
                this.lastMoveEvent = moveEvent;
                this.moveDistance = 0d;
            }
        }
    }

    /**
     * Drops the anchor and clears moveStarted, so onTouchEvent goes back to tap detection.
     */
    private void resetState() {
        if (this.lastMoveEvent != null) {
            this.lastMoveEvent.recycle();
            this.lastMoveEvent = null;
        }
        this.moveStarted = false;
        this.doubleTapDetected = false;
        this.moveDistance = 0d;
    }

    /**
     * Uses the same accumulation as checkMoveSlop but reports through onMoveStep. It runs on the
     * lifting event before the teardown.
     */
    private void checkMoveStep(MotionEvent event) {
        if (this.lastMoveEvent != null) {
            double localMoveDistance = this.moveDistance;
            MotionEvent lastEvent = this.lastMoveEvent;
            MotionEvent moveEvent = MotionEvent.obtain(event);
            float prevStartY = lastEvent.getY();
            float currentStartY = moveEvent.getY();
            this.moveDistance = localMoveDistance + ((double) Math.abs(currentStartY - prevStartY));
            if (this.moveDistance > ((double) this.touchSlop)) {
                onMoveStep(prevStartY, currentStartY);
                this.lastMoveEvent = moveEvent;
                this.moveDistance = 0d;
            }
        }
    }

    /**
     * Checks the stored down and up to see whether this press continues a tap. It then stores this
     * down as the reference for later moves and for the next check.
     */
    private void handleDown(MotionEvent event) {
        boolean z = false;
        if (!(this.previousDownEvent == null || this.previousUpEvent == null || !isDoubleTap(this.previousDownEvent, this.previousUpEvent.getEventTime(), event))) {
            z = true;
        }
        this.doubleTapDetected = z;
        if (this.previousDownEvent != null) {
            this.previousDownEvent.recycle();
        }
        this.previousDownEvent = MotionEvent.obtain(event);
    }

    /**
     * Relies on handleDown having stored previousDownEvent. Once the distance from that down
     * exceeds the slop, a press that continued a tap starts the drag and any other press sets
     * ignoreUp.
     */
    private void handleMove(MotionEvent event) {
        if (event != null && event.getPointerCount() <= ScaleGestureDetector.getRequiredPointers()) {
            float startY = this.previousDownEvent.getY();
            float endY = event.getY();
            int deltaX = (int) (event.getX() - this.previousDownEvent.getX());
            int deltaY = (int) (endY - startY);
            int slop = 0;
            if (!isEdgeEvent(event)) {
                slop = this.edgeSlopSquared;
            }
            if ((deltaX * deltaX) + (deltaY * deltaY) > slop) {
                if (this.doubleTapDetected) {
                    onMoveBegin(startY, endY);
                    if (this.lastMoveEvent != null) {
                        this.lastMoveEvent.recycle();
                    }
                    this.lastMoveEvent = MotionEvent.obtain(event);
                    this.moveStarted = true;
                    this.ignoreUp = false;
                    return;
                }
                this.ignoreUp = true;
            }
        }
    }

    /**
     * Keeps the up for the timing check of the next down, unless the press moved too far. In that
     * case both stored events are dropped.
     */
    private void handleUp(MotionEvent event) {
        if (this.ignoreUp) {
            clearPreviousEvents();
            return;
        }
        if (this.previousUpEvent != null) {
            this.previousUpEvent.recycle();
        }
        this.previousUpEvent = MotionEvent.obtain(event);
    }

    private boolean isEdgeEvent(MotionEvent event) {
        return (event.getFlags() & 8) != 0;
    }

    abstract void onMoveBegin(float y, float y2);

    /**
     * moveStarted selects which of the two dispatchers handles the event.
     */
    public void onTouchEvent(MotionEvent event) {
        if (!isDisabled()) {
            int action = event.getActionMasked();
            if (this.moveStarted) {
                dispatchMoveEvent(action, event);
            } else {
                dispatchTouchEvent(action, event);
            }
        }
    }

    abstract boolean isDisabled();

    abstract void onMove(float y, float y2);

    abstract void onMoveStep(float y, float y2);
}
