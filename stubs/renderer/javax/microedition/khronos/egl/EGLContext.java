/*
 * Stand-in for the renderer's EGLContext, used by the tests only: there is no EGL or GL here, and
 * the real class reaches native code. getEGL() answers with an EGL10 that offers one config,
 * says yes to every call and returns no handles.
 */
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
            new Class<?>[]{EGL10.class}, (proxy, method, args) -> {
                if (method.getDeclaringClass() == Object.class)
                    return method.getName().equals("equals") ? proxy == args[0]
                            : method.getName().equals("hashCode") ? 0 : "EGL stand-in";
                if (method.getName().equals("eglChooseConfig")) {
                    EGLConfig[] configs = (EGLConfig[]) args[2];
                    if (configs != null && configs.length > 0)
                        configs[0] = new EGLConfig() {
                        };
                    ((int[]) args[4])[0] = 1;
                }
                // Handle-making calls such as eglCreateContext give null, and eglGetError gives 0,
                // not EGL_SUCCESS.
                return method.getReturnType() == boolean.class ? true
                        : method.getReturnType() == int.class ? 0 : null;
            });

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();
}
