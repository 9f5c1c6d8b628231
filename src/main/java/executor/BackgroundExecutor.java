/*
 * Offers two daemon background executors and a Handler on the main looper. Tasks run either in the
 * cached pool or on the single scheduler thread. The main-thread helpers either run a task at once
 * or queue it on the shared Handler.
 */
package executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Runs work on a shared background pool, and posts work to the main thread.
 */
public class BackgroundExecutor {
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());
    /**
     * The same Handler object as HANDLER, under a second name.
     */
    public static final Handler handler = HANDLER;

    /**
     * The cached pool makes threads on demand and reuses idle ones, and daemon threads do not keep
     * the process from ending.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "background-executor");
        t.setDaemon(true);
        return t;
    });

    /**
     * One thread runs every periodic task, so a slow task delays the others.
     */
    private static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "background-scheduler");
        t.setDaemon(true);
        return t;
    });

    public static void execute(Runnable task) {
        POOL.execute(task);
    }

    public static ScheduledFuture<?> scheduleAtFixedRate(long initialDelay, long period, TimeUnit unit, Runnable task) {
        return SCHEDULER.scheduleAtFixedRate(task, initialDelay, period, unit);
    }

    public static void runOnMain(Runnable task) {
        // On the main thread the task runs at once, before this method returns; from any other
        // thread it is queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            HANDLER.post(task);
        }
    }

    public static void runOnUiThread(Runnable task) {
        runOnMain(task);
    }

    public static void runOnUi(Runnable task) {
        runOnMain(task);
    }

    /**
     * Always queues, even from the main thread, so the task runs after the current message.
     */
    public static void post(Runnable task) {
        HANDLER.post(task);
    }

    /** Runs the task on the main thread after the delay in milliseconds. */
    public static void runDelayed(long delayMillis, Runnable task) {
        HANDLER.postDelayed(task, delayMillis);
    }
}
