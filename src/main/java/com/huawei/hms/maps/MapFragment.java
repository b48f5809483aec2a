/*
 * Fragment that forwards each lifecycle callback to a MapLifecycleDelegate after the framework's
 * own handler runs. Map options travel in the arguments bundle under the key "MapOptions", and
 * setArguments hands that bundle to the delegate too. A context stored by newInstance stands in
 * when no Activity is attached, in both initMap and onAttach. getMapAsync adapts the caller's
 * callback so the delegate's raw map object is wrapped in HWMap before it is delivered.
 */
package com.huawei.hms.maps;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.huawei.map.mapapi.HWMap;

public class MapFragment extends Fragment {
    /**
     * Subclasses may replace this in their constructor before any lifecycle call. The default
     * delegate is created with false.
     */
    protected MapLifecycleDelegate mapDelegate = new MapFragmentDelegate(false);
    /**
     * Set only by the factory methods, and read only as a fallback when getActivity() returns
     * null.
     */
    protected Context context;

    /**
     * Bridges the delegate's ready event to the public callback. The event is dropped when either
     * the callback or the map is null.
     */
    static class MapReadyCallbackAdapter implements MapViewDelegate.ViewEventListener {
        OnMapReadyCallback callback;

        public MapReadyCallbackAdapter(OnMapReadyCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onMapReady(HWMapImpl aMap) {
            if (this.callback != null && aMap != null) {
                this.callback.onMapReady(new HWMap(aMap));
            }
        }
    }

    public static MapFragment newInstance(Context context, MapOptions options) {
        MapFragment fragment = new MapFragment();
        fragment.context = context;
        Bundle bundle = new Bundle();
        bundle.putParcelable("MapOptions", options);
        // This goes through the overridden setArguments, so the delegate also receives the bundle.
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Prefers the attached Activity's application context, then the stored context. If neither
     * exists, the delegate is not initialized at all.
     */
    public void initMap() {
        if (getActivity() == null) {
            if (this.context != null) {
                this.mapDelegate.init(this.context.getApplicationContext(), getArguments());
                return;
            }
            return;
        }
        this.mapDelegate.init(getActivity().getApplicationContext(), getArguments());
    }

    public final void restoreState(Bundle savedInstanceState) {
        this.mapDelegate.restoreState(savedInstanceState);
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (callback == null) {
            // A null callback is passed to the delegate as null instead of being wrapped.
            this.mapDelegate.getMapAsync(null);
        } else {
            this.mapDelegate.getMapAsync(new MapReadyCallbackAdapter(callback));
        }
    }

    public final void releaseMap() {
        this.mapDelegate.releaseMap();
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.mapDelegate.onActivityCreated(savedInstanceState);
    }

    /**
     * With a null activity, the stored context is used only if it is an Activity. Otherwise
     * neither super.onAttach nor the delegate's onAttach runs.
     */
    public void onAttach(Activity activity) {
        if (activity == null) {
            if (this.context != null && (this.context instanceof Activity)) {
                super.onAttach((Activity) this.context);
                if (this.context.getApplicationContext() != null) {
                    this.mapDelegate.onAttach(this.context.getApplicationContext());
                }
            }
            return;
        }
        super.onAttach(activity);
        this.mapDelegate.onAttach(activity.getApplicationContext());
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The delegate is initialized here, which in the fragment lifecycle comes before
        // onCreateView asks it for a view.
        initMap();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return this.mapDelegate.onCreateView(inflater, container, savedInstanceState);
    }

    public void onDestroy() {
        super.onDestroy();
        this.mapDelegate.onDestroy();
    }

    public void onDestroyView() {
        super.onDestroyView();
        this.mapDelegate.onDestroyView();
    }

    public void onInflate(Context context, AttributeSet attributeSet, Bundle savedInstanceState) {
        super.onInflate(context, attributeSet, savedInstanceState);
        this.mapDelegate.onInflate(context, attributeSet, savedInstanceState);
    }

    public void onLowMemory() {
        super.onLowMemory();
        this.mapDelegate.onLowMemory();
    }

    public void onPause() {
        super.onPause();
        this.mapDelegate.onPause();
    }

    public void onResume() {
        super.onResume();
        this.mapDelegate.onResume();
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.mapDelegate.onSaveInstanceState(outState);
    }

    public void onStart() {
        super.onStart();
        this.mapDelegate.onStart();
    }

    public void onStop() {
        super.onStop();
        this.mapDelegate.onStop();
    }

    public void setArguments(Bundle args) {
        super.setArguments(args);
        this.mapDelegate.setArguments(args);
    }
}
