package com.huawei.hms.maps;

import android.graphics.Point;

/**
 * Each factory only wraps its arguments in a new CameraUpdateMessage. Nothing is checked here, so
 * nulls and out-of-range values reach CameraUpdateMessage unchanged.
 */
public class CameraUpdateFactory3 {
    public static TileRenderer zoomTo(float zoomIn) {
        return new CameraUpdateMessage(zoomIn);
    }

    public static TileRenderer zoomAt(float zoomLevel, Point point) {
        return new CameraUpdateMessage(zoomLevel, point);
    }

    /**
     * The (float, float) overload is a different constructor from zoomTo's single float and
     * zoomAt's (float, Point).
     */
    public static TileRenderer scrollBy(float dx, float dy) {
        return new CameraUpdateMessage(dx, dy);
    }

    /**
     * 新建CameraUpdate，CameraPosition数据
     *
     * @param position CameraPosition
     * @return CameraUpdate
     */
    public static TileRenderer newLatLngBounds(CameraPosition2 position) {
        return new CameraUpdateMessage(position);
    }

    /**
     * 新建CameraUpdate，经纬度位置数据
     *
     * @param latLng LatLng
     * @return CameraUpdate
     */
    public static TileRenderer newLatLng(LatLng2 latLng) {
        return new CameraUpdateMessage(latLng);
    }

    /**
     * 新建CameraUpdate，经纬度对象数据和缩放比例
     *
     * @param latLng LatLng
     * @param zoom 缩放比例
     * @return CameraUpdate
     */
    public static TileRenderer newLatLngZoom(LatLng2 latLng, float zoom) {
        return new CameraUpdateMessage(latLng, zoom);
    }

    /**
     * 新建CameraUpdate，经纬度范围数据和边界填充
     *
     * @param bounds LatLngBounds
     * @param padding int
     * @return CameraUpdate
     */
    public static TileRenderer newBoundsPadded(LatLngBounds2 bounds, int padding) {
        return new CameraUpdateMessage(bounds, padding);
    }

    /**
     * 新建CameraUpdate，经纬度范围数据，高度、宽度和填充
     *
     * @param bounds LatLngBounds
     * @param width int
     * @param height int
     * @param padding int
     * @return CameraUpdate
     */
    public static TileRenderer newBoundsSized(LatLngBounds2 bounds, int width, int height, int padding) {
        return new CameraUpdateMessage(bounds, width, height, padding);
    }
}
