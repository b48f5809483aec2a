// Stand-in for HMS Map Kit (com.huawei.hms:maps, not served by the registry): a marker on a HuaweiMap (made by HuaweiMap.addMarker); it keeps its title and tag; nothing is drawn. getTitle() is a test hook: only tests read it.
package com.huawei.hms.maps.model;

public final class Marker {
    private final String title;
    private Object tag;
    private boolean removed;

    /** Made by HuaweiMap.addMarker. */
    public Marker(MarkerOptions options) {
        this.title = options.getTitle();
    }

    public String getTitle() { return title; }

    public Object getTag() { return tag; }

    public void setTag(Object tag) { this.tag = tag; }

    /** Takes the marker off its map (HuaweiMap.getMarkers() no longer lists it). */
    public void remove() {
        removed = true;
    }

    /** True once remove() or HuaweiMap.clear() took it off the map. */
    public boolean isRemoved() { return removed; }
}
