/*
 * Routes pick callbacks from the map controller, each carrying an overlay id, a property map or
 * screen coordinates, to whichever listener on the map fits the picked kind. Each private pick
 * helper clears its own boolean flag, looks the id up and sets the flag only when the overlay
 * exists and is visible, so callers read the flag right after the lookup and before touching the
 * returned object. Several dispatch paths hide the shared info window once they finish. Marker
 * picks raise the picked marker's z-index to the maximum and keep the earlier value in lastMarker
 * and savedMarkerValue, which a later marker pick or a nothing-pick writes back.
 */
package com.huawei.hms.maps;

import android.graphics.PointF;
import android.text.TextUtils;

import com.huawei.map.MapController;

import java.util.Map;

class FeaturePickHandler implements MapController.FeaturePickListener {

    /**
     * When true, animateToMarker plays the marker animation but skips the eased camera move; set
     * once by the constructor.
     */
    private boolean animate;

    /**
     * Marker whose z-index is currently raised to Float.MAX_VALUE, or null when none is raised.
     */
    private AbstractMarkerImpl lastMarker;

    private HWMapImpl map;

    /**
     * Written only by pickMarker: true when the marker just looked up exists and is visible.
     */
    private boolean markerPicked;

    private boolean lanePicked;

    private boolean customPoiPicked;

    /**
     * Z-index lastMarker had before it was raised; written back through restoreZIndex and reset to
     * 0 on a nothing-pick.
     */
    private float savedMarkerValue;

    private boolean groundOverlayPicked;

    /**
     * Written by pickPolyline, which looks the id up in the map's tile overlays.
     */
    private boolean polylinePicked;

    private boolean polygonPicked;

    private boolean naviLinePicked;

    private boolean circlePicked;

    FeaturePickHandler(HWMapImpl hWMapImpl, boolean z) {
        this.map = hWMapImpl;
        this.animate = z;
    }

    /**
     * Clears lanePicked first so a true from an earlier pick cannot leak into this one; the lane
     * guide is returned even when invisible, so callers must test the flag rather than null.
     */
    private LaneGuide pickLaneGuide(int i) {
        this.lanePicked = false;
        OverlayManager<LaneGuide> laneGuides = this.map.getLaneGuides();
        if (laneGuides == null) {
            return null;
        }
        LaneGuide laneGuide = laneGuides.getOverlay(i);
        if (laneGuide != null && laneGuide.isVisible()) {
            this.lanePicked = true;
        }
        return laneGuide;
    }

    private void clearPickState() {
        InfoWindow.getInstance().hide();
    }

    /**
     * Runs only when no listener consumed the click (z is false) and the marker is not removed, is
     * clickable and the map has sphereEnabled set. The camera eases to the marker over 250 in
     * applyCameraEased while keeping the current zoom, tilt and rotation, each narrowed from
     * double to float.
     */
    private void animateToMarker(boolean z, AbstractMarkerImpl abstractMarkerImpl) {
        if (!z && !abstractMarkerImpl.removed && abstractMarkerImpl.isClickable() && this.map.sphereEnabled) {
            abstractMarkerImpl.playMarkerAnimation();
            if (!this.animate) {
                new CameraUpdateMessage(abstractMarkerImpl.getPosition(), Double.valueOf(this.map.getMapController().getZoom()).floatValue(), Double.valueOf(this.map.getMapController().getTilt()).floatValue(), Double.valueOf(this.map.getMapController().getRotation()).floatValue()).applyCameraEased(this.map, 250);
            }
        }
    }

    private static boolean isEmptyMap(Map map) {
        return map == null || map.isEmpty();
    }

    private boolean hasMarkerClickListener() {
        return this.map.getCameraUpdateListener() != null;
    }

    /**
     * Returns true only when a circle event was delivered, which makes onPolygonPick skip the
     * polygon lookup. If the circle manager is null the flag stays false, so the short-circuit
     * keeps isGeodesic from running on null.
     */
    private boolean handleCirclePick(int i) {
        if (this.map.getClickListener() != null) {
            Polyline pickCircle = pickCircle(i);
            if (this.circlePicked && pickCircle.isGeodesic()) {
                this.map.getClickListener().onCircleClick(new CircleClickEvent(pickCircle));
                return true;
            }
        }
        return false;
    }

    private boolean hasPolylineListener() {
        return this.map.getBreakListener() != null;
    }

