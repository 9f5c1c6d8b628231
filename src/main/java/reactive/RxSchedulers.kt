/*
 * Exposes RxJava's executor-backed and shared single-thread schedulers as static methods that Java
 * can call.
 */
package reactive

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executor

/** RxJava schedulers over the library's executors. */
object RxSchedulers {
    @JvmStatic
    fun from(executor: Executor): Scheduler = Schedulers.from(executor)

    @JvmStatic
    fun single(): Scheduler = Schedulers.single()
}
