// Stand-in for the Android device's EGL context (the runner's device stand-in, see EGLImpl).
// android-all's original builds a native GLImpl in its constructor; this one holds only a handle.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

/** An EGL context that is only a handle. There is no GL behind it: {@link #getGL()} is null. */
public class EGLContextImpl extends EGLContext {
    final long handle;

    public EGLContextImpl(long handle) {
        this.handle = handle;
    }

    @Override
    public GL getGL() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EGLContextImpl && ((EGLContextImpl) o).handle == handle;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(handle);
    }
}
