/*
 * Declares the launch-metrics entry points. They cover markers for application, first-frame,
 * interactive, splash and ad milestones, per-task and per-method timing inputs, and a report
 * callback. bootTaskStart takes the Application plus flags and an optional hook that receives the
 * TaskRegistry.
 */
package cn.quarolor.insight.launchpipeline.core.api

import android.app.Application
import applaunch.SAppLaunchModel
import cn.quarolor.insight.launchpipeline.core.TaskRegistry

interface Api {
    /**
     * Results reach the caller through IAppLaunchReport, whose start receives a type string and
     * raw bytes; the parameter also accepts null.
     */
    fun startReportAppLaunchMetrics(callBack: IAppLaunchReport?)
    fun markApplicationStartTime()
    fun markApplicationEndTime()


    fun setLaunchOffsetTime(time: Long)

    fun markFirstFrameRenderEndTime()
    fun markFirstInteractiveTime()
    fun markSplashEndTimeForAndroid()

    /**
     * 单个任务启动结束回调：taskName, dur, wait
     */
    fun setSingeTaskCompleteBlock(block: ((String, Long, Long) -> Unit)?)

    fun addMethodCostTime(method: String, time: Long)
    /**
     * Takes SAppLaunchModel.Task entries, the same element type that getTaskList returns.
     */
    fun addExtList(list: List<SAppLaunchModel.Task>)

    /**
     * 标记AD成功展示-核心完成
     */
    fun markExtAdApiSuccess()

    /**
     * 标记AD成功展示-经营特处理完成 即梯子 错峰
     */
    fun markExtAdComplete()

    /**
     * 标记AD展示失败
     */
    fun markExtAdFailed()

    fun markExtAdShowUIStart()

    fun markExtAdShowUIEnd()

    fun markExtLoadRenderSplash()
    fun markExtMainOnCreate()
    fun markExtMainInitViewsAndEvents()
    fun markExtMainDoLogin()
    fun markExtMainDoHeavenInit()
    fun markExtMainDoHeavenRunning()

    fun markExtTryShow()

    fun markExtAdLoadSuccess()

    fun markExtAdHasShow()

    /**
     * The nullable return leaves callers to handle the case where no list exists.
     */
    fun getTaskList(): List<SAppLaunchModel.Task>?
    fun bootTaskStart(
        application: Application,
        isEnableTraceLib: Boolean,
        lifecycleStartSerial: Boolean = false,
        packageName: String,
        enableTaskEagle: Boolean = false,
        onTaskRegistry: ((TaskRegistry) -> Unit)? = null
    )
}