    /**
     * Returns true only when a navi-line event was delivered; onNaviLinePick falls back to the
     * polyline lookup otherwise.
     */
    private boolean handleNaviLinePick(int i) {
        if (this.map.getNaviLineClickListener() != null) {
            NaviLineImpl pickNaviLine = pickNaviLine(i);
            if (this.naviLinePicked && pickNaviLine.isClickable()) {
                this.map.getNaviLineClickListener().onNavilineClick(new MarkerClickInfo(pickNaviLine));
                return true;
            }
        }
        return false;
    }

    private boolean hasPolygonListener() {
        return this.map.getLongPressListener() != null;
    }

    private PolygonDelegate pickPolygon(int i) {
        this.polygonPicked = false;
        OverlayManager<PolygonDelegate> polygons = this.map.getPolygons();
        if (polygons == null) {
            return null;
        }
        PolygonDelegate polygonDelegate = polygons.getOverlay(i);
        if (polygonDelegate != null && polygonDelegate.isVisible()) {
            this.polygonPicked = true;
        }
        return polygonDelegate;
    }

    private boolean hasGroundOverlayListener() {
        return this.map.getCameraListener() != null;
    }

    private GroundOverlayImpl pickGroundOverlay(int i) {
        this.groundOverlayPicked = false;
        OverlayManager<GroundOverlayImpl> groundOverlays = this.map.getGroundOverlays();
        if (groundOverlays == null) {
            return null;
        }
        GroundOverlayImpl groundOverlayImpl = groundOverlays.getOverlay(i);
        if (groundOverlayImpl != null && groundOverlayImpl.isVisible()) {
            this.groundOverlayPicked = true;
        }
        return groundOverlayImpl;
    }

    private boolean hasCustomPoiListener() {
        return this.map.getPickListener() != null;
    }

    private Polyline pickCircle(int i) {
        this.circlePicked = false;
        OverlayManager<Polyline> polylines = this.map.getCircles();
        if (polylines == null) {
            return null;
        }
        Polyline polyline = polylines.getOverlay(i);
        if (polyline != null && polyline.isVisible()) {
            this.circlePicked = true;
        }
        return polyline;
    }

    private boolean isNaviListenerMissing() {
        return this.map.getFeatureListener() == null;
    }

    private NaviLineImpl pickNaviLine(int i) {
        this.naviLinePicked = false;
        OverlayManager<NaviLineOverlay> naviLines = this.map.getNaviLines();
        if (naviLines == null) {
            return null;
        }
        NaviLineImpl naviLineImpl = (NaviLineImpl) naviLines.getOverlay(i);
        if (naviLineImpl != null && naviLineImpl.isVisible()) {
            this.naviLinePicked = true;
        }
        return naviLineImpl;
    }

    private boolean isTrafficListenerMissing() {
        return this.map.getTrafficIncidentListener() == null;
    }

    private TileOverlayDelegate pickPolyline(int i) {
        this.polylinePicked = false;
        OverlayManager<TileOverlayDelegate> tileOverlays = this.map.getTileOverlays();
        if (tileOverlays == null) {
            return null;
        }
        TileOverlayDelegate tileOverlayDelegate = tileOverlays.getOverlay(i);
        if (tileOverlayDelegate != null && tileOverlayDelegate.isVisible()) {
            this.polylinePicked = true;
        }
        return tileOverlayDelegate;
    }

    private boolean isGpsListenerMissing() {
        return this.map.getMyLocationListener() == null;
    }

    private CustomPoiImpl pickCustomPoi(int i) {
        this.customPoiPicked = false;
        CustomPoiImpl customPoi = this.map.getCustomPoi(i);
        if (customPoi != null && customPoi.isVisible()) {
            this.customPoiPicked = true;
        }
        return customPoi;
    }

    /**
     * Checked first by every public callback except onNothingPick, which restores the marker and
     * hides the info window before this check.
     */
    private boolean isMapUnavailable() {
        HWMapImpl hWMapImpl = this.map;
        return hWMapImpl == null || hWMapImpl.getMapController() == null;
    }

    /**
     * Unlike the other helpers, this one rejects id 0 itself, because onFeaturePickMarker passes
     * the parsed id through unscreened.
     */
    private AbstractMarkerImpl pickMarker(int i) {
        this.markerPicked = false;
        OverlayManager<AbstractMarkerImpl> markers = this.map.getMarkers();
        if (markers == null || i == 0) {
            return null;
        }
        AbstractMarkerImpl abstractMarkerImpl = markers.getOverlay(i);
        if (abstractMarkerImpl != null && abstractMarkerImpl.isVisible()) {
            this.markerPicked = true;
        }
        return abstractMarkerImpl;
    }

