/*
 * Declares the part of a GLSurfaceView-backed view that the map needs: size and position queries,
 * context, render requests, EGL and renderer setup, lifecycle hookup and a touch listener slot.
 * GestureController can fill that slot because it implements View.OnTouchListener.
 */
package com.huawei.hms.maps;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.View;
import android.view.ViewDebug;

public interface MapGlView {
    /**
     * The ViewDebug annotations expose these values to Android's view debugging tools, with getX
     * and getY listed under the drawing category.
     */
    @ViewDebug.CapturedViewProperty
    Context getContext();

    int getWidth();

    int getHeight();

    @ViewDebug.ExportedProperty(
            category = "drawing"
    )
    float getX();

    @ViewDebug.ExportedProperty(
            category = "drawing"
    )
    float getY();

    void requestRender();

    void setContentDescription(CharSequence description);

    void setEGLConfigChooser(GLSurfaceView.EGLConfigChooser chooser);

    void setEGLContextClientVersion(int version);

    void setRenderMode(int renderMode);

    void setRenderer(GLSurfaceView.Renderer renderer);

    void setPreserveEGLContextOnPause(boolean preserve);

    void setMapViewLife(MapLifecycle lifecycle);

    void setOnTouchListener(View.OnTouchListener listener);

    int getMeasuredHeight();

    int getMeasuredWidth();
}
