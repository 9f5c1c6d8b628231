package scheduler

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executor

/**
 * The Rx schedulers for background (io) work.
 */
object IoScheduler {

    @JvmStatic
    fun io(): Scheduler = Schedulers.io()

    @JvmStatic
    fun get(): Scheduler = Schedulers.io()

    @JvmStatic
    fun getScheduler(): Scheduler = Schedulers.io()

    @JvmStatic
    fun scheduler(): Scheduler = Schedulers.io()

    @JvmStatic
    fun ioPool(): Scheduler = Schedulers.io()

    /** Runs on the given executor instead of the shared io pool. */
    @JvmStatic
    fun from(executor: Executor): Scheduler = Schedulers.from(executor)
}
