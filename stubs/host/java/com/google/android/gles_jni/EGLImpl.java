// Stand-in for the Android device's EGL (the runner's device stand-in): replaces android-all's
// com.google.android.gles_jni.EGLImpl, whose static initializer calls native code that does not
// exist on the JVM. It is compiled with the tests, so it comes ahead of android-all on the class
// path; javax.microedition.khronos.egl.EGLContext.getEGL() hands out an instance of it.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * EGL where every call succeeds. There is one display, one surface, one context and one config:
 * 8/8/8/8 colour, 16 depth, no stencil, no multisampling, renderable by OpenGL ES 2.
 */
public class EGLImpl implements EGL10 {
    private static final int EGL_OPENGL_ES2_BIT = 4;
    private static final int EGL_WINDOW_BIT = 4;

    private static final EGLDisplay DISPLAY = new EGLDisplayImpl(1);
    private static final EGLSurface SURFACE = new EGLSurfaceImpl(1);
    private static final EGLContext CONTEXT = new EGLContextImpl(1);
    private static final EGLConfig CONFIG = new EGLConfigImpl(1);

    /** The one config's attributes, as {attribute, value} pairs. */
    private static final int[][] CONFIG_ATTRIBUTES = {
            {EGL_RED_SIZE, 8}, {EGL_GREEN_SIZE, 8}, {EGL_BLUE_SIZE, 8}, {EGL_ALPHA_SIZE, 8},
            {EGL_BUFFER_SIZE, 32}, {EGL_DEPTH_SIZE, 16}, {EGL_STENCIL_SIZE, 0},
            {EGL_SAMPLES, 0}, {EGL_SAMPLE_BUFFERS, 0}, {EGL_CONFIG_ID, 1},
            {EGL_RENDERABLE_TYPE, EGL_OPENGL_ES2_BIT}, {EGL_SURFACE_TYPE, EGL_WINDOW_BIT},
            {EGL_NATIVE_VISUAL_ID, 0}, {EGL_LEVEL, 0}, {EGL_CONFIG_CAVEAT, EGL_NONE},
    };

    /**
     * attribList is never read: the one config comes back whatever is asked for. Real EGL returns
     * only the configs that match the requested attributes, possibly none.
     */
    @Override
    public boolean eglChooseConfig(EGLDisplay display, int[] attribList, EGLConfig[] configs,
            int configSize, int[] numConfig) {
        int n = 1;
        if (configs != null) {
            n = Math.min(1, Math.min(configSize, configs.length));
            if (n > 0) configs[0] = CONFIG;
        }
        if (numConfig != null && numConfig.length > 0) numConfig[0] = n;
        return true;
    }

    @Override
    public boolean eglGetConfigs(EGLDisplay display, EGLConfig[] configs, int configSize,
            int[] numConfig) {
        return eglChooseConfig(display, null, configs, configSize, numConfig);
    }

    @Override
    public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute,
            int[] value) {
        // An attribute not in the table gives 0 and returns true in this stub, where real EGL
        // returns false and sets EGL_BAD_ATTRIBUTE.
        int answer = 0;
        for (int[] pair : CONFIG_ATTRIBUTES) {
            if (pair[0] == attribute) answer = pair[1];
        }
        if (value != null && value.length > 0) value[0] = answer;
        return true;
    }

    @Override
    public boolean eglCopyBuffers(EGLDisplay display, EGLSurface surface, Object nativePixmap) {
        return true;
    }

    @Override
    public EGLContext eglCreateContext(EGLDisplay display, EGLConfig config,
            EGLContext shareContext, int[] attribList) {
        return CONTEXT;
    }

    @Override
    public EGLSurface eglCreatePbufferSurface(EGLDisplay display, EGLConfig config,
            int[] attribList) {
        return SURFACE;
    }

    @Override
    public EGLSurface eglCreatePixmapSurface(EGLDisplay display, EGLConfig config,
            Object nativePixmap, int[] attribList) {
        return SURFACE;
    }

    @Override
    public EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config,
            Object nativeWindow, int[] attribList) {
        return SURFACE;
    }

    @Override
    public boolean eglDestroyContext(EGLDisplay display, EGLContext context) {
        return true;
    }

    @Override
    public boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) {
        return true;
    }

    @Override
    public EGLContext eglGetCurrentContext() {
        return CONTEXT;
    }

    @Override
    public EGLDisplay eglGetCurrentDisplay() {
        return DISPLAY;
    }

    @Override
    public EGLSurface eglGetCurrentSurface(int readdraw) {
        return SURFACE;
    }

    @Override
    public EGLDisplay eglGetDisplay(Object nativeDisplay) {
        return DISPLAY;
    }

    /**
     * Always EGL_SUCCESS, since no call here records an error; real EGL reports the error left by
     * a failed call.
     */
    @Override
    public int eglGetError() {
        return EGL_SUCCESS;
    }

    @Override
    public boolean eglInitialize(EGLDisplay display, int[] majorMinor) {
        if (majorMinor != null && majorMinor.length >= 2) {
            majorMinor[0] = 1;
            majorMinor[1] = 4;
        }
        return true;
    }

    @Override
    public boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read,
            EGLContext context) {
        return true;
    }

    @Override
    public boolean eglQueryContext(EGLDisplay display, EGLContext context, int attribute,
            int[] value) {
        if (value != null && value.length > 0) value[0] = attribute == EGL_CONFIG_ID ? 1 : 0;
        return true;
    }

    @Override
    public String eglQueryString(EGLDisplay display, int name) {
        switch (name) {
            case EGL_VENDOR: return "stub";
            case EGL_VERSION: return "1.4 stub";
            default: return "";
        }
    }

    @Override
    public boolean eglQuerySurface(EGLDisplay display, EGLSurface surface, int attribute,
            int[] value) {
        // Every attribute reads 0 here, width and height included, where real EGL gives the
        // surface's actual values.
        if (value != null && value.length > 0) value[0] = 0;
        return true;
    }

    @Override
    public boolean eglReleaseThread() {
        return true;
    }

    @Override
    public boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) {
        return true;
    }

    @Override
    public boolean eglTerminate(EGLDisplay display) {
        return true;
    }

    @Override
    public boolean eglWaitGL() {
        return true;
    }

    @Override
    public boolean eglWaitNative(int engine, Object bindTarget) {
        return true;
    }
}