    @Override
    public void onCustomPoiPick(int i) {
        if (isMapUnavailable() || i == 0) {
            return;
        }
        if (hasCustomPoiListener()) {
            CustomPoiImpl pickCustomPoi = pickCustomPoi(i);
            if (this.customPoiPicked) {
                this.map.getPickListener().onCustomPoiClick(new CustomPoiClickEvent(pickCustomPoi));
                clearPickState();
            }
        }
    }

    @Override
    public void onFeatureLaneGuidePick(int i) {
        if (isMapUnavailable() || i == 0) {
            return;
        }
        if (this.map.getCameraIdleListener() != null) {
            LaneGuide pickLaneGuide = pickLaneGuide(i);
            if (this.lanePicked && pickLaneGuide.isClickable()) {
                this.map.getCameraIdleListener().onLaneGuideClick(new RouteDelegate(pickLaneGuide));
            }
        }
    }

    @Override
    public void onFeaturePick(Map<String, String> map2, float f, float f2, float f3, float f4) {
        if (!isMapUnavailable() && !isEmptyMap(map2)) {
            String str3 = map2.get("poiLongitude");
            String str4 = map2.get("poiLatitude");
            LatLng latLng;
            // Stored POI coordinates win over the tap position only when both strings are
            // non-empty, e.g. poiLatitude "39.9" and poiLongitude "116.4" give LatLng(39.9,
            // 116.4), latitude first; a non-numeric string throws NumberFormatException.
            if (str3 == null || str4 == null || str3.equals("") || str4.equals("")) {
                latLng = this.map.getMapController().screenPositionToLngLat(new PointF(f, f2));
            } else {
                latLng = new LatLng(Double.parseDouble(str4), Double.parseDouble(str3));
            }
            // A layerId other than "0" sends the pick to that cached layer's listener and returns
            // in every case, even with no layer or listener, so the info window is not hidden; "0"
            // or a missing key falls through to POI handling.
            if (map2.containsKey("layerId")) {
                String str5 = map2.get("layerId");
                if (!str5.equals("0")) {
                    FeatureLayer featureLayer = this.map.getLayerCache().get(Integer.parseInt(str5));
                    if (!(featureLayer == null || featureLayer.getListener() == null)) {
                        featureLayer.getListener().onFeaturePick(latLng.longitude, latLng.latitude, map2);
                    }
                    return;
                }
            }
            String str6 = map2.get("alternateName");
            String str7 = map2.get("typeName");
            String str8 = map2.get("bussinessId");
            // Without a business id nothing is dispatched.
            if (TextUtils.isEmpty(str8)) {
                return;
            }
            String str9 = map2.get("styleId");
            String str10 = map2.get("eventCode");
            String str11 = map2.get("name");
            String str12 = map2.get("eventLevel");
            String str13 = map2.get("source");
            // Every caret is removed before the name is compared, so "Traffic^IncidentPoi" becomes
            // "TrafficIncidentPoi" and matches the traffic branch.
            if (str11 != null && str11.contains("^")) {
                str11 = str11.replace("^", "");
            }
            // Traffic incidents go to the traffic listener when one is set; any other feature, or
            // a traffic incident with no traffic listener, goes to the feature listener, and with
            // that missing too the tap is handled as empty-map at f3, f4.
            if (str11 != null && str11.equals("TrafficIncidentPoi") && !isTrafficListenerMissing()) {
                this.map.getTrafficIncidentListener().onFeaturePickEvent(new FeaturePickEvent(latLng, str8, str11, str6, str7, str9, str10, str12, str13));
            } else {
                if (isNaviListenerMissing()) {
                    onNothingPick(f3, f4);
                    return;
                }
                this.map.getFeatureListener().onFeaturePickEvent(new FeaturePickEvent(latLng, str8, str11, str6, str7, str9, str10, str12, str13));
            }
            clearPickState();
        }
    }

