// Stand-in for AMap Search (com.amap.api:search, not served by the registry): one place found by PoiSearch; title is its name, snippet its address.
package com.amap.api.services.core;

public class PoiItem {
    private final String poiId;
    private final LatLonPoint latLonPoint;
    private final String title;
    private final String snippet;
    private String provinceName = "";
    private String cityName = "";
    private String cityCode = "";
    private String adCode = "";
    private String typeDes = "";

    public PoiItem(String poiId, LatLonPoint latLonPoint, String title, String snippet) {
        this.poiId = poiId;
        this.latLonPoint = latLonPoint;
        this.title = title;
        this.snippet = snippet;
    }

    public String getPoiId() { return poiId; }

    public LatLonPoint getLatLonPoint() { return latLonPoint; }

    public String getTitle() { return title; }

    public String getSnippet() { return snippet; }

    public String getProvinceName() { return provinceName; }

    public void setProvinceName(String provinceName) { this.provinceName = provinceName; }

    public String getCityName() { return cityName; }

    public void setCityName(String cityName) { this.cityName = cityName; }

    public String getCityCode() { return cityCode; }

    public void setCityCode(String cityCode) { this.cityCode = cityCode; }

    public String getAdCode() { return adCode; }

    public void setAdCode(String adCode) { this.adCode = adCode; }

    public String getTypeDes() { return typeDes; }

    public void setTypeDes(String typeDes) { this.typeDes = typeDes; }

    @Override
    public String toString() { return title; }
}
