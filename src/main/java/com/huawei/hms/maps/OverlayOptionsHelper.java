/*
 * Static readers of TileOverlayOptions fields. TileOverlayImpl's constructor uses them, along with
 * getMapController, to take z-index, fade-in, transparency and visibility from the options.
 */
package com.huawei.hms.maps;

class OverlayOptionsHelper extends MapAccessor {

    static float getZIndex(TileOverlayOptions option) {
        return option.getZIndex();
    }

    static boolean isVisible(TileOverlayOptions option) {
        return option.isVisible();
    }

    static boolean isFadeIn(TileOverlayOptions option) {
        return option.isFadeIn();
    }

    static float getTransparency(TileOverlayOptions option) {
        return option.getTransparency();
    }
}
