/*
 * Implements the map delegate by holding a native map controller and forwarding camera, style,
 * traffic, offline-data, location and overlay requests to it, with most methods doing nothing or
 * returning a fallback while the controller is null. attach() must run first for most features: it
 * stores the controller and lite mode, creates the my-location style helper, wires gestures and
 * controller listeners, and creates the common overlay managers. Overlays are kept per type in
 * OverlayManager instances or in maps keyed by id or name, so clearAllOverlays and the package
 * getters can reach them. Two location sources feed one display, chosen by followLocation, and
 * release() tears everything down and drops the controller.
 */
package com.huawei.hms.maps;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.location.Location;
import android.util.Log;
import android.util.Pair;

import com.huawei.map.MapController;
import com.huawei.map.mapapi.HWMap;
import com.huawei.map.mapapi.model.LaneGuideOptions;
import com.huawei.map.maplayer.LayerCache;
import com.huawei.map.maplayer.LayerOption;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HWMapImpl implements MapDelegate {

    private static final Object LOCK = new Object();

    private MapController mapController;

    private MapUiSettingsImpl uiSettings;

    private MapGestureHandler gestureHandler;

    /**
     * Kept so initGestures can hand it to a rebuilt gesture handler; setTapListener also passes it
     * straight to the current handler as its long-click listener.
     */
    private HWMap.bbc tapListener;

    /**
     * Set by setCameraUpdateListener and returned by getCameraUpdateListener; being non-null alone
     * makes isInteractive true, so taps run feature picking.
     */
    private HWMap.bbe pickListener;

    /**
     * Set by setCameraIdleListener and returned by getCameraIdleListener; it also counts toward
     * isInteractive.
     */
    private HWMap.baz cameraStartedListener;

    /**
     * Set by setPickListener and returned by getPickListener.
     */
    private HWMap.bat clickListener;

    /**
     * Only stored and read back; a non-null value makes isInteractive true.
     */
    private MapController2.CameraMoveListener screenshotListener;

    private HWMap.bbh myLocationListener;

    /**
     * When set, applyUrlListener registers it with the controller and also positions the camera
     * initially; when null, that initial positioning is skipped.
     */
    private HWMap.bbs urlRequestListener;

    private HWMap.bba cancelListener;

    private HWMap.bbf featureListener;

    private HWMap.bbi infoListener;

    /**
     * Pushed to the controller at once by setUrlCancelListener if a controller exists; otherwise
     * only stored.
     */
    private HWMap.bbq urlCancelListener;

    /**
     * Pushed to the controller at once by setVmpChangedRequestListener if a controller exists;
     * otherwise only stored.
     */
    private HWMap.bbt vmpChangedListener;

    /**
     * Only stored and read back through getLoadedListener; a non-null value makes isInteractive
     * true.
     */
    private MapController2.CameraChangeListener loadedListener;

    private HWMap.bbm markerDragListener;

    private HWMap.bbl longPressListener;

    private HWMap.bav dragListener;

    private HWMap.bas cameraMoveListener;

    /**
     * Created once as a SqliteTileCache by ensureDataBaseListener and reused for every later
     * registration with the controller.
     */
    private MapDataHandler dataBaseListener;

    /**
     * Set by setIdleListener and returned by getIdleListener.
     */
    private HWMap.bal cameraIdleListener;

    /**
     * Copied onto each marker created by addMarker and onto every tracked marker when
     * setMarkerClickListener replaces it.
     */
    private MapController2.MarkerClickListener tileListener;

    /**
     * Copied onto each marker created by addMarker and onto every tracked marker when
     * setMarkerEventListener replaces it.
     */
    private MapController2.MarkerEventListener vmpListener;

    /**
     * Pushed to the controller at once by setOnTrafficDataListener if a controller exists;
     * otherwise only stored.
     */
    private HWMap.bbp trafficDataListener;

    /**
     * Set by setMapTouchListener and returned by getMapTouchListener; a non-null value makes
     * isInteractive true.
     */
    private HWMap.bbj mapTouchListener;

    /**
     * Copied onto each marker created by addMarker and onto every tracked marker when
     * setObjectSelectListener replaces it.
     */
    private MapController2.ObjectSelectListener urlListener;

    /**
     * Supplies the three widgets that are switched between light and dark styling, the widget
     * color, the style directory and the location-source switch; markers are also built with it.
     */
    private MapContainer styler;

    /**
     * Optional; applyUrlListener reads its camera position and cancelable callback when
     * positioning the camera at startup.
     */
    private MapParams mapParams;

    /**
     * Created by the first successful addLayer; its hasListener result is the last fallback in
     * isInteractive.
     */
    private LayerCache layerCache;

    /**
     * The maximum zoom specified by the user.
     */
    private float maxZoom = 20.0f;

    /**
     * The minimum zoom specified by the user.
     */
    private float minZoom = 2.0f;

    // markers
    private OverlayManager<AbstractMarkerImpl> markerOverlays;

    // compass markers
    private OverlayManager<AbstractMarkerImpl> compassMarkers;

    // POI
    private OverlayManager<CustomPoiImpl> customPois;

    // line
    private OverlayManager<TileOverlayDelegate> polylines;

    // polygon
    private OverlayManager<PolygonDelegate> polygons;

    // navi indicator
    private OverlayManager<NavigateArrowImpl> naviArrows;

    // navi path
    private OverlayManager<RouteDelegate2> naviLines;

    // circles
    private OverlayManager<Polyline> circles;

    /**
     * Created by ensureLaneGuides on the first addLaneGuide, not by attach, so getLaneGuides
     * returns null until then.
     */
    private OverlayManager<LaneGuide> laneGuides;

    // ground overlays
    private OverlayManager<GroundOverlayImpl> groundOverlays;

    // tile overlays
    private Map<Integer, TileOverlayImpl> tileOverlays;

    // heat maps
    private Map<String, HeatMapImpl> heatMaps;

    // custom layers
    private Map<String, MarkerDelegate2> customLayers;

    // my-location style
    private MyLocationStyleImpl myLocationController;

    // location sources
    private LocationSource2 locationSource;

    /**
     * Feeds fixCallback; its fixes are used only while followLocation is false.
     */
    private LocationSource2 secondLocationSource;

    /**
     * Last location reported by the second location source.
     */
    private Location locationFix;

    /**
     * Last location reported by the main location source while following.
     */
    private Location myLocation;

    /**
     * Chooses which source drives the display: true makes the main source's fixes win and the
     * second source's fixes ignored; setLocationSource sets it, and clears it only when a null
     * source is given while location is off.
     */
    private boolean followLocation;

    // Set once a map type has been chosen explicitly
    private boolean mapTypeLocked = false;

    /**
     * Indoor map switch, default is closed false.
     */
    private boolean indoorEnabled = false;

    /**
     * Map data display mode, 1 by default.
     */
    private int mapTypeIndex = 1;

    /**
     * Current navigation style.
     */
    private int naviStyle = 0;

    /**
     * Last style index accepted by setMapStyle (0 to 5), returned by getMapStyleIndex; it is the
     * requested index, not the controller's reported style.
     */
    private int mapStyle = 0;

    /**
     * Map language, "en" by default.
     */
    private String language = "en";

    /**
     * Political view region.
     */
    private String viewType = "CN";

    /**
     * Gates both location callbacks; changed by setLocationEnabled only once a controller exists,
     * and cleared by deactivateSources during release.
     */
    private boolean locationEnabled = false;

    /**
     * Taken from attach; in lite mode most camera animations become instant setCameraUpdate calls,
     * only tap and long-press gestures are bound, traffic toggling is skipped, and the zoom cap is
     * 18 instead of 20.
     */
    private boolean liteMode = false;

    /**
     * Cached copy returned by isBuildingsEnabled without asking the controller.
     */
    private boolean buildingsEnabled = true;

    /**
     * Updated only when the controller accepts setLaneEnabled; while true, setMaxZoom allows up to
     * 22.
     */
    private boolean laneEnabled = false;

    // Whether the long press responder is currently bound
    public boolean sphereEnabled;

    // Lane display mode passed with setLaneEnabled
    private int mapType;

    /**
     * One loader shared by every tile overlay; it is registered with the controller only when
     * first created, and releaseTileListener shuts it down so the next tile overlay creates and
     * registers a new one.
     */
    private TileOverlayLoader tileOverlayListener = null;

    // -------------- private member variable which just for LaneGuide start ---------------//

    /**
     * Whether the next bind is the first one for the current lane guide.
     */
    private boolean laneBindFirst = true;

    /**
     * Id of the lane guide last handled by bindLaneGuide; a different id resets laneBindFirst and
     * laneBindPosition.
     */
    private String laneBindId = "";

    /**
     * Camera target of the last bind that was applied; a request with an equal target returns 0
     * without animating.
     */
    private LatLng2 laneBindPosition = null;

    // -------------- private member variable which just for LaneGuide end ---------------//

    private ArrayList<ProjectionImpl> captureHistory = new ArrayList<>();

    /**
     * The same list instance is handed out by getLaneGuideList, so callers that modify it change
     * what every later caller sees.
     */
    private List<NaviLineInfo> laneGuideList = new LinkedList<>();

    // updates from the main location source
    private final LocationSource2.OnLocationChangedListener locationCallback = new LocationSource2.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Rejects null fixes, fixes while the location display is off, and fixes that
            // MapUtils.isSameLocation finds equal to the last stored main location.
            boolean flag = location != null && HWMapImpl.this.locationEnabled
                    && !MapUtils.isSameLocation(HWMapImpl.this.myLocation, location);
            if (!flag) {
                return;
            }
            // A copy is stored only while following, so getMyLocation and the duplicate check
            // above see new fixes only in that mode; otherwise myLocation keeps its previous
            // value.
            if (HWMapImpl.this.followLocation) {
                HWMapImpl.this.myLocation = new Location(location);
            }
            // The client is told about the fix before the controller check, so it still hears
            // fixes that arrive before attach.
            if (HWMapImpl.this.myLocationListener != null) {
                HWMapImpl.this.myLocationListener.onMyLocationChange(location);
            }
            if (HWMapImpl.this.mapController == null) {
                Logger.warn("IMap", "地图未初始化完成。");
                return;
            }
            // Turns the location display on before each position push, because
            // startLocationTracking may have turned it off while no fix was known.
            HWMapImpl.this.mapController.setStatus(true, true);
            HWMapImpl.this.mapController.setCurrentLocation(location.getLongitude(), location.getLatitude(),
                    location.getAccuracy(), location.getBearing());
        }
    };

    // updates from the second location source
    private final LocationSource2.OnLocationChangedListener fixCallback = new LocationSource2.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Same filter as the main callback, but the duplicate check runs against the second
            // source's last fix.
            boolean flag = location != null && HWMapImpl.this.locationEnabled
                    && !MapUtils.isSameLocation(HWMapImpl.this.locationFix, location);
            // Skip unchanged locations and updates while following the main source
            if (!flag || HWMapImpl.this.followLocation) {
                return;
            }
            // Every accepted fix from this source is copied, so getMyLocation can return it
            // whenever following is off.
            HWMapImpl.this.locationFix = new Location(location);
            if (HWMapImpl.this.myLocationListener != null) {
                HWMapImpl.this.myLocationListener.onMyLocationChange(location);
            }
            if (HWMapImpl.this.mapController == null) {
                Logger.warn("IMap", "地图未初始化完成。");
                return;
            }
            HWMapImpl.this.mapController.setStatus(true, true);
            HWMapImpl.this.mapController.setCurrentLocation(location.getLongitude(), location.getLatitude(),
                    location.getAccuracy(), location.getBearing());
        }
    };

    /**
     * Run when the controller reports a sphere status change; the view point is reset to half the
     * map width and padding cleared.
     */
    private final Callback2 sphereCallback = new Callback2() {

        @Override
        public void onComplete() {
            if (HWMapImpl.this.mapController == null) {
                return;
            }
            HWMapImpl.this.setAutoZoomMarkerScreenPosition(HWMapImpl.this.mapController.getWidth() / 2);
            // UI settings are refreshed only when the controller reports that the padding actually
            // changed.
            if (HWMapImpl.this.mapController.setPadding(0, 0, 0, 0)) {
                if (HWMapImpl.this.uiSettings != null) {
                    HWMapImpl.this.uiSettings.refresh();
                }
            }
        }
    };

    /**
     * Picks features on tap when any pick listener is registered.
     */
    private TouchPickListener pickResponder = new TouchPickListener() {
        @Override
        public boolean onTouchPick(float x, float y) {
            // Before attach the tap is not consumed; afterwards it always returns true, even when
            // no pick is made.
            if (HWMapImpl.this.mapController == null) {
                return false;
            }
            // Picking runs only when some listener could react to it; with none registered the tap
            // is swallowed without calling pickFeature.
            if (HWMapImpl.this.isInteractive()) {
                HWMapImpl.this.mapController.pickFeature(x, y);
            }
            return true;
        }
    };

    /**
     * The gesture handler is built without a controller and linked to one later in attach;
     * uiSettings shares that same handler.
     */
    HWMapImpl(MapContainer styler) {
        // pickResponder is initialized before this body runs, since field initializers precede
        // constructor code, so the handler receives a non-null responder.
        this.gestureHandler = new MapGestureHandler(this.pickResponder);
        this.styler = styler;
        this.uiSettings = new MapUiSettingsImpl(this.gestureHandler, styler);
    }

    /**
     * Applies a camera update action.
     */
    private void applyOperation(TileRenderer refresh) {
        // The native update object performs the camera change itself, given this map; the plain
        // form is used for instant moves.
        refresh.onAttach(this);
    }

    /**
     * Applies a camera update action with a duration.
     */
    private void applyOperationWithIndex(TileRenderer refresh, int i) {
        // The int is the caller's duration, cast from long; callers are animateCamera and
        // animateToUpdateFast.
        refresh.onAttachIndexed(this, i);
    }

    /**
     * Applies a camera update action bound to a marker.
     */
    private void applyOperationRange(TileRenderer refresh, int start, int end) {
        // Called only by animateCameraWithMarker, which passes the duration and then the number
        // parsed from the marker id.
        refresh.onAttachRange(this, start, end);
    }

    /**
     * Applies a camera update action bound to a marker and a lane guide.
     */
    private void applyOperationStyled(TileRenderer refresh, int i, int i2, int i3, float f) {
        // Called only by animateLaneGuide, which passes duration, marker number, lane guide number
        // and the factor in that order.
        refresh.onAttachStyled(this, i, i2, i3, f);
    }

    /**
     * Applies a camera update action bound to a marker and a navi line.
     */
    private void applyOperationBounded(TileRenderer refresh, int right, int left, int top, int bottom) {
        // Called only by animateCameraWithNaviLine, which passes duration, marker number, navi
        // line number and type in that order.
        refresh.onAttachBounded(this, right, left, top, bottom);
    }

    /**
     * Applies a camera update action along the given points.
     */
    private void applyOperationPoints(TileRenderer refresh, int i, int i2, List<MercatorPoint> list) {
        // Called only by bindLaneGuide with duration, marker number and the Mercator path returned
        // by the controller.
        refresh.onAttachPoints(this, i, i2, list);
    }

    /**
     * No-op before attach; passing null clears any registered callback, which every instant move
     * does first.
     */
    private void setCancelableCallback(HWMap.baa cancelCallback) {
        if (this.mapController != null) {
            this.mapController.setCancelableCallback(cancelCallback);
        }
    }

    /**
     * Creates the navi line manager on demand for addNaviLine; it is not created by attach.
     */
    private void ensureLayerCache() {
        if (this.naviLines == null) {
            this.naviLines = new OverlayManager();
        }
    }

    private void ensureGroundOverlays() {
        if (this.groundOverlays == null) {
            this.groundOverlays = new OverlayManager();
        }
    }

    /**
     * Unlike the ensure methods, this always installs a new manager, so each attach starts with an
     * empty circle manager.
     */
    private void createCircles() {
        this.circles = new OverlayManager();
    }

    private void ensureTileOverlays() {
        if (this.tileOverlays == null) {
            // A ConcurrentHashMap, so iterating values in clearAllOverlays does not throw if the
            // map changes during the loop.
            this.tileOverlays = new ConcurrentHashMap();
        }
    }

    /**
     * Creates the map when missing and then empties it; addHeatMap calls this only when the map is
     * still null, so existing heat maps are kept there.
     */
    private void resetHeatMaps() {
        if (this.heatMaps == null) {
            this.heatMaps = new HashMap<>();
        }
        this.heatMaps.clear();
    }

    /**
     * Turns on the my-location display.
     */
    private void startLocationTracking() {
        // Runs only from setLocationEnabled after the controller check, so mapController is
        // non-null here. A missing style is replaced by a default one, and a style without an icon
        // is passed through setMyLocationStyle again.
        MyLocationStyle markerOptions = this.getMyLocationStyle();
        if (markerOptions == null) {
            markerOptions = new MyLocationStyle();
            this.setMyLocationStyle(markerOptions);
        } else if (markerOptions.getIcon() == null) {
            this.setMyLocationStyle(markerOptions);
        }
        // The display is turned on and the button shown before the sources are activated, because
        // activation may deliver a fix right away through the callbacks.
        this.mapController.setStatus(true, true);
        this.uiSettings.setMyLocationButtonEnabled(true);
        if (this.secondLocationSource != null) {// Third-party resources
            this.secondLocationSource.activate(this.fixCallback);
        }
        if (this.locationSource != null) {// Core location source
            this.locationSource.activate(this.locationCallback);
        }
        // If neither source has produced a stored fix yet, the display is switched back off until
        // the first callback turns it on again.
        if (this.myLocation == null && this.locationFix == null) {
            disableMapStatus();
        }
    }

    /**
     * Turns off the my-location display.
     */
    private void stopLocationTracking() {
        // Stored fixes are dropped after the sources stop, so getMyLocation returns its
        // placeholder and the next fix is not rejected as a duplicate.
        disableMapStatus();
        this.uiSettings.setMyLocationButtonEnabled(false);
        if (this.secondLocationSource != null) {// Third-party locations
            this.secondLocationSource.deactivate();
        }
        if (this.locationSource != null) {// Core location source
            this.locationSource.deactivate();
        }
        this.myLocation = null;
        this.locationFix = null;
    }

    private void disableMapStatus() {
        if (this.mapController != null) {
            this.mapController.setStatus(false, false);
        }
    }

    /**
     * Applies the light style to all three widgets; callers pair it with a white widget color.
     */
    private void applyLightTheme() {
        this.styler.getPrimaryWidget().applyLightStyle();
        this.styler.getSecondaryWidget().applyLightStyle();
        this.styler.getTertiaryWidget().applyLightStyle();
    }

    /**
     * Applies the dark style to all three widgets; callers pair it with a black widget color.
     */
    private void applyDarkTheme() {
        this.styler.getPrimaryWidget().applyDarkStyle();
        this.styler.getSecondaryWidget().applyDarkStyle();
        this.styler.getTertiaryWidget().applyDarkStyle();
    }

    /**
     * The loader is created and registered with the controller only once; every call then feeds it
     * the current camera position so a new overlay starts loading for the current view. A
     * controller is needed on the first call.
     */
    private TileOverlayLoader ensureTileListener() {
        if (this.tileOverlayListener == null) {
            this.tileOverlayListener = new TileOverlayLoader(this);
            this.mapController.addTileOverlayListener(this.tileOverlayListener);
        }
        this.tileOverlayListener.onUpdate(this.getCameraPosition());
		return this.tileOverlayListener;
    }

    /**
     * Shutting down and nulling the loader makes the next addTileOverlay create and register a
     * fresh one.
     */
    private void releaseTileListener() {
        if (this.tileOverlayListener != null) {
            this.tileOverlayListener.shutdown();
            this.tileOverlayListener = null;
        }
    }

    /**
     * Registers the URL request listener and moves the camera to the initial position.
     */
    private void applyUrlListener() {
        // Default start view: target 0,0 at zoom 3, used when there are no map params or the
        // params carry no camera position.
        CameraUpdate2 cameraUpdate = CameraUpdateFactory2.newLatLngZoom(new LatLng2(0, 0), 3);
        // The initial camera move happens only when a URL request listener exists, both from
        // bindCoreListeners during attach and from setUrlRequestListener afterwards.
        if (this.urlRequestListener != null) {
            this.mapController.setUrlRequestListener(this.urlRequestListener);
            if (this.mapParams != null) {
                this.setCameraUpdate(this.mapParams.getCameraPosition() != null
                        ? CameraUpdateFactory2.newCameraPosition(this.mapParams.getCameraPosition()) : cameraUpdate);
                // The params' cancelable callback is registered after the instant move, because
                // setCameraUpdate clears any callback first.
                if (this.mapParams.getCancelableCallback() != null) {
                    this.setCancelableCallback(this.mapParams.getCancelableCallback());
                }
            } else {
                this.setCameraUpdate(cameraUpdate);
            }
        }
    }

    private void applyUrlCancelListener() {
        if (this.urlCancelListener != null) {
            this.mapController.setUrlCancelListener(this.urlCancelListener);
        }
    }

    private void applyVmpListener() {
        if (this.vmpChangedListener != null) {
            this.mapController.setVmpChangedRequestListener(this.vmpChangedListener);
        }
    }

    private void applyTrafficListener() {
        if (this.trafficDataListener != null) {
            this.mapController.setOnTrafficDataListener(this.trafficDataListener);
        }
    }

    /**
     * The handler exists normally because the constructor builds it; it is rebuilt here, already
     * bound to the controller, only after releaseGestures has nulled it.
     */
    private void initGestures() {
        if (this.gestureHandler == null) {
            this.gestureHandler = new MapGestureHandler(this.mapController, this.pickResponder);
        }
        this.gestureHandler.setOnMapLongClickListener(this.tapListener);
        bindCoreListeners();
    }

    // Binds the controller listeners; gesture responders are skipped in lite mode
    private void bindCoreListeners() {
        // Without a controller nothing is bound, so attach must store the controller before
        // calling initGestures.
        if (this.mapController == null) {
            return;
        }
        applyUrlListener();
        // The pick handler gets the lite-mode value current at binding time; a later change of
        // liteMode does not reach it.
        this.mapController.setFeaturePickListener(new FeaturePickHandler(this, this.liteMode));
        this.mapController.setTapResponder(this.gestureHandler);
        this.mapController.setLongPressResponder(this.gestureHandler);// Long press
        this.mapController.setSphereStatusChangeListener(this.sphereCallback);
        // In lite mode only URL, feature pick, tap, long-press and sphere listeners are bound;
        // touch, double tap, pan, scale, rotate, shove, tap-scroll, multi-pointer and marker drag
        // are not.
        if (this.liteMode) {
            Logger.info("IMap", "setCoreListener: liteMode enable.");
            return;
        }
        this.mapController.setTouchResponder();
        this.mapController.setDoubleTapResponder();// Double-click
        this.mapController.setPanResponder(this.gestureHandler);// Single-finger swipe
        this.mapController.setScaleResponder(this.gestureHandler);// Double finger pinch
        this.mapController.setRotateResponder();// Double finger
        this.mapController.setShoveResponder();// Double finger
        this.mapController.setTapScrollResponder();// Second tap
        this.mapController.setMultPointerTapResponder();// Multi-finger
        this.mapController.setMarkerDragListener(new MarkerDragHandler(this));

    }

    /**
     * Besides dropping the handler, the map type index returns to its default of 1.
     */
    private void releaseGestures() {
        if (this.gestureHandler != null) {
            this.gestureHandler.reset();
            this.gestureHandler = null;
        }
        this.mapTypeIndex = 1;
    }

    /**
     * Only stops the sources and clears the flag; stored fixes and the display status are left as
     * they are.
     */
    private void deactivateSources() {
        if (this.secondLocationSource != null) {// Third-party locations
            this.secondLocationSource.deactivate();
        }
        if (this.locationSource != null) {// Core location source
            this.locationSource.deactivate();
        }
        this.locationEnabled = false;
    }

    /**
     * Drops the listed client listeners so none of them is reachable from this map any more.
     */
    private void clearListeners() {
        this.tapListener = null;
        this.cancelListener = null;
        this.pickListener = null;
        this.cameraStartedListener = null;
        this.clickListener = null;
        this.screenshotListener = null;
        this.loadedListener = null;
        this.myLocationListener = null;
        this.infoListener = null;
        this.markerDragListener = null;
        this.longPressListener = null;
        this.dragListener = null;
        this.cameraMoveListener = null;
        this.featureListener = null;
        this.tileListener = null;
        this.vmpListener = null;
        this.urlListener = null;
        this.urlRequestListener = null;
        this.vmpChangedListener = null;
    }

    /**
     * True when any tap-related client listener is set, or failing that when the layer cache
     * reports a listener; e.g. with only a map touch listener set it is true, and with nothing set
     * and no layer cache it is false, so pickResponder skips picking.
     */
    private boolean isInteractive() {
        if (this.pickListener != null || this.cancelListener != null) {
            return true;
        } else if (this.cameraStartedListener != null) {
            return true;
        } else {
            return this.mapTouchListener != null || this.markerDragListener != null
                        || this.screenshotListener != null || this.clickListener != null
                        || this.loadedListener != null || this.longPressListener != null
                        || this.cameraMoveListener != null || this.dragListener != null
                        || this.infoListener != null ? true : this.layerCache != null && this.layerCache.hasListener();
        }
    }

    private void ensureMarkerOverlays() {
        if (this.markerOverlays == null) {
            this.markerOverlays = new OverlayManager();
        }
    }

    private void ensureCompassMarkers() {
        if (this.compassMarkers == null) {
            this.compassMarkers = new OverlayManager();
        }
    }

    private void ensureCustomPois() {
        if (this.customPois == null) {
            this.customPois = new OverlayManager();
        }
    }

    private void ensurePolylines() {
        if (this.polylines == null) {
            this.polylines = new OverlayManager();
        }
    }

    private void ensurePolygons() {
        if (this.polygons == null) {
            this.polygons = new OverlayManager();
        }
    }

    private void ensureLaneGuides() {
        if (this.laneGuides == null) {
            this.laneGuides = new OverlayManager();
        }
    }

    private void ensureNaviArrows() {
        if (this.naviArrows == null) {
            this.naviArrows = new OverlayManager();
        }
    }

    /**
     * Converts a free camera position into a camera position using Mercator coordinates.
     */
    private CameraPosition2 toCameraPosition(FreeCameraPosition freeCam) {
        CameraPosition2 cameraPosition = null;
        if (null == freeCam) {
            return cameraPosition;
        }
        LatLng2 target = freeCam.location;
        float zoomLevel = freeCam.altitude;
        LatLng2 lookAt = freeCam.target;
        Vector3 up = freeCam.up;

        MercatorPoint location = MercatorProjection.toMeters(target.longitude, target.latitude);
        Vector3 mLocationTmp = new Vector3(location.x, location.y, zoomLevel);

        MercatorPoint lookAts = MercatorProjection.toMeters(lookAt.longitude, lookAt.latitude);
        Vector3 mLookAtTmp = new Vector3(lookAts.x, lookAts.y, 0);

        // forward points from the camera to the target; its length later gives the zoom and its
        // reverse gives the tilt.
        Vector3 forward = mLookAtTmp.subtract(mLocationTmp);

        Vector3 world_up = new Vector3(0.0, 0.0, 1.0);
        Vector3 cam_up = new Vector3(-forward.x,-forward.y,-forward.z);
        cam_up.normalize();

        // Tilt is the angle between the reversed view direction and straight up: a camera directly
        // above the target gives a reversed direction of (0,0,1), acos(1) = 0, so tilt is 0
        // degrees.
        float tilt = (float) Math.toDegrees(Math.acos(cam_up.dot(world_up)));

        MercatorPoint upMercator = new MercatorPoint(cam_up.x,cam_up.y);
        // When the horizontal part of the view direction is zero, as for a straight-down camera,
        // the supplied up vector is used, and if that is also flat, (0,1).
        if (upMercator.length() == 0) {
            upMercator= new MercatorPoint(up.x,up.y);
        }
        if (upMercator.length() == 0) {
            upMercator= new MercatorPoint(0,1);
        }

        // Bearing is measured against north, taken here as (0,-1); the sign of the cross product
        // picks angle or 360 minus angle, so the result covers the full circle rather than only 0
        // to 180.
        MercatorPoint north = new MercatorPoint(0,-1);
        double area = north.cross(upMercator);
        double angle = Math.toDegrees(Math.acos(upMercator.dot(north) / upMercator.length()));
        double compass;
        if (area > 0.0) {
            compass = angle;
        } else {
            compass = 360 - angle;
        }
        // Zoom level from the camera's distance to the target.
        float zoom = (float) this.mapController.getZoomByDistanceToCenter(forward.length());
        cameraPosition = new CameraPosition2(lookAt, zoom, tilt, (float) compass);
        return cameraPosition;
    }

    /**
     * Used by flyTo for animated flights; the flag is the duration cast to int.
     */
    private void applyOperationDetach(TileRenderer refresh, int flag) {
        refresh.onDetach(this, flag);
    }

    /**
     * An update counts as valid only if MapMathUtils can turn it into a native update object;
     * callers then convert it again when applying it.
     */
    private static boolean isValidUpdate(CameraUpdate2 update) {
        return update != null && toNativeUpdate(update) != null;
    }

    private static TileRenderer toNativeUpdate(CameraUpdate2 update) {
        return MapMathUtils.getUpdate(update);
    }

    /**
     * Logs at warn level under the same tag as the rest of this class.
     */
    private void logInfo(String msg) {
        Logger.warn("IMap", msg);
    }

    @Override
    public int getMapStyleIndex() {
        return this.mapStyle;
    }

    /**
     * Clears the markers, custom POIs, polylines, lane guides, polygons, navi arrows, navi lines,
     * circles and ground overlays; compass markers, heat maps, custom layers and layers are not
     * touched here.
     */
    @Override
    public void clearAllOverlays() {
        if (this.markerOverlays != null) {
            this.markerOverlays.clearOverlays();
        }
        if (this.customPois != null) {
            this.customPois.clearOverlays();
        }
        if (this.polylines != null) {
            this.polylines.clearOverlays();
        }
        if (this.laneGuides != null) {
            this.laneGuides.clearOverlays();
        }
        if (this.polygons != null) {
            this.polygons.clearOverlays();
        }
        if (this.naviArrows != null) {
            this.naviArrows.clearOverlays();
        }
        if (this.naviLines != null) {
            this.naviLines.clearOverlays();
        }
        if (this.circles != null) {
            this.circles.clearOverlays();
        }
        if (this.groundOverlays != null) {
            this.groundOverlays.clearOverlays();
        }
        if (this.tileOverlays != null) {
            // Each tile overlay is removed individually before the map is emptied, so the map
            // stays usable for new overlays.
            for (TileOverlayImpl tile : this.tileOverlays.values()) {
                if (tile != null) {
                    tile.remove3();
                }
            }
            this.tileOverlays.clear();
        }
        // Capture history is released and the tile loader shut down, so the next addTileOverlay
        // registers a new loader.
        MapUtils.releaseAll(this.captureHistory);
        releaseTileListener();
    }

    @Override
    public void stopAnimation() {
        if (this.mapController != null) {
            this.mapController.stopAnimation();
        }
    }

    @Override
    public boolean isBuildingsEnabled() {
        return this.buildingsEnabled;
    }

    @Override
    public float getMaxZoom2() {
        return this.maxZoom;
    }

    @Override
    public float getMinZoom2() {
        return this.minZoom;
    }

    /**
     * Resets the controller's zoom level and the stored bounds to the defaults of 2 and 20; the
     * bounds reset happens even without a controller.
     */
    @Override
    public void clearCache() {
        if (this.mapController != null) {
            this.mapController.resetZoomLevel();
        }
        this.minZoom = 2.0f;// Reset the min and max zoom levels to their default values.
        this.maxZoom = 20.0f;
    }

    public LayerCache getLayerCache() {
        return this.layerCache;
    }

    public boolean isLiteMode() {
        return this.liteMode;
    }

    public boolean isLaneEnabled() {
        return this.laneEnabled;
    }

    public int getLaneStyle() {
        return this.mapType;
    }

    /**
     * The listener is created even before attach, but registered only when a controller exists;
     * each call registers it again.
     */
    public void ensureDataBaseListener() {
        if (this.dataBaseListener == null) {
            this.dataBaseListener = new SqliteTileCache();
        }
        if (this.mapController != null) {
            this.mapController.setDataBaseChangedListener(this.dataBaseListener);
        }
    }

    /**
     * Order matters: the display is switched off and overlays cleared while the controller is
     * still set, and only then is it dropped; getUiSettings later rebuilds settings with a null
     * gesture handler.
     */
    public void release() {
        this.releaseGestures();
        this.clearListeners();
        this.deactivateSources();
        this.disableMapStatus();
        this.clearAllOverlays();
        this.mapController = null;
        this.uiSettings = null;
    }

    public void onAppResume() {
        if (this.mapController != null) {
            this.mapController.onAppResume();
        }
    }

    /**
     * Only reapplies the gesture settings; nothing is passed to the controller.
     */
    void onAppPause() {
        if (this.gestureHandler != null) {
            this.gestureHandler.applyGestureSettings();
        }
    }

    /**
     * Once setMapType has chosen a mode on an attached map, this no longer overrides it; otherwise
     * it applies the stored index, 1 by default.
     */
    void applyMapType() {
        if (this.mapTypeLocked) {
            return;
        }
        if (this.mapController != null) {
            this.mapController.switchMapType(this.mapTypeIndex);
        }
    }

    /**
     * Whether the lightweight map is open.
     */
    public boolean isLiteModeEnabled() {
        return this.liteMode;
    }

    MapController getController() {
        return this.mapController;
    }

    /**
     * Several accessors here return fields with different names: getCameraUpdateListener returns
     * pickListener, getCameraIdleListener cameraStartedListener, getBreakListener
     * markerDragListener, getPickListener clickListener, getCameraListener dragListener and
     * getClickListener cameraMoveListener; each matches the setter of the same name.
     */
    HWMap.bbe getCameraUpdateListener() {
        return this.pickListener;
    }

    HWMap.baz getCameraIdleListener() {
        return this.cameraStartedListener;
    }

    HWMap.bbf getFeatureListener() {
        return this.featureListener;
    }

    HWMap.bbm getBreakListener() {
        return this.markerDragListener;
    }

    HWMap.bbl getLongPressListener() {
        return this.longPressListener;
    }

    HWMap.bat getPickListener() {
        return this.clickListener;
    }

    HWMap.bav getCameraListener() {
        return this.dragListener;
    }

    HWMap.bas getClickListener() {
        return this.cameraMoveListener;
    }

    /**
     * Returns -1 for null arguments, an empty marker id or sphere mode; 0 in lite mode or when the
     * target has not changed; otherwise the controller's animation state for the guide.
     */
    @Override
    public int bindLaneGuide(CameraPosition2 cameraPosition, long duration, MarkerHandle marker,
            LaneGuideHandle laneGuide) {
        String message;
        if (cameraPosition != null && laneGuide != null && marker != null) {
            if (!marker.getId().isEmpty() && !this.isSphere()) {
                // Lite mode jumps the camera at once and records the target, with no lane path
                // involved.
                if (this.liteMode) {
                    this.setCameraUpdate(CameraUpdateFactory2.newCameraPosition(cameraPosition));
                    this.laneBindPosition = cameraPosition.target;
                    return 0;
                }
                // A new guide id restarts tracking, so the next applied bind for it is treated as
                // the first.
                if (!this.laneBindId.equals(laneGuide.getId())) {
                    this.laneBindFirst = true;
                    this.laneBindId = laneGuide.getId();
                    this.laneBindPosition = null;
                    Log.i("BindLaneGuide()-", "bind id is changed:" + this.laneBindId);
                }
                if (cameraPosition.target.equals(this.laneBindPosition)) {
                    Log.i("BindLaneGuide()-", "location is not changed!");
                    return 0;
                }
                // Ids carry a type prefix before the numeric part.
                int laneGuideId = Integer.parseInt(laneGuide.getId().substring(9));
                // The controller returns the path as Mercator points; when it is empty nothing is
                // animated and the stored target is not updated, but the state is still returned.
                List<MercatorPoint> points = this.mapController.animateBindPositions(cameraPosition.target, laneGuideId);
                if (!points.isEmpty()) {
                    // Only the last path point matters for the camera: it is converted back from
                    // meters and becomes the target, while zoom, tilt and bearing come from the
                    // request.
                    MercatorPoint lastPoint = MercatorProjection.fromMeters(points.get(points.size() - 1).x,
                            points.get(points.size() - 1).y);
                    CameraPosition2 boundPosition = new CameraPosition2(new LatLng2(lastPoint.y, lastPoint.x),
                            cameraPosition.zoom, cameraPosition.tilt, cameraPosition.bearing);
                    // The first bind after a reset uses duration 0 so the camera jumps; later
                    // binds use the caller's duration.
                    if (this.laneBindFirst) {
                        this.laneBindFirst = false;
                        duration = 0L;
                    }
                    // The marker number is parsed after the sixth character of its id, and the
                    // long duration is cast to int.
                    this.applyOperationPoints(toNativeUpdate(CameraUpdateFactory2.newCameraPosition(boundPosition)),
                            (int) duration, Integer.parseInt(marker.getId().substring(6)), points);
                    this.laneBindPosition = cameraPosition.target;
                }
                return this.mapController.getLaneAnimateState(laneGuideId);
            }
            message = "parameter marker sphere exception!";
        } else {
            message = "parameter exception!";
        }
        Log.e("BindLaneGuide()-", message);
        return -1;
    }

    @Override
    public TileId getTileId(double longitude, double latitude, int zoom) {
        return this.mapController.getTileIdFromLonLat(longitude, latitude, zoom);
    }

    /**
     * Only valid circles are tracked; an invalid one is logged and still returned, so callers
     * should check it. The same pattern applies to the other add methods below.
     */
    @Override
    public Polyline addCircle(CircleOptions options) {
        if (this.circles == null) {
            this.createCircles();
        }
        Polyline circle = new CircleImpl(this, options);
        if (circle.isValid()) {
            this.circles.addOverlay(circle.getId(), circle);
        } else {
            Logger.error("IMap", "cannot draw circle !");
        }
        return circle;
    }

    /**
     * Returns null for null options, a name already in use or a failed init; a layer is stored
     * under its name only after init succeeds.
     */
    @Override
    public MarkerDelegate2 addCustomLayer(CustomLayerOptions options, String style) {
        if (options == null) {
            return null;
        }
        if (this.customLayers == null) {
            this.customLayers = new HashMap<>();
        }
        if (this.customLayers.containsKey(options.name)) {
            Log.e("IMap", "addCustomLayer: map already exxist" + options.name);
            return null;
        }
        MarkerDelegate2 layer = new CustomLayerImpl(this);
        if (!layer.init(options, style)) {
            return null;
        }
        this.customLayers.put(options.name, layer);
        return layer;
    }

    /**
     * Tracking depends on applyOptions succeeding; the POI is returned either way.
     */
    @Override
    public CustomPoiDelegate addCustomPoi(CustomPoiOptions options) {
        if (this.customPois == null) {
            this.ensureCustomPois();
        }
        CustomPoiImpl customPoi = new CustomPoiImpl(this);
        if (customPoi.applyOptions(options)) {
            this.customPois.addOverlay(customPoi.getId(), customPoi);
        } else {
            Logger.error("IMap", "cannot draw custompoi !");
        }
        return customPoi;
    }

    @Override
    public GroundOverlayDelegate addGroundOverlay(GroundOverlayOptions options) {
        if (this.groundOverlays == null) {
            this.ensureGroundOverlays();
        }
        GroundOverlayImpl groundOverlay = new GroundOverlayImpl(this, options);
        if (groundOverlay.isValid()) {
            this.groundOverlays.addOverlay(groundOverlay.getId(), groundOverlay);
        } else {
            Logger.error("IMap", "cannot draw groundOverlay!");
        }
        return groundOverlay;
    }

    /**
     * An id already present returns null; there is no validity check, so every new heat map is
     * stored and returned.
     */
    @Override
    public HeatMapDelegate addHeatMap(String id, HeatMapOptions options) {
        if (this.heatMaps == null) {
            this.resetHeatMaps();
        }
        if (this.heatMaps.containsKey(id)) {
            Log.e("IMap", "addHeatMap: map already exxist" + id);
            return null;
        }
        HeatMapImpl heatMap = new HeatMapImpl(this, id, options);
        this.heatMaps.put(id, heatMap);
        return heatMap;
    }

    /**
     * Unlike the other add methods, an invalid lane guide is logged but still tracked and
     * returned.
     */
    @Override
    public LaneGuideDelegate addLaneGuide(LaneGuideOptions options) {
        this.ensureLaneGuides();
        LaneGuide laneGuide = new LaneGuide(this, options);
        if (!laneGuide.isValid()) {
            this.logInfo("cannot draw lane guide!");
        }
        if (this.laneGuides != null) {
            this.laneGuides.addOverlay(laneGuide.getId(), laneGuide);
        }
        return laneGuide;
    }

    /**
     * Returns null when init fails; the layer cache is created only when the first layer succeeds.
     */
    @Override
    public LayerDelegate addLayer(LayerOption option) {
        LayerImpl layer = new LayerImpl(this);
        if (layer.init(option)) {
            if (this.layerCache == null) {
                this.layerCache = new LayerCache();
            }
            this.layerCache.add(layer);
            return layer;
        }
        return null;
    }

    /**
     * Built with the styler like ordinary markers; tracked only when valid and returned in both
     * cases.
     */
    @Override
    public MarkerDelegate addCompassMarker(CompassMarkerOptions options) {
        if (this.compassMarkers == null) {
            this.ensureCompassMarkers();
        }
        CompassMarkerImpl compassMarker = new CompassMarkerImpl(this, this.styler);
        compassMarker.applyOptions(options);
        if (compassMarker.isValid()) {
            this.compassMarkers.addOverlay(compassMarker.getId(), compassMarker);
            return compassMarker;
        }
        Logger.error("IMap", "cannot draw CompassMarker !");
        return compassMarker;
    }

    /**
     * Valid markers are tracked and get the three current marker-level listeners; an invalid
     * marker is returned without either.
     */
    @Override
    public MarkerDelegate addMarker(MarkerOptions options) {
        if (this.markerOverlays == null) {
            this.ensureMarkerOverlays();
        }
        MarkerImpl marker = new MarkerImpl(this, this.styler);
        marker.applyOptions(options);
        if (marker.isValid()) {
            this.markerOverlays.addOverlay(marker.getId(), marker);
            marker.setObjectSelectListener(this.urlListener);
            marker.setMarkerClickListener(this.tileListener);
            marker.setMarkerEventListener(this.vmpListener);
        }
        return marker;
    }

    @Override
    public NavigateArrowDelegate addNavigateArrow(NavigateArrowOptions options) {
        if (this.naviArrows == null) {
            this.ensureNaviArrows();
        }
        NavigateArrowImpl naviArrow = new NavigateArrowImpl(this, options);
        if (naviArrow.isValid()) {
            this.naviArrows.addOverlay(naviArrow.getId(), naviArrow);
        } else {
            Logger.error("IMap", "cannot draw NaviArrow !");
        }
        return naviArrow;
    }

    /**
     * The navi line manager is created by ensureLayerCache, not by attach.
     */
    @Override
    public RouteDelegate2 addNaviLine(NaviLineOptions options) {
        if (this.naviLines == null) {
            this.ensureLayerCache();
        }
        NaviLineImpl naviLine = new NaviLineImpl(this, options);
        if (naviLine.isValid()) {
            this.naviLines.addOverlay(naviLine.getId(), naviLine);
        } else {
            Logger.error("IMap", "cannot draw NaviLine !");
        }
        return naviLine;
    }

    @Override
    public PolygonDelegate addPolygon(PolygonOptions options) {
        if (this.polygons == null) {
            this.ensurePolygons();
        }
        PolygonDelegate polygon = new PolygonImpl(this, options);
        if (polygon.isValid()) {
            this.polygons.addOverlay(polygon.getId(), polygon);
        } else {
            Logger.error("IMap", "cannot draw polygon !");
        }
        return polygon;
    }

    @Override
    public TileOverlayDelegate addPolyline(PolylineOptions options) {
        if (this.polylines == null) {
            this.ensurePolylines();
        }
        TileOverlayDelegate polyline = new PolylineImpl(this, options);
        if (polyline.isValid()) {
            this.polylines.addOverlay(polyline.getId(), polyline);
        } else {
            Logger.error("IMap", "cannot draw polyline !");
        }
        return polyline;
    }

    /**
     * Tracked under getKey, so an overlay with the same key replaces the earlier map entry; every
     * created overlay gets the shared loader, which needs an attached controller.
     */
    @Override
    public TileOverlayHandle addTileOverlay(TileOverlayOptions options) {
        TileOverlayImpl tileOverlay = new TileOverlayImpl(this, options);
        if (tileOverlay.isCreated()) {
            if (this.tileOverlays == null) {
                this.ensureTileOverlays();
            }
            this.tileOverlays.put(tileOverlay.getKey(), tileOverlay);
            tileOverlay.setLoader(this.ensureTileListener());
            return tileOverlay;
        }
        this.logInfo("cannot draw TileOverlay !");
        return tileOverlay;
    }

    @Override
    public void setTerrain3DScale(float scale) {
        if (this.mapController != null) {
            this.mapController.terrain3DScale(scale);
        }
    }

    /**
     * Ignored before attach; rule and value pass through unchanged.
     */
    @Override
    public void setNaviChangeRule(int rule, float value) {
        if (this.mapController == null) {
            return;
        }
        this.mapController.setNaviChangeRule(rule, value);
    }

    @Override
    public void setAutoZoomMarkerScreenPoint(int x, int y) {
        if (this.mapController == null) {
            return;
        }
        this.mapController.setAutoZoomMarkerScreenPosition(x, y);
    }

    @Override
    public void setAutoZoomCrossingPoints(int index, LatLng2 point, int type) {
        if (this.mapController == null) {
            return;
        }
        this.mapController.setAutoZoomCrossingPointsWithType(index, point, type);
    }

    /**
     * A null version is ignored as well as a missing controller.
     */
    @Override
    public void setHybridDbVersion(int type, String version) {
        if (this.mapController != null && version != null) {
            this.mapController.setHybricDbVersion(type, version);
        }
    }

    /**
     * When the database is complete, the listener is ensured and registered before the state
     * reaches the controller.
     */
    @Override
    public void setHybridDataBaseState(int type, boolean complete) {
        if (this.mapController != null) {
            if (complete) {
                this.ensureDataBaseListener();
            }
            this.mapController.setHybricDataBaseState(type, complete);
        }
    }

    /**
     * A null code array is ignored.
     */
    @Override
    public void setTrafficIncidentDisplayByEventCode(int type, int[] eventCodes, boolean value) {
        if (this.mapController != null && eventCodes != null) {
            this.mapController.setTrafficIncidentDisplayByEventCode(type, eventCodes, value);
        }
    }

    /**
     * Null or unconvertible updates are ignored without logging; otherwise any pending cancelable
     * callback is cleared and the camera moves at once.
     */
    @Override
    public void setCameraUpdate(CameraUpdate2 cameraUpdate) {
        if (isValidUpdate(cameraUpdate)) {
            this.setCancelableCallback(null);
            this.applyOperation(toNativeUpdate(cameraUpdate));
        }
    }

    /**
     * Order of checks: null marker is ignored, an empty id logged, lite mode falls back to an
     * instant move, and only then is the animation tied to the marker's number.
     */
    @Override
    public void animateCameraWithMarker(CameraUpdate2 update, long duration, MarkerHandle marker) {
        if (marker == null) {
            return;
        }
        if (marker.getId().isEmpty()) {
            this.logInfo("marker ID empty!");
            return;
        }
        if (this.liteMode) {
            this.setCameraUpdate(update);
            return;
        }
        if (isValidUpdate(update)) {
            this.applyOperationRange(toNativeUpdate(update), (int) duration,
                    Integer.parseInt(marker.getId().substring(6)));
            // The callback is cleared after the animation starts, whereas setCameraUpdate clears
            // it before moving.
            this.setCancelableCallback(null);
        }
    }

    /**
     * Null arguments and sphere mode are ignored without logging; empty marker or navi line ids
     * are logged.
     */
    @Override
    public void animateCameraWithNaviLine(CameraUpdate2 update, long duration, MarkerHandle marker,
            NaviLineHandle naviLine, int type) {
        if (marker != null && naviLine != null && !this.isSphere()) {
            String message;
            if (marker.getId().isEmpty()) {
                message = "marker ID empty!";
            } else {
                if (!naviLine.getId().isEmpty()) {
                    if (this.liteMode) {
                        this.setCameraUpdate(update);
                        return;
                    }
                    if (isValidUpdate(update)) {
                        this.applyOperationBounded(toNativeUpdate(update), (int) duration,
                                Integer.parseInt(marker.getId().substring(6)),
                                Integer.parseInt(naviLine.getId().substring(8)), type);
                        this.setCancelableCallback(null);
                    }
                    return;
                }
                message = "naviline ID empty!";
            }
            this.logInfo(message);
        }
    }

    /**
     * Lite mode moves instantly and returns before the callback is registered; otherwise the
     * callback is registered even when an invalid update with a nonzero duration does nothing.
     */
    @Override
    public void animateCamera(CameraUpdate2 update, long duration, HWMap.baa callback) {
        if (this.liteMode) {
            this.setCameraUpdate(update);
            return;
        }
        // A zero duration moves instantly; setCameraUpdate clears the callback, and the line below
        // then sets the given one.
        if (duration == 0L) {
            this.setCameraUpdate(update);
        } else if (isValidUpdate(update)) {
            this.applyOperationWithIndex(toNativeUpdate(update), (int) duration);
        }
        this.setCancelableCallback(callback);
    }

    /**
     * Uses a fixed duration of 250.
     */
    @Override
    public void animateCameraWithCallback(CameraUpdate2 update, HWMap.baa callback) {
        this.animateCamera(update, 250L, callback);
    }

    void setMapParams(MapParams mapParams) {
        this.mapParams = mapParams;
    }

    /**
     * Switches the display off if no main fix is stored, then assumes the main source is followed.
     */
    @Override
    public void setLocationSource(LocationSource2 locationSource) {
        if (this.myLocation == null) {
            this.disableMapStatus();
        }
        this.followLocation = true;
        // With location on, a null source is ignored and the old one kept, while a new source is
        // stored and activated at once.
        if (this.locationEnabled) {
            if (locationSource == null) {
                return;
            }
            this.locationSource = locationSource;
            locationSource.activate(this.locationCallback);
        } else {
            // With location off, the source is only stored for startLocationTracking, and a null
            // source turns following off.
            if (locationSource == null) {
                this.followLocation = false;
            }
            this.locationSource = locationSource;
        }
        this.styler.setLocationSourceEnabled(true);
    }

    /**
     * Null position or no controller does nothing, and the callback is not set; fly parameters go
     * to the controller before the camera update is applied.
     */
    @Override
    public void flyTo(CameraPosition2 cameraPosition, long duration, float flyFactor, HWMap.baa callback) {
        if (this.mapController != null && cameraPosition != null) {
            this.mapController.setFlyAnimate(cameraPosition.target, cameraPosition.zoom, cameraPosition.bearing,
                    cameraPosition.tilt, flyFactor);
            CameraUpdate2 update = CameraUpdateFactory2.newCameraPosition(cameraPosition);
            if (this.liteMode) {
                this.setCameraUpdate(update);
                return;
            }
            // Zero duration moves instantly; otherwise the update is applied through onDetach with
            // the duration cast to int.
            if (duration == 0L) {
                this.setCameraUpdate(update);
            } else if (isValidUpdate(update)) {
                this.applyOperationDetach(toNativeUpdate(update), (int) duration);
            }
            this.setCancelableCallback(callback);
        }
    }

    /**
     * Requires non-null handles and a non-empty marker id; lite mode is refused and logged rather
     * than falling back to an instant move.
     */
    @Override
    public void animateLaneGuide(CameraPosition2 cameraPosition, long duration, MarkerHandle marker,
            LaneGuideHandle laneGuide, float factor) {
        if (laneGuide != null && marker != null && !marker.getId().isEmpty()) {
            if (this.liteMode) {
                Log.e("BindLaneGuide()-", "lane guide not support lite mode");
                return;
            }
            // Lane guide numbers start after the ninth character and marker numbers after the
            // sixth, as in bindLaneGuide.
            int laneGuideId = Integer.parseInt(laneGuide.getId().substring(9));
            int markerId = Integer.parseInt(marker.getId().substring(6));
            this.applyOperationStyled(toNativeUpdate(CameraUpdateFactory2.newCameraPosition(cameraPosition)),
                    (int) duration, markerId, laneGuideId, factor);
            this.setCancelableCallback(null);
            return;
        }
        Log.e("BindLaneGuide()-", "parameter exception!");
    }

    /**
     * Flies with a factor of 1.42.
     */
    @Override
    public void flyToDefault(CameraPosition2 cameraPosition, long duration, HWMap.baa callback) {
        this.flyTo(cameraPosition, duration, 1.42F, callback);
    }

    /**
     * Goes through toCameraPosition, so it needs an attached controller; null input yields a null
     * camera position passed to the factory.
     */
    @Override
    public void setFreeCameraPosition(FreeCameraPosition freeCameraPosition) {
        CameraUpdate2 update = CameraUpdateFactory2.newCameraPosition(this.toCameraPosition(freeCameraPosition));
        if (isValidUpdate(update)) {
            this.setCancelableCallback(null);
            this.applyOperation(toNativeUpdate(update));
        }
    }

    @Override
    public void setLatLngBoundsForCamera(LatLngBounds2 bounds) {
        if (this.mapController == null) {
            return;
        }
        this.mapController.setBoundsForCamera(bounds);
    }

    /**
     * Also requires the controller to report a successful init.
     */
    @Override
    public void setLatLngBoundsCenter(LatLngBounds2 bounds, LatLng2 center, int padding) {
        if (this.mapController != null && this.mapController.isInitSuccess()) {
            this.mapController.setLatLngBoundsCenter(bounds, center, padding);
        }
    }

    /**
     * Ignored before attach, because the style helper is created there.
     */
    @Override
    public void setMyLocationStyle(MyLocationStyle style) {
        if (this.myLocationController != null) {
            this.myLocationController.setStyle(style);
        }
    }

    /**
     * Removes by the layer's name; the layer argument must be non-null.
     */
    public void removeCustomLayer(MarkerDelegate2 layer) {
        if (this.customLayers != null) {
            this.customLayers.remove(layer.getName());
        }
    }

    @Override
    public void setObjectSelectListener(MapController2.ObjectSelectListener listener) {
        this.urlListener = listener;
        // Ensures the manager so the loop also works before any marker exists; the listener is
        // stored for future markers and pushed to every tracked one.
        this.ensureMarkerOverlays();
        for (AbstractMarkerImpl marker : this.markerOverlays.getOverlays()) {
            marker.setObjectSelectListener(listener);
        }
    }

    @Override
    public void setMarkerClickListener(MapController2.MarkerClickListener listener) {
        this.tileListener = listener;
        // Same pattern: stored for future markers and pushed to every tracked marker.
        this.ensureMarkerOverlays();
        for (AbstractMarkerImpl marker : this.markerOverlays.getOverlays()) {
            marker.setMarkerClickListener(listener);
        }
    }

    @Override
    public void setMarkerEventListener(MapController2.MarkerEventListener listener) {
        this.vmpListener = listener;
        // Same pattern: stored for future markers and pushed to every tracked marker.
        this.ensureMarkerOverlays();
        for (AbstractMarkerImpl marker : this.markerOverlays.getOverlays()) {
            marker.setMarkerEventListener(listener);
        }
    }

    @Override
    public void setGestureListener(MapController2.GestureListener listener) {
        if (this.gestureHandler != null) {
            this.gestureHandler.setGestureListener(listener);
        }
    }

    @Override
    public void setContainerListener(MapController2.ContainerListener listener) {
        this.styler.setContainerListener(listener);
    }

    /**
     * Only stored; a non-null value makes isInteractive true.
     */
    @Override
    public void setScreenshotListener(MapController2.CameraMoveListener listener) {
        this.screenshotListener = listener;
    }

    /**
     * Only stored; a non-null value makes isInteractive true.
     */
    @Override
    public void setLoadedListener(MapController2.CameraChangeListener listener) {
        this.loadedListener = listener;
    }

    @Override
    public void snapshot(MapController2.SnapshotCallback callback, Bitmap bitmap) {
        if (this.gestureHandler != null) {
            this.gestureHandler.snapshot(callback, bitmap);
        }
    }

    /**
     * The POI manager must exist, which attach or the first addCustomPoi guarantees.
     */
    public void removeCustomPoi(CustomPoiImpl customPoi) {
        this.customPois.removeOverlay(customPoi);
    }

    /**
     * Removes by layer id from both the cache and the controller, each only when present.
     */
    public void removeLayer(LayerImpl layer) {
        if (this.layerCache != null) {
            this.layerCache.remove(layer.getLayerId());
        }
        if (this.mapController != null) {
            this.mapController.removeLayer(layer.getLayerId());
        }
    }

    /**
     * The controller is stored first, because initGestures binds nothing without it; the circle
     * manager is replaced on every attach while the other managers are kept if they already exist.
     */
    void attach(MapController controller, boolean liteMode) {
        this.mapController = controller;
        this.liteMode = liteMode;
        if (this.uiSettings != null) {
            this.uiSettings.setLiteMode(liteMode);
        }
        this.myLocationController = new MyLocationStyleImpl(this);
        MapGestureHandler.attachController(this.gestureHandler, controller);
        this.initGestures();
        this.ensureMarkerOverlays();
        this.ensureCustomPois();
        this.ensurePolylines();
        this.ensurePolygons();
        this.createCircles();
        this.ensureGroundOverlays();
    }

    @Override
    public void setErrorReportListener(HWMap.bab listener) {
        if (this.mapController != null) {
            this.mapController.setErrorReportListener(listener);
        }
    }

    @Override
    public void setIndoorViewListener(HWMap.bak listener) {
        if (this.mapController != null) {
            this.mapController.setIndoorViewListener(listener);
        }
    }

    @Override
    public void setIdleListener(HWMap.bal listener) {
        this.cameraIdleListener = listener;
    }

    @Override
    public void setOnCameraChangeListener(HWMap.bam listener) {
        if (this.mapController != null) {
            this.mapController.setOnCameraChangeListener(listener);
        }
    }

    @Override
    public void setOnCameraIdleListener(HWMap.ban listener) {
        if (this.mapController != null) {
            this.mapController.setOnCameraIdleListener(listener);
        }
    }

    @Override
    public void setOnCameraMoveCanceledListener(HWMap.bao listener) {
        if (this.mapController != null) {
            this.mapController.setOnCameraMoveCanceledListener(listener);
        }
    }

    @Override
    public void setOnCameraMoveListener(HWMap.bap listener) {
        if (this.mapController != null) {
            this.mapController.setOnCameraMoveListener(listener);
        }
    }

    @Override
    public void setOnCameraMoveStartedListener(HWMap.baq listener) {
        if (this.mapController != null) {
            this.mapController.setOnCameraMoveStartedListener(listener);
        }
    }

    @Override
    public void setOnCameraTouchListener(HWMap.bar listener) {
        if (this.mapController != null) {
            this.mapController.setOnCameraTouchListener(listener);
        }
    }

    @Override
    public void setClickListener(HWMap.bas listener) {
        this.cameraMoveListener = listener;
    }

    @Override
    public void setPickListener(HWMap.bat listener) {
        this.clickListener = listener;
    }

    /**
     * Needs an attached controller; first and second pass through unchanged.
     */
    @Override
    public void setFeatureCompleteListener(HWMap.bau listener, int first, int second) {
        this.mapController.setFeatureCompleteListener(listener, first, second);
    }

    @Override
    public void setCameraListener(HWMap.bav listener) {
        this.dragListener = listener;
    }

    @Override
    public void setCameraIdleListener(HWMap.baz listener) {
        this.cameraStartedListener = listener;
    }

    @Override
    public void setCancelListener(HWMap.bba listener) {
        this.cancelListener = listener;
    }

    /**
     * The listener goes to the current handler as its long-click listener and is stored so a
     * rebuilt handler gets it too.
     */
    @Override
    public void setTapListener(HWMap.bbc listener) {
        if (this.gestureHandler != null) {
            this.gestureHandler.setOnMapLongClickListener(listener);
        }
        this.tapListener = listener;
    }

    @Override
    public void setOnMapTouchListener(HWMap.bbd listener) {
        if (this.mapController != null) {
            this.mapController.setOnMapTouchListener(listener);
        }
    }

    @Override
    public void setCameraUpdateListener(HWMap.bbe listener) {
        this.pickListener = listener;
    }

    @Override
    public void setFeatureListener(HWMap.bbf listener) {
        this.featureListener = listener;
    }

    @Override
    public void setOnMyLocationChangeListener(HWMap.bbh listener) {
        this.myLocationListener = listener;
    }

    @Override
    public void setInfoListener(HWMap.bbi listener) {
        this.infoListener = listener;
    }

    @Override
    public void setMapTouchListener(HWMap.bbj listener) {
        this.mapTouchListener = listener;
    }

    @Override
    public void setLongPressListener(HWMap.bbl listener) {
        this.longPressListener = listener;
    }

    @Override
    public void setBreakListener(HWMap.bbm listener) {
        this.markerDragListener = listener;
    }

    /**
     * Applied to the controller right away when attached; otherwise only stored.
     */
    @Override
    public void setOnTrafficDataListener(HWMap.bbp listener) {
        this.trafficDataListener = listener;
        if (this.mapController != null) {
            this.applyTrafficListener();
        }
    }

    @Override
    public void setUrlCancelListener(HWMap.bbq listener) {
        this.urlCancelListener = listener;
        if (this.mapController != null) {
            this.applyUrlCancelListener();
        }
    }

    /**
     * When attached this also repositions the camera through applyUrlListener, using the map
     * params or the default start view.
     */
    @Override
    public void setUrlRequestListener(HWMap.bbs listener) {
        this.urlRequestListener = listener;
        if (this.mapController != null) {
            this.applyUrlListener();
        }
    }

    @Override
    public void setVmpChangedRequestListener(HWMap.bbt listener) {
        this.vmpChangedListener = listener;
        if (this.mapController != null) {
            this.applyVmpListener();
        }
    }

    /**
     * An empty name is ignored; a re-render is requested only when the controller reports that
     * tiles were deleted.
     */
    @Override
    public void deleteTiles(String name, int level) {
        if (this.mapController == null) {
            return;
        }
        if (name.isEmpty()) {
            return;
        }
        if (this.mapController.deleteTiles(name, level)) {
            this.mapController.requestRender();
        }
    }

    @Override
    public void switchIndoorFloor(String buildingId, String floor) {
        if (this.mapController != null) {
            this.mapController.switchIndoorFloor(buildingId, floor);
        }
    }

    @Override
    public void setBubbleViewAreaRects(List<List<Integer>> rects) {
        if (this.mapController == null) {
            return;
        }
        this.mapController.setBubbleViewAreaRects(rects);
    }

    @Override
    public void updateNaviBypassWeaken(List<String> first, List<String> second, List<Pair<String, LatLng2[]>> paths) {
        if (this.mapController == null) {
            return;
        }
        this.mapController.updateNaviBypassWeaken(first, second, paths);
    }

    @Override
    public void printRenderDebugLog(boolean enable) {
        if (this.mapController != null) {
            this.mapController.printRenderDebugLog(enable);
        }
    }

    @Override
    public void setZoomByFixedPoint(boolean zoomIn, float x, float y) {
        if (this.mapController != null && !this.liteMode) {
            this.mapController.setZoomByFixedPoint(zoomIn, x, y);
        }
    }

    /**
     * Example: enabling keeps the cap at min(maxZoom, 22). Disabling with maxZoom 22 and the
     * camera at 21 caps at 20, zooms the camera to 20 and resets the navi style index to 0.
     * maxZoom itself is not changed.
     */
    @Override
    public void setLaneEnabled(boolean enable, int style) {
        if (this.mapController == null) {
            Log.e("IMap", "setLaneEnabled: mController is null!");
            return;
        }
        if (this.mapController.setLaneEnabled(enable, style)) {
            this.laneEnabled = enable;
            this.mapType = style;
            float min = Math.min(this.maxZoom, 22.0F);
            if (!enable) {
                this.naviStyle = 0;
                min = Math.min(this.maxZoom, 20.0F);
                if (this.getCameraPosition().zoom > min) {
                    this.setCameraUpdate(CameraUpdateFactory2.zoomTo(min));
                }
            }
            this.mapController.setMaxZoomLevel(min);
            return;
        }
        Log.i("IMap", "setLaneEnabled: failed!");
    }

    @Override
    public void setTrafficIncidentDisplay(int[] incidents, boolean value) {
        if (this.mapController != null && incidents != null) {
            this.mapController.setTrafficIncidentDisplay(incidents, value);
        }
    }

    /**
     * Refused in lite mode or before attach; in sphere mode the argument is replaced by half the
     * controller's width.
     */
    @Override
    public boolean setAutoZoomMarkerScreenPosition(int viewPoint) {
        if (this.mapController != null && !this.liteMode) {
            int point = this.isSphere() ? this.mapController.getWidth() / 2 : viewPoint;
            return this.mapController.setViewPoint(point);
        }
        return false;
    }

    /**
     * Both levels must lie in 10 to 20 and the minimum must not exceed the maximum: (12, 18) is
     * forwarded, while (9, 18) or (18, 12) return false without reaching the controller.
     */
    @Override
    public boolean setAutoZoomLevel(int viewLevel, float minLevel, float maxLevel) {
        if (this.mapController == null) {
            return false;
        }
        if (!(minLevel < 10.0F) && !(minLevel > 20.0F) && !(maxLevel < 10.0F) && !(maxLevel > 20.0F)) {
            if (minLevel > maxLevel) {
                return false;
            }
            return this.mapController.setAutoZoomLevel(viewLevel, minLevel, maxLevel);
        }
        return false;
    }

    /**
     * Negative values are clamped to 0 and sphere mode refuses padding; UI settings are refreshed
     * only when the controller accepts the change.
     */
    @Override
    public boolean setPadding(int left, int top, int right, int bottom) {
        if (this.mapController != null && !this.isSphere()) {
            int paddingLeft = Math.max(left, 0);
            int paddingTop = Math.max(top, 0);
            int paddingRight = Math.max(right, 0);
            int paddingBottom = Math.max(bottom, 0);
            boolean padded = this.mapController.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            if (padded) {
                this.uiSettings.refresh();
            }
            return padded;
        }
        return false;
    }

    @Override
    public boolean setDataReuse(int type, List<Integer> values) {
        if (this.mapController != null && values != null) {
            return this.mapController.setDataReuse(type, values);
        }
        return false;
    }

    @Override
    public boolean dumpScene(SceneDumpOptions options) {
        if (this.mapController != null && options != null) {
            return this.mapController.dumpScene(options);
        }
        return false;
    }

    /**
     * Any type other than 0 or 1 returns false; the fence call passes -1 as its second argument.
     */
    @Override
    public boolean addGuideOverlay(GuideOverlayOptions options) {
        if (this.mapController != null && options != null) {
            // Type 0 draws a guide arrow, type 1 a fence.
            int type = options.getType();
            if (type == 0) {
                return this.mapController.addGuideArrow(options.getPosition().longitude,
                        options.getPosition().latitude, options.getArrowHeading());
            }
            if (type == 1) {
                return this.mapController.buildFence(options.getFencePoints(), -1, options.getFenceWidth(),
                        options.getFenceHeight(), options.getFenceColor(), options.getFenceStyle());
            }
        }
        return false;
    }

    /**
     * The theme follows the controller's style after loading, not the request: map style 1, 3 or
     * 5, or navi style 2, gives light widgets in white; anything else, e.g. map style 2 with navi
     * style 0, gives dark widgets in black.
     */
    @Override
    public boolean loadRawResourceStyle(MapStyleOptions style) {
        if (this.mapController != null) {
            boolean loaded = this.mapController.loadRawResourceStyle(style);
            int currentMapStyle = this.mapController.getCurrentMapStyle();
            int currentNaviStyle = this.mapController.getCurrentNaviStyle();
            if (currentMapStyle != 1 && currentMapStyle != 3 && currentMapStyle != 5 && currentNaviStyle != 2) {
                this.applyDarkTheme();
                this.styler.setWidgetColor(Color.BLACK);
            } else {
                this.applyLightTheme();
                this.styler.setWidgetColor(Color.WHITE);
            }
            this.mapController.requestRender();
            return loaded;
        }
        return false;
    }

    @Override
    public boolean setLodInNavi(boolean enable, double first, double second, int level) {
        if (this.mapController == null) {
            return false;
        }
        return this.mapController.setLodinNavi(enable, first, second, level);
    }

    HWMap.bbj getMapTouchListener() {
        return this.mapTouchListener;
    }

    OverlayManager<AbstractMarkerImpl> getMarkerOverlays() {
        return markerOverlays;
    }

    OverlayManager<AbstractMarkerImpl> getCompassMarkers() {
        return this.compassMarkers;
    }

    OverlayManager<LaneGuide> getLaneGuides() {
        return this.laneGuides;
    }

    OverlayManager<TileOverlayDelegate> getPolylines() {
        return this.polylines;
    }

    OverlayManager<PolygonDelegate> getPolygons() {
        return this.polygons;
    }

    OverlayManager<NavigateArrowImpl> getNaviArrows() {
        return this.naviArrows;
    }

    OverlayManager<RouteDelegate2> getNaviLines() {
        return this.naviLines;
    }

    OverlayManager<GroundOverlayImpl> getGroundOverlays() {
        return this.groundOverlays;
    }

    OverlayManager<Polyline> getCircles() {
        return this.circles;
    }

    Map<Integer, TileOverlayImpl> getTileOverlays() {
        return this.tileOverlays;
    }

    Map<String, HeatMapImpl> getHeatMaps() {
        return this.heatMaps;
    }

    MapController2.CameraMoveListener getScreenshotListener() {
        return this.screenshotListener;
    }

    MapController2.CameraChangeListener getLoadedListener() {
        return this.loadedListener;
    }

    HWMap.bba getCancelListener() {
        return this.cancelListener;
    }

    HWMap.bbi getInfoListener() {
        return this.infoListener;
    }

    HWMap.bal getIdleListener() {
        return this.cameraIdleListener;
    }

    List<NaviLineInfo> getLaneGuideList() {
        return this.laneGuideList;
    }

    @Override
    public String getViewType() {
        return this.viewType;
    }

    @Override
    public String getDirectoryByType(int type) {
        if (this.mapController != null) {
            return this.mapController.getDirbyType(type);
        } else {
            return "";
        }
    }

    /**
     * Cap is 18 in lite mode, 20 otherwise, 22 with lanes on; the request is clamped to 2 up to
     * that cap, so 25 becomes 20 and 1 becomes 2.
     */
    @Override
    public void setMaxZoom(float zoom) {
        float proZoom = this.isLiteMode() ? 18.0f : 20.0f;
        proZoom = this.isLaneEnabled() ? 22.0F : proZoom;
        proZoom = Math.min(proZoom, zoom);// Control the range of upper and lower levels
        proZoom = Math.max(proZoom, 2.0f);
        // A minimum above the new maximum is lowered to it first.
        if (this.minZoom > proZoom) {
            this.minZoom = proZoom;
            this.setMinZoom(proZoom);
        }
        this.maxZoom = proZoom;
        // Before attach the camera zoom is NaN, the comparison is false and no camera move
        // happens.
        if (this.getCameraPosition().zoom > proZoom) {
            this.setCameraUpdate(CameraUpdateFactory2.zoomTo(proZoom));
        }
        if (this.mapController != null) {
            this.mapController.setMinZoomLevel(this.minZoom);
            this.mapController.setMaxZoomLevel(this.maxZoom);
        }
    }

    @Override
    public void setCommonDir(int index, String path) {
        if (this.mapController != null) {
            this.mapController.setCommonDir(index, path);
        }
    }

    /**
     * Lite mode moves instantly; otherwise the update animates with a fixed duration of 250 and
     * any callback is cleared.
     */
    @Override
    public void animateToUpdateFast(CameraUpdate2 update) {
        if (this.liteMode) {
            this.setCameraUpdate(update);
        } else if (isValidUpdate(update)) {
            this.applyOperationWithIndex(toNativeUpdate(update), 250);
            this.setCancelableCallback(null);
        }
    }

    /**
     * The source is stored even when null; a null source returns before the widget switch, and a
     * non-null one is activated at once if location is on.
     */
    @Override
    public void setSecondLocationSource(LocationSource2 locationSource) {
        this.secondLocationSource = locationSource;
        if (locationSource == null) {
            return;
        }
        if (this.locationEnabled) {
            locationSource.activate(this.fixCallback);
        }
        this.styler.setLocationSourceEnabled(true);
    }

    void addCameraMoveListener(HWMap.bap listener) {
        if (this.mapController != null) {
            this.mapController.addCameraMoveListenerByController(listener);
        }
    }

    /**
     * The value is stored even before attach, so getViewType reports it either way.
     */
    @Override
    public void setViewType(String viewRgn) {
        if (this.mapController != null) {
            this.mapController.setViewType(viewRgn);
        }
        this.viewType = viewRgn;
    }

    /**
     * Skipped in lite mode and before attach.
     */
    @Override
    public void setTrafficEnabled(boolean trafficEnabled) {
        if (this.liteMode) {
            Logger.info("IMap", "Skip setTrafficEnabled in LiteMode.");
            return;
        }
        if (this.mapController != null) {
            if (trafficEnabled) {
                this.mapController.setTrafficEnabled();
            } else {
                this.mapController.setTrafficDisabled();
            }
        }
    }

    @Override
    public void setNaviDynamicFps(boolean enable, int fps) {
        if (this.mapController == null) {
            return;
        }
        this.mapController.setNaviDynamicFPS(enable, fps);
    }

    @Override
    public void setTrafficStateDisplay(int[] trafficStates, boolean value) {
        if (this.mapController != null && trafficStates != null) {
            this.mapController.setTrafficStateDisplay(trafficStates, value);
        }
    }

    /**
     * View level must be 0 to 5 and tilt 0 to 75; anything else returns false without reaching the
     * controller.
     */
    @Override
    public boolean setAutoZoomMinTilt(int viewLevel, float minTilt) {
        if (this.mapController == null) {
            return false;
        } else if (viewLevel >= 0 && viewLevel <= 5 && !(minTilt < 0) && !(minTilt > 75)) {
            return this.mapController.setAutoZoomMinTilt(viewLevel, minTilt);
        } else {
            return false;
        }
    }

    /**
     * Negative values are clamped to 0 before forwarding.
     */
    @Override
    public boolean cutTileRenderArea(int top, int left, int bottom, int right) {
        if (this.mapController == null) {
            return false;
        }
        int ffTop = Math.max(top, 0);
        int ffLeft = Math.max(left, 0);
        int ffBottom = Math.max(bottom, 0);
        int ffRight = Math.max(right, 0);
        return this.mapController.cutTileRenderArea(ffTop, ffLeft, ffBottom, ffRight);
    }

    /**
     * Before attach an empty projection is returned and not recorded; each real capture is
     * recorded.
     */
    @Override
    public ProjectionDelegate captureCamera() {
        ProjectionDelegate projection = null;
        if (this.mapController == null) {
            Logger.warn("IMap", "地图未初始化完成。");
            projection = new ProjectionImpl(null, 0, null);
        } else {
            long crd = this.mapController.captureCamera();
            projection = new ProjectionImpl(this.mapController.getVisibleRegion(), crd, this.mapController);
            // Keeps the capture history bounded.
            if (this.captureHistory.size() > 50000) {
                this.captureHistory.remove(0);
            }
            this.captureHistory.add((ProjectionImpl) projection);
        }
        return projection;
    }

    /**
     * Cap is 18 in lite mode and 20 otherwise, without the lane case; e.g. with maxZoom 10,
     * setMinZoom(15) raises maxZoom to 15 through setMaxZoom, which sees the old minimum and does
     * not call back, then minZoom becomes 15.
     */
    @Override
    public void setMinZoom(float zoom) {
        float proZoom = this.isLiteMode() ? 18.0f : 20.0f;
        proZoom = Math.min(proZoom, zoom);
        proZoom = Math.max(proZoom, 2.0f);
        if (this.maxZoom < proZoom) {// The new minimum level is greater than the maximum level so the maximum level needs to reset
            this.maxZoom = proZoom;
            this.setMaxZoom(proZoom);
        }
        this.minZoom = proZoom;
        // Before attach the camera zoom is NaN, so no camera move happens.
        if (this.getCameraPosition().zoom < proZoom) {
            this.setCameraUpdate(CameraUpdateFactory2.zoomTo(proZoom));
        }
        if (this.mapController != null) {
            this.mapController.setMinZoomLevel(this.minZoom);
            this.mapController.setMaxZoomLevel(this.maxZoom);
        }
    }

    @Override
    public void setFrameTime(int time) {
        if (this.mapController != null) {
            this.mapController.setFrameTime(time);
        }
    }

    /**
     * Each value is clamped to at least 0 and passed on in the order received: top, left, bottom,
     * right.
     */
    @Override
    public void setAutoZoomControlArea(int top, int left, int bottom, int right) {
        if (this.mapController == null) {
            return;
        }
        int topNew = top < 0 ? 0 : top;
        int bottomNew = left < 0 ? 0 : left;
        int leftNew = bottom < 0 ? 0 : bottom;
        int rightNew = right < 0 ? 0 : right;
        this.mapController.setAutoZoomControlArea(topNew, bottomNew, leftNew, rightNew);
    }

    void removeCameraMoveListener(HWMap.bap listener) {
        if (this.mapController != null) {
            this.mapController.removeCameraMoveListenerByController(listener);
        }
    }

    @Override
    public void setStyleDirectory(String directory) {
        if (this.styler != null) {
            this.styler.applyStyle(directory);
        }
    }

    @Override
    public boolean setNaviBypassWeakenEnable(boolean enable) {
        if (this.mapController == null) {
            return false;
        } else {
            return this.mapController.setNaviBypassWeakenEnable(enable);
        }
    }

    @Override
    public void deleteDataBase() {
        if (this.mapController != null) {
            this.mapController.delDataBase();
        }
    }

    @Override
    public void setNaviType(int type) {
        if (this.mapController == null) {
            return;
        }
        this.mapController.setNaviType(type);
    }

    /**
     * Each value is clamped to at least 0 and passed on in the order received: top, left, bottom,
     * right.
     */
    @Override
    public void setBubbleViewArea(int top, int left, int bottom, int right) {
        if (this.mapController == null) {
            return;
        }
        int topNew = top < 0 ? 0 : top;
        int bottomNew = left < 0 ? 0 : left;
        int leftNew = bottom < 0 ? 0 : bottom;
        int rightNew = right < 0 ? 0 : right;
        this.mapController.setBubbleViewArea(topNew, bottomNew, leftNew, rightNew);
    }

    @Override
    public void setStyleDir(String path) {
        if (this.mapController != null) {
            this.mapController.setStyleDir(path);
        }
    }

    /**
     * A failed switch is only logged.
     */
    @Override
    public void set3dBuildingEnabled(boolean enable) {
        if (this.mapController == null) {
            Log.e("IMap", "setLaneEnabled: mController is null!");
            return;
        }
        boolean res = this.mapController.set3dBuildingEnabled(enable);
        if (!res) {
            Log.e("IMap", "set3DBuildingEnabled: failed!");
        }
    }

    @Override
    public void setDumpSceneSize(int maxSize) {
        if (this.mapController != null) {
            this.mapController.setDumpSceneSize(maxSize);
        }
    }

    @Override
    public void setCommonRootDir(String path) {
        if (this.mapController != null) {
            this.mapController.setCommonRootDir(path);
        }
    }

    /**
     * A failed switch is only logged.
     */
    @Override
    public void setStyleChangeAnimation(boolean enable) {
        if (this.mapController == null) {
            Log.e("IMap", "setStyleChangeAnimationEnable: mController is null!");
            return;
        }
        boolean res = this.mapController.setStyleChangeAnimationEnable(enable);
        if (!res) {
            Log.e("IMap", "setStyleChangeAnimationEnable: failed!");
        }
    }

    /**
     * Reads directly from the controller, so it must only be called after attach.
     */
    @Override
    public boolean isTrafficEnabled() {
        return this.mapController.isTrafficEnabled();
    }

    /**
     * Modes outside 0 to 7 are ignored. With a controller the mode is applied, widgets go dark and
     * the type is locked so applyMapType no longer overrides it; without one only the index is
     * stored.
     */
    @Override
    public void setMapType(int mode) {
        if (mode >= 0 && mode <= 7) {
            if (this.mapController != null) {
                this.mapController.switchMapType(mode);
                this.applyDarkTheme();
                this.styler.setWidgetColor(Color.BLACK);
                this.mapTypeLocked = true;// Whether to set the data presentation mode and lock the icon style.
            }
            this.mapTypeIndex = mode;

        }
    }

    @Override
    public void setOfflineFileReady(String directory) {
        if (this.mapController != null) {
            this.mapController.offlineFileReady(directory);
        }
    }

    /**
     * When the database is complete, the listener is ensured before the state reaches the
     * controller.
     */
    @Override
    public void setDataBaseState(boolean complete) {
        if (this.mapController == null) {
            return;
        }
        if (complete) {
            this.ensureDataBaseListener();
        }
        this.mapController.setDataBaseState(complete);
    }

    /**
     * Falls back to an empty array, not null, before attach.
     */
    @Override
    public int[] getTrafficIncidentDisplay() {
        if (this.mapController != null) {
            return this.mapController.getTrafficIncidentDisplay();
        } else {
            return new int[0];
        }
    }

    @Override
    public void setDisasterRecovery(boolean enable) {
        if (this.mapController != null) {
            this.mapController.disasterRecoveryEnable(enable);
        }
    }

    /**
     * Styles outside 0 to 6 are rejected; the index is stored only after the controller accepts
     * it, and styles 2, 4 and 6 use light widgets in white while the rest use dark in black.
     */
    @Override
    public boolean setNaviStyle(int style) {

        if (style < 0 || style > 6) {
            Logger.error("IMap", "Invalid parameter!");
            return false;
        }
        if (this.mapController == null) {
            Logger.error("IMap", "mController pointer is null!");
            return false;
        }
        if (!this.mapController.switchNaviStyle(style)) {
            Logger.error("IMap", "switchNaviStyle failed!");
            return false;
        }
        this.naviStyle = style;
        if (style == 2 || style == 4 || style == 6) {
            this.applyLightTheme();
            this.styler.setWidgetColor(Color.WHITE);
        } else {
            this.applyDarkTheme();
            this.styler.setWidgetColor(Color.BLACK);
        }
        this.mapController.requestRender();
        return true;
    }

    @Override
    public boolean deleteOfflineFile(String directory) {
        if (this.mapController != null) {
            return this.mapController.offlineFileDelete(directory);
        } else {
            return false;
        }
    }

    @Override
    public int[] getTrafficStateDisplay() {
        if (this.mapController != null) {
            return this.mapController.getTrafficStateDisplay();
        } else {
            return new int[0];
        }
    }

    @Override
    public void lockFile() {
        if (this.mapController != null) {
            this.mapController.getFileLock();
        }
    }

    @Override
    public void setSkyImage(String path) {
        if (this.mapController != null) {
            this.mapController.setSkyImage(path);
        }
    }

    @Override
    public void setAutoZoom(boolean enable) {
        if (this.mapController == null) {
            return;
        }
        this.mapController.setAutoZoom(enable);
    }

    /**
     * Styles outside 0 to 5 are rejected; the theme follows the controller's reported current
     * style, with 1, 3 and 5 light, so it may differ from the requested index.
     */
    @Override
    public boolean setMapStyle(int style) {

        if (style >= 0 && style <= 5) {
            if (this.mapController == null) {
                Logger.error("IMap", "mController pointer is null!");
                return false;
            } else {
                try {
                    if (!this.mapController.switchMapStyle(style)) {
                        Logger.error("IMap", "switchNormalMapStyle failed!");
                        return false;
                    } else {
                        this.mapStyle = style;
                        int curStyle = this.mapController.getCurrentMapStyle();
                        if (curStyle != 1 && curStyle != 3 && curStyle != 5) {
                            this.applyDarkTheme();
                            this.styler.setWidgetColor(Color.BLACK);
                        } else {
                            this.applyLightTheme();
                            this.styler.setWidgetColor(Color.WHITE);
                        }
                        this.mapController.requestRender();
                        return true;
                    }
                } catch (NullPointerException e) {
                    Logger.error("IMap", "mController pointer is null!");
                    return false;
                }
            }
        } else {
            Logger.error("IMap", "Invalid parameter!");
            return false;
        }
    }

    /**
     * Looks up by index in the POI manager, which must already exist.
     */
    public CustomPoiImpl getCustomPoi(int index) {
        return this.customPois.getOverlay(index);
    }

    /**
     * Releases the data base file lock.
     */
    @Override
    public void unlockFile() {
        if (this.mapController != null) {
            this.mapController.releaseFileLock();
        }
    }

    @Override
    public void setTiltUpdate(boolean enable) {
        if (this.mapController == null) {
            return;
        }
        this.mapController.setTiltUpdate(enable);
    }

    @Override
    public void updateMapStyle() {
        if (this.mapController != null) {
            this.mapController.updateMapStyle();
        }
    }

    /**
     * Enabling also ensures and registers the database listener.
     */
    @Override
    public void setOfflineMapEnabled(boolean enable) {
        if (this.mapController == null) {
            return;
        }
        if (enable) {
            this.ensureDataBaseListener();
        }
        this.mapController.offlineMapEnabled(enable);
    }

    @Override
    public int getFrameTime() {
        if (this.mapController != null) {
            return this.mapController.getFrameTime();
        }
        return 0;
    }

    @Override
    public boolean render3DTerrain(boolean render3DTerrain) {
        if (this.mapController != null) {
            return this.mapController.render3DTerrain(render3DTerrain);
        } else {
            return false;
        }
    }

    /**
     * Returns null, not an empty list, before attach.
     */
    @Override
    public List<TileId> getCurrentScreenTileIds() {
        if (this.mapController == null) {
            return null;
        }
        return this.mapController.getCurrentScreenTileIds();
    }

    @Override
    public boolean setSphere(boolean status) {
        if (this.mapController != null) {
            return this.mapController.setSphere(status);
        }
        return false;
    }

    @Override
    public void clearGuideArrow() {
        if (this.mapController != null) {
            this.mapController.clearGuideArrow();
        }
    }

    @Override
    public void setRequestRenderEnabled(boolean enable) {
        if (this.mapController != null) {
            this.mapController.setRequestRenderEnabled(enable);
        }
    }

    @Override
    public void hideFence() {
        if (this.mapController != null) {
            this.mapController.hideFence();
        }

    }

    /**
     * The flag is stored before the controller check, so getCurrentFloor honours it after attach.
     */
    @Override
    public void setShowIndoorState(boolean enable) {
        this.indoorEnabled = enable;
        if (this.mapController == null) {
            return;
        }
        this.mapController.setShowIndoorState(enable);
    }

    @Override
    public void setFogUse(boolean enable) {
        if (this.mapController != null) {
            this.mapController.setFogUse(enable);
        }
    }

    /**
     * Before attach this returns false, so sphere guards elsewhere let calls through.
     */
    @Override
    public boolean isSphere() {
        if (this.mapController != null) {
            return this.mapController.isSphere();
        } else {
            return false;
        }
    }

    /**
     * Before attach the flag is left unchanged, so a later call after attach is needed.
     */
    @Override
    public void setLocationEnabled(boolean enable) {
        if (this.mapController == null) {
            Logger.warn("IMap", "地图未初始化完成。");
            return;
        }
        this.locationEnabled = enable;
        if (enable) {
            this.startLocationTracking();
        } else {
            this.stopLocationTracking();
        }
    }

    @Override
    public boolean isConstructBuilding() {
        if (this.mapController != null) {
            return this.mapController.isConstructBuilding();
        } else {
            return false;
        }
    }

    /**
     * Returns "CLOSE" when indoor display is off, before attach, or when the zoom truncates below
     * 17: 16.9 gives 16 and "CLOSE", while 17.0 gives the current floor name.
     */
    @Override
    public String getCurrentFloor() {
        if (!indoorEnabled || this.mapController == null) {
            return "CLOSE";
        }
        if (((int) this.mapController.getZoom()) < 17) {
            return "CLOSE";
        }
        return this.mapController.getCurrFloorName();
    }

    @Override
    public void setBuildingsEnabled(boolean enable) {
        this.buildingsEnabled = enable;
        if (this.mapController != null) {
            this.mapController.setBuildingsEnabled(enable);
        }
    }

    @Override
    public MyLocationStyle getMyLocationStyle() {
        if (this.myLocationController == null) {
            return null;
        } else {
            return this.myLocationController.getStyle();
        }
    }

    /**
     * Sets controller debug flags 1 and 2 together to the given value and requests a render.
     */
    @Override
    public void setTrafficVisible(boolean on) {
        if (this.mapController != null) {
            this.mapController.setDebugFlag(1, on);
            this.mapController.setDebugFlag(2, on);
            this.mapController.requestRender();
        }
    }

    /**
     * Before attach, or if reading the controller throws NullPointerException, a position of NaN
     * values is returned; comparisons with its zoom are false, which keeps the zoom setters from
     * moving the camera.
     */
    @Override
    public final CameraPosition2 getCameraPosition() {
        if (this.mapController == null) {
            Logger.warn("IMap", "地图未初始化完成。");
            return new CameraPosition2(new LatLng2(Double.NaN, Double.NaN), Float.NaN, Float.NaN, Float.NaN);
        }
        try {
            LatLng2 target = this.mapController.getPosition();
            float zoom = Double.valueOf(this.mapController.getZoom()).floatValue();
            float tilt = Double.valueOf(this.mapController.getTilt()).floatValue();
            float bearing = Double.valueOf(this.mapController.getRotation()).floatValue();
            return new CameraPosition2(target, zoom, tilt, bearing);
        } catch (NullPointerException exp) {
            Logger.warn("IMap", "地图未初始化完成。");
            return new CameraPosition2(new LatLng2(Double.NaN, Double.NaN), Float.NaN, Float.NaN, Float.NaN);
        }
    }

    /**
     * Only disabling in lite mode unbinds the long-press responder; every other call binds the
     * current handler and sets sphereEnabled. Needs an attached controller.
     */
    void setLongPressEnabled(boolean enable) {
        MapController controller;
        if (!enable && this.liteMode) {
            this.sphereEnabled = false;
            controller = this.mapController;
            MapGestureHandler gestureHandler = null;
            controller.setLongPressResponder(gestureHandler);
            return;
        }
        this.sphereEnabled = true;
        controller = this.mapController;
        MapGestureHandler gestureHandler = this.gestureHandler;

        controller.setLongPressResponder(gestureHandler);
    }

    @Override
    public int getMapMode() {
        return mapTypeIndex;
    }

    void setDeveloperMode(boolean enable) {
        if (this.mapController != null) {
            this.mapController.setDeveloper(enable);
        }
    }

    @Override
    public boolean isMyLocationEnabled() {
        return this.locationEnabled;
    }

    /**
     * Following with a main source gives myLocation, which is null until a fix arrives; not
     * following with a second-source fix gives that fix; otherwise a new placeholder Location with
     * provider "Error" is returned.
     */
    @Override
    public Location getMyLocation() {
        if (this.locationSource != null && this.locationEnabled && this.followLocation) {
            return this.myLocation;
        } else if (this.locationFix != null && this.locationEnabled && !this.followLocation) {
            return this.locationFix;
        } else {
            return new Location("Error");
        }
    }

    /**
     * Rebuilt lazily after release, using whatever gesture handler is current at that time.
     */
    @Override
    public UiSettings2 getUiSettings() {
        if (this.uiSettings == null) {
            this.uiSettings = new MapUiSettingsImpl(this.gestureHandler, this.styler);
        }
        return this.uiSettings;
    }

    /**
     * Returns the controller's width, or 0 before attach.
     */
    @Override
    public int getMaxZoom() {
        if (this.mapController == null) {
            return 0;
        }
        return this.mapController.getWidth();
    }

    /**
     * Returns the controller's height, or 0 before attach.
     */
    @Override
    public int getMinZoom() {
        if (this.mapController == null) {
            return 0;
        }
        return this.mapController.getHeight();
    }

    /**
     * Returns the stored navi style index.
     */
    @Override
    public int getLogoPosition() {
        return this.naviStyle;
    }

    @Override
    public String getLanguage() {
        return this.language;
    }

    /**
     * Stored even before attach, so getLanguage reports it either way.
     */
    @Override
    public void setLanguage(String language) {
        if (this.mapController != null) {
            this.mapController.setLangType(language);
        }
        this.language = language;
    }

    /**
     * Receives the language and political values looked up by queryLangCache.
     */
    public interface LangCacheCallback {
        void getLangAndPoliticalCache(String language, String political);
    }

    /**
     * Result channel for the data queries: a version, a failure, or the raw bytes.
     */
    public interface DataResponseCallback {
        void onDataVersion(String key, String version);

        void onFailure();

        void onResponse(byte[] data);
    }

    /**
     * Table and key storage used by the controller for map data; ensureDataBaseListener supplies a
     * SqliteTileCache as the implementation and registers it.
     */
    public interface MapDataHandler {
        int count(String table);

        int delete(String table, String key);

        int update(String table, String key, String value);

        int insert(String table, String key, String version, String value);

        int insertData(String table, String key, String version, byte[] data);

        void close();

        boolean queryLangCache(String key, HWMapImpl.LangCacheCallback callback);

        boolean query(String table, String key, HWMapImpl.DataResponseCallback callback);

        boolean queryVersion(String table, String key, String version, HWMapImpl.DataResponseCallback callback);

        boolean exists(String table, String key, String version);

        boolean request(String table, String key, String version, HWMapImpl.DataResponseCallback callback);

        int clear(String table);

        String getValue(String key);

        void remove(String key);
    }

}
