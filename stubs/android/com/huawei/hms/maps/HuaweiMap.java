// Stand-in for HMS Map Kit (com.huawei.hms:maps, not served by the registry): the map a MapView hands to OnMapReadyCallback. A renderer, so a plain stand-in: nothing is drawn; it keeps the markers, the camera position and the UI settings it is given, and activates the location source while my-location is enabled. Test hooks, called only by tests: getMarkers(), getCameraPosition(), and performMapClick(latLng) / performMarkerClick(marker), a user's tap on the map or a marker. Camera moves are immediate. Zoom stays within 3..20.
package com.huawei.hms.maps;

import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class HuaweiMap {
    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 20f;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0f, 0f);
    private boolean myLocationEnabled;
    private LocationSource locationSource;
    private boolean sourceActive;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;

    HuaweiMap() {
    }

    public UiSettings getUiSettings() { return uiSettings; }

    // ---- markers

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options == null ? new MarkerOptions() : options);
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

    public void moveCamera(CameraUpdate update) {
        if (update == null) return;
        CameraPosition next = update.applyTo(camera);
        if (next == null) return;
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom));
        LatLng target = next.target == null ? camera.target : next.target;
        camera = new CameraPosition(target, zoom, next.tilt, next.bearing);
    }

    /** Same as moveCamera: there is no animation. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() { return camera; }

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

    private void updateSource() {
        if (myLocationEnabled && locationSource != null && !sourceActive) {
            sourceActive = true;
            locationSource.activate(location -> { });
        } else if (!myLocationEnabled && sourceActive) {
            sourceActive = false;
            if (locationSource != null) locationSource.deactivate();
        }
    }

    // ---- listeners

    public void setOnMapClickListener(OnMapClickListener listener) { mapClickListener = listener; }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }

    // ---- test hook (the stand-in has no touch handling)

    /** Simulates a tap on the map at latLng: calls the OnMapClickListener, if any. */
    public void performMapClick(LatLng latLng) {
        if (mapClickListener != null) mapClickListener.onMapClick(latLng);
    }

    /** Simulates a tap on marker: calls the OnMarkerClickListener, if any. */
    public void performMarkerClick(Marker marker) {
        // The returned flag is ignored, so a false brings no default camera move or info window,
        // as it would on the map.
        if (markerClickListener != null) markerClickListener.onMarkerClick(marker);
    }
}
