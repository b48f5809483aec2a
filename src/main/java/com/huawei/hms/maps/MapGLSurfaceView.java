/*
 * A GL surface view for the map that tells its MapLifecycle when it detaches from its window. It
 * also supplies a context factory that creates one OpenGL ES 2 context and hands back that same
 * context on every later request.
 */
package com.huawei.hms.maps;

import android.content.Context;
import android.opengl.EGL14;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

public class MapGLSurfaceView extends GLSurfaceView implements MapGlView {
    private MapLifecycle lifecycle;

    public static class SharedContextFactory implements EGLContextFactory {
        private EGLContext context;
        private EGL10 egl;
        private EGLDisplay display;

        /**
         * Destroys the cached context using the EGL instance and display recorded at creation;
         * before any createContext call it does nothing.
         */
        public void release() {
            if (egl != null) {
                egl.eglDestroyContext(display, context);
            }
        }

        @Override
        public EGLContext createContext(EGL10 egl10, EGLDisplay eGLDisplay, EGLConfig eGLConfig) {
            // Requests client version 2; a cached context is returned as is, so a recreated
            // surface reuses the same context and its resources.
            int[] iArr = new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE};
            if (this.context != null) {
                return this.context;
            }
            this.context = egl10.eglCreateContext(eGLDisplay, eGLConfig, EGL10.EGL_NO_CONTEXT, iArr);
            this.egl = egl10;
            this.display = eGLDisplay;
            return this.context;
        }

        @Override
        public void destroyContext(EGL10 egl10, EGLDisplay eGLDisplay, EGLContext eGLContext) {
        }
    }

    public MapGLSurfaceView(Context context) {
        super(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (lifecycle != null) {
            lifecycle.onSurfaceDetached();
        }
    }

    @Override
    public void setMapViewLife(MapLifecycle mapLifecycle) {
        lifecycle = mapLifecycle;
    }
}
