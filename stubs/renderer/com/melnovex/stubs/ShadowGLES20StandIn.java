/*
 * Stand-in for the renderer's GLES 2.0, used by the tests only (no GL here), named in
 * robolectric.properties. It answers the IntBuffer forms that libGDX asks with: shaders compile
 * and programs link. Every other GL call does nothing.
 */
package com.melnovex.stubs;

import android.opengl.GLES20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

@Implements(GLES20.class)
public class ShadowGLES20StandIn extends ShadowGLES20 {

    @Implementation
    protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
        // Only GL_COMPILE_STATUS gets 1; every other query, info log length included, gets 0.
        params.put(params.position(), pname == GLES20.GL_COMPILE_STATUS ? 1 : 0);
    }

    @Implementation
    protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
        params.put(params.position(), pname == GLES20.GL_LINK_STATUS ? 1 : 0);
    }

    @Implementation
    protected static String glGetString(int name) {
        // Always empty, where a real driver names its vendor, renderer and version.
        return "";
    }

    /** The GL10 that the surface callbacks get: it names OpenGL ES 2.0 and does nothing else. */
    public static GL10 gl10() {
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[]{GL10.class},
                (proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0"
                        : method.getReturnType() == int.class ? 0
                        : method.getReturnType() == boolean.class ? false : null);
    }
}
