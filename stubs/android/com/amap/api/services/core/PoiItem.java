// Stand-in for AMap Search (com.amap.api:search, not served by the registry): one place found by PoiSearch; title is its name, snippet its address.
package com.amap.api.services.core;

public class PoiItem {
    private final LatLonPoint latLonPoint;
    private final String title;
    private final String snippet;

    public PoiItem(LatLonPoint latLonPoint, String title, String snippet) {
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
    }

    public LatLonPoint getLatLonPoint() { return latLonPoint; }

    public String getTitle() { return title; }

    public String getSnippet() { return snippet; }

    @Override
    public String toString() { return title; }
}
