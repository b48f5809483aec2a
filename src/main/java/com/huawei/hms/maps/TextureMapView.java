/*
 * MapView2 variant whose map delegate is built with true.
 */
package com.huawei.hms.maps;

import android.content.Context;
import android.util.AttributeSet;

public class TextureMapView extends MapView2 {
    public TextureMapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The super constructor already created a delegate with false from the same attributes,
        // and this one replaces it.
        super(context, attrs, defStyleAttr);
        MapOptions mapOptions = MapOptions.fromAttributes(context, attrs);
        this.mapDelegate = new MapViewWrap(context, mapOptions, true);
    }

    public TextureMapView(Context context, MapOptions options) {
        this(context, null, 0);
        // After the chained constructor runs, this third delegate is the one kept, built from the
        // given options.
        this.mapDelegate = new MapViewWrap(context, options, true);
    }
}
