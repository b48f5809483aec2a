/*
 * FrameLayout that hosts a view produced by a MapViewDelegate and forwards lifecycle and window
 * events to it. Each call is skipped when there is no delegate. The delegate is built from XML
 * attributes or from MapOptions. onCreate is where the delegate's view is created and added as a
 * full-size child, so it must run before the map can appear. getMapAsync gives the caller a map
 * wrapped in HWMap once the delegate reports that it is ready.
 */
package com.huawei.hms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.huawei.map.mapapi.HWMap;

public class MapView2 extends FrameLayout {
    protected MapViewDelegate mapDelegate;

    public enum OpenGlVersion {
        OPEN_GL_ES_2, OPEN_GL_ES_3_0
    }


    public MapView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        MapOptions mapOptions = MapOptions.fromAttributes(context, attrs);
        // Created with false here, while TextureMapView builds its delegate with true.
        this.mapDelegate = new MapViewWrap(context, mapOptions, false);
    }

    public MapView2(Context context, MapOptions options) {
        // Chaining runs the attribute constructor with null attrs, which already creates a
        // delegate. The next line replaces it with one built from the given options.
        this(context, null, 0);
        this.mapDelegate = new MapViewWrap(context, options, false);
    }

    public void onDestroy() {
        if (this.mapDelegate == null) {
            return;
        }
        this.mapDelegate.onDestroy();
    }

    public void onCreate(Bundle savedInstanceState) {
        if (this.mapDelegate == null)
            return;
        // There is no inflater or container, so the view is built from the saved state alone.
        View view = this.mapDelegate.onCreateView(null, null, savedInstanceState);
        FrameLayout.LayoutParams params = new LayoutParams(-1, -1);
        // Removing before adding prevents attaching the view twice when it is already a child
        // here. The -1 values mean MATCH_PARENT in both directions.
        removeView(view);
        addView(view, params);
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        if (callback == null) {
            return;
        }
        if (this.mapDelegate == null) {
            return;
        }
        this.mapDelegate.getMapAsync(new MapViewDelegate.ViewEventListener() {
            @Override
            public void onMapReady(HWMapImpl aMap) {

                // The map is fetched from the delegate with getMap instead of being taken from the
                // callback's argument.
                callback.onMapReady(new HWMap(MapView2.this.mapDelegate.getMap()));
            }
        });
    }

    public void onPause() {
        if (this.mapDelegate == null)
            return;
        this.mapDelegate.onPause();
    }

    public void onSaveInstanceState(Bundle outState) {
        if (this.mapDelegate == null)
            return;
        this.mapDelegate.onSaveInstanceState(outState);
    }

    public void onResume() {
        if (this.mapDelegate == null)
            return;
        this.mapDelegate.onResume();
    }

    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.mapDelegate != null) {
            this.mapDelegate.onAttachedToWindow();
        }
    }

    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.mapDelegate != null) {
            this.mapDelegate.onDetachedFromWindow();
        }
    }

    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        if (this.mapDelegate != null) {
            this.mapDelegate.setClickable(clickable);
        }
    }

    public void setOpenGLVersion(OpenGlVersion version) {
        // The enum is translated to the integers 2 and 3 that the delegate takes.
        switch (version) {
            case OPEN_GL_ES_2:
                this.mapDelegate.setOpenGLVersion(2);
                break;
            case OPEN_GL_ES_3_0:
                this.mapDelegate.setOpenGLVersion(3);
                break;
        }
    }
}
