/*
 * Holds one shared BridgeWebView for the werewolf floating window and caches the werewolf_zoom_out
 * config flag, which defaults to true.
 */
package app.werewolf

import app.config.ConfigCenter
import com.walid.jsbridge.BridgeWebView

object WerewolfWebHolder {
    
    private var webView: BridgeWebView? = null

    private var zoomOutCache: Boolean? = null

    @JvmStatic
    fun getWebView(): BridgeWebView? = webView

    @JvmStatic
    fun setWebView(view: BridgeWebView?) {
        this.webView = view
    }

    @JvmStatic
    fun isZoomOutEnabled(): Boolean {
        // The flag is read once, so later ConfigCenter changes are not seen until the process
        // restarts.
        if (zoomOutCache == null) {
            zoomOutCache = ConfigCenter.getBoolean("werewolf_zoom_out", true)
        }
        return zoomOutCache ?: false
    }

}
