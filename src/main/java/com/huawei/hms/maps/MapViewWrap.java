/*
 * Hosts a map inside an Android view hierarchy. It builds the GL render view, a native map
 * controller and the overlay controls (scale bar, location button, zoom controls, compass, logo),
 * and forwards lifecycle and settings calls to them. createView drives setup: it restores options,
 * creates the render view and controller, binds the HWMapImpl delegate, then places the controls
 * on a tool container above the render view. Font initialization and map-type switching run on
 * background threads. initLatch and renderLatch let setup and disposal wait for that work, and a
 * polling worker posts the queued ready callbacks to the main thread. A single-permit semaphore,
 * taken in createView and onPause and returned by releasePermit, gates controller disposal in
 * onDestroy.
 */
package com.huawei.hms.maps;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.huawei.map.MapController;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Semaphore;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MapViewWrap implements MapContainer, MapViewDelegate {
    private Context context;
    private int containerHeight;
    /**
     * Values above 2 make initMap switch the controller to OpenGL ES 3. setGlVersion must be
     * called before createView to take effect, because the render view reads this value when it is
     * built.
     */
    private int glVersion = 3;
    private HWMapImpl mapDelegate;
    private MapOptions mapOptions;
    private boolean myLocationClickable;
    /**
     * Holds one permit. acquirePermit takes it only when it is free, and releasePermit returns it.
     * The dispose precondition in onDestroy must acquire it, so disposal waits until releasePermit
     * has been called.
     */
    private Semaphore permits = new Semaphore(1);
    /**
     * Recreated by resetState on each createView. The map-type worker counts it down after
     * applyMapType, and controller disposal waits on it, so the map is never disposed while the
     * type switch is still running.
     */
    private CountDownLatch renderLatch;
    private FrameLayout mapContainer;
    private MapRenderView mapView;
    /**
     * Set on the main thread only after every queued ready callback has run. It is read under
     * callbackLock by addReadyCallback to decide whether a new callback runs at once or is queued.
     */
    private volatile boolean mapReady = false;
    /**
     * Set when the ready dispatch is posted. It is volatile because the map-type worker thread
     * polls it to know when to stop retrying.
     */
    private volatile boolean readyNotified = false;
    private MapController controller;
    private ScaleBarView scaleView;
    private MyLocationButton locationButton;
    private LogoImageView overlayView;
    private MapRenderer zoomView;
    private CompassView compassView;
    private boolean controllerReady = false;
    private boolean compassVisible = false;
    private boolean locationButtonVisible = false;
    private boolean zoomVisible = true;
    private MapFrameLayout rootContainer;
    private ControlsFrameLayout toolContainer;
    /**
     * Holds this fallback until updateScreenSize reads the display metrics. It converts dp values
     * to pixels in every layout helper; for example, at density 3 a 12 dp margin becomes 36 px.
     */
    private float density = 4.0f;
    private boolean liteMode = false;
    private int screenWidth;
    private int screenHeight;
    private String mapKey = "";
    /**
     * Callbacks wait here until the map is ready. The list is iterated in notifyMapReady under
     * callbackLock, and the same lock guards additions.
     */
    private List<MapViewDelegate.ViewEventListener> readyCallbacks = new ArrayList<>();
    private final Object callbackLock = new Object();
    private final Object disposeLock = new Object();
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The MIN_VALUE sentinel never equals a real height, so the first global layout always lays
     * out the controls. onDestroy restores it so the next view does the same.
     */
    private int lastVisibleHeight = Integer.MIN_VALUE;

    /**
     * Re-lays out the right-hand controls whenever the window's visible frame height or the
     * container's height changes, for example when the keyboard opens. The layout runs immediately
     * and again 100 ms later on the main handler, so it also catches sizes that settle after this
     * pass. getMapContainer registers this listener only while the container is attached.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            if (MapViewWrap.this.mapContainer != null) {
                MapViewWrap.this.mapContainer.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.bottom - r.top;
                if (MapViewWrap.this.lastVisibleHeight != visibleHeight || MapViewWrap.this.mapContainer.getHeight() != MapViewWrap.this.containerHeight) {
                    MapViewWrap.this.lastVisibleHeight = visibleHeight;
                    MapViewWrap.this.containerHeight = MapViewWrap.this.mapContainer.getHeight();
                    MapViewWrap mapViewWrap = MapViewWrap.this;
                    mapViewWrap.layoutControls(mapViewWrap.containerHeight);
                    MapViewWrap.this.mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MapViewWrap.this.layoutControls(MapViewWrap.this.containerHeight);
                        }
                    }, 100);
                }
            }
        }
    };
    private boolean useTextureView;

    /**
     * With zero core threads, no upper bound and a SynchronousQueue, each task either reuses an
     * idle thread or starts a new one, and idle threads end after one second. If starting a thread
     * throws OutOfMemoryError, the error is logged instead of propagated, and that task does not
     * run.
     */
    static class InitWorker {
        private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 1, TimeUnit.SECONDS, new SynchronousQueue(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                return new Thread(r, "Init Thread " + r.hashCode());
            }
        });

        static void execute(Runnable runnable) {
            try {
                executor.execute(runnable);
            } catch (OutOfMemoryError e) {
                Logger.error("MapViewWrap", "Mapview start worker oom error.");
            }
        }
    }

    /**
     * Counted down by the font-initialization task started in the constructor. initMap waits on it
     * before initFontContext, so the controller's font context is only set up after
     * FontInitializer.init has finished.
     */
    private final CountDownLatch initLatch = new CountDownLatch(1);

    /**
     * The memory level is passed to the controller in setupMap via setTerminalGrade.
     */
    private int getTerminalGrade() {
        return new MemoryLevelProvider(this.context).getMemoryLevel();
    }

    /**
     * Font initialization starts in the background right away so it overlaps with view creation.
     * The style path becomes the key later given to controller.init. With null options the key
     * stays empty, and restoreState may still supply options from saved state.
     */
    public MapViewWrap(Context context, MapOptions options, boolean useTextureView) {
        this.useTextureView = useTextureView;
        if (options != null) {
            this.mapKey = options.getStylePath();
        }
        InitWorker.execute(new Runnable() {
            @Override
            public void run() {
                Logger.info("RenderTrace", "init font start");
                com.huawei.map.FontInitializer.init();
                Logger.info("RenderTrace", "init font end");
                MapViewWrap.this.initLatch.countDown();
            }
        });
        attach(context);
        setMapOptions(options);
    }

    /**
     * Without options or a position, returns the same fixed coordinate and zoom 10 that setupMap
     * applies when no options exist. Used only to place the scale bar in setupViews.
     */
    private MapCameraPosition getDefaultCamera() {
        MapOptions mapOptions2 = this.mapOptions;
        if (mapOptions2 == null || mapOptions2.getPosition() == null) {
            return new MapCameraPosition(new MapLatLng(39.90838987d, 116.41486288d), 10.0f, 0.0f, 0.0f);
        }
        return this.mapOptions.getPosition();
    }

    private MapController createController() {
        return MapController.getInstance(this.mapView, this.context, this.screenWidth, this.screenHeight, this.liteMode);
    }

    /**
     * Must run before createController, which receives mapView and the screen size filled in by
     * updateScreenSize. Lite mode or an explicit texture request selects SurfaceMapView. Otherwise
     * MapGLSurfaceView is used, and it keeps its EGL context across pauses. Both take the same
     * config chooser.
     */
    private void createMapView() {
        int[] attributes = {8, 8, 8, 0, 16, 0};
        if (this.liteMode || this.useTextureView) {
            this.mapView = new SurfaceMapView(this.context);
            this.mapView.setEGLContextClientVersion(this.glVersion);
        } else {
            this.mapView = new MapGLSurfaceView(this.context);
            this.mapView.setEGLContextClientVersion(this.glVersion);
            this.mapView.setPreserveEGLContextOnPause(true);
        }
        this.mapView.setEGLConfigChooser(new RgbaConfigChooser(attributes));
        this.mapView.setMapViewLife(this);
        updateScreenSize();
    }

    /**
     * Without a context (attach was given null) it returns early, leaving width and height at 0
     * and density at its default of 4.
     */
    private void updateScreenSize() {
        Point size = new Point();
        Context context2 = this.context;
        if (context2 == null) {
            return;
        }
        Object obj = context2.getSystemService(Context.WINDOW_SERVICE);
        if (obj instanceof WindowManager) {
            ((WindowManager) obj).getDefaultDisplay().getSize(size);
            this.screenWidth = size.x;
            this.screenHeight = size.y;
            this.density = this.context.getResources().getDisplayMetrics().density;
        }
    }

    /**
     * Taking the permit only when one is free means a second call, such as createView followed by
     * onPause with no release between them, does not block the main thread. Interruption is logged
     * and the permit is left untaken.
     */
    private void acquirePermit() {
        try {
            if (this.permits.availablePermits() > 0) {
                this.permits.acquire();
            }
        } catch (InterruptedException e) {
            Logger.error("MapViewWrap", e.getMessage());
        }
    }

    /**
     * Created once and cached. The global-layout listener is added when the container attaches to
     * a window and removed when it detaches, so layoutControls is only driven while it is on
     * screen.
     */
    private FrameLayout getMapContainer() {
        if (this.mapContainer == null) {
            this.mapContainer = new FrameLayout(this.context);
            this.mapContainer.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.getViewTreeObserver().addOnGlobalLayoutListener(MapViewWrap.this.layoutListener);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    v.getViewTreeObserver().removeOnGlobalLayoutListener(MapViewWrap.this.layoutListener);
                }
            });
        }
        return this.mapContainer;
    }

    private ControlsFrameLayout getToolContainer() {
        if (this.toolContainer == null) {
            this.toolContainer = new ControlsFrameLayout(this.context);
        }
        return this.toolContainer;
    }

    /**
     * Clears controllerReady so the visibility setters only record flags until the next setupMap.
     * zoomVisible becomes false here, unlike its initial value of true.
     */
    private void resetFlags() {
        this.controllerReady = false;
        this.locationButtonVisible = false;
        this.zoomVisible = false;
        this.compassVisible = false;
    }

    /**
     * Builds wrap-content params whose margins are given in dp and rounded to pixels. For example,
     * at density 2.75 a 12 dp margin becomes round(33.0) = 33 px.
     */
    private FrameLayout.LayoutParams createLayoutParams(int gravity, int left, int top, int right, int bottom) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2);
        params.gravity = gravity;
        params.leftMargin = Math.round(((float) left) * this.density);
        params.topMargin = Math.round(((float) top) * this.density);
        params.rightMargin = Math.round(((float) right) * this.density);
        params.bottomMargin = Math.round(((float) bottom) * this.density);
        return params;
    }

    private void setMapOptions(MapOptions opts) {
        this.mapOptions = opts;
    }

    /**
     * padding[0] and padding[2] are the left and right padding in pixels. When they fit inside the
     * map width, the logo is narrowed only if padding plus 12 dp plus 160 would exceed that width.
     * For example, with width 1080, padding 1000 and density 3: paddingWidth = 1036, and 1036 +
     * 160 > 1080, so the width becomes 44.
     */
    private void adjustOverlayWidth(int[] padding) {
        int paddingSum = padding[0] + padding[2];
        if (paddingSum < this.controller.getWidth()) {
            ViewGroup.LayoutParams params = this.overlayView.getLayoutParams();
            int paddingWidth = paddingSum + ((int) (12.0f * this.density));
            if (paddingWidth + 160 > this.controller.getWidth()) {
                params.width = this.controller.getWidth() - paddingWidth;
            }
            this.overlayView.setLayoutParams(params);
        }
    }

    /**
     * Same dp-to-pixel margin conversion as createLayoutParams, but the view fills its parent.
     */
    private FrameLayout.LayoutParams createMatchParams(int gravity, int left, int top, int right, int bottom) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        params.gravity = gravity;
        params.leftMargin = Math.round(((float) left) * this.density);
        params.topMargin = Math.round(((float) top) * this.density);
        params.rightMargin = Math.round(((float) right) * this.density);
        params.bottomMargin = Math.round(((float) bottom) * this.density);
        return params;
    }

    /**
     * Saved state is read only when the constructor got no options. The bytes written by saveState
     * under "HWMapOptions" are unmarshalled and rewound to position 0 before MapOptions is
     * rebuilt. This must run before initMap, because liteMode (false when there are no options)
     * decides which render view and controller are created.
     */
    private void restoreState(Bundle savedInstanceState) {
        byte[] data = null;
        if (this.mapOptions == null && savedInstanceState != null) {
            try {
                data = savedInstanceState.getByteArray("HWMapOptions");
            } catch (Exception e) {
                Log.e("MapViewWrap", "instance state error:" + e.getMessage());
            }
            if (data != null) {
                Parcel parcel = Parcel.obtain();
                parcel.unmarshall(data, 0, data.length);
                parcel.setDataPosition(0);
                this.mapOptions = MapOptions.CREATOR.createFromParcel(parcel);
            }
        }
        if (this.mapOptions != null) {
            this.liteMode = this.mapOptions.getLiteMode();
            Logger.debug("MapViewWrap", "getLiteMode: " + this.liteMode);
        }
    }

    // Places the location button, zoom controls and compass at offsets proportional to the usable height.
    private void layoutControls(int height) {
        // All children are removed and re-added on every call, so the stored visibility flags are
        // reapplied each time. Nothing is added when the height is under 160 dp. For example, with
        // height 2000 and density 3: available = 1520, so the bottom margins are
        // round(0.08849*1520/3) = 45 dp, round(0.12389*1520/3 + 40) = 103 dp and
        // round(1520*0.9292/3 + 120) = 591 dp, stacking the three controls upward.
        if (this.mapContainer != null) {
            this.mapContainer.removeAllViews();
            int availableHeight = height - ((int) (this.density * 160.0f));
            if (availableHeight >= 0) {
                FrameLayout.LayoutParams layoutParams = createLayoutParams(81, 0, 0, 0, (int) Math.round(0.08849d * availableHeight / this.density));
                // Reuses the cached button if one exists. removeAllViews has already detached it,
                // so adding it again does not give it two parents.
                this.locationButton = getLayerManager();
                this.mapContainer.addView(this.locationButton, layoutParams);
                if (!this.locationButtonVisible) {
                    this.locationButton.setVisibility(8);
                }
                this.locationButton.setClickable(this.myLocationClickable);
                FrameLayout.LayoutParams params = createLayoutParams(81, 0, 0, 0, (int) Math.round(0.12389d * availableHeight / this.density + 40.0d));
                this.zoomView = getRenderer().attachTo(this.mapContainer, params);
                this.zoomView.setVisibility(this.zoomVisible ? 0 : 8);
                FrameLayout.LayoutParams params2 = createLayoutParams(81, 0, 0, 0, (int) Math.round(availableHeight * 0.9292d / this.density + 40.0d + 80.0d));
                this.compassView = getGestureController();
                this.mapContainer.addView(this.compassView, params2);
                this.compassView.setVisible(this.compassVisible);
            }
        }
    }

    /**
     * Acts only once per createView, and only after at least one callback is queued; otherwise the
     * worker loop in setupMap keeps calling it. readyNotified is set before posting so that loop
     * ends. The posted task applies the options, runs each callback under callbackLock, and then
     * marks the map ready and lets rendering start, so callbacks added during this time are queued
     * and not lost.
     */
    private void notifyMapReady() {
        if (!this.readyNotified && !this.readyCallbacks.isEmpty()) {
            this.readyNotified = true;
            MapController.recordStep(this.controller, "before onMapReady handler", null);
            this.mainHandler.postAtFrontOfQueue(new Runnable() {
                @Override
                public void run() {
                    if (MapViewWrap.this.mapDelegate != null) {
                        MapViewWrap.this.mapDelegate.applyOptions(MapViewWrap.this.mapOptions);
                    }
                    synchronized (MapViewWrap.this.callbackLock) {
                        MapController.recordStep(MapViewWrap.this.controller, "onMapReady start", null);
                        for (MapViewDelegate.ViewEventListener callback : MapViewWrap.this.readyCallbacks) {
                            callback.onMapReady(MapViewWrap.this.mapDelegate);
                        }
                        MapController.recordStep(MapViewWrap.this.controller, "onMapReady end", null);
                        MapViewWrap.this.mapReady = true;
                        if (MapViewWrap.this.controller != null) {
                            MapController.recordStep(MapViewWrap.this.controller, "render start", null);
                            MapViewWrap.this.controller.setMLoaded(true);
                        }
                    }
                }
            });
            if (this.mapDelegate != null) {
                this.mapDelegate.onAppPause();
            }
        }
    }

    /**
     * The order matters: the render view comes first, then the controller built on it, then the
     * ES3 flag, then the delegate binding in setupMap. The call then blocks the calling thread
     * until font initialization ends, and only after that is the controller's font context
     * created.
     */
    private void initMap() {
        createMapView();
        this.controller = createController();
        this.controller.init(this.mapKey);
        if (this.glVersion > 2) {
            this.controller.setUseOpenGLES3(true);
        }
        setupMap();
        try {
            this.initLatch.await();
        } catch (InterruptedException e) {
            Logger.error("MapViewWrap", e.toString());
        }
        this.controller.initFontContext();
    }

    /**
     * Runs at the start of each createView, so a recreated view dispatches ready callbacks again
     * and disposal waits on a fresh latch.
     */
    private void resetState() {
        this.mapReady = false;
        this.readyNotified = false;
        this.renderLatch = new CountDownLatch(1);
    }

    /**
     * Z-order is applied only when the render view is a GLSurfaceView and the options set it. With
     * options, the delegate is bound first and the options are applied through it. Without
     * options, the default zoom and coordinate are set on the controller before binding, and zoom
     * gestures are enabled except in lite mode.
     */
    private void setupMap() {
        if (!(this.mapOptions == null || this.mapOptions.getZOrderOnTop() == null || !(this.mapView instanceof GLSurfaceView))) {
            ((GLSurfaceView) this.mapView).setZOrderOnTop(this.mapOptions.getZOrderOnTop().booleanValue());
        }
        final HWMapImpl delegate = getMapDelegate();
        if (this.mapOptions != null) {
            delegate.bindController(this.controller, this.liteMode);
            MapOptionsApplier.apply(this.mapOptions, delegate);
        } else {
            this.controller.setZoom(10.0d);
            this.controller.setPosition(new MapLatLng(39.90838987d, 116.41486288d));
            delegate.bindController(this.controller, this.liteMode);
            if (!this.liteMode) {
                delegate.getUiSettings().setZoomGesturesEnabled(true);
            }
        }
        // On a worker thread, switches the map type, opens renderLatch for disposal, then retries
        // notifyMapReady every 50 ms until a dispatch is posted. The thread therefore keeps
        // polling until addReadyCallback queues a callback.
        InitWorker.execute(new Runnable() {
            @Override
            public void run() {
                MapController.recordStep(MapViewWrap.this.controller, "SwitchMapTypeStart", null);
                delegate.applyMapType();
                MapController.recordStep(MapViewWrap.this.controller, "SwitchMapTypeEnd", null);
                MapViewWrap.this.renderLatch.countDown();
                // Keep retrying until the ready callbacks have been dispatched.
                while (!MapViewWrap.this.readyNotified) {
                    MapViewWrap.this.notifyMapReady();
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        Logger.error("MapViewWrap", "thread InterruptedException when execute mapReady");
                    }
                }
            }
        });
        getRootContainer().setIMap(delegate);
        // Long-press handling follows the root container's clickability, which getRootContainer
        // sets to true on creation.
        delegate.setLongPressEnabled(getRootContainer().isClickable());
        this.controller.setTerminalGrade(getTerminalGrade());
        // From here on, the zoom, compass and location setters change their views immediately
        // instead of only storing flags.
        this.controllerReady = true;
    }

    private ScaleBarView getScaleView() {
        if (this.scaleView == null) {
            this.scaleView = new ScaleBarView(this.context, null, 0, getMapDelegate());
            this.scaleView.setTag("Scale");
            this.scaleView.setId(com.huawei.hms.maps.provider.huawei.adv.R.id.scale);
            this.scaleView.setContentDescription("比例尺");
        }
        return this.scaleView;
    }

    /**
     * Returns four zeros when there is no controller, either before createView or after onDestroy.
     * release reads the values in the order left, top, right, bottom.
     */
    private int[] getPadding() {
        MapController mapController = this.controller;
        if (mapController == null) {
            return new int[]{0, 0, 0, 0};
        }
        return mapController.getPadding();
    }

    /**
     * Re-adds the tool container on top of the render view, filling the root, and empties it. The
     * scale bar is attached to the root and hidden, and the logo starts hidden. The full-height
     * mapContainer sits 12 dp from the right edge. Attaching it triggers layoutListener, which
     * fills it through layoutControls.
     */
    private void setupViews() {
        this.rootContainer = getRootContainer();
        this.toolContainer = getToolContainer();
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(-1, -1);
        if (this.toolContainer.getParent() != null) {
            this.rootContainer.removeView(this.toolContainer);
        }
        this.rootContainer.addView(this.toolContainer, containerParams);
        this.toolContainer.removeAllViews();
        this.scaleView = getScaleView().attachTo(this.rootContainer, getDefaultCamera(), 12, 30);
        this.scaleView.setVisibility(8);
        this.overlayView = new LogoImageView(this.context);
        // Replaces any cached location button with a new one. layoutControls later places this
        // instance through getLayerManager.
        this.locationButton = new MyLocationButton(this.context, null, 0, getMapDelegate());
        this.locationButton.setTag("MapMyLocationButton");
        this.locationButton.setId(com.huawei.hms.maps.provider.huawei.adv.R.id.location);
        this.locationButton.setContentDescription("定位");
        this.toolContainer.addView(this.overlayView, createLayoutParams(8388691, 12, 0, 0, 12));
        this.overlayView.setVisibility(8);
        this.mapContainer = getMapContainer();
        FrameLayout.LayoutParams mapContainerParams = new FrameLayout.LayoutParams(-2, -1);
        mapContainerParams.gravity = 8388661;
        mapContainerParams.rightMargin = Math.round(12.0f * this.density);
        this.toolContainer.addView(this.mapContainer, mapContainerParams);
    }

    /**
     * resetState must precede restoreState, and restoreState must precede initMap, because of
     * liteMode. The render view is added to the root before setupViews, so the tool container is
     * drawn above it. The permit is taken last, and the root container is what the host shows.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.info("RenderTrace", "onCreateView start");
        Date startTime = new Date();
        resetState();
        restoreState(savedInstanceState);
        initMap();
        MapController.recordStep(this.controller, "onCreateView start", startTime);
        ViewGroup.LayoutParams glViewParams = new ViewGroup.LayoutParams(-1, -1);
        if (this.mapView instanceof View) {
            getRootContainer().removeAllViews();
            getRootContainer().addView((View) this.mapView, glViewParams);
        }
        setupViews();
        acquirePermit();
        MapController.recordStep(this.controller, "onCreateView end", null);
        return getRootContainer();
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onResume() {
        if (this.mapDelegate != null) {
            this.mapDelegate.onAppResume();
        }
    }

    @Override
    public void onPause() {
        // Takes the permit so that controller disposal in onDestroy waits until releasePermit is
        // called.
        acquirePermit();
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroyView() {
    }

    @Override
    public void setGlVersion(int glVersion2) {
        this.glVersion = glVersion2;
    }

    /**
     * Has no effect before a controller exists. Otherwise it re-lays out the scale bar using the
     * controller's current position, zoom, tilt and rotation with the given offsets.
     */
    @Override
    public void setPadding(int left, int top) {
        if (this.controller != null) {
            getScaleView().updateLayout(this.rootContainer, new MapCameraPosition(this.controller.getPosition(), (float) this.controller.getZoom(), (float) this.controller.getTilt(), (float) this.controller.getRotation()), left, top);
        }
    }

    @Override
    public void onDestroy() {
        if (this.mainHandler != null) {
            this.mainHandler.removeCallbacksAndMessages(null);
        }
        if (this.mapDelegate != null) {
            this.mapDelegate.release();
            this.mapDelegate = null;
        }
        synchronized (this.disposeLock) {
            if (this.controller != null) {
                this.controller.dispose(new MapController.DisposePreCondition() {
                    @Override
                    public void handlePreCondition() {
                        try {
                            MapViewWrap.this.permits.acquire();
                            MapViewWrap.this.renderLatch.await();
                        } catch (InterruptedException e) {
                            Logger.error("MapViewWrap", e.toString());
                        }
                        MapViewWrap.this.permits.release();
                    }
                });
                this.controller = null;
            }
        }
        if (this.compassView != null) {
            this.compassView.release();
            this.compassView = null;
        }
        this.mapView = null;
        this.scaleView = null;
        this.locationButton = null;
        this.zoomView = null;
        this.lastVisibleHeight = Integer.MIN_VALUE;
        if (this.rootContainer != null) {
            this.mapContainer = null;
        }
        resetFlags();
    }

    @Override
    public final void attach(Context context2) {
        if (context2 != null) {
            this.context = context2.getApplicationContext();
            ContextInitializer.init(context2.getApplicationContext());
        }
    }

    @Override
    public void saveState(Bundle outState) {
        if (this.mapDelegate != null) {
            if (this.mapOptions == null) {
                this.mapOptions = new MapOptions();
            }
            Parcel cacheParcel = Parcel.obtain();
            this.mapOptions.setCamera(this.mapDelegate.getCameraPosition());
            this.mapOptions.writeToParcel(cacheParcel, 0);
            if (outState != null && cacheParcel != null) {
                outState.putByteArray("HWMapOptions", cacheParcel.marshall());
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public FrameLayout getContainerView() {
        return getRootContainer();
    }

    @Override
    public void addReadyCallback(final MapViewDelegate.ViewEventListener callback) {
        synchronized (this.callbackLock) {
            if (this.mapReady) {
                this.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (MapViewWrap.this.mapDelegate != null) {
                            callback.onMapReady(MapViewWrap.this.mapDelegate);
                        }
                    }
                });
                return;
            }
            this.readyCallbacks.add(callback);
        }
        MapController mapController = this.controller;
        if (mapController != null) {
            mapController.requestRender();
        }
    }

    @Override
    public void setScrollEnabled(boolean enabled) {
        if (this.mapDelegate != null) {
            if (this.controllerReady) {
                if (!enabled || !this.mapDelegate.isMyLocationEnabled() || this.liteMode) {
                    getLayerManager().setVisibility(8);
                    return;
                } else {
                    getLayerManager().setVisibility(0);
                    enabled = true;
                }
            }
            this.locationButtonVisible = enabled;
        }
    }

    @Override
    public void setZoomEnabled(boolean enabled) {
        if (this.controllerReady) {
            getRenderer().setVisibility(enabled ? 0 : 8);
        }
        this.zoomVisible = enabled;
    }

    @Override
    public void setTiltEnabled(boolean enabled) {
        if (this.controllerReady) {
            this.compassView = getGestureController();
            this.compassView.setVisible(enabled);
        }
        this.compassVisible = enabled;
    }

    @Override
    public void setCompassEnabled(boolean enabled) {
        this.myLocationClickable = enabled;
        getLayerManager().setClickable(enabled);
    }

    @Override
    public void setTitle(String title) {
        if (this.mapView != null) {
            this.mapView.setContentDescription(title);
        }
    }

    @Override
    public void setClickable(boolean clickable) {
        getRootContainer().setClickable(clickable);
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void setMapType(int mapType) {
        getScaleView().setScaleGravity(mapType);
    }

    @Override
    public MapDelegate getDelegate() {
        return getMapDelegate();
    }

    @Override
    public void setMyLocationClickListener(MapCallbacks.OnMyLocationButtonClickListener listener) {
        getLayerManager().setOnMyLocationButtonClickListener(listener);
    }

    @Override
    public void setRotateEnabled(boolean enabled) {
        getScaleView().setVisibility(enabled ? 0 : 8);
    }

    @Override
    public void clearOverlays() {
        if (this.mapDelegate != null) {
            this.mapDelegate.clearAllOverlays();
        }
    }

    @Override
    public void setZoomLevel(int zoomLevel) {
        getScaleView().setScaleColor(zoomLevel);
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public MapRenderer getRenderer() {
        if (this.zoomView == null) {
            this.zoomView = new MapRenderer(this.context, null, 0, getMapDelegate());
            this.zoomView.setTag("ZoomView");
        }
        return this.zoomView;
    }

    @Override
    public CompassView getGestureController() {
        if (this.compassView == null) {
            this.compassView = new CompassView(this.context, null, 0, getMapDelegate());
            this.compassView.setTag("CompassView");
            this.compassView.setId(com.huawei.hms.maps.provider.huawei.adv.R.id.compass);
            this.compassView.setContentDescription("指南针");
        }
        return this.compassView;
    }

    @Override
    public MyLocationButton getLayerManager() {
        if (this.locationButton == null) {
            this.locationButton = new MyLocationButton(this.context, null, 0, getMapDelegate());
            this.locationButton.setTag("MapMyLocationButton");
            this.locationButton.setId(com.huawei.hms.maps.provider.huawei.adv.R.id.location);
            this.locationButton.setContentDescription("定位");
        }
        return this.locationButton;
    }

    @Override
    public void release() {
        int[] padding = getPadding();
        FrameLayout.LayoutParams toolContainerParams = createMatchParams(8388659, Math.round(((float) padding[0]) / this.density), Math.round(((float) padding[1]) / this.density), Math.round(((float) padding[2]) / this.density), Math.round(((float) padding[3]) / this.density));
        ControlsFrameLayout updateRootContainer = this.toolContainer;
        if (updateRootContainer != null) {
            this.rootContainer.removeView(updateRootContainer);
            this.rootContainer.addView(this.toolContainer, toolContainerParams);
            adjustOverlayWidth(padding);
        }
    }

    /**
     * Created lazily and recreated after onDestroy clears it. The scale bar and controls capture
     * whichever instance exists when they are built.
     */
    public HWMapImpl getMapDelegate() {
        if (this.mapDelegate == null) {
            this.mapDelegate = new HWMapImpl(this);
        }
        return this.mapDelegate;
    }

    public MapFrameLayout getRootContainer() {
        // Created lazily, and clickable by default, which also enables long press in setupMap.
        if (this.rootContainer == null) {
            this.rootContainer = new MapFrameLayout(this.context);
            this.rootContainer.setClickable(true);
        }
        return this.rootContainer;
    }

    @Override
    public void releasePermit() {
        this.permits.release();
    }
}
