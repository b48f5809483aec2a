/*
 * Declares title, zoom, removal, clearing, clickability, width and enabled-state accessors that
 * CompassDelegate inherits.
 */
package com.huawei.hms.maps;

public interface IndicatorDelegate {
    public String getTitle();

    public float getZoom();

    public void remove();

    public void clear();

    public boolean isClickable();

    public void setClickable(boolean clickable);

    public void setWidth(float width);

    public boolean isEnabled();
}
