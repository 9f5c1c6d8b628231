/*
 * Manages floating views drawn above an Activity's content: one FloatContainer sits in the current
 * Activity's decor view and holds the views supplied by providers registered through add. attach
 * and detach move the container as activities change, re-adding a provider's view only where the
 * Activity's FloatBlacklist annotation and the stored FloatTag allow it. When add runs with no
 * current Activity, the provider is kept as pending and retried on the next attach. Providers are
 * keyed by class, so at most one instance per provider class is registered.
 */
package cn.quarolor.android.lib.floatwindow

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.view.ViewCompat

import density.DensityUtils

import cn.quarolor.android.lib.floatwindow.annotation.FloatBlacklist
import cn.quarolor.android.lib.floatwindow.callback.OperationCallback
import cn.quarolor.android.lib.floatwindow.config.FloatTag
import cn.quarolor.android.lib.floatwindow.config.IFloatProvider
import cn.quarolor.android.lib.floatwindow.config.ViewInfo
import cn.quarolor.android.lib.floatwindow.view.FloatContainer

/**
 * 悬浮窗Manager
 */
class FloatWindow private constructor() {
    /**
     * Decor view of the current Activity; the container is added here.
     */
    private var rootLayout: FrameLayout? = null
    private var currentActivity: Activity? = null
    private var floatContainer: FloatContainer? = null
    /**
     * Written by add when no Activity is present and read by resumePending; only the most recent
     * pending provider is kept.
     */
    private var pendingShow = false
    private var pendingProvider: IFloatProvider? = null
    /**
     * Insertion order decides the order views are re-added in attach.
     */
    private val providers = linkedMapOf<Class<out IFloatProvider>, IFloatProvider>()
    private val viewInfos = linkedMapOf<View, ViewInfo>()
    private val floatConfigs = linkedMapOf<Class<out IFloatProvider>, FloatTag>()

    companion object {
        val instance by lazy { FloatWindow() }

    }

    /**
     * Detaches the view from any previous parent, then places it in the container at margins
     * (left, top); does nothing while no container exists.
     */
    private fun addFloatView(view: View, left: Int, top: Int) {
        floatContainer?.run {
            (view.parent as? ViewGroup)?.removeView(view)
            val params = view.layoutParams
            val lp = if (params is ViewGroup.MarginLayoutParams) {
                params
            } else {
                ViewGroup.MarginLayoutParams(params)
            }.apply { setMargins(left, top, 0, 0) }
            addView(view, lp)
        }
    }

    /**
     * Checks in order: no current Activity gives false; an Activity without FloatBlacklist gives
     * true; a FloatTag for the provider class then decides alone; scope 999 blocks; otherwise any
     * blacklist entry that contains the alias blocks.
     */
    private fun canShowOnActivity(provider: IFloatProvider): Boolean {
        currentActivity?.run {
            val tag = javaClass.getAnnotation(FloatBlacklist::class.java)
                ?: return true
            val config = floatConfigs[provider.javaClass]
            config?.run {
                val label = label ?: "all"
                // A null label counts as "all" and is rejected; e.g. alias "home" with enabled
                // label "detail" gives true, label "home" gives false.
                return enabled && "all" != label && !TextUtils.equals(tag.alias, label)
            }
            // scope 999：该页面不显示任何浮窗
            if (tag.scope == 999) return false
            val configBlacks = provider.floatConfig.blacklist ?: return true
            configBlacks.forEach {
                if (it.contains(tag.alias)) {
                    return false
                }
            }
            return true
        }
        return false
    }

    /**
     * The getProvider check stops repeated attaches from adding the class twice, since
     * pendingProvider is not cleared here; add clears pendingShow.
     */
    private fun resumePending() {
        if (pendingShow && pendingProvider != null) { // 之前没显示出来，重新尝试显示
            if (getProvider(pendingProvider!!::class.java) == null) {
                add(pendingProvider!!)
            }
        }
    }


    /**
     * 确保FloatContainer存在
     */
    private fun ensureContainer() {
        // An attached container is reused; a missing or detached one is replaced by a new
        // instance.
        if (floatContainer?.parent != null) {
            return
        }
        floatContainer = FloatContainer(AppContextHolder.getContext()).apply {
            // Uses the same status bar height that createContainerParams sets as the container's
            // top margin.
            setTouchOffsetY(getStatusBarHeight())
            if (parent == null) {
                rootLayout?.addView(this@apply, createContainerParams())
            }
        }
    }

