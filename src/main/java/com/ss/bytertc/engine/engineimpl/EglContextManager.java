/*
 * Keeps one process-wide root EGL environment on its own handler thread and shares it among
 * callers through a reference count. init either adds a reference to an existing root or builds a
 * new one, tearing down the old root first when a context is supplied. destroy drops a reference
 * and tears everything down at zero. All state is static, so every caller sees the same root.
 */
package com.ss.bytertc.engine.engineimpl;

import android.os.Handler;
import android.os.HandlerThread;

import com.bytedance.realx.base.ThreadUtils;
import com.bytedance.realx.video.EglBase;
import com.ss.bytertc.engine.NativeRTCVideoFunctions;

import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.egl.EGLContext;

public class EglContextManager {
    private static final AtomicInteger refCount = new AtomicInteger(0);
    private static HandlerThread mEglThread;
    private static Handler mEglHandler;
    private static EglBase mRootEglBase;
    private static boolean mIsUseCustomEglEnv;

    public static void init(Object eglContext) {
        if (eglContext != null) {
            // A caller-supplied context replaces any existing root context.
            if (mRootEglBase != null) {
                // Earlier references are dropped, so the rebuilt root starts with a count of one
                // from the increment below.
                refCount.set(0);
                destroyInternal();
            }
        } else {
            // With no context supplied, an existing root is shared and only its count grows.
            if (mRootEglBase != null) {
                refCount.incrementAndGet();
                return;
            }
        }
        refCount.incrementAndGet();
        initInternal(eglContext);
    }

    public static boolean isUseCustomEglEnv() {
        return mIsUseCustomEglEnv;
    }

    /**
     * Runs on the EGL thread; any non-null input counts as custom, even an unknown type that falls
     * back to a default context.
     */
    private static void initEglContext(Object eglContext) {
        if (eglContext == null) {
            mRootEglBase = EglBase.create();
            mIsUseCustomEglEnv = false;
            return;
        }
        if (eglContext instanceof EGLContext) {
            mRootEglBase = EglBase.createEgl10((EGLContext) eglContext, EglBase.CONFIG_PLAIN);
        } else if (eglContext instanceof android.opengl.EGLContext) {
            mRootEglBase = EglBase.createEgl14((android.opengl.EGLContext) eglContext, EglBase.CONFIG_PLAIN);
        } else if (eglContext instanceof EglBase) {
            mRootEglBase = EglBase.create(((EglBase) eglContext).getEglBaseContext(), EglBase.CONFIG_PLAIN);
        } else {
            mRootEglBase = EglBase.create();
        }
        mIsUseCustomEglEnv = true;
    }

    private static void initInternal(Object eglContext) {
        mEglThread = new HandlerThread("rtc_egl_thread");
        mEglThread.start();
        mEglHandler = new Handler(mEglThread.getLooper());
        // Blocks until the work finishes on the new thread, so the root exists when init returns.
        ThreadUtils.invokeAtFrontUninterruptibly(mEglHandler, () -> {
            initEglContext(eglContext);
            mRootEglBase.createDummyPbufferSurface();
            mRootEglBase.makeCurrent();
            NativeRTCVideoFunctions.nativeSetHardWareEncodeContext();
            mRootEglBase.detachCurrent();
        });
    }

    public static void destroy() {
        // Two inits then two destroys give 2→1, which keeps the root, then 1→0, which tears it
        // down.
        int i = refCount.decrementAndGet();
        if (i == 0) {
            destroyInternal();
        }
    }

    private static void destroyInternal() {
        // The native encode context is cleared before the EGL base is released on its own thread.
        NativeRTCVideoFunctions.nativeClearHardWareEncodeContext();
        ThreadUtils.invokeAtFrontUninterruptibly(mEglHandler, () -> {
            if (mRootEglBase != null) {
                mRootEglBase.release();
                mRootEglBase = null;
            }
        });
        if (mEglThread != null) {
            mEglThread.quit();
        }
    }

    /**
     * Yields null when no root has been created or after teardown.
     */
    public static EglBase getEGLContext() {
        if (mRootEglBase != null) {
            return mRootEglBase;
        }
        return null;
    }

}
