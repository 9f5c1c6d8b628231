/*
 * Shares one scheduled pool of two daemon threads for immediate and delayed jobs, plus a
 * main-looper handler for jobs that must run on the main thread.
 */
package app.executor

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Runs small jobs on a shared background pool, or on the main thread.
 */
object BackgroundExecutor {
    private val pool = Executors.newScheduledThreadPool(2) { r ->
        Thread(r, "app-background").apply { isDaemon = true }
    }
    private val mainHandler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun execute(block: () -> Unit) {
        pool.execute(block)
    }

    @JvmStatic
    fun executeDelayed(delayMs: Long, block: () -> Unit) {
        pool.schedule(block, delayMs, TimeUnit.MILLISECONDS)
    }

    @JvmStatic
    fun runInBackground(block: () -> Unit) = execute(block)

    @JvmStatic
    fun runOnUiThread(block: () -> Unit) {
        // On the main thread the block runs at once, inside the caller; from any other thread it
        // is posted and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }
}
