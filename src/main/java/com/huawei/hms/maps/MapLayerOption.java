/*
 * LayerOption subclass that fixes the base constructor's first argument to 0 and passes id, path
 * and zoom levels through unchanged.
 */
package com.huawei.hms.maps;

import com.huawei.map.maplayer.LayerOption;

import java.util.List;

public class MapLayerOption extends LayerOption {

    public MapLayerOption(String id, String path, List<Integer> zoomLevels) {
        super(0, id, path,zoomLevels);
    }
}
