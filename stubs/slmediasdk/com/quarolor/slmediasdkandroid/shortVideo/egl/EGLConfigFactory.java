package com.quarolor.slmediasdkandroid.shortVideo.egl;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLDisplay;

/**
 * Stand-in for the media SDK of the app maker (com.quarolor.slmediasdkandroid), which no registry
 * serves. Chooses an RGBA8888 OpenGL ES 2 config (with depth when asked) for a display.
 */
public class EGLConfigFactory {
    private static final int EGL_RECORDABLE_ANDROID = 0x3142;

    public EGLConfig getConfig(EGLDisplay display, boolean recordable) {
        int[] attribs = {
                EGL14.EGL_RED_SIZE, 8,
                EGL14.EGL_GREEN_SIZE, 8,
                EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8,
                EGL14.EGL_DEPTH_SIZE, 16,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                recordable ? EGL_RECORDABLE_ANDROID : EGL14.EGL_NONE, recordable ? 1 : 0,
                EGL14.EGL_NONE
        };
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        if (!EGL14.eglChooseConfig(display, attribs, 0, configs, 0, 1, count, 0) || count[0] == 0) {
            return null;
        }
        return configs[0];
    }
}
