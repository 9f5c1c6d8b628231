package app.executor2

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/**
 * An [Executor] that directs runnables to the main (UI) thread.
 *
 * If [execute] is called from the main thread the command is invoked synchronously;
 * otherwise it is posted to the [Handler]'s message queue.
 *
 * @param handler Optional custom [Handler]; defaults to the main [Looper]'s handler.
 *                With a `null` handler, commands are silently dropped when called off the main thread.
 */
class MainThreadExecutor(
    private var handler: Handler? = Handler(Looper.getMainLooper())
) : Executor {

    private val isMainThread: Boolean
        get() = Thread.currentThread() === Looper.getMainLooper().thread

    override fun execute(command: Runnable) {
        // A command from the main thread finishes before execute returns; off-thread commands run
        // later, in queue order.
        if (isMainThread) {
            command.run()
        } else {
            handler?.post(command)
        }
    }
}
