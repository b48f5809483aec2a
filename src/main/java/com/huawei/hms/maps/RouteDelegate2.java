/*
 * Route contract on MapObjectBase: points, color, width, elevation and altitude, joint type,
 * per-lane and per-segment enabling, ranges and visibility, lane setup, and line animation.
 */
package com.huawei.hms.maps;

import com.huawei.hms.maps.adv.model.animation.LineAnimation;

import java.util.List;

public interface RouteDelegate2 extends MapObjectBase {

    /**
     * Takes an index and a refresh flag along with the point.
     */
    void addPoint(int index, LatLng2 point, boolean refresh);

    void setColor(int color);

    void setElevation(float elevation);

    void setJointType(int jointType);

    void setLaneColor(int color);

    void setLaneEnabled(int lane, boolean enabled);

    /**
     * Lane and segment ranges each take an index, int start and end, and an enabled flag.
     */
    void setLaneRange(int lane, int start, int end, boolean enabled);

    void setSegmentRange(int segment, int start, int end, boolean enabled);

    void setGeodesic(boolean geodesic);

    void setSegmentEnabled(int segment, boolean enabled);

    void setPoints(List<LatLng2> points);

    void setWidth(float width);

    void setSegmentVisible(int segment, boolean visible);

    List<LatLng2> getPoints();

    void setLaneVisible(int lane, boolean visible);

    void setClickable(boolean clickable);

    void setAltitude(float altitude);

    float getAltitude();

    void setVisible(boolean visible);

    float getWidth();

    void clear();

    int getCount();

    int getLaneCount();

    /**
     * Three setLanes overloads share names, int values and an enabled flag; they differ in taking
     * two strings, one string, or a list of int colors.
     */
    void setLanes(List<String> names, List<Integer> values, String first, String second, boolean enabled);

    void setLanes(List<String> names, List<Integer> values, String style, boolean enabled);

    void setLanes(List<String> names, List<Integer> values, List<Integer> colors, boolean enabled);

    float getSpeed();

    boolean isSelected();

    void startAnimation(LineAnimation animation);

    boolean isClickable();

    boolean isDashed();

    int getMode();
}