    /**
     * 获取最外层的DecorView
     */
    private fun getDecorView2(activity: Activity?): FrameLayout? {
        if (activity == null) {
            return null
        }
        return try {
            // A decor view that is not a FrameLayout throws ClassCastException, caught here so
            // callers get null.
            activity.window.decorView as FrameLayout
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun getStatusBarHeight(): Int {
        return DensityUtils.getStatusBarHeight()
    }

    private fun createContainerParams(): ViewGroup.LayoutParams {
        // Fills the parent both ways (-1 is MATCH_PARENT) and starts below the status bar.
        return ViewGroup.MarginLayoutParams(-1, -1).apply {
            topMargin = getStatusBarHeight()
        }
    }

    /**
     * Snapshots the view's current bounds into viewInfos, replacing any earlier entry for that
     * view; dismiss removes it.
     */
    private fun recordViewInfo(window: FloatWindow, targetView: View) {
        val infos: MutableMap<View, ViewInfo> = window.viewInfos
        val info = ViewInfo()
        info.left = targetView.left
        info.top = targetView.top
        info.right = targetView.right
        info.bottom = targetView.bottom
        infos[targetView] = info
    }

    fun attach(activity: Activity) {
        currentActivity = activity
        // Without a FrameLayout decor view, currentActivity stays set but nothing is moved or
        // resumed.
        rootLayout = getDecorView2(activity) ?: return
        floatContainer?.run {
            val lastParent = parent as ViewGroup?
            if (lastParent == rootLayout) {
                resumePending()
                return
            }
            lastParent?.removeView(this)
            removeAllViews()
            providers.forEach {
                if (canShowOnActivity(it.value)) {
                    val floatView = it.value.floatView
                    if (floatView != null) {
                        // Uses the view's last laid-out position rather than startX/startY, so it
                        // keeps its previous place.
                        addFloatView(floatView, floatView.left, floatView.top)
                    }
                }
            }
            // The container joins the new root only if some provider is registered.
            if (providers.isNotEmpty()) {
                rootLayout?.addView(this, createContainerParams())
            }
        }
        resumePending()
    }

    /**
     * Drops all references and registries without removing views or calling onDismiss; pendingShow
     * and pendingProvider are kept.
     */
    fun reset() {
        floatContainer = null
        currentActivity = null
        rootLayout = null
        providers.clear()
        viewInfos.clear()
        floatConfigs.clear()
    }

    fun detach(activity: Activity) {
        // A late detach from an older Activity, arriving after the next one attached, leaves the
        // container alone.
        if (activity != currentActivity) return
        currentActivity = null
        val decorView = getDecorView2(activity)
        floatContainer?.run {
            // Only the view is removed; container and providers survive for the next attach.
            if (ViewCompat.isAttachedToWindow(this)) {
                decorView?.removeView(floatContainer)
            }
        }
        if (rootLayout == decorView) {
            rootLayout = null
        }
    }


    /**
     * 移除[clazz]对应的浮窗
     */
    fun dismiss(clazz: Class<out IFloatProvider>) {
        // Cleared even when clazz is not registered, so any dismiss cancels a pending show.
        pendingProvider = null
        val provider = providers[clazz] ?: return
        // Without a container nothing is removed, so the provider stays registered.
        floatContainer ?: return
        providers.remove(clazz)
        val floatView = provider.floatView
        if (floatView != null) {
            floatContainer?.removeView(floatView)
            // The container is dropped once no provider remains; the next add creates a new one.
            if (providers.isEmpty()) {
                floatContainer?.clearCallback()
                floatContainer?.parent?.let {
                    (it as? ViewGroup)?.removeView(floatContainer)
                }
                floatContainer = null
            }
            // onDismiss and the viewInfos cleanup run only when the provider had a view; a
            // view-less provider is just unregistered.
            provider.onDismiss()
            viewInfos.remove(floatView)
        }
    }

    fun getProvider(clazz: Class<out IFloatProvider>?): IFloatProvider? {
        return clazz?.let { providers[it] }
    }

    /**
     * 向当前activity中添加浮窗，浮窗添加在View的最上层
     */
    fun add(provider: IFloatProvider) {
        // Runs before the Activity check, so a container may exist while the provider is only
        // pending.
        ensureContainer()
        if (currentActivity == null) {// 没有activity恢复时，之前显示了要记住
            pendingShow = true
            pendingProvider = provider
            return
        } else {
            pendingShow = false
        }
        // A second provider of an already registered class is ignored, even if it is another
        // instance.
        if (providers.containsKey(provider.javaClass)) {
            return
        }
        // Registered before inflation, so a provider whose view is missing or blocked here stays
        // registered and is not retried by resumePending.
        providers[provider.javaClass] = provider
        floatContainer ?: return
        provider.inflateFloatView(currentActivity!!.applicationContext, floatContainer!!)
        // 浮窗要显示出来
        val floatView = provider.floatView ?: return
        provider.onInit(floatView)
        // A view already in a parent or blocked on this Activity is not shown and gets no onShow;
        // attach may add it later.
        if (floatView.parent == null && canShowOnActivity(provider)) {
            addFloatView(floatView, provider.floatConfig.startX, provider.floatConfig.startY)
            provider.onShow()
            // 显示的view是否支持拖动关闭
            if (provider.floatConfig.allowDragToDismiss) {
                floatContainer?.attachProvider(provider, object : OperationCallback {
                    override fun onDragToDismiss() {
                        dismiss(provider.javaClass)
                    }
                })
            } else {
                floatContainer?.attachProvider(provider)
            }
        }
    }

    /**
     * post defers the snapshot to the view's message queue, so it runs after work already queued
     * there, such as a pending layout.
     */
    fun trackView(targetView: View) {
        targetView.post {
            recordViewInfo(this@FloatWindow, targetView)
        }
    }
}
