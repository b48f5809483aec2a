/*
 * A plain FrameLayout subclass that adds nothing beyond its single-context constructor.
 */
package com.huawei.hms.maps;

import android.content.Context;
import android.widget.FrameLayout;

public class MapFrameLayout2 extends FrameLayout {

    public MapFrameLayout2(Context context) {
        super(context);
    }
}
