/*
 * Polyline contract on MapObjectBase: color, altitude, joint type, geodesic flag, points, alpha,
 * width, z-index and an int start/end range.
 */
package com.huawei.hms.maps;

import java.util.List;

public interface PolylineDelegate extends MapObjectBase {
    void setColor(int color);

    void setAltitude(float altitude);

    float getAltitude();

    void setRange(int start, int end);

    int getJointType();

    void setJointType(int jointType);

    void setGeodesic(boolean geodesic);

    List<LatLng2> getPoints();

    void setAlpha(float alpha);

    void setWidth(float width);

    /**
     * Takes a float, while MapObjectBase.getZIndex returns an int.
     */
    void setZIndex(float zIndex);

    boolean isClickable();

    void setPoints(List<LatLng2> points);

    float getWidth();
}
