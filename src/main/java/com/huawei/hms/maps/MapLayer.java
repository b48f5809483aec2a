/*
 * Layer subclass whose no-argument form passes a null DataSource to the base class.
 */
package com.huawei.hms.maps;

import com.huawei.map.maplayer.Layer;

public class MapLayer extends Layer {

    public MapLayer() {
        super(null);
    }

    public MapLayer(DataSource dataSource) {
        super(dataSource);
    }
}
