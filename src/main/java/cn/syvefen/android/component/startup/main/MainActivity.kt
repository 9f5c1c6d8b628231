/*
 * Hosts the startup flow, acting as the Puppet that MainScheduler drives. The scheduler decides
 * the current step and calls back the do* methods. Each method either swaps a welcome, login or
 * heaven fragment into flContent or routes to a registration page. Lifecycle callbacks such as
 * create, new intent, back and activity result are handed to the scheduler. The scheduler forwards
 * back, results and intents to heavenFragment only once the heaven step is running. heavenFragment
 * is non-null only between doHeavenInit and the next doLogin or doWelcome.
 */
package cn.syvefen.android.component.startup.main

import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import app.context.AppHolder
import app.interceptor.MainActivityInterceptor
import app.profile.RegisterInfoStore
import cn.quarolor.insight.launchpipeline.core.ApiProvider
import cn.syvefen.android.client.component.middle.platform.utils.StorageFullDialogHelper
import cn.syvefen.android.client.component.middle.platform.utils.user.Params
import cn.syvefen.android.component.startup.R
import cn.syvefen.android.component.startup.StartupLog
import cn.syvefen.android.component.startup.TrackStartUtils
import cn.syvefen.android.component.startup.utils.BundleSanitizer
import cn.syvefen.android.component.startup.utils.LaunchTimeTracker
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.annotation.AnimationSwitch
import cn.syvefen.android.utils.DauHelper
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.basic.mvp.MartianActivity
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router
import app.util2.SharedPrefs

/**
 * 首页入口，很多模块的入口路由页
 *
 * 页面初始状态由 MainScheduler 状态机控制
 */
@StatusBar(show = false)
@AnimationSwitch(enable = false)
@Router(
    path = "/common/homepage",
    flags = 603979776,
    interceptors = [MainActivityInterceptor::class],
    alias = ["/main/mainActivity", "/common/wxsmp", "/common/otherApp","/web/outApp"]
)
/**
 * Exposes itself through self() so the scheduler can check isFinishing and use the activity as a
 * context without depending on this class.
 */
class MainActivity : MartianActivity(), Puppet<AppCompatActivity> {

    /**
     * Created in init, before any lifecycle callback, so every override below can rely on it.
     */
    private val scheduler: MainScheduler
    /**
     * Set only by doHeavenInit and cleared by doLogin and doWelcome; while null, result, back and
     * new-intent forwarding does nothing.
     */
    private var heavenFragment: HeavenFragment? = null
    private var adShown = false

    override fun self(): AppCompatActivity = this

    override fun bindEvent() {

    }

    init {
        scheduler = MainScheduler(this)

    }

    /**
     * Allowing state loss lets a step switch commit even after onSaveInstanceState, for example
     * when a scheduler event arrives late; the swapped fragment may then not survive a restore.
     */
    private fun replaceFragment(fragment: Fragment, containerId: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(containerId, fragment)
        // 提交事务
        transaction.commitAllowingStateLoss()
    }

    /**
     * Returns null until doHeavenInit has created the heaven fragment, and again after login or
     * welcome replace it.
     */
    fun getFragments(): ArrayList<Fragment>? {
        return heavenFragment?.getTabFragments()
    }

    override fun doChooseAvatar() {
        val info = RegisterInfoStore.getRegisterInfo()
        // The avatar page needs sex and birthday from the earlier registration steps; if either is
        // missing, the flow restarts at login.
        if (info.sex != null && !TextUtils.isEmpty(info.birthday)) {
            SoulRouter.instance().build("/login/AvatarChoice")
                .withInt("sex", info.sex!!)
                .withString("birthday", info.birthday)
                .navigate()
        } else {
            doLogin()
        }
    }

    override fun doChooseBirthday() {
        val info = RegisterInfoStore.getRegisterInfo()
        // The birthday page needs the chosen sex; without it the flow falls back to login.
        if (info.sex != null) {
            SoulRouter.instance().build("/login/ChoiceBirthday").withInt("sex", info.sex!!).navigate()
        } else {
            doLogin()
        }
    }

    override fun doChooseSex() {
        SoulRouter.instance().build("/login/SexChoice").navigate()
    }

    override fun doChooseSignature() {
        val info = RegisterInfoStore.getRegisterInfo()
        // The nickname page needs sex, birthday and avatar name; Params bundles these with the
        // avatar parameter and original avatar name, and any missing one sends the user back to
        // login.
        if (info.sex != null && !TextUtils.isEmpty(info.birthday) && !TextUtils.isEmpty(info.avatarName)) {
            SoulRouter.instance().build("/login/NickName")
                .withSerializable(
                    "param",
                    Params(
                        info.avatarName, info.avatarParam, info.oriAvatarName, info.birthday,
                        info.sex!!
                    )
                )
                .navigate()
        } else {
            doLogin()
        }
    }

    override fun doDiskFullWarning() {
        StorageFullDialogHelper.showStorageInsufficientDialog(this, true)
    }

