/*
 * Polygon contract on MapObjectBase: fill and stroke styling, outline points, holes, geodesic
 * flag, z-index, visibility and clickability.
 */
package com.huawei.hms.maps;

import java.util.List;

public interface PolygonDelegate extends MapObjectBase {
    void setFillColor(int color);

    void setFillColorValue(int color);

    /**
     * Holes are a list of point lists, one list per hole; getHoleCount returns an int alongside
     * getHoles.
     */
    void setHoles(List<List<LatLng2>> holes);

    void setGeodesic(boolean geodesic);

    List<LatLng2> getPoints();

    void setPoints(List<LatLng2> points);

    void setStrokeWidth(float width);

    void setClickable(boolean clickable);

    /**
     * Takes a float, and getZIndexValue returns a float, while MapObjectBase.getZIndex returns an
     * int.
     */
    void setZIndex(float zIndex);

    void setStrokeColor(int color);

    void setVisible(boolean visible);

    void setStrokePattern(List<PatternItem2> pattern);

    int getFillColor();

    float getStrokeWidth();

    int getStrokeColor();

    float getZIndexValue();

    boolean isVisible2();

    boolean isClickable2();

    int getHoleCount();

    boolean isGeodesic();

    List<List<LatLng2>> getHoles();

    List<PatternItem2> getStrokePattern();
}
