/*
 * Serialises use of one EGL context across threads. A one-permit semaphore admits a single owner,
 * whose thread id is kept in an atomic. The owner makes the context current in acquire and
 * detaches it in release. Each acquire that succeeds on a new owner must be matched by release on
 * that same thread, or every other caller stays blocked.
 */
package cn.syvefen.android.core;

import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;

import com.soulface.utils.MediaLog;

import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicLong;

public class EglContextLock {
    /**
     * Id of the thread that holds the context, or -1 when it is free; it changes only while the
     * semaphore permit is held.
     */
    private final AtomicLong ownerThreadId = new AtomicLong(-1);
    private final Semaphore semaphore = new Semaphore(1);

    /**
     * acquire egl context
     * @return true: the context is current on this thread; other threads block until release is called
     */
    public boolean acquire(EGLDisplay display, EGLSurface surface, EGLContext context) {
        try {
            long tId = Thread.currentThread().getId();
            // A thread that already owns the context returns at once without taking a second
            // permit, so one release frees it however many times acquire was called.
            if (ownerThreadId.compareAndSet(tId, tId)) {
                return true;
            }
            MediaLog.d("Common", "acquire semaphore");
            // Blocks until the single permit is free; an interrupt while waiting lands in the
            // catch and yields false with no permit taken.
            semaphore.acquire();
            if(ownerThreadId.compareAndSet(-1, tId)) {
                if(!EGL14.eglMakeCurrent(display, surface, surface, context)){
                    MediaLog.w("Common", "share eglMakeCurrent failed");
                    // Undoes the claim and returns the permit so a failed make-current does not
                    // lock out other threads.
                    ownerThreadId.set(-1);
                    semaphore.release();
                    return false;
                }
            } else {
                return false;
            }
            return true;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return false;
    }

    public void release(EGLDisplay display) {
        long tId = Thread.currentThread().getId();
        // Only the owning thread passes this check; a release from any other thread does nothing.
        if(ownerThreadId.compareAndSet(tId, -1)) {
            if(!EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)){
                MediaLog.w("Common", "recovery eglMakeCurrent failed");
            }
            MediaLog.d("Common", "release semaphore");
            // The permit is returned even when detaching the context failed.
            semaphore.release();
        }
    }
}
