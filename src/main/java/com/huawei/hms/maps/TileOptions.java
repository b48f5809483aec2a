/*
 * Holder for a tile layer's id, zoom levels, overlay placement, tile provider and cache path. Its
 * constructors build on each other to add the optional arguments.
 */
package com.huawei.hms.maps;

import java.util.Arrays;
import java.util.List;

public class TileOptions   {
    public TileOptions(String layerId, List<Integer> zoomLevels) {
        this.layerId = layerId;
        this.zoomLevels = zoomLevels;
        // A null list, or one containing any null entry, is replaced by a fixed list of 25
        // entries. A list without nulls is stored by reference, not copied.
        if (zoomLevels == null || zoomLevels.contains(null)) {
            this.zoomLevels = Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 10, 12, 12, 14, 14, 16, 16, 16, 16, 16, 16, 16, 16, 16);
        }
    }

    public TileOptions(String layerId, List<Integer> zoomLevels, OverlayPosition overlayPosition) {
        this(layerId, zoomLevels);
        // Null optional arguments leave the field initial values in place. Those initial values
        // are assigned before any constructor body runs, even though they are declared further
        // down.
        if (overlayPosition != null) {
            this.overlayPosition = overlayPosition;
        }
    }

    public TileOptions(String layerId, List<Integer> zoomLevels, OverlayPosition overlayPosition, TripleTable tileProvider) {
        this(layerId, zoomLevels, overlayPosition);
        if (tileProvider != null) {
            this.tileProvider = tileProvider;
        }
    }

    public String layerId;
    public List<Integer> zoomLevels;
    public OverlayPosition overlayPosition = OverlayPosition.UNDER_OVERLAY;
    public TripleTable tileProvider = new TripleTable.Builder().build();
    /**
     * No constructor sets this, so it always starts empty.
     */
    public String cachePath = "";

    public enum OverlayPosition {
        ON_OVERLAY, UNDER_OVERLAY
    }

}
