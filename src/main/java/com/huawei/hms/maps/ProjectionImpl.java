/*
 * Converts between map coordinates and screen points for one camera capture, identified by
 * cameraId, and returns the visible region it was created with. Once the controller is null, every
 * method returns an empty or NaN result. dispose sets it to null after releasing the capture, so
 * dispose must be the last call that uses the camera.
 */
package com.huawei.hms.maps;

import android.graphics.Point;

import com.huawei.map.MapController;

public class ProjectionImpl implements ProjectionDelegate {
    private VisibleRegion2 visibleRegion;

    private volatile long cameraId;

    private MapController controller;

    ProjectionImpl(VisibleRegion2 visibleRegion2, long j, MapController mapController) {
        visibleRegion = visibleRegion2;
        cameraId = j;
        controller = mapController;
    }

    @Override
    public Point toScreenPoint(LatLng2 LatLng2) {
        if (controller == null) {
            return new Point();
        } else {
            return controller.toScreenLocation(cameraId, LatLng2);
        }
    }

    @Override
    public LatLng2 fromScreenPoint(Point point) {
        if (controller == null) {
            return new LatLng2(Double.NaN, Double.NaN);
        }
        Logger.d("Projection", controller.getWidth() + " " + controller.getHeight());
        // Flips y against the controller height before converting, e.g. height 800 and y 100 gives
        // 700; toScreenPoint does no such flip.
        return controller.fromScreenLocation(cameraId,
                new Point(point.x, controller.getHeight() - point.y));
    }

    @Override
    public VisibleRegion2 getVisibleRegion() {
        if (controller == null) {
            return new VisibleRegion2();
        }
        return visibleRegion;
    }

    void dispose() {
        if (controller == null) {
            return;
        }
        controller.disposeCameraCapture(this.cameraId);
        this.controller = null;
    }
}
