// Stand-in for the GPU (the runner's renderer stand-in): a GL20 that draws nothing. It answers
// just enough for libGDX (SpriteBatch, ShaderProgram, Texture, FrameBuffer, BitmapFont) to work:
// shaders compile and programs link, handles count up, framebuffers are complete, and
// GL_MAX_TEXTURE_SIZE is 4096. gl10() gives the GL10 that the renderer callbacks are handed; it
// answers only glGetString.
package host;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/** A GL20 that does nothing, but answers queries as a working OpenGL ES 2.0 would. */
public class StubGL20 implements GL20 {

    public static final String VERSION = "OpenGL ES 2.0 stub";
    public static final String VENDOR = "stub";
    public static final String RENDERER = "StubGL20";

    /**
     * One counter serves textures, buffers, framebuffers, renderbuffers, programs and shaders, so
     * a name never repeats across kinds and is never reused after a delete; OpenGL ES keeps a
     * separate name space for each kind.
     */
    private int nextHandle = 1;
    /** Per program: the locations handed out so far, by attribute or uniform name. */
    private final Map<Integer, Map<String, Integer>> attributeLocations = new HashMap<>();
    private final Map<Integer, Map<String, Integer>> uniformLocations = new HashMap<>();

    /** A GL10 that answers glGetString like {@link #glGetString} and ignores everything else. */
    public static GL10 gl10() {
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "glGetString": return string((Integer) args[0]);
                        case "hashCode": return System.identityHashCode(proxy);
                        case "equals": return proxy == args[0];
                        case "toString": return "StubGL10";
                        // Every other GL10 call does nothing and gives 0, false, an empty string
                        // or null, where a real GL10 would act on or report its state.
                        default: return zero(method.getReturnType());
                    }
                });
    }

    private static Object zero(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == float.class) return 0f;
        if (type == long.class) return 0L;
        if (type == String.class) return "";
        return null;
    }

    private static String string(int name) {
        switch (name) {
            case GL_VERSION: return VERSION;
            case GL_VENDOR: return VENDOR;
            case GL_RENDERER: return RENDERER;
            case GL_SHADING_LANGUAGE_VERSION: return "OpenGL ES GLSL ES 1.00 stub";
            default: return "";
        }
    }

    private synchronized int newHandle() {
        return nextHandle++;
    }

    private void newHandles(int n, IntBuffer handles) {
        int at = handles.position();
        for (int i = 0; i < n; i++) handles.put(at + i, newHandle());
    }

    private static int location(Map<Integer, Map<String, Integer>> byProgram, int program, String name) {
        synchronized (byProgram) {
            Map<String, Integer> locations = byProgram.computeIfAbsent(program, p -> new HashMap<>());
            // Any name gets a location, even one the shader never declares; OpenGL ES answers -1
            // for such a name.
            return locations.computeIfAbsent(name, n -> locations.size());
        }
    }

    @Override public int glGenTexture() { return newHandle(); }
    @Override public void glGenTextures(int n, IntBuffer textures) { newHandles(n, textures); }
    @Override public int glGenBuffer() { return newHandle(); }
    @Override public void glGenBuffers(int n, IntBuffer buffers) { newHandles(n, buffers); }
    @Override public int glGenFramebuffer() { return newHandle(); }
    @Override public void glGenFramebuffers(int n, IntBuffer framebuffers) { newHandles(n, framebuffers); }
    @Override public int glGenRenderbuffer() { return newHandle(); }
    @Override public void glGenRenderbuffers(int n, IntBuffer renderbuffers) { newHandles(n, renderbuffers); }
    @Override public int glCreateProgram() { return newHandle(); }
    @Override public int glCreateShader(int type) { return newHandle(); }

    /**
     * Any positive number counts as an object here, even one never generated or already deleted;
     * OpenGL ES answers true only for a name that currently names an object of that kind.
     */
    @Override public boolean glIsBuffer(int buffer) { return buffer > 0; }
    @Override public boolean glIsFramebuffer(int framebuffer) { return framebuffer > 0; }
    @Override public boolean glIsProgram(int program) { return program > 0; }
    @Override public boolean glIsRenderbuffer(int renderbuffer) { return renderbuffer > 0; }
    @Override public boolean glIsShader(int shader) { return shader > 0; }
    @Override public boolean glIsTexture(int texture) { return texture > 0; }
    /**
     * Stays false even after glEnable, whereas OpenGL ES reports the capability's current state.
     */
    @Override public boolean glIsEnabled(int cap) { return false; }

    /**
     * No call here ever records an error, so bad arguments pass silently; OpenGL ES would report
     * GL_INVALID_ENUM, GL_INVALID_VALUE and the like.
     */
    @Override public int glGetError() { return GL_NO_ERROR; }
    @Override public String glGetString(int name) { return string(name); }
    /**
     * Reported complete whatever is attached, even with no attachment at all.
     */
    @Override public int glCheckFramebufferStatus(int target) { return GL_FRAMEBUFFER_COMPLETE; }

    /** Compile, delete and info-log status: success, nothing to report. */
    @Override
    public void glGetShaderiv(int shader, int pname, IntBuffer params) {
        // Compilation counts as successful whatever source was given, and any other pname, such as
        // GL_SHADER_TYPE or GL_INFO_LOG_LENGTH, reads 0.
        params.put(params.position(), pname == GL_COMPILE_STATUS ? GL_TRUE : 0);
    }

    /**
     * Link and validate status: success. No active attributes or uniforms are listed: libGDX's
     * ShaderProgram then asks glGetAttribLocation and glGetUniformLocation by name.
     */
    @Override
    public void glGetProgramiv(int program, int pname, IntBuffer params) {
        params.put(params.position(), pname == GL_LINK_STATUS || pname == GL_VALIDATE_STATUS ? GL_TRUE : 0);
    }

    @Override public String glGetShaderInfoLog(int shader) { return ""; }
    @Override public String glGetProgramInfoLog(int program) { return ""; }

    @Override
    public String glGetActiveAttrib(int program, int index, IntBuffer size, IntBuffer type) {
        return "";
    }

    @Override
    public String glGetActiveUniform(int program, int index, IntBuffer size, IntBuffer type) {
        return "";
    }

    /** Each name gets the next location of its program, the same one when asked again. */
    @Override
    public int glGetAttribLocation(int program, String name) {
        return location(attributeLocations, program, name);
    }

    @Override
    public int glGetUniformLocation(int program, String name) {
        return location(uniformLocations, program, name);
    }

    @Override
    public void glGetIntegerv(int pname, IntBuffer params) {
        int value;
        switch (pname) {
            case GL_MAX_TEXTURE_SIZE:
            case GL_MAX_RENDERBUFFER_SIZE:
            case GL_MAX_CUBE_MAP_TEXTURE_SIZE: value = 4096; break;
            case GL_MAX_VIEWPORT_DIMS:
                params.put(params.position() + 1, 4096);
                value = 4096;
                break;
            case GL_MAX_TEXTURE_IMAGE_UNITS:
            case GL_MAX_COMBINED_TEXTURE_IMAGE_UNITS:
            case GL_MAX_VERTEX_ATTRIBS:
            case GL_MAX_VERTEX_TEXTURE_IMAGE_UNITS: value = 16; break;
            case GL_MAX_VERTEX_UNIFORM_VECTORS: value = 256; break;
            case GL_MAX_FRAGMENT_UNIFORM_VECTORS: value = 224; break;
            case GL_MAX_VARYING_VECTORS: value = 15; break;
            // Unlisted queries, including state such as GL_VIEWPORT or the bound framebuffer,
            // write a single 0 instead of the current value; the limits above are fixed, not the
            // device's.
            default: value = 0;
        }
        params.put(params.position(), value);
    }

    // Everything else does nothing.
    @Override public void glActiveTexture(int p0) {}
    @Override public void glBindTexture(int p0, int p1) {}
    @Override public void glBlendFunc(int p0, int p1) {}
    @Override public void glClear(int p0) {}
    @Override public void glClearColor(float p0, float p1, float p2, float p3) {}
    @Override public void glClearDepthf(float p0) {}
    @Override public void glClearStencil(int p0) {}
    @Override public void glColorMask(boolean p0, boolean p1, boolean p2, boolean p3) {}
    @Override public void glCompressedTexImage2D(int p0, int p1, int p2, int p3, int p4, int p5, int p6, Buffer p7) {}
    @Override public void glCompressedTexSubImage2D(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7, Buffer p8) {}
    @Override public void glCopyTexImage2D(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7) {}
    @Override public void glCopyTexSubImage2D(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7) {}
    @Override public void glCullFace(int p0) {}
    @Override public void glDeleteTextures(int p0, IntBuffer p1) {}
    @Override public void glDeleteTexture(int p0) {}
    @Override public void glDepthFunc(int p0) {}
    @Override public void glDepthMask(boolean p0) {}
    @Override public void glDepthRangef(float p0, float p1) {}
    @Override public void glDisable(int p0) {}
    @Override public void glDrawArrays(int p0, int p1, int p2) {}
    @Override public void glDrawElements(int p0, int p1, int p2, Buffer p3) {}
    @Override public void glEnable(int p0) {}
    @Override public void glFinish() {}
    @Override public void glFlush() {}
    @Override public void glFrontFace(int p0) {}
    @Override public void glHint(int p0, int p1) {}
    @Override public void glLineWidth(float p0) {}
    @Override public void glPixelStorei(int p0, int p1) {}
    @Override public void glPolygonOffset(float p0, float p1) {}
    /**
     * Leaves the caller's buffer untouched, so read-back pixels are whatever it held before;
     * OpenGL ES fills it from the framebuffer.
     */
    @Override public void glReadPixels(int p0, int p1, int p2, int p3, int p4, int p5, Buffer p6) {}
    @Override public void glScissor(int p0, int p1, int p2, int p3) {}
    @Override public void glStencilFunc(int p0, int p1, int p2) {}
    @Override public void glStencilMask(int p0) {}
    @Override public void glStencilOp(int p0, int p1, int p2) {}
    @Override public void glTexImage2D(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7, Buffer p8) {}
    @Override public void glTexParameterf(int p0, int p1, float p2) {}
    @Override public void glTexSubImage2D(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7, Buffer p8) {}
    @Override public void glViewport(int p0, int p1, int p2, int p3) {}
    @Override public void glAttachShader(int p0, int p1) {}
    @Override public void glBindAttribLocation(int p0, int p1, String p2) {}
    @Override public void glBindBuffer(int p0, int p1) {}
    @Override public void glBindFramebuffer(int p0, int p1) {}
    @Override public void glBindRenderbuffer(int p0, int p1) {}
    @Override public void glBlendColor(float p0, float p1, float p2, float p3) {}
    @Override public void glBlendEquation(int p0) {}
    @Override public void glBlendEquationSeparate(int p0, int p1) {}
    @Override public void glBlendFuncSeparate(int p0, int p1, int p2, int p3) {}
    @Override public void glBufferData(int p0, int p1, Buffer p2, int p3) {}
    @Override public void glBufferSubData(int p0, int p1, int p2, Buffer p3) {}
    @Override public void glCompileShader(int p0) {}
    @Override public void glDeleteBuffer(int p0) {}
    @Override public void glDeleteBuffers(int p0, IntBuffer p1) {}
    @Override public void glDeleteFramebuffer(int p0) {}
    @Override public void glDeleteFramebuffers(int p0, IntBuffer p1) {}
    @Override public void glDeleteProgram(int p0) {}
    @Override public void glDeleteRenderbuffer(int p0) {}
    @Override public void glDeleteRenderbuffers(int p0, IntBuffer p1) {}
    @Override public void glDeleteShader(int p0) {}
    @Override public void glDetachShader(int p0, int p1) {}
    @Override public void glDisableVertexAttribArray(int p0) {}
    @Override public void glDrawElements(int p0, int p1, int p2, int p3) {}
    @Override public void glEnableVertexAttribArray(int p0) {}
    @Override public void glFramebufferRenderbuffer(int p0, int p1, int p2, int p3) {}
    @Override public void glFramebufferTexture2D(int p0, int p1, int p2, int p3, int p4) {}
    @Override public void glGenerateMipmap(int p0) {}
    @Override public void glGetAttachedShaders(int p0, int p1, Buffer p2, IntBuffer p3) {}
    /**
     * This getter and the other state getters below write nothing into the caller's buffer, which
     * keeps its old contents.
     */
    @Override public void glGetBooleanv(int p0, Buffer p1) {}
    @Override public void glGetBufferParameteriv(int p0, int p1, IntBuffer p2) {}
    @Override public void glGetFloatv(int p0, FloatBuffer p1) {}
    @Override public void glGetFramebufferAttachmentParameteriv(int p0, int p1, int p2, IntBuffer p3) {}
    @Override public void glGetRenderbufferParameteriv(int p0, int p1, IntBuffer p2) {}
    @Override public void glGetShaderPrecisionFormat(int p0, int p1, IntBuffer p2, IntBuffer p3) {}
    @Override public void glGetTexParameterfv(int p0, int p1, FloatBuffer p2) {}
    @Override public void glGetTexParameteriv(int p0, int p1, IntBuffer p2) {}
    @Override public void glGetUniformfv(int p0, int p1, FloatBuffer p2) {}
    @Override public void glGetUniformiv(int p0, int p1, IntBuffer p2) {}
    @Override public void glGetVertexAttribfv(int p0, int p1, FloatBuffer p2) {}
    @Override public void glGetVertexAttribiv(int p0, int p1, IntBuffer p2) {}
    @Override public void glGetVertexAttribPointerv(int p0, int p1, Buffer p2) {}
    @Override public void glLinkProgram(int p0) {}
    @Override public void glReleaseShaderCompiler() {}
    @Override public void glRenderbufferStorage(int p0, int p1, int p2, int p3) {}
    @Override public void glSampleCoverage(float p0, boolean p1) {}
    @Override public void glShaderBinary(int p0, IntBuffer p1, int p2, Buffer p3, int p4) {}
    @Override public void glShaderSource(int p0, String p1) {}
    @Override public void glStencilFuncSeparate(int p0, int p1, int p2, int p3) {}
    @Override public void glStencilMaskSeparate(int p0, int p1) {}
    @Override public void glStencilOpSeparate(int p0, int p1, int p2, int p3) {}
    @Override public void glTexParameterfv(int p0, int p1, FloatBuffer p2) {}
    @Override public void glTexParameteri(int p0, int p1, int p2) {}
    @Override public void glTexParameteriv(int p0, int p1, IntBuffer p2) {}
    @Override public void glUniform1f(int p0, float p1) {}
    @Override public void glUniform1fv(int p0, int p1, FloatBuffer p2) {}
    @Override public void glUniform1fv(int p0, int p1, float[] p2, int p3) {}
    @Override public void glUniform1i(int p0, int p1) {}
    @Override public void glUniform1iv(int p0, int p1, IntBuffer p2) {}
    @Override public void glUniform1iv(int p0, int p1, int[] p2, int p3) {}
    @Override public void glUniform2f(int p0, float p1, float p2) {}
    @Override public void glUniform2fv(int p0, int p1, FloatBuffer p2) {}
    @Override public void glUniform2fv(int p0, int p1, float[] p2, int p3) {}
    @Override public void glUniform2i(int p0, int p1, int p2) {}
    @Override public void glUniform2iv(int p0, int p1, IntBuffer p2) {}
    @Override public void glUniform2iv(int p0, int p1, int[] p2, int p3) {}
    @Override public void glUniform3f(int p0, float p1, float p2, float p3) {}
    @Override public void glUniform3fv(int p0, int p1, FloatBuffer p2) {}
    @Override public void glUniform3fv(int p0, int p1, float[] p2, int p3) {}
    @Override public void glUniform3i(int p0, int p1, int p2, int p3) {}
    @Override public void glUniform3iv(int p0, int p1, IntBuffer p2) {}
    @Override public void glUniform3iv(int p0, int p1, int[] p2, int p3) {}
    @Override public void glUniform4f(int p0, float p1, float p2, float p3, float p4) {}
    @Override public void glUniform4fv(int p0, int p1, FloatBuffer p2) {}
    @Override public void glUniform4fv(int p0, int p1, float[] p2, int p3) {}
    @Override public void glUniform4i(int p0, int p1, int p2, int p3, int p4) {}
    @Override public void glUniform4iv(int p0, int p1, IntBuffer p2) {}
    @Override public void glUniform4iv(int p0, int p1, int[] p2, int p3) {}
    @Override public void glUniformMatrix2fv(int p0, int p1, boolean p2, FloatBuffer p3) {}
    @Override public void glUniformMatrix2fv(int p0, int p1, boolean p2, float[] p3, int p4) {}
    @Override public void glUniformMatrix3fv(int p0, int p1, boolean p2, FloatBuffer p3) {}
    @Override public void glUniformMatrix3fv(int p0, int p1, boolean p2, float[] p3, int p4) {}
    @Override public void glUniformMatrix4fv(int p0, int p1, boolean p2, FloatBuffer p3) {}
    @Override public void glUniformMatrix4fv(int p0, int p1, boolean p2, float[] p3, int p4) {}
    @Override public void glUseProgram(int p0) {}
    @Override public void glValidateProgram(int p0) {}
    @Override public void glVertexAttrib1f(int p0, float p1) {}
    @Override public void glVertexAttrib1fv(int p0, FloatBuffer p1) {}
    @Override public void glVertexAttrib2f(int p0, float p1, float p2) {}
    @Override public void glVertexAttrib2fv(int p0, FloatBuffer p1) {}
    @Override public void glVertexAttrib3f(int p0, float p1, float p2, float p3) {}
    @Override public void glVertexAttrib3fv(int p0, FloatBuffer p1) {}
    @Override public void glVertexAttrib4f(int p0, float p1, float p2, float p3, float p4) {}
    @Override public void glVertexAttrib4fv(int p0, FloatBuffer p1) {}
    @Override public void glVertexAttribPointer(int p0, int p1, int p2, boolean p3, int p4, Buffer p5) {}
    @Override public void glVertexAttribPointer(int p0, int p1, int p2, boolean p3, int p4, int p5) {}
}
