/*
 * Hosts a mini-program web page on a transparent root with the title bar hidden, optionally making
 * the web view transparent too. A bridge handler relays the page's authentication result to
 * EventBus subscribers. If the page never reports a result, onDestroy posts an empty result for
 * the same action.
 */
package cn.syvefen.android.h5.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import cn.syvefen.android.h5.R
import cn.syvefen.android.miniprogram.core.activity.BridgeWebViewBean
import cn.cynevel.android.component.annotation.Router
import com.walid.jsbridge.BridgeWebView
import org.greenrobot.eventbus.EventBus

@Router(path = "/miniProgram/web")
class MiniProgramH5Activity : H5Activity() {

    /**
     * Set by the bridge handler and read in onDestroy to decide whether an empty result is still
     * owed.
     */
    private var authenticated: Boolean = false

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)
        findViewById<LinearLayout>(R.id.flOverall).setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
        // The web view itself is cleared only when the intent's transparent flag is true, which
        // defaults to false.
        if (intent.getBooleanExtra("transparent", false)) {
            findViewById<BridgeWebView>(R.id.webview_soul).setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
        }
        titleLayout.visibility = View.GONE
        (findViewById<BridgeWebView>(R.id.webview_soul) as BridgeWebView).register("action_authentication_result") { data, args, back ->
            authenticated = true
            // Each bridge call marks the page authenticated and forwards the page's args under the
            // same action name.
            val result = BridgeWebViewBean()
            result.action = "action_authentication_result"
            result.args = args
            EventBus.getDefault().post(result)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // When no result came from the page, a result without args is posted, so subscribers still
        // hear back when the page closes.
        if (!authenticated) {
            val result = BridgeWebViewBean()
            result.action = "action_authentication_result"
            EventBus.getDefault().post(result)
        }
    }

    override fun isFullScreenUrl(url: String?): Boolean = true

    override fun isOverlayUrl(url: String?): Boolean = true

    override fun needsCoverViewport(url: String?): Boolean = true

    override fun onResume() {
        // The status bar is hidden again on every resume, after the base class's resume handling.
        super.onResume()
        showStatusBar(false)
    }

    override fun isImmersiveMode(): Boolean = false
}
