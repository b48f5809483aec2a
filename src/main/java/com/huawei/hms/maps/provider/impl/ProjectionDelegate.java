/*
 * Answers projection queries against an HWMap: it converts between geographic coordinates and
 * screen points and reports the visible region. MapModelConverter translates between the public
 * and native coordinate types. The constructor stores the map, which may be null. In that case the
 * methods log a warning and return placeholders: an empty Point, or coordinates and bounds filled
 * with NaN.
 */
package com.huawei.hms.maps.provider.impl;

import android.graphics.Point;

import com.huawei.hms.maps.LatLng2;
import com.huawei.hms.maps.LatLngBounds2;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.LatLngBounds;
import com.huawei.hms.maps.model.VisibleRegion;
import com.huawei.hms.maps.provider.util.MapModelConverter;
import com.huawei.hms.maps.utils.LogM;
import com.huawei.map.mapapi.HWMap;

/**
 * ProjectionDelegate
 */
public class ProjectionDelegate {
    /**
     * May be null; each method checks it before calling getProjection.
     */
    private HWMap hwMap;

    /**
     * ProjectionDelegate
     *
     * @param mHWMap HWMap
     */
    public ProjectionDelegate(HWMap mHWMap) {
        hwMap = mHWMap;
    }

    /**
     * toScreenLocation
     *
     * @param latLng LatLng
     * @return Point
     */
    public Point toScreenLocation(LatLng latLng) {
        LogM.i("ProjectionProviderDelegate", "toScreenLocation");
        // A null coordinate is rejected before the map check, so it returns null even when the map
        // is missing.
        if (latLng == null) {
            LogM.e("toScreenLocation", "input argument is null,bplease check", false);
            return null;
        }
        if (hwMap == null) {
            LogM.w("ProjectionProviderDelegate", "mHWMap is null");
            // A Point built with no arguments sits at (0, 0).
            return new Point();
        }
        LatLng2 nativeLatLng = MapModelConverter.toNativeLatLng(latLng);
        return hwMap.getProjection().toScreenLocation(nativeLatLng);
    }

    /**
     * fromScreenLocation
     *
     * @param point Point
     * @return LatLng
     */
    public LatLng fromScreenLocation(Point point) {
        LogM.i("ProjectionProviderDelegate", "fromScreenLocation");
        LatLng2 nativeLatLng;
        if (hwMap == null) {
            LogM.w("ProjectionProviderDelegate", "mHWMap is null");
            // NaN for both latitude and longitude marks the result as not a real position.
            nativeLatLng = new LatLng2(Double.NaN, Double.NaN);
        } else {
            nativeLatLng = hwMap.getProjection().fromScreenLocation(point);
        }
        return MapModelConverter.fromNativeLatLng(nativeLatLng);
    }

    /**
     * getVisibleRegion
     *
     * @return VisibleRegion
     */
    public VisibleRegion getVisibleRegion() {
        LatLng farLeft, farRight, nearLeft, nearRight;
        LatLngBounds latLngBounds;
        if (hwMap == null) {
            LogM.w("ProjectionProviderDelegate", "mHWMap is null");
            // Every corner and both bounds corners are NaN, so a missing map yields a region with
            // no real coordinates.
            farLeft = MapModelConverter.fromNativeLatLng(new LatLng2(Double.NaN, Double.NaN));
            farRight = MapModelConverter.fromNativeLatLng(new LatLng2(Double.NaN, Double.NaN));
            nearLeft = MapModelConverter.fromNativeLatLng(new LatLng2(Double.NaN, Double.NaN));
            nearRight = MapModelConverter.fromNativeLatLng(new LatLng2(Double.NaN, Double.NaN));
            latLngBounds = MapModelConverter.fromNativeBounds(new LatLngBounds2(new LatLng2(Double.NaN, Double.NaN),
                    new LatLng2(Double.NaN, Double.NaN)));
        } else {
            // Each corner and the bounds are read from a separate
            // getProjection().getVisibleRegion() call and converted one by one.
            farLeft = MapModelConverter.fromNativeLatLng(hwMap.getProjection().getVisibleRegion().farLeft);
            farRight = MapModelConverter.fromNativeLatLng(hwMap.getProjection().getVisibleRegion().farRight);
            nearLeft = MapModelConverter.fromNativeLatLng(hwMap.getProjection().getVisibleRegion().nearLeft);
            nearRight = MapModelConverter.fromNativeLatLng(hwMap.getProjection().getVisibleRegion().nearRight);
            latLngBounds = MapModelConverter.fromNativeBounds(hwMap.getProjection().getVisibleRegion().latLngBounds);
        }

        // The corners go in far-left, far-right, near-left, near-right order, followed by the
        // bounds.
        return new VisibleRegion(farLeft, farRight, nearLeft, nearRight, latLngBounds);
    }
}
