// Stand-in for HMS Map Kit (com.huawei.hms:maps, not served by the registry): the map a MapView hands to OnMapReadyCallback. A renderer, so a plain stand-in: nothing is drawn; it keeps the markers, the camera position, the map type, the UI settings and "my location" it is given and answers for them, and fires its listeners when told: a test simulates a user with performMapClick / performMapLongClick / performMarkerClick / performInfoWindowClick. Camera moves are immediate and then report onCameraIdle on the main thread. Zoom stays within 3..20.
package com.huawei.hms.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class HuaweiMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;

    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 20f;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng latLng);
    }

    /** Return true when the click is handled; otherwise the map shows the marker's info window. */
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private int nextMarkerId;
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0f, 0f);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private LocationSource locationSource;
    private boolean sourceActive;
    private Location myLocation;
    private OnMapClickListener mapClickListener;
    private OnMapLongClickListener mapLongClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnCameraIdleListener cameraIdleListener;

    HuaweiMap() {
    }

    public UiSettings getUiSettings() { return uiSettings; }

    public int getMapType() { return mapType; }

    public void setMapType(int type) { mapType = type; }

    public float getMinZoomLevel() { return MIN_ZOOM; }

    public float getMaxZoomLevel() { return MAX_ZOOM; }

    // ---- markers

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker("marker" + (nextMarkerId++), options == null ? new MarkerOptions() : options);
        markers.add(marker);
        return marker;
    }

    /** The markers on the map now, oldest first (removed ones left out). */
    public List<Marker> getMarkers() {
        List<Marker> list = new ArrayList<>();
        for (Marker m : markers) {
            if (!m.isRemoved()) list.add(m);
        }
        markers.retainAll(list);
        return list;
    }

    /** Removes every marker. */
    public void clear() {
        for (Marker m : markers) m.remove();
        markers.clear();
    }

    // ---- camera

    public CameraPosition getCameraPosition() { return camera; }

    public void moveCamera(CameraUpdate update) {
        if (update == null) return;
        CameraPosition next = update.applyTo(camera);
        if (next == null) return;
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom));
        LatLng target = next.target == null ? camera.target : next.target;
        camera = new CameraPosition(target, zoom, next.tilt, next.bearing);
        new Handler(Looper.getMainLooper()).post(() -> {
            OnCameraIdleListener l = cameraIdleListener;
            if (l != null) l.onCameraIdle();
        });
    }

    /** Same as moveCamera: there is no animation. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    // ---- my location

    public boolean isMyLocationEnabled() { return myLocationEnabled; }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        updateSource();
    }

    public void setLocationSource(LocationSource source) {
        if (source == locationSource) return;
        if (sourceActive && locationSource != null) locationSource.deactivate();
        sourceActive = false;
        locationSource = source;
        updateSource();
    }

    /** The last location the location source reported while active, or null. */
    public Location getMyLocation() { return myLocation; }

    private void updateSource() {
        if (myLocationEnabled && locationSource != null && !sourceActive) {
            sourceActive = true;
            final LocationSource active = locationSource;
            active.activate(location -> {
                if (sourceActive && locationSource == active) myLocation = location;
            });
        } else if (!myLocationEnabled && sourceActive) {
            sourceActive = false;
            if (locationSource != null) locationSource.deactivate();
        }
    }

    // ---- listeners

    public void setOnMapClickListener(OnMapClickListener listener) { mapClickListener = listener; }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) { mapLongClickListener = listener; }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) { infoWindowClickListener = listener; }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) { cameraIdleListener = listener; }

    // ---- simulated user input (for tests; the stand-in has no touch handling)

    /** Simulates a tap on the map at latLng: calls the OnMapClickListener, if any. */
    public void performMapClick(LatLng latLng) {
        if (mapClickListener != null) mapClickListener.onMapClick(latLng);
    }

    /** Simulates a long press on the map at latLng. */
    public void performMapLongClick(LatLng latLng) {
        if (mapLongClickListener != null) mapLongClickListener.onMapLongClick(latLng);
    }

    /** Simulates a tap on marker; returns whether the listener handled it (if not, the info window is shown). */
    public boolean performMarkerClick(Marker marker) {
        if (marker == null || marker.isRemoved()) return false;
        boolean handled = markerClickListener != null && markerClickListener.onMarkerClick(marker);
        if (!handled) marker.showInfoWindow();
        return handled;
    }

    /** Simulates a tap on marker's info window. */
    public void performInfoWindowClick(Marker marker) {
        if (marker != null && !marker.isRemoved() && infoWindowClickListener != null) {
            infoWindowClickListener.onInfoWindowClick(marker);
        }
    }
}
