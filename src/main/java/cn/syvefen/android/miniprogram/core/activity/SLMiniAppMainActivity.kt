package cn.syvefen.android.miniprogram.core.activity

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/**
 * Host screen of one mini program: loads the program's start page (extra "startUrl") in a web view
 * and registers itself with [MiniAppPageHelper] under its "appId" while it is alive.
 */
class SLMiniAppMainActivity : AppCompatActivity() {

    private var appId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appId = intent.getStringExtra("appId") ?: intent.getStringExtra("appid")
        val webView = WebView(this)
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        appId?.let { MiniAppPageHelper.onActivityLaunch(it, this) }
        val startUrl = intent.getStringExtra("startUrl")
        if (!startUrl.isNullOrEmpty()) {
            webView.loadUrl(startUrl)
        }
    }

    override fun onDestroy() {
        MiniAppPageHelper.onActivityFinish(appId)
        super.onDestroy()
    }
}
