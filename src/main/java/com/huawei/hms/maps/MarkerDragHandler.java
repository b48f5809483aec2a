/*
 * Lets a user drag a marker by touch. On touch begin it asks the map controller which marker lies
 * under the finger, then on every touch event it moves that marker to the touch point converted to
 * map coordinates. Start, drag and end are each reported to the delegate's drag listener as a
 * MarkerDelegate wrapper. The chosen marker is kept between calls and cleared on touch end.
 */
package com.huawei.hms.maps;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.huawei.map.MapController;
import com.huawei.map.mapapi.HWMap;

public class MarkerDragHandler implements TouchInterceptor {
    private HWMapImpl mapDelegate;
    private OverlayDelegate draggedMarker = null;

    MarkerDragHandler(HWMapImpl mapDelegate) {
        this.mapDelegate = mapDelegate;
    }

    private MapController getController() {
        return this.mapDelegate.getController();
    }

    private boolean moveMarkerTo(float x, float y) {
        // Returns false when there is no delegate or controller, which suppresses the listener
        // call for that event.
        if (this.mapDelegate == null) {
            return false;
        }
        MapController ctrl = getController();
        if (ctrl == null) {
            Logger.error("MarkerDragUtil", "setMarkerPosition地图实例不存在，可能已经销毁。");
            return false;
        }
        // Screen y grows downwards, the map expects it measured from the bottom.
        this.draggedMarker.setPosition(ctrl.screenPositionToLngLat(new PointF(x, ((float) ctrl.getHeight()) - y)));
        return true;
    }

    private int pickMarkerAt(float x, float y) {
        // A result of 0 means no marker was hit or no controller exists.
        MapController ctrl = getController();
        if (ctrl == null) {
            Logger.error("MarkerDragUtil", "getMarkerId地图实例不存在，可能已经销毁。");
            return 0;
        }
        return ctrl.pickMarker(x, y, true);
    }

    private HWMap.OnMarkerDragListener getDragListener() {
        return this.mapDelegate.getFeatureListener();
    }

    private OverlayDelegate findDraggedMarker(MotionEvent motionEvent) {
        if (this.mapDelegate == null || this.mapDelegate.getMarkerOverlays() == null) {
            Logger.error("MarkerDragUtil", "getDraggedMarker地图实例不存在，可能已经销毁。");
            return new MarkerImpl(this.mapDelegate);
        }
        OverlayManager<AbstractMarkerImpl> overlayManager = this.mapDelegate.getMarkerOverlays();
        int idx = pickMarkerAt(motionEvent.getX(), motionEvent.getY());
        if (idx == 0) {
            return new MarkerImpl(this.mapDelegate);
        }
        return overlayManager.getOverlay(idx);
    }

    @Override
    public boolean onTouchBegin(MotionEvent motionEvent) {
        this.draggedMarker = findDraggedMarker(motionEvent);
        // A drag starts only when the marker is visible and was moved, and the result tells the
        // caller whether the touch was consumed.
        boolean startDrag = this.draggedMarker.isVisible() && moveMarkerTo(motionEvent.getX(), motionEvent.getY());
        if (startDrag) {
            HWMap.OnMarkerDragListener listener = getDragListener();
            if (listener != null) {
                listener.onMarkerDragStart(new MarkerDelegate(this.draggedMarker));
            }
        }
        return startDrag;
    }

    @Override
    public boolean onTouchMove(MotionEvent motionEvent) {
        OverlayDelegate overlayDelegate = this.draggedMarker;
        // A move without a preceding begin, or after an end, finds no marker and returns false.
        boolean dragging = overlayDelegate != null && overlayDelegate.isVisible() && moveMarkerTo(motionEvent.getX(), motionEvent.getY());
        if (dragging) {
            HWMap.OnMarkerDragListener listener = getDragListener();
            if (listener != null) {
                listener.onMarkerDrag(new MarkerDelegate(this.draggedMarker));
            }
        }
        return dragging;
    }

    @Override
    public void onTouchEnd(MotionEvent motionEvent) {
        boolean endMove;
        OverlayDelegate overlayDelegate = this.draggedMarker;
        // The end is reported only if the final move succeeds.
        if (overlayDelegate == null || !overlayDelegate.isVisible() || !moveMarkerTo(motionEvent.getX(), motionEvent.getY())) {
            endMove = false;
        } else {
            endMove = true;
        }
        if (endMove) {
            HWMap.OnMarkerDragListener listener = getDragListener();
            if (listener != null) {
                listener.onMarkerDragEnd(new MarkerDelegate(this.draggedMarker));
            }
        }
        // Cleared in every case, so later moves do nothing until a new touch begins.
        this.draggedMarker = null;
    }
}
