/*
 * Wraps a replaceable EGL context reference. The shared NONE instance is a subclass preset to
 * EGL_NO_CONTEXT whose setter does nothing, so setContext cannot change it.
 */
package com.huawei.hms.maps;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;

public class EglContextHolder {
  public static final EglContextHolder NONE = new EmptyEglContext();

  public static class EmptyEglContext extends EglContextHolder {
    public EmptyEglContext() {
      this.context = EGL10.EGL_NO_CONTEXT;
    }

    @Override
    public void setContext(EGLContext eglContext) {}
  }
  protected EGLContext context;

  public EGLContext getContext() {
    return this.context;
  }

  public void setContext(EGLContext eglContext) {
    this.context = eglContext;
  }
}
