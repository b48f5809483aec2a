// Stand-in for HMS Map Kit (com.huawei.hms:maps, not served by the registry): what a marker is made from (HuaweiMap.addMarker); a chained builder that keeps only the title, since nothing is drawn.
package com.huawei.hms.maps.model;

public final class MarkerOptions {
    private String title;

    public MarkerOptions position(LatLng position) { return this; }

    public MarkerOptions title(String title) { this.title = title; return this; }

    public MarkerOptions icon(BitmapDescriptor icon) { return this; }

    /** Which point of the icon sits on the position: u, v in 0..1 from the top left. */
    public MarkerOptions anchorMarker(float u, float v) { return this; }

    public String getTitle() { return title; }
}
