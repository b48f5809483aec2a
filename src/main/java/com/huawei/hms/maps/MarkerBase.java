/*
 * Marker contract on top of MapObjectBase: alpha, position, flatness, rotation, anchor, dragging,
 * title, snippet, elevation and scale.
 */
package com.huawei.hms.maps;

public interface MarkerBase extends MapObjectBase {
    float getAlpha();

    LatLng2 getPosition();

    boolean isFlat();

    float getRotation();

    void setAlpha(float alpha);

    /**
     * Anchor as an x/y pair; OverlayDelegate adds an overload that also takes an int position.
     */
    void setAnchor(float x, float y);

    void setDraggable(boolean draggable);

    void setPosition(LatLng2 position);

    void setRotation(float rotation);

    void setTitle(String title);

    void setSnippet(String snippet);

    void setElevation(float elevation);

    void setFlat(boolean flat);

    void setScale(float scale);
}
