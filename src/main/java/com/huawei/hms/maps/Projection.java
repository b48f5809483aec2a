/*
 * Converts between geographic and screen coordinates by delegating to a ProjectionDelegate.
 * Without one, each method returns a placeholder instead of throwing.
 */
package com.huawei.hms.maps;

import android.graphics.Point;

public final class Projection {
    private ProjectionDelegate projectionDelegate;

    public Projection(ProjectionDelegate delegate) {
        this.projectionDelegate = delegate;
    }

    public Point toScreenLocation(LatLng2 latLng2) {
        if (this.projectionDelegate == null) {
            // Without a delegate, a default Point at (0, 0) is returned.
            return new Point();
        }
        return this.projectionDelegate.toScreenPoint(latLng2);
    }

    public LatLng2 fromScreenLocation(Point point) {
        if (this.projectionDelegate == null) {
            // Both coordinates are NaN, which marks the conversion as unavailable.
            return new LatLng2(Double.NaN, Double.NaN);
        }
        return this.projectionDelegate.fromScreenPoint(point);
    }

    public VisibleRegion2 getVisibleRegion() {
        if (this.projectionDelegate == null) {
            // An empty VisibleRegion2 is returned in place of a real region.
            return new VisibleRegion2();
        }
        return this.projectionDelegate.getVisibleRegion();
    }
}
