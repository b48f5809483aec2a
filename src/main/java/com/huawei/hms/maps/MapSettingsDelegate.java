/*
 * Extends MarkerBase with location, bounds, icons, tag, radius, visibility, clickability, overlap
 * and info-window controls.
 */
package com.huawei.hms.maps;

public interface MapSettingsDelegate extends MarkerBase {
    void setLocation(double lat, double lng, double alt);

    void setBounds(String id, double north, double south, double east, double west);

    /**
     * Two setIcon overloads: one targets an int index, the other takes the icon alone.
     */
    void setIcon(int index, BitmapDescriptor2 icon);

    void setIcon(BitmapDescriptor2 icon);

    void setTag(String tag);

    void setRadius(double radius);

    void setVisible(boolean visible);

    void setVisible2(boolean visible);

    void setClickable(boolean clickable);

    void setFlatEnabled(boolean flat);

    /**
     * The only setter here that returns a boolean.
     */
    boolean setAllowOverlap(boolean allowOverlap);

    void setRotateEnabled(boolean enabled);

    void setInfoWindowEnabled(boolean enabled);

    String getSnippet();

    String getTitle();

    boolean isDraggable();

    boolean isVisibleState();

    boolean isInfoWindowShown();

    void hideInfoWindow();
}