    @Override
    public void onFeaturePickMarker(Map<String, String> map2, float f, float f2) {
        if (isMapUnavailable() || isEmptyMap(map2)) {
            return;
        }
        // The marker id is parsed as a double and truncated, so "12.0" becomes 12.
        AbstractMarkerImpl pickMarker = pickMarker(Double.valueOf(map2.get("MarkerID")).intValue());
        if (this.markerPicked) {
            // The listener is asked only for a clickable marker with sphereEnabled set; a true
            // return means it consumed the click, which skips the z-index raise and the marker
            // animation.
            boolean onMarkerClick = hasMarkerClickListener() && pickMarker.isClickable() && this.map.sphereEnabled ? this.map.getCameraUpdateListener().onMarkerClick(new MarkerDelegate(pickMarker)) : false;
            if (!onMarkerClick) {
                // Bring the picked marker to the front and restore the previously raised one.
                AbstractMarkerImpl abstractMarkerImpl = this.lastMarker;
                if (abstractMarkerImpl != null) {
                    abstractMarkerImpl.restoreZIndex(this.savedMarkerValue);
                }
                // Restoring the old marker before overwriting lastMarker keeps it from staying on
                // top: A at z 2 picked saves 2 and raises A, then B at z 5 picked puts A back to
                // 2, saves 5 and raises B.
                this.lastMarker = pickMarker;
                this.savedMarkerValue = pickMarker.getZIndex();
                pickMarker.setZIndex(Float.MAX_VALUE);
            }
            animateToMarker(onMarkerClick, pickMarker);
        }
    }

    @Override
    public void onGpsPick(float f, float f2) {
        if (!isMapUnavailable() && !isGpsListenerMissing()) {
            // The converted point is copied into a new LatLng from its latitude and longitude
            // before reaching the my-location listener.
            LatLng screenPositionToLngLat = this.map.getMapController().screenPositionToLngLat(new PointF(f, f2));
            this.map.getMyLocationListener().onMyLocationClick(new LatLng(screenPositionToLngLat.latitude, screenPositionToLngLat.longitude));
            clearPickState();
        }
    }

    @Override
    public void onGroundOverlayPick(int i) {
        if (isMapUnavailable() || i == 0) {
            return;
        }
        if (hasGroundOverlayListener()) {
            GroundOverlayImpl pickGroundOverlay = pickGroundOverlay(i);
            if (this.groundOverlayPicked && pickGroundOverlay.isClickable()) {
                this.map.getCameraListener().onGroundOverlayClick(new GroundOverlay(pickGroundOverlay));
                clearPickState();
            }
        }
    }

    @Override
    public void onNaviLinePick(int i, boolean z) {
        if (isMapUnavailable() || i == 0) {
            return;
        }
        // A navi line takes priority; only when none was delivered and a polyline listener exists
        // is the tile-overlay lookup tried, and the info window is hidden on that path even when
        // nothing was clickable.
        if (!handleNaviLinePick(i) && hasPolylineListener()) {
            TileOverlayDelegate pickPolyline = pickPolyline(i);
            if (this.polylinePicked && pickPolyline.isClickable()) {
                this.map.getBreakListener().onPolylineClick(new PolylineClickEvent(pickPolyline));
            }
            clearPickState();
        }
    }

    @Override
    public void onNothingPick(float f, float f2) {
        // The marker restore runs even when the map controller is gone, so a raised marker always
        // drops back on an empty tap.
        AbstractMarkerImpl abstractMarkerImpl = this.lastMarker;
        if (abstractMarkerImpl != null) {
            abstractMarkerImpl.restoreZIndex(this.savedMarkerValue);
            this.lastMarker = null;
            this.savedMarkerValue = 0.0f;
        }
        clearPickState();
        // The map click is reported only when sphereEnabled is set, with the screen point
        // converted to latitude and longitude.
        if (!isMapUnavailable() && this.map.getMapClickListener() != null && this.map.sphereEnabled) {
            LatLng screenPositionToLngLat = this.map.getMapController().screenPositionToLngLat(new PointF(f, f2));
            this.map.getMapClickListener().onMapClick(new LatLng(screenPositionToLngLat.latitude, screenPositionToLngLat.longitude));
        }
    }

    @Override
    public void onPolygonPick(int i) {
        if (isMapUnavailable() || i == 0) {
            return;
        }
        // Circles are tried first; the polygon listener hears only about visible, clickable
        // polygons when no circle event was delivered.
        if (!handleCirclePick(i) && hasPolygonListener()) {
            PolygonDelegate pickPolygon = pickPolygon(i);
            if (this.polygonPicked && pickPolygon.isClickable()) {
                this.map.getLongPressListener().onPolygonClick(new PolygonClickEvent(pickPolygon));
                clearPickState();
            }
        }
    }
}
