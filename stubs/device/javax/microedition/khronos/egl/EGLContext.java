// Stands in for the device's GL driver under Robolectric (test class path only): android-all's
// EGLContext, whose getEGL() would load com.google.android.gles_jni.EGLImpl and fail in its native
// class initialisation. Robolectric does not load javax.* classes into its sandbox, so this class
// cannot be shadowed; compiled with the test sources, it comes before android-all on the class
// path instead. getEGL() gives an EGL with one display, one config, one surface and one context,
// where every call succeeds. STAND_IN_GL is the GL10 to hand to AndroidGraphics.onSurfaceCreated /
// onSurfaceChanged / onDrawFrame: it answers the version, vendor and renderer strings and does
// nothing else. The GLES20 calls themselves go to com.bralanor.device.ShadowGLES20Ext.
package javax.microedition.khronos.egl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

public abstract class EGLContext {
    public static final GL10 STAND_IN_GL = (GL10) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
            new Class<?>[] {GL10.class}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) {
                    if (method.getName().equals("glGetString")) {
                        // Any name other than version, vendor and renderer gives an empty string
                        // here, GL_EXTENSIONS included, whereas a real GL10 returns the driver's
                        // extension list.
                        switch ((Integer) args[0]) {
                            case GL10.GL_VERSION:
                                return "OpenGL ES 2.0 stand-in";
                            case GL10.GL_VENDOR:
                                return "bralanor device stand-in";
                            case GL10.GL_RENDERER:
                                return "no renderer";
                            default:
                                return "";
                        }
                    }
                    return Answers.answer(proxy, method, args);
                }
            });

    private static final EGL STAND_IN_EGL = createEgl();

    public static EGL getEGL() {
        return STAND_IN_EGL;
    }

    public abstract GL getGL();

    private static EGL createEgl() {
        final EGLDisplay display = new EGLDisplay() {
        };
        final EGLConfig config = new EGLConfig() {
        };
        final EGLSurface surface = new EGLSurface() {
        };
        final EGLContext context = new EGLContext() {
            @Override
            public GL getGL() {
                return STAND_IN_GL;
            }
        };
        return (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(), new Class<?>[] {EGL11.class},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        switch (method.getName()) {
                            case "eglGetDisplay":
                            case "eglGetCurrentDisplay":
                                return display;
                            case "eglCreateContext":
                            case "eglGetCurrentContext":
                                return context;
                            case "eglCreateWindowSurface":
                            case "eglCreatePbufferSurface":
                            case "eglCreatePixmapSurface":
                            case "eglGetCurrentSurface":
                                return surface;
                            // Initialising never fails here and always reports 1.4, whatever
                            // display is passed, unlike a real eglInitialize given a bad display.
                            case "eglInitialize":
                                // EGL 1.4
                                int[] version = (int[]) args[1];
                                if (version != null) {
                                    version[0] = 1;
                                    version[1] = 4;
                                }
                                return true;
                            // The attribute list is ignored, so the one config comes back whatever
                            // is asked for. A real eglChooseConfig keeps only matching configs and
                            // can report none.
                            case "eglChooseConfig":
                                return chooseConfig((EGLConfig[]) args[2], (int[]) args[4], config);
                            case "eglGetConfigs":
                                return chooseConfig((EGLConfig[]) args[1], (int[]) args[3], config);
                            case "eglGetConfigAttrib":
                                ((int[]) args[3])[0] = configAttribute((Integer) args[2]);
                                return true;
                            case "eglGetError":
                                return EGL10.EGL_SUCCESS;
                            default:
                                return Answers.answer(proxy, method, args);
                        }
                    }
                });
    }

    /** There is exactly one config. */
    private static boolean chooseConfig(EGLConfig[] configs, int[] numConfig, EGLConfig config) {
        // configSize is not consulted: a non-empty array gets the config even when the caller
        // passed a size of 0, and numConfig is set to 1 either way.
        if (configs != null && configs.length > 0) {
            configs[0] = config;
        }
        if (numConfig != null) {
            numConfig[0] = 1;
        }
        return true;
    }

    /**
     * The one config is RGB565 with a 16-bit depth buffer and no stencil or multisampling (the
     * libGDX AndroidApplicationConfiguration defaults), renderable with OpenGL ES 2.
     */
    private static int configAttribute(int attribute) {
        switch (attribute) {
            case EGL10.EGL_RED_SIZE:
            case EGL10.EGL_BLUE_SIZE:
                return 5;
            case EGL10.EGL_GREEN_SIZE:
                return 6;
            case EGL10.EGL_DEPTH_SIZE:
                return 16;
            case EGL10.EGL_RENDERABLE_TYPE:
                return 4; // EGL_OPENGL_ES2_BIT
            default:
                return 0;
        }
    }

    /** The answers for a call nothing above handles. */
    private static final class Answers {
        static Object answer(Object proxy, Method method, Object[] args) {
            switch (method.getName()) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "toString":
                    return "stand-in " + method.getDeclaringClass().getSimpleName();
                default:
                    break;
            }
            Class<?> type = method.getReturnType();
            if (type == boolean.class) {
                return true;
            }
            if (type == int.class) {
                return 0;
            }
            if (type == long.class) {
                return 0L;
            }
            if (type == float.class) {
                return 0f;
            }
            if (type == String.class) {
                return "";
            }
            return null;
        }
    }
}
