package cn.syvefen.android.miniprogram.game.bridge

/**
 * A JS bridge module of a mini program page. The module calls the page through invokeFunction; the
 * web view that holds it sets where those calls go.
 */
open class AppletsBridgeModule {

    private var onInvoke: ((method: String, params: Array<out Any?>, callback: ((Any?, Any?) -> Unit)?) -> Unit)? = null

    fun setOnFunctionInvokeCallBack(block: (method: String, params: Array<out Any?>, callback: ((Any?, Any?) -> Unit)?) -> Unit) {
        onInvoke = block
    }

    fun invokeFunction(method: String, vararg params: Any?, callback: ((Any?, Any?) -> Unit)? = null) {
        onInvoke?.invoke(method, params, callback)
    }
}
