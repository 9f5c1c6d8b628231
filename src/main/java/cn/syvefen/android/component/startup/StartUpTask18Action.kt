/*
 * Installs JS bridge call logging, registers two bridge action names with ModuleRegistry, and
 * clears the WebView cache on upgrade.
 */
package cn.syvefen.android.component.startup

import cn.syvefen.android.client.component.middle.platform.utils.WebViewCacheCleaner
import app.jsbridge.ModuleRegistry

internal val StartUpTask18Action = {
    // 绑定js调用client统计jsBridge调用日志
    ModuleRegistry.setBridgeListener(JsBridgeLogListener())
    // 统计列表注册
    ModuleRegistry.registerActions(listOf("action_event_getAdTrace", "action_app_config"))

    // 清理webViewCache
    WebViewCacheCleaner.clearWebViewCacheOnUpgrade()
    Unit
}
