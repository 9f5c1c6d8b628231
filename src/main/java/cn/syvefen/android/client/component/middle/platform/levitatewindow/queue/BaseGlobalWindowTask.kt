package cn.syvefen.android.client.component.middle.platform.levitatewindow.queue

import android.app.Activity
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.imlib.msg.ImMessage

/**
 * A window that WindowQueue shows one at a time over the resumed activity. The task is built from the
 * IM message that asked for it; showGlobalWindow attaches it to the activity, and the task calls the
 * finish callback when its window has gone.
 */
abstract class BaseGlobalWindowTask(message: ImMessage) {

    /** The message shown; a task that follows newer messages replaces it with updateMessage. */
    var message: ImMessage = message
        private set

    private val createdAt = System.currentTimeMillis()
    private var page: String = ""

    /** Exposure and click reports of the shown window, tagged with its source and page. */
    val traceLog: ITraceLog = object : ITraceLog {
        override fun traceExpose() = report("exp", "GlobalWindow_Expose")
        override fun traceCloseClick() = report("clk", "GlobalWindow_CloseClick")
        override fun traceSuccessClick() = report("clk", "GlobalWindow_SuccessClick")
    }

    private fun report(type: String, event: String) {
        RingAnalyticsV2.getInstance().onEvent(type, event, hashMapOf(
                "source" to windowSource(), "page" to pageId(), "globalID" to globalID()))
    }

    fun imMessage(): ImMessage = message

    fun updateMessage(message: ImMessage) {
        this.message = message
    }

    open fun attachActivity(activity: Activity) {}

    open fun detachFromActivity(activity: Activity) {}

    abstract fun dismissGlobalWindow()

    abstract fun globalID(): String

    abstract fun isShowing(): Boolean

    /** Attaches to the activity; subclasses show their window after calling this. */
    open fun showGlobalWindow(currentActivity: Activity, dismissBlock: GlobalWindowFinishCallback): Boolean {
        page = currentActivity.javaClass.simpleName
        attachActivity(currentActivity)
        return true
    }

    /** Queue order: lower values show first. */
    abstract fun functionName(): Int

    abstract fun windowSource(): String

    open fun allowRepeat(): Boolean = true

    open fun isExclusive(): Boolean = true

    open fun isForceShow(): Boolean = false

    /** Whether the task may be dropped when another window is showing or waiting. */
    open fun couldAbandonWindow(): Boolean = false

    open fun isExpired(): Boolean = false

    open fun onAbandon() {}

    /** The page the window was last shown on. */
    open fun pageId(): String = page

    open fun createTime(): Long = createdAt

    open fun needFrequencyCheck(): Boolean = false

    open fun hasFrequencyControl(): Boolean = false

    /** With no white list every page allows the window; otherwise the activity's class must be listed. */
    open fun isInWhiteWindow(activity: Activity, whitePages: MutableList<PageConfig>?, source: String): Boolean {
        if (whitePages.isNullOrEmpty()) return true
        return whitePages.any { it.page == activity.javaClass.name || it.page == activity.javaClass.simpleName }
    }

    interface ITraceLog {
        fun traceExpose()
        fun traceCloseClick()
        fun traceSuccessClick()
    }
}
