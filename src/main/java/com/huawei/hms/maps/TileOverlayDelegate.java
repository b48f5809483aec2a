/*
 * Line-style contract on MapObjectBase: single or listed colors, line and end caps, joint cap and
 * type, geodesic flag, points, width, pattern, dash, z-index, visibility and clickability.
 */
package com.huawei.hms.maps;

import java.util.List;

public interface TileOverlayDelegate extends MapObjectBase {
    void setColor(int color);

    /**
     * setLineCap, setEndCap and getJointCap use LineCap, while the joint type is an int.
     */
    void setLineCap(LineCap cap);

    LineCap getLineCap();

    void setJointType(int jointType);

    void setEndCap(LineCap cap);

    void setGeodesic(boolean geodesic);

    List<LatLng2> getPoints();

    void setColors(List<Integer> colors);

    void setPoints(List<LatLng2> points);

    float getWidth();

    void setPattern(List<PatternItem2> pattern);

    void setWidth(float width);

    void setZIndex(float zIndex);

    boolean isClickable();

    void setVisible(boolean visible);

    int getColor();

    LineCap getJointCap();

    List<Integer> getColors();

    float getZIndexValue();

    boolean isVisible2();

    List<PatternItem2> getPattern();

    int getJointType();

    boolean isGeodesic2();

    boolean isDashed();

    void setClickable(boolean clickable);

    void setDashed(boolean dashed);
}
