/*
 * A frame layout that mirrors its clickable state onto the map's long-press setting once setIMap
 * has supplied a map; before that, only the view's own flag changes.
 */
package com.huawei.hms.maps;

import android.content.Context;
import android.widget.FrameLayout;

public class MapFrameLayout extends FrameLayout {
    private HWMapImpl map;

    public MapFrameLayout(Context context) {
        super(context);
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        if (this.map != null) {
            this.map.setLongPressEnabled(clickable);
        }
    }

    void setIMap(HWMapImpl hWMapImpl) {
        this.map = hWMapImpl;
    }
}
