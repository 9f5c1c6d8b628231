/*
 * Blocks selected navigation targets using remote-config rules kept in a shared table keyed by
 * path, which loadBlockConfig must fill before interceptRouter or showBlockDialog can match
 * anything. Both look up a rule and act on its level: 1 and 2 show a two-button dialog on the top
 * FragmentActivity and return true, 3 shows a toast and returns false, and an unknown path or
 * level returns false. interceptRouter first maps the destination to a path through the route
 * table, while showBlockDialog takes the path directly.
 */
package cn.syvefen.android.client.component.middle.platform.versioncompact

import app.activity.util.ActivityGuard
import android.util.ArrayMap
import androidx.fragment.app.FragmentActivity
import cn.quarolor.lib_dialog.DialogConfigBuilder
import cn.quarolor.lib_dialog.RingDialogFragment
import cn.syvefen.android.client.component.middle.platform.utils.AppVersionUtils
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.syvefen.android.client.component.middle.platform.R
import app.context.AppConfig2
import cn.cynevel.android.component.RouteRequest
import router.RouteTable
import app.util2.ToastUtils
import java.lang.ref.WeakReference

//路由拦截配置
private val blockedRouters = ArrayMap<String, RouterConfigItem>()

/**
 * 校验当前路由是否在拦截之列
 */
fun interceptRouter(routerNode: RouteRequest?, function: (() -> Unit)?): Boolean {
    if (routerNode == null) {
        return false
    }
    var key = ""
    // Route table values are split at colons and the first part becomes the key, e.g. "/a/b:X"
    // gives "/a/b", and "/a/b" with no colon is used whole.
    val value: String? = RouteTable.getRoutes()[routerNode.getDestination().name]
    if (value != null) {
        val paths = value.split(":")
        if (paths.isNotEmpty()) {
            key = paths[0]
        } else {
            return false
        }
    } else {
        return false
    }

    // No rule for the key lets the navigation go on untouched.
    if (blockedRouters[key] == null) return false
    return when (blockedRouters[key]?.level) {
        // The close button only dismisses, and the confirm button hands the activity to
        // ActivityGuard before dismissing; returning true tells the caller the dialog now owns the
        // outcome.
        1 -> {
            val activity = AppListenerHelper.getTopActivity()
            if (activity is FragmentActivity) {
                val builder = DialogConfigBuilder()
                val dialog = RingDialogFragment.factory.newInstance(builder)
                builder.addTitle(blockedRouters[key]!!.title)
                builder.setElementMargins(24, 0)
                builder.addMessage(blockedRouters[key]!!.content)
                builder.setElementMargins(12, 24)
                builder.addButton(true, "关闭", R.style.No_Button_1) {
                    dialog.dismiss()
                }
                builder.setElementMargins(0, 24)
                builder.addButton(true, blockedRouters[key]!!.confirm, R.style.Yes_Button_1) {
                    ActivityGuard.releaseActivity(WeakReference(activity), 1, false)
                    dialog.dismiss()
                }
                val fm = activity.supportFragmentManager
                dialog.show(fm, "")
                true
            } else {
                // No FragmentActivity on top means no dialog, so the route is not blocked.
                false
            }
        }

        2 -> {
            val activity = AppListenerHelper.getTopActivity()
            if (activity is FragmentActivity) {
                val builder = DialogConfigBuilder()
                val dialog = RingDialogFragment.factory.newInstance(builder)
                builder.addTitle(blockedRouters[key]!!.title)
                builder.setElementMargins(24, 0)
                builder.addMessage(blockedRouters[key]!!.content)
                builder.setElementMargins(12, 24)
                builder.addButton(true, "关闭", R.style.No_Button_1) {
                    // Unlike level 1, declining runs function, which lets the caller resume the
                    // blocked route.
                    function?.invoke()
                    dialog.dismiss()
                }
                builder.setElementMargins(0, 24)
                builder.addButton(true, blockedRouters[key]!!.confirm, R.style.Yes_Button_1) {
                    ActivityGuard.releaseActivity(WeakReference(activity), 1, false)
                    dialog.dismiss()
                }
                val fm = activity.supportFragmentManager
                dialog.show(fm, "")
                true
            } else {
                false
            }
        }

        3 -> {
            ToastUtils.showFormattedText(blockedRouters[key]!!.content)
            // The toast only warns; returning false lets the navigation proceed.
            false
        }

        else -> {
            false
        }
    }
}

/**
 * 校验当前路由是否在拦截之列
 */
fun showBlockDialog(routerNode: String): Boolean {
    if (routerNode.isEmpty()) return false

    if (blockedRouters[routerNode] == null) return false
    return when (blockedRouters[routerNode]?.level) {
        // Levels 1 and 2 get the same dialog here, since there is no continuation to run on close.
        1, 2 -> {
            val activity = AppListenerHelper.getTopActivity()
            if (activity is FragmentActivity) {
                val builder = DialogConfigBuilder()
                val dialog = RingDialogFragment.factory.newInstance(builder)
                builder.addTitle(blockedRouters[routerNode]!!.title)
                builder.setElementMargins(24, 0)
                builder.addMessage(blockedRouters[routerNode]!!.content)
                builder.setElementMargins(12, 24)
                builder.addButton(true, "关闭", R.style.No_Button_1) {
                    dialog.dismiss()
                }
                builder.setElementMargins(0, 24)
                builder.addButton(true, blockedRouters[routerNode]!!.confirm, R.style.Yes_Button_1) {
                    ActivityGuard.releaseActivity(WeakReference(activity), 1, false)
                    dialog.dismiss()
                }
                val fm = activity.supportFragmentManager
                dialog.show(fm, "")
                true
            } else {
                false
            }
        }

        3 -> {
            ToastUtils.showFormattedText(blockedRouters[routerNode]!!.content)
            false
        }

        else -> {
            false
        }
    }
}

/**
 * Merges versioned block rules into the shared table, which is never cleared here, so repeated
 * loads only add or replace entries. Any parsing or type error is caught and dropped, keeping the
 * rules added before it.
 */
fun loadBlockConfig(json: JsonObject?) {
    try {
        // Returns without change when globalConfig or its common_router_block_config entry is
        // absent.
        val blockConfig = json?.get("globalConfig")?.asJsonObject?.get("common_router_block_config") ?: return
        // The entry holds JSON as a string, so it is parsed again into an object keyed by version.
        val configData = JsonParser().parse(blockConfig.asString).asJsonObject
        configData.keySet().forEach { key ->
            if (AppVersionUtils.parseVersionCode(AppConfig2.versionName) <= AppVersionUtils.parseVersionCode(key)) {
                val value = configData.getAsJsonArray(key)
                value.forEach { item ->
                    val config = Gson().fromJson(item.asJsonObject, RouterConfigItem::class.java)
                    // Each item takes its key as its version, used below to break ties.
                    config.version = key
                    if (blockedRouters[config.path] == null) {
                        blockedRouters[config.path] = config
                    } else {
                        // A lower level replaces the stored rule, so for one path level 1 beats 2
                        // and 2 beats 3.
                        if (blockedRouters[config.path]!!.level > config.level) {
                            blockedRouters[config.path] = config
                        } else if (blockedRouters[config.path]!!.level == config.level && AppVersionUtils.parseVersionCode(blockedRouters[config.path]!!.version) > AppVersionUtils.parseVersionCode(config.version)) {
                            blockedRouters[config.path] = config
                        }
                    }
                }
            }
        }
    } catch (e: Exception) {
    }
}
