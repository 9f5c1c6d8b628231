/*
 * A state machine that decides what the startup activity shows and records that choice as an
 * integer step. handleCreate takes the step from ResultCache or StartupNavigator and runs the
 * matching transition. Each transition calls one of the puppet's do* methods, then stores the new
 * step both locally and in SchedulerState. Later transitions come from event-bus events and from
 * new intents. handleCreate registers this object on the event bus and handleDestroy unregisters
 * it, so the two must be called in pairs.
 */
package cn.syvefen.android.component.startup.main

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.eventbus.EventBusHelper
import app.model3.TextHolder
import app.profile.LoginLogger
import asyncresult.ResultCache
import cn.melvono.lib.ring_entity.SchedulerEvent
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.component.square.service.ChatService
import cn.syvefen.android.component.startup.utils.InitHelper
import cn.syvefen.android.component.startup.utils.SchedulerState
import cn.syvefen.imlib.IMManager
import cn.syvefen.lib.basic.app.MartianApp
import cn.syvefen.lib.basic.utils.ActivityUtils
import cn.cynevel.android.component.SoulRouter
import notice.db.ImSessionHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 主页状态机，管理首页的页面状态
 */
class MainScheduler(private val puppet: Puppet<AppCompatActivity>) {

    /**
     * Values: 0 to 2 show the privacy dialog, then welcome, login or heaven init. 3 is welcome, 4
     * login, 5 to 8 the registration pages, 9 and 12 heaven init after preparation, 10 disk full
     * and 13 heaven running.
     */
    private var step: Int = 4

    private fun chooseAvatar() {
        // Each transition skips both the callback and the step update when the activity is
        // finishing, so step keeps its previous value.
        if (puppet.self().isFinishing) {
            return
        }
        puppet.doChooseAvatar()
        step = 7
        SchedulerState.setStep(step)
    }

    private fun chooseBirthday() {
        if (puppet.self().isFinishing) {
            return
        }
        puppet.doChooseBirthday()
        step = 6
        SchedulerState.setStep(step)
    }

    private fun chooseSex() {
        if (puppet.self().isFinishing) {
            return
        }
        puppet.doChooseSex()
        step = 5
        SchedulerState.setStep(step)
    }

    private fun chooseSignature() {
        if (puppet.self().isFinishing) {
            return
        }
        puppet.doChooseSignature()
        step = 8
        SchedulerState.setStep(step)
    }

    private fun showDiskFullWarning() {
        if (puppet.self().isFinishing) {
            return
        }
        puppet.doDiskFullWarning()
        step = 10
        SchedulerState.setStep(step)
    }

    private fun heavenInit() {
        if (puppet.self().isFinishing) {
            return
        }
        puppet.doHeavenInit()
        step = 12
        SchedulerState.setStep(step)
    }

    private fun heavenRunning() {
        if (puppet.self().isFinishing) {
            return
        }
        puppet.doHeavenRunning()
        step = 13
        SchedulerState.setStep(step)
    }

    private fun login() {
        if (puppet.self().isFinishing) {
            return
        }
        puppet.doLogin()
        step = 4
        SchedulerState.setStep(step)
    }

    private fun welcome() {
        if (puppet.self().isFinishing) {
            return
        }
        puppet.doWelcome()
        step = 3
        SchedulerState.setStep(step)
    }

    fun dispatchActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the running heaven step forwards results; in every other step they are dropped.
        if (step == 13) {
            puppet.doOnActivityResult(requestCode, resultCode, data)
        }
    }

    fun dispatchBackPressed() {
        if (step == 13) {
            puppet.doOnBackPressed()
        } else {
            ActivityUtils.handleBackPressed(puppet.self())
        }
    }

    fun handleCreate() {
        EventBusHelper.register(this)

        val activity: Activity = puppet.self()

        // 防止主页多开
        val activities = AppListenerHelper.getActivities()
        // With two or more live instances of this class, the first loop pass (i = 0 < size - 1)
        // finishes this new activity and returns before any step runs.
        val list = activities.filter { it.javaClass == activity.javaClass }
        for (i in list.indices) {
            if (i < list.size - 1) {
                activity.finish()
                return
            }
        }

        SchedulerState.onCreate()

        // A cached cold-start step takes precedence. The when below reads step right after
        // queryLaunchState, so it sees the navigator's value only if the callback ran before the
        // call returned; otherwise the default 4 (login) applies.
        val cachedStep = ResultCache.take<Int>("checkPointCold")
        if (cachedStep == null) {
            StartupNavigator.queryLaunchState {
                step = it
            }
        } else {
            step = cachedStep
        }

        LoginLogger.log("onCreate $step",false)
        val activityAsCompat = activity as AppCompatActivity
        when (step) {
            // Steps 0 to 2 show the privacy dialog first and move on only from inside its
            // callback.
            0 -> InitHelper.showPrivacyDialog(activityAsCompat) {
                welcome()
            }

            1 -> InitHelper.showPrivacyDialog(activityAsCompat) {
                login()
            }

            2 -> InitHelper.showPrivacyDialog(activityAsCompat) {
                heavenInit()
            }

            3 -> welcome()
            4 -> login()
            5 -> chooseSex()
            6 -> chooseBirthday()
            7 -> chooseAvatar()
            8 -> chooseSignature()
            9,
            12 -> {
                // Main-view setup starts asynchronously, and heaven init waits until device ids
                // have been fetched.
                InitHelper.asyncInitMainView(activityAsCompat)
                InitHelper.fetchDeviceIdsThen { heavenInit() }
            }

            10 -> showDiskFullWarning()

            else -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(event: SchedulerEvent) {
        // Type 0 starts heaven init and 1 marks heaven running. Type 2 shows the privacy dialog
        // with no follow-up action; its cast fails if there is no resumed activity or it is not an
        // AppCompatActivity.
        when (event.type) {
            0 -> heavenInit()

            1 -> heavenRunning()

            2 -> InitHelper.showPrivacyDialog(
                AppListenerHelper.getResumedActivity() as AppCompatActivity,
                null
            )

            else -> {}
        }
    }

    fun handleDestroy() {
        EventBusHelper.unregister(this)
    }

    fun handleNewIntent(intent: Intent) {
        LoginLogger.log("onNewIntent0 $step", false)
        // Given the current step, the navigator reports a target step. Targets 3, 4 and 12 rerun
        // those transitions, and any other target outside 0 to 2 hands the intent to the heaven
        // fragment through the puppet.
        StartupNavigator.resolveTargetTab(intent, step) { it ->
            // 0..2 仍在等待隐私确认，不处理
            if (it !in 0..2) {
                when (it) {
                    3 -> welcome()
                    4 -> login()
                    12 -> heavenInit()
                    else -> puppet.doOnNewIntent(intent)
                }
            }
            LoginLogger.log("onNewIntent1 $it", false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(event: TextHolder) {
        // 重置会话数据并打开该用户的 IM 数据库
        ImSessionHelper.getInstance().clearDatabase()
        (SoulRouter.instance().service(ChatService::class.java)!! as ChatService).destroyNoticeDataBase()
        IMManager.getInstance().openUserDb(MartianApp.getInstance(), event.text)
    }
}
