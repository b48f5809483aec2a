/*
 * Declares the map-control operations a map implementation provides: camera movement and
 * animation, and adding overlays, shapes, routes, tiles and data sources. It also covers zoom and
 * bounds limits, style and mode, layer and UI toggles, snapshots and listener registration.
 * Listener types come either from the nested interfaces at the end or from HWMap's nested types,
 * with one setListener overload per type, so the argument's static type picks the overload.
 */
package com.huawei.hms.maps;

import android.graphics.Bitmap;
import android.location.Location;

import com.huawei.map.mapapi.HWMap;
import com.huawei.map.mapapi.model.LaneGuideOptions;
import com.huawei.map.maplayer.LayerOption;

public interface MapController2 {

    /**
     * Four animateCamera overloads: the update alone, with a duration and an HWMap.baa callback,
     * with a duration and a marker, or with marker, click info and an int mode.
     */
    void animateCamera(CameraUpdate2 update);

    void animateCamera(CameraUpdate2 update, long duration, HWMap.baa callback);

    void animateCamera(CameraUpdate2 update, long duration, MarkerDelegate marker);

    void animateCamera(CameraUpdate2 update, long duration, MarkerDelegate marker, MarkerClickInfo clickInfo, int mode);

    void animateCameraPosition(CameraPosition2 position, long duration, float zoom, HWMap.baa callback);

    void animateCameraPosition(CameraPosition2 position, long duration, HWMap.baa callback);

    MarkerDelegate2 addOverlay(TileOptions options, String id);

    Circle addCircle(GroundOverlayOptions options);

    OverlayDelegate addOverlay(CompassMarkerOptions options);

    DataSource addDataSource(LayerOption option);

    HeatMap addHeatMap(double latitude, double longitude, int radius);

    NavigationPath addNavigationPath(LaneGuideOptions options);

    Polygon addPolygon(CustomPoiOptions options);

    Polyline addPolyline(CircleOptions options);

    OverlayDelegate addOverlay(MarkerOptions2 options);

    PolylineDelegate addPolyline(NaviArrowOptions options);

    RouteDelegate2 addRoute(NaviLineOptions options);

    PolygonDelegate addPolygon(PolygonOptions options);

    TileOverlayDelegate addTileOverlay(PolylineOptions options);

    CompassDelegate addCompass(TileOverlayOptions options);

    /**
     * Two bindLaneGuide overloads: the one taking a zoom returns nothing, and the other returns an
     * int.
     */
    void bindLaneGuide(CameraPosition2 position, long duration, MarkerDelegate marker, RouteDelegate route, float zoom);

    int bindLaneGuide(CameraPosition2 position, long duration, MarkerDelegate marker, RouteDelegate route);

    void clearAllOverlays();

    void clearCache();

    void moveCamera(CameraUpdate2 update);

    void moveCamera(CameraUpdate2 update, HWMap.baa callback);

    void stopAnimation();

    boolean isBuildingsEnabled();

    /**
     * Float-valued zoom limits; getMaxZoom and getMinZoom below return int.
     */
    float getMinZoom2();

    float getMaxZoom2();

    void setLocationSource(LocationSource2 source);

    void setFreeCamera(FreeCameraPosition position);

    void setLatLngBoundsLimit(LatLngBounds2 bounds);

    /**
     * Takes bounds, a center and an int padding, unlike setLatLngBoundsLimit, which takes bounds
     * alone.
     */
    void setCameraBounds(LatLngBounds2 bounds, LatLng2 center, int padding);

    void setObjectSelectListener(MapController2.ObjectSelectListener listener);

    void setMarkerClickListener(MapController2.MarkerClickListener listener);

    void setMarkerDragListener(MapController2.MarkerDragListener listener);

    void setLoadedListener(MapController2.LoadedListener listener);

    void setValidityCheck(MapController2.ValidityCheck check);

    void setCameraMoveListener(MapController2.CameraMoveListener listener);

    void setCameraChangeListener(MapController2.CameraChangeListener listener);

    /**
     * Takes both a callback and a Bitmap; SnapshotCallback.onSnapshotReady later receives a
     * Bitmap.
     */
    void captureSnapshot(MapController2.SnapshotCallback callback, Bitmap bitmap);

    /**
     * With this many reference-typed overloads, a bare null argument is ambiguous in Java and must
     * be cast to one of these types.
     */
    void setListener(HWMap.bal listener);

    void setListener(HWMap.bam listener);

    void setListener(HWMap.ban listener);

    void setListener(HWMap.bao listener);

    void setListener(HWMap.bap listener);

    void setListener(HWMap.baq listener);

    void setListener(HWMap.bar listener);

    void setListener(HWMap.bas listener);

    void setListener(HWMap.bat listener);

    void setListener(HWMap.bav listener);

    void setListener(HWMap.baz listener);

    void setListener(HWMap.bba listener);

    void setListener(HWMap.bbc listener);

    /**
     * HWMap.bbd is also the type GestureController.setMapTouchListener takes.
     */
    void setListener(HWMap.bbd listener);

    void setListener(HWMap.bbe listener);

    void setListener(HWMap.bbf listener);

    void setListener(HWMap.bbh listener);

    void setListener(HWMap.bbi listener);

    void setListener(HWMap.bbj listener);

    void setListener(HWMap.bbl listener);

    void setListener(HWMap.bbm listener);

    void setStyle(String style, int index);

    int getMapStyleIndex();

    void setMinZoom(float zoom);

    void setMaxZoom(float zoom);

    void setMapMode(int mode);

    boolean isLayerVisible(int layer);

    boolean isLayerEnabled(int layer);

    void setCompassVisible(boolean visible);

    void setScaleVisible(boolean visible);

    void setTrafficVisible(boolean visible);

    CameraPosition2 getCameraPosition();

    int getMapMode();

    boolean isMyLocationEnabled();

    Location getMyLocation();

    UiSettings2 getUiSettings();

    int getMaxZoom();

    int getMinZoom();

    int getLogoPosition();

    /**
     * Both setLocationSource and setLocationSourceDelegate take a LocationSource2.
     */
    void setLocationSourceDelegate(LocationSource2 source);

    /**
     * CameraChangeListener and CameraMoveListener both receive a FeaturePickEvent.
     */
    public interface CameraChangeListener {
        void onCameraChange(FeaturePickEvent event);
    }

    public interface CameraMoveListener {
        void onCameraMove(FeaturePickEvent event);
    }

    public interface SnapshotCallback {
        void onSnapshotReady(Bitmap bitmap);
    }

    public interface LoadedListener {
        void onLoaded();
    }

    /**
     * Marker drag, marker click and object select callbacks all receive the affected
     * OverlayDelegate.
     */
    public interface MarkerDragListener {
        void onMarkerDrag(OverlayDelegate overlay);
    }

    public interface MarkerClickListener {
        void onMarkerClick(OverlayDelegate overlay);
    }

    public interface ObjectSelectListener {
        void onObjectSelect(OverlayDelegate overlay);
    }

    /**
     * A single boolean query registered through setValidityCheck.
     */
    public interface ValidityCheck {
        boolean isValid();
    }
}
