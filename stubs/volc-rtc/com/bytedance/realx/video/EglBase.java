package com.bytedance.realx.video;

/**
 * Stand-in for the Volcano Engine RTC SDK's EGL wrapper (com.bytedance.realx.video.EglBase), which
 * no registry serves. No EGL display exists on the host: a base holds whether
 * it has a surface; nothing is rendered, and no context is shared.
 */
public class EglBase {
    /** Config attributes of a plain RGB surface (EGL_RED/GREEN/BLUE_SIZE 8, EGL_NONE). */
    public static final int[] CONFIG_PLAIN = {0x3024, 8, 0x3023, 8, 0x3022, 8, 0x3038};

    /** The context a base shares, handed to another base to share it. */
    public interface Context {
    }

    private final Context context = new Context() {
    };
    private boolean hasSurface;

    protected EglBase(Object sharedContext) {
    }

    public static EglBase create() {
        return new EglBase(null);
    }

    public static EglBase create(Context sharedContext, int[] configAttributes) {
        return new EglBase(sharedContext);
    }

    public static EglBase createEgl10(javax.microedition.khronos.egl.EGLContext sharedContext, int[] configAttributes) {
        return new EglBase(sharedContext);
    }

    public static EglBase createEgl14(android.opengl.EGLContext sharedContext, int[] configAttributes) {
        return new EglBase(sharedContext);
    }

    public Context getEglBaseContext() {
        return context;
    }

    public void createDummyPbufferSurface() {
        if (hasSurface) {
            throw new RuntimeException("Already has an EGLSurface");
        }
        hasSurface = true;
    }

    public void makeCurrent() {
        if (!hasSurface) {
            throw new RuntimeException("No EGLSurface - can't make current");
        }
    }

    public void detachCurrent() {
    }

    public void release() {
        hasSurface = false;
    }
}
