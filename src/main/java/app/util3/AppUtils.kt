/*
 * Keeps process-wide app state in one singleton: the Application, a debug flag, a channel name and
 * a callback that yields the top Activity, all set through init or setters. Before init,
 * getApplication looks the Application up once through reflection on ActivityThread and caches it.
 * A Handler bound to the main Looper lets callers run work on the main thread now or after a
 * delay.
 */
package app.util3

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import java.lang.reflect.InvocationTargetException

/**
 * 初始化工具类
 */
object AppUtils {
    /**
     * Filled by init, or lazily by getApplication; it is a static reference to the Application.
     */
    @SuppressLint("StaticFieldLeak")
    private var application: Application? = null

    private var enabled = false

    private var isDebug = false

    /**
     * Starts as an empty string, and setChannelName only ever assigns non-null values, so it is
     * never null here.
     */
    private var channelName: String? = ""

    /**
     * 获取当前Activity的回调
     */
    private var topActivityProvider: (() -> Activity?)? = null

    /**
     * Created when the object is first used, and bound to the main Looper whichever thread that
     * happens on.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 设置渠道名
     */
    @JvmStatic
    fun setChannelName(channelName: String?) {
        if (channelName != null) {
            this.channelName = channelName
        }
    }

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /**
     * 获取Application
     *
     * @return Application
     */
    @JvmStatic
    fun getApplication(): Application {
        application?.let {
            return it
        }
        application = loadApplication()
        return application!!
    }

    /**
     * Calls ActivityThread.currentActivityThread().getApplication() by reflection. A null result
     * or any of the four caught reflection errors ends in a NullPointerException; the caught ones
     * also print their stack trace.
     */
    private fun loadApplication(): Application {
        try {
            val atClass = Class.forName("android.app.ActivityThread")
            val method = atClass.getMethod("currentActivityThread")
            val currentActivityThread = method.invoke(null)
            val app = atClass.getMethod("getApplication").invoke(currentActivityThread)
            if (app == null) {
                throw NullPointerException("u should init first")
            }
            return app as Application
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
        throw NullPointerException("u should init first")
    }

    /**
     * 获取当前的Activity
     */
    @JvmStatic
    fun getTopActivity(): Activity? {
        // Returns null when init has supplied no provider, or when the provider itself returns
        // null.
        return topActivityProvider?.invoke()
    }

    /**
     * 初始化 app
     */
    @JvmStatic
    fun init(application: Application, isDebug: Boolean, topActivityProvider: () -> Activity?) {
        AppUtils.application = application
        this.isDebug = isDebug
        this.topActivityProvider = topActivityProvider
    }

    /**
     * 获取是否是debug变量
     */
    @JvmStatic
    val debug: Boolean
        get() = isDebug

    @JvmStatic
    fun runOnMainThread(runnable: Runnable) {
        // Already on the main thread, the runnable runs inline and finishes before this returns;
        // from any other thread it is queued.
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run()
        else mainHandler.post(runnable)
    }

    @JvmStatic
    fun runOnMainThreadDelayed(runnable: Runnable, delayMillis: Long) {
        // Always posts, even from the main thread, so the runnable never runs inline.
        mainHandler.postDelayed(runnable, delayMillis)
    }
}