    override fun doHeavenInit() {
        StartupLog.log("app_main_heaven_init")
        ApiProvider.api.markExtMainDoHeavenInit()

        val fragment = HeavenFragment.newInstance(false)
        heavenFragment = fragment
        // Replacing flContent removes whatever welcome or login fragment was shown before.
        replaceFragment(fragment, R.id.flContent)

        StartupLog.log("app_main_heaven_init_end")
    }

    /**
     * Only logs; the scheduler records the move to the running step after this returns.
     */
    override fun doHeavenRunning() {
        StartupLog.log("app_main_heaven_running")

        StartupLog.log("app_main_heaven_running_end")
    }

    override fun doLogin() {
        ApiProvider.api.markExtMainDoLogin()

        val ret = SoulRouter.instance().build("/ixderia/welcomeLoginFragment").navigate()
        // The cast requires this route to resolve to a Fragment and throws otherwise.
        val fragment = ret as Fragment
        replaceFragment(fragment, R.id.flContent)
        TrackStartUtils.trackFragment(fragment)
        // Dropping the reference stops result, back and intent forwarding to the heaven fragment
        // that was just replaced.
        heavenFragment = null
    }

    override fun doOnActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        heavenFragment?.let { it.onActivityResult(requestCode, resultCode, intent) }
    }

    override fun doOnBackPressed() {
        heavenFragment?.let { it.onBackPressed() }
    }

    override fun doOnNewIntent(intent: Intent) {
        heavenFragment?.let { it.handleIntent(intent, false) }
    }

    override fun doShowAd() {
        StartupLog.log("app_main_show_ad")
        adShown = true
        StartupLog.log("app_main_show_ad_end")
    }

    override fun doWelcome() {
        val ret = SoulRouter.instance().buildRoute("/common/welcomeFragment").navigate()
        val fragment = ret as Fragment
        replaceFragment(fragment, R.id.flContent)
        heavenFragment = null
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        scheduler.dispatchActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // super is not called; the scheduler sends back presses either to the heaven fragment or
        // to ActivityUtils.
        scheduler.dispatchBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        StartupLog.log("app_main_activity_create")

        // Removing the saved support-fragment state before super.onCreate stops old fragments from
        // being restored, so the scheduler rebuilds flContent from scratch.
        savedInstanceState?.remove("android:support:fragments")
        ApiProvider.api.markExtMainDoHeavenRunning()

        super.onCreate(savedInstanceState)
        // The fragments of every step go into flContent.
        setContentView(R.layout.c_sp_activity_main)

        DauHelper.trackPageShow(
            MainActivity::class.java.simpleName,
            "type_coldstart",
            ""
        )

        // Reports the activity's ui mode, the stored night-mode flag, AppCompat's default night
        // mode and the application context's ui mode, so mismatches between them can be seen.
        RingAnalyticsV2.getInstance().onEvent(
            "pef",
            "UIMode_Report",
            mapOf("uiMode" to resources?.configuration?.uiMode,
                "spMode" to SharedPrefs.getBooleanById(R.string.sp_night_mode),
                "defaultNightMode" to AppCompatDelegate.getDefaultNightMode(),
                "appUiMode" to AppHolder.getContext()?.resources?.configuration?.uiMode
            )
        )

        // Runs after setContentView so flContent exists when the first step replaces a fragment
        // into it.
        scheduler.handleCreate()

        StartupLog.log("app_main_activity_create_end")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the scheduler from the event bus that handleCreate registered it on.
        scheduler.handleDestroy()
        LaunchTimeTracker.markInteractiveDone()
    }

    override fun onNewIntent(intent: Intent) {
        // 阻止 MAIN+LAUNCHER intent 重新进入首页刷新流程
        val action = intent.action
        val categories = intent.categories
        // For example, tapping the launcher icon while this activity is on top delivers MAIN plus
        // LAUNCHER; returning early keeps the old intent and skips the scheduler.
        if (Intent.ACTION_MAIN == action && categories != null && categories.contains(Intent.CATEGORY_LAUNCHER)) {
            return
        }
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls see this intent instead of the one that created
        // the activity.
        setIntent(intent)
        scheduler.handleNewIntent(intent)
        LaunchTimeTracker.markInteractiveDone()
    }

    override fun onRestart() {
        super.onRestart()
        LaunchTimeTracker.markInteractiveDone()
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        // 删除 Bundle 中的 IM 消息数据，避免 Activity 重建时反序列化出错
        BundleSanitizer.removeImMessages(outState)
        // The persistable bundle is cleaned too, since it is also written out when state is saved.
        BundleSanitizer.removeImMessages(outPersistentState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // 删除 Bundle 中的 IM 消息数据，避免 Activity 重建时反序列化出错
        BundleSanitizer.removeImMessages(outState)
    }

    /**
     * Swipe-to-close is off for this activity.
     */
    override fun hasSwipe(): Boolean {
        return false
    }
}
