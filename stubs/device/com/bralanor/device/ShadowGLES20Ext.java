// Stands in for the device's GL driver under Robolectric: a shadow of android.opengl.GLES20,
// registered in robolectric.properties (shadows=com.bralanor.device.ShadowGLES20Ext).
// Robolectric turns every GLES20 native into a no-op answering 0, null or nothing; its own
// ShadowGLES20 already hands out texture, framebuffer, shader and program ids and answers the
// compile and link status for the int[] overloads. libGDX's AndroidGL20 also asks for the version
// and extension strings, buffer ids, and the status queries through the IntBuffer overloads,
// which this adds. Nothing is drawn.
package com.bralanor.device;

import android.opengl.GLES20;

import java.nio.IntBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

@Implements(GLES20.class)
public class ShadowGLES20Ext extends ShadowGLES20 {
    private static final int MAX_TEXTURE_SIZE = 4096;

    private static int lastBufferId = 0;

    @Implementation
    protected static String glGetString(int name) {
        switch (name) {
            case GLES20.GL_VERSION:
                return "OpenGL ES 2.0 stand-in";
            case GLES20.GL_VENDOR:
                return "bralanor device stand-in";
            case GLES20.GL_RENDERER:
                return "no renderer";
            case GLES20.GL_SHADING_LANGUAGE_VERSION:
                return "OpenGL ES GLSL ES 1.00";
            case GLES20.GL_EXTENSIONS:
                return "GL_OES_rgb8_rgba8 GL_OES_texture_npot";
            default:
                return "";
        }
    }

    @Implementation
    protected static synchronized void glGenBuffers(int n, int[] buffers, int offset) {
        for (int i = 0; i < n; i++) {
            buffers[offset + i] = ++lastBufferId;
        }
    }

    /**
     * Every shader compiles. Any other query answers 0: ShaderProgram reads the same buffer for
     * the attribute and uniform counts afterwards.
     */
    @Implementation
    protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
        params.put(params.position(), pname == GLES20.GL_COMPILE_STATUS ? 1 : 0);
    }

    /**
     * Every program links; no active attributes or uniforms.
     */
    @Implementation
    protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
        params.put(params.position(), pname == GLES20.GL_LINK_STATUS ? 1 : 0);
    }

    @Implementation
    protected static void glGetIntegerv(int pname, IntBuffer params) {
        // Every query except GL_MAX_TEXTURE_SIZE answers 0 here, whereas a real driver writes its
        // actual limit or state for each pname.
        params.put(params.position(), pname == GLES20.GL_MAX_TEXTURE_SIZE ? MAX_TEXTURE_SIZE : 0);
    }

    @Implementation
    protected static String glGetShaderInfoLog(int shader) {
        return "";
    }

    @Implementation
    protected static String glGetProgramInfoLog(int program) {
        return "";
    }
}
