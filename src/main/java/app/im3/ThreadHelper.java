/*
 * Holds the shared threads for the IM code: a main-thread Handler, two single-thread executors
 * that run tasks in submission order, and two fixed pools created lazily with twice the processor
 * count. Tasks go to one pool each through the submit and post methods. Two thread factories name
 * the worker threads so each pool's threads can be told apart.
 */
package app.im3;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadHelper {

    /**
     * Bound to the main Looper when the class is initialized, so posted runnables run on the main
     * thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    private static ScheduledExecutorService scheduledPool = Executors.newScheduledThreadPool(5, new ImThreadFactory());
    private static ExecutorService serialPool = Executors.newSingleThreadExecutor(new ImThreadFactory());
    /**
     * A separate single thread from serialPool, so a slow submitSingle task does not delay
     * submitSerial tasks, and the reverse.
     */
    private static ExecutorService taskPool = Executors.newSingleThreadExecutor(new ImThreadFactory());
    private static ExecutorService fixedPool;
    private static ExecutorService msgPool;

    /**
     * submit stores any exception in the returned Future, which is discarded here, so a failing
     * task ends silently.
     */
    public static void submitSingle(Runnable task) {
        taskPool.submit(task);
    }

    public static void submitSerial(SafeRunnable task) {
        serialPool.submit(task);
    }

    /**
     * Created on first use under the class lock. On 4 processors it has 8 threads, and
     * LooperDispatcher holds one of them once it has started.
     */
    public static synchronized void submitFixed(Runnable task) {
        if (fixedPool == null) {
            fixedPool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2, new ImThreadFactory());
        }
        fixedPool.submit(task);
    }

    /**
     * A pool separate from fixedPool, so message work does not compete with fixedPool's tasks for
     * threads.
     */
    public static synchronized void submitMsg(Runnable task) {
        if (msgPool == null) {
            msgPool = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2, new MsgThreadFactory());
        }
        msgPool.submit(task);
    }

    private static class ImThreadFactory implements ThreadFactory {
        /**
         * The counter is static, so every pool built with this factory draws from one numbering:
         * nova_im-1, nova_im-2, and so on.
         */
        private static final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "nova_im-" + counter.getAndIncrement());
        }
    }

    private static class MsgThreadFactory implements ThreadFactory {
        private static final AtomicInteger counter = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "nova-im-msg-" + counter.getAndIncrement());
        }
    }

    public static void postMain(SafeRunnable runnable) {
        mainHandler.post(runnable);
    }

    public static void postMainDelayed(SafeRunnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

}
