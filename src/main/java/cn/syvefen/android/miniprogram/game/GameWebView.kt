/*
 * WebView subclass that exposes bridge modules to page scripts only through addBridge. That method
 * also lets each module call JavaScript handlers back through this view.
 */
package cn.syvefen.android.miniprogram.game

import android.content.Context
import android.util.AttributeSet

import cn.syvefen.android.miniprogram.core.bridge.SWebViewX5
import cn.syvefen.android.miniprogram.game.bridge.AppletsBridgeModule
import cn.syvefen.android.miniprogram.utils.jsonObjByArray

import java.lang.ref.WeakReference

import kotlin.Deprecated
import kotlin.ReplaceWith

class GameWebView(context: Context?, attrs: AttributeSet?) : SWebViewX5(context, attrs) {
    fun addBridge(bridgeModule: AppletsBridgeModule, namespace: String) {
        super.addJavascriptObject(bridgeModule, namespace)
        // When the module invokes a JS handler, its params are packed into one JSON object, and
        // the page's reply is passed to the callback if one was given.
        bridgeModule.setOnFunctionInvokeCallBack { method, params, callback ->
            WeakReference(this).get()?.callHandler(method, jsonObjByArray(*params)) { message, info ->
                callback?.invoke(message, info)
            }
        }
    }

    @Deprecated("deprecated", ReplaceWith("addBridge()"))
    override fun addJavascriptObject(obj: Any?, namespace: String?) {
        throw UnsupportedOperationException("deprecated use addBridge instead")
    }

    fun removeBridge(namespace: String) {
        super.removeJavascriptObject(namespace)
    }
}
