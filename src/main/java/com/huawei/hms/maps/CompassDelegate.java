/*
 * Adds visibility and opacity accessors to the indicator contract inherited from
 * IndicatorDelegate.
 */
package com.huawei.hms.maps;

public interface CompassDelegate extends IndicatorDelegate{

    boolean isVisible();

    void setVisible(boolean b);

    void setAlpha(float alpha);

    float getAlpha();
}
