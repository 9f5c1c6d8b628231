/*
 * Runs submitted DNS tasks one at a time, in order, on a single background thread created on first
 * use.
 */
package app.dns

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

object DnsExecutor {
    private var executor: ExecutorService? = null

    /**
     * Synchronized so that concurrent first calls create only one executor.
     */
    @Synchronized
    fun execute(task: Runnable?) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor(NamedThreadFactory())
        }
        executor!!.submit(task)
    }

    private class NamedThreadFactory : ThreadFactory {
        companion object {
            /**
             * The counter is shared by all factory instances, so thread names continue app_sdns-1,
             * app_sdns-2 and so on.
             */
            private val threadCounter = AtomicInteger(1)
        }

        override fun newThread(r: Runnable): Thread {
            return Thread(r, "app_sdns-" + threadCounter.getAndIncrement())
        }
    }
}
