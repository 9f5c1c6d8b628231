/*
 * Hosts one mini program in an SWebViewX5. onCreate takes the app id from the "property"
 * AppProperty or from the "appId"/"appid" extras and registers the screen with MiniAppPageHelper.
 * It attaches the native API objects to the web view as JavaScript objects named by their class
 * names, then loads "startUrl". Each event the APIs report through the three listener interfaces
 * is passed on as a call to the page's handler of the same name. onDestroy undoes the registration
 * and releases the web view.
 */
package cn.syvefen.android.miniprogram.core.activity

import android.os.Bundle
import android.view.View
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import cn.syvefen.android.miniprogram.api.model.AppProperty
import cn.syvefen.android.miniprogram.core.api.AudioApi
import cn.syvefen.android.miniprogram.core.api.BgAudioApi
import cn.syvefen.android.miniprogram.core.api.BusinessApi
import cn.syvefen.android.miniprogram.core.api.KeyBoardApi
import cn.syvefen.android.miniprogram.core.api.MediaApi
import cn.syvefen.android.miniprogram.core.api.ModalApi
import cn.syvefen.android.miniprogram.core.api.NavigationApi
import cn.syvefen.android.miniprogram.core.api.NetworkApi
import cn.syvefen.android.miniprogram.core.api.PageApi
import cn.syvefen.android.miniprogram.core.api.PageEventApi
import cn.syvefen.android.miniprogram.core.api.PageViewApi
import cn.syvefen.android.miniprogram.core.api.PickerApi
import cn.syvefen.android.miniprogram.core.bridge.CompletionHandler
import cn.syvefen.android.miniprogram.core.bridge.SWebViewX5
import cn.syvefen.android.miniprogram.core.config.AppConfig
import cn.syvefen.android.miniprogram.core.constant.Constants
import cn.syvefen.android.miniprogram.core.interfaces.OnEventListener
import cn.syvefen.android.miniprogram.core.interfaces.OnPageListener
import cn.syvefen.android.miniprogram.core.interfaces.OnServiceListener
import org.json.JSONObject

/**
 * Host screen of one mini program (its [AppProperty] as "property"): loads the program's start page
 * (extra "startUrl") in the program's web view carrying the native APIs, each under its class name,
 * and registers itself with [MiniAppPageHelper] under its "appId" while it is alive. The APIs' page
 * and service events go to the page's handler of the same name.
 */
class SLMiniAppMainActivity : AppCompatActivity(), OnServiceListener, OnPageListener, OnEventListener {

    private var appId: String? = null
    private lateinit var webView: SWebViewX5
    private var businessApi: BusinessApi? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val property = intent.getSerializableExtra("property") as? AppProperty
        // The property's id wins; otherwise either spelling of the extra is accepted. If all three
        // are missing, appId stays null, and registration and Constants.APPID are skipped.
        appId = property?.id ?: intent.getStringExtra("appId") ?: intent.getStringExtra("appid")
        webView = SWebViewX5(this, null)
        // A generated id gives the web view a unique id, which KeyBoardApi receives as a string.
        webView.id = View.generateViewId()
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        appId?.let {
            // Constants.APPID is overwritten by each host screen that opens with an id.
            Constants.APPID = it
            MiniAppPageHelper.onActivityLaunch(it, this)
        }
        // Without a property no APIs are attached, but startUrl is still loaded below.
        if (property != null) {
            val config = AppConfig(this, property)
            val keyBoard = KeyBoardApi(this, webView.id.toString())
            keyBoard.setmEventListener(this)
            businessApi = BusinessApi(this)
            // The page reaches each object under its simple class name, for example ModalApi as
            // "ModalApi". businessApi is kept in a field so onDestroy can unregister it from the
            // bus.
            listOf(businessApi!!, keyBoard, AudioApi(this, config), BgAudioApi(this), MediaApi(this), ModalApi(this),
                NavigationApi(this), NetworkApi(this, config), PageApi(this, config, this), PageEventApi(this, config),
                PageViewApi(), PickerApi(this)).forEach { webView.addJavascriptObject(it, it.javaClass.simpleName) }
        }
        val startUrl = intent.getStringExtra("startUrl")
        if (!startUrl.isNullOrEmpty()) {
            webView.loadUrl(startUrl)
        }
    }

    override fun onPageEvent(event: String, params: JSONObject?, handler: CompletionHandler<*>?) {
        // The handler passed in is not used; the page receives only the event name and params.
        webView.callHandler(event, params, null)
    }

    override fun onServiceMessage(event: String, params: JSONObject?) {
        webView.callHandler(event, params, null)
    }

    override fun onPageEvent(event: String, params: String?) {
        webView.callHandler(event, params, null)
    }

    override fun onAppReady(config: JSONObject?) {
        // The app is marked ready only when an app id was resolved in onCreate.
        appId?.let { MiniAppPageHelper.setAppReady(it, true) }
    }

    /**
     * viewIds is ignored, because every event goes to this screen's single web view.
     */
    override fun notifyPageSubscribeHandler(event: String, params: String?, viewIds: Array<String>?) {
        webView.callHandler(event, params, null)
    }

    override fun onDestroy() {
        // The bus is unregistered and the screen is unregistered from MiniAppPageHelper before the
        // web view is destroyed. appId may be null here when onCreate resolved no id.
        businessApi?.unRegisterBus()
        MiniAppPageHelper.onActivityFinish(appId)
        webView.destroy()
        super.onDestroy()
    }
}
