// Stand-in for HMS Map Kit (com.huawei.hms:maps, not served by the registry): a marker on a HuaweiMap (made by HuaweiMap.addMarker); it keeps and answers its position, title, snippet, icon, tag and visibility; nothing is drawn.
package com.huawei.hms.maps.model;

public final class Marker {
    private final String id;
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private final float anchorU;
    private final float anchorV;
    private boolean visible;
    private float zIndex;
    private Object tag;
    private boolean infoWindowShown;
    private boolean removed;

    /** Made by HuaweiMap.addMarker. */
    public Marker(String id, MarkerOptions options) {
        this.id = id;
        this.position = options.getPosition();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.icon = options.getIcon();
        this.anchorU = options.getAnchorU();
        this.anchorV = options.getAnchorV();
        this.visible = options.isVisible();
        this.zIndex = options.getZIndex();
    }

    public String getId() { return id; }

    public LatLng getPosition() { return position; }

    public void setPosition(LatLng position) { this.position = position; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getSnippet() { return snippet; }

    public void setSnippet(String snippet) { this.snippet = snippet; }

    public BitmapDescriptor getIcon() { return icon; }

    public void setIcon(BitmapDescriptor icon) { this.icon = icon; }

    public float getAnchorU() { return anchorU; }

    public float getAnchorV() { return anchorV; }

    public boolean isVisible() { return visible; }

    public void setVisible(boolean visible) { this.visible = visible; }

    public float getZIndex() { return zIndex; }

    public void setZIndex(float zIndex) { this.zIndex = zIndex; }

    public Object getTag() { return tag; }

    public void setTag(Object tag) { this.tag = tag; }

    public void showInfoWindow() { if (!removed) infoWindowShown = true; }

    public void hideInfoWindow() { infoWindowShown = false; }

    public boolean isInfoWindowShown() { return infoWindowShown; }

    /** Takes the marker off its map (HuaweiMap.getMarkers() no longer lists it). */
    public void remove() {
        removed = true;
        infoWindowShown = false;
    }

    /** True once remove() or HuaweiMap.clear() took it off the map. */
    public boolean isRemoved() { return removed; }

    @Override
    public String toString() { return "Marker{" + id + ", " + position + ", title=" + title + "}"; }
}
