/*
 * Floating-window provider that shows a shared werewolf WebView, an animated badge and a tap
 * target. onCreate binds the views from the levitate layout, and onShow moves the WebView kept in
 * WerewolfWebHolder into the container and loads the badge with Glide. onDismiss detaches that
 * WebView again and cancels the badge load, so the WebView outlives this provider. Tapping the
 * icon dismisses this provider from window 1301 and opens the web route with the url from
 * gameInfo. setGameInfo should be called before a tap, or the route gets a null url.
 */
package app.werewolf

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import app.levitate.LevitateWindowManager
import cn.syvefen.android.client.component.middle.platform.levitatewindow.BaseLevitateProvider
import cn.syvefen.android.h5.R
import cn.syvefen.android.h5.WebGameInfo
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.insight.log.core.SLogHolder
import com.bumptech.glide.Glide

class WerewolfLevitateView : BaseLevitateProvider() {

    private var container: FrameLayout? = null
    private var iconView: ImageView? = null
    private var gifView: ImageView? = null

    private var gameInfo: WebGameInfo? = null

    fun setGameInfo(info: WebGameInfo?) {
        gameInfo = info
    }

    override fun getLevitateLayoutId(): Int = R.layout.c_h5_levitate_werewolf

    override fun onCreate(v: View?) {
        container = v?.findViewById(R.id.flWebContainer)
        iconView = v?.findViewById(R.id.ivIcon)
        gifView = v?.findViewById(R.id.ivGif)

        // Only the icon handles clicks; the container and badge have no listener.
        iconView?.setOnClickListener { onGameClicked(it) }
    }

    override fun onShow() {
        SLogHolder.api.i("Werewolf", "狼人杀小球显示")
        
        // 1. 从 Holder 获取全局持有的 WebView
        val webView = WerewolfWebHolder.getWebView()
        // A view may have only one parent, so the WebView is detached from wherever it was before
        // being added. With no WebView stored, the container stays empty.
        if (webView != null) {
            // 如果已经有父控件，先移除
            (webView.parent as? ViewGroup)?.removeView(webView)
            container?.addView(webView)
        }

        // 2. 加载动图
        gifView?.let {
            Glide.with(context)
                .load("https://img.app.example/app-source-prod/app-26/149/room_levitte.webp")
                .into(it)
        }
    }

    override fun onHide() {
    }

    override fun onDismiss() {
        SLogHolder.api.i("Werewolf", "狼人杀小球关闭")
        
        // 将 WebView 从父控件中移除
        val webView = WerewolfWebHolder.getWebView()
        // Detaching here leaves the shared WebView free for the next onShow or other hosts; it is
        // not destroyed.
        if (webView != null) {
            (webView.parent as? ViewGroup)?.removeView(webView)
        }

        // Clearing cancels any pending load and releases the image held by the badge view.
        gifView?.let { Glide.with(context).clear(it) }
    }

    override fun hideDismissView(): Boolean = true

    private fun onGameClicked(v: View) {
        // This provider is dismissed before navigating, which runs onDismiss and detaches the
        // WebView.
        LevitateWindowManager.getWindow(1301).dismissProvider(this::class.java)

        SLogHolder.api.i("Werewolf", "点击狼人杀小球，url = ${gameInfo?.h5Url}")
        SoulRouter.instance().build("/web/web")
            .withString("url", gameInfo?.h5Url)
            .navigate()
    }
}
