package threads

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/** The executors of the storage requests: the main thread and a shared io pool. */
object ThreadPoolConfiguration {
    private val mainHandler = Handler(Looper.getMainLooper())
    private val mainExecutor = Executor { command -> mainHandler.post(command) }
    private val ioExecutor: Executor by lazy { Executors.newCachedThreadPool() }

    @JvmStatic
    fun mainExecutor(): Executor = mainExecutor

    @JvmStatic
    fun ioExecutor(): Executor = ioExecutor

    @JvmStatic
    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()
}
