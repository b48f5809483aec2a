/*
 * Full overlay contract built on MapSettingsDelegate: event listeners, animations, info window,
 * anchors, size, z-index and state queries.
 */
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.animation.Animation;

public interface OverlayDelegate extends MapSettingsDelegate {

    boolean addEventListener(MarkerClickInfo clickInfo, int type);

    void startAnimation(Animation animation);

    /**
     * The second startAnimation form takes a name, a value and a duration, and returns a boolean.
     */
    boolean startAnimation(String name, float value, long duration);

    void showInfoWindow();

    void refresh();

    void setInfoWindowAnchor(float x, float y);

    void setAnchor(int position, float x, float y);

    void setSize(int width, int height);

    boolean isVisibleOnMap();

    void setZIndex(int zIndex);

    boolean isClickable();

    boolean isAnimating();

    boolean isInfoWindowOpen();

    void cancelAnimation();
}
