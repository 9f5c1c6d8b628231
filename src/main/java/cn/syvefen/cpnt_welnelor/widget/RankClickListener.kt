/*
 * Debounced click handler for the rank card: an accepted tap opens info.jumpUrl, with the app
 * version added as a parameter, through ChatRoomRouter, then logs a rank-list click event.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.view.View
import android.widget.Checkable
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.cpnt_welnelor.bean.KtvZoneInfo
import cn.syvefen.cpnt_welnelor.ui.chatroom.ChatRoomRouter
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import app.info.AppDeviceInfo
import web.UrlBuilder

class RankClickListener(
    private val target: View,
    private val intervalMillis: Long,
    private val info: KtvZoneInfo.RankEntryInfo?,
    private val marketView: MusicMarketView
) : View.OnClickListener {

    override fun onClick(view: View) {
        val currentTimeMillis = System.currentTimeMillis()
        val elapsedTime = currentTimeMillis - target.getLastClickTime()
        // Same rule as the tab listeners: taps within intervalMillis of the last accepted one are
        // ignored unless target is Checkable.
        if (elapsedTime > intervalMillis || (target is Checkable)) {
            target.setLastClickTime(currentTimeMillis)
            // With a null info or jumpUrl nothing opens, but the click event below is still sent.
            this.info?.jumpUrl?.let {
                // The version name is read through marketView's context and added to the URL by
                // UrlBuilder.buildUrl.
                val params = hashMapOf("appVersion" to AppDeviceInfo.getVersionName(marketView.context))
                val url = UrlBuilder.buildUrl(it, params)
                ChatRoomRouter.openRouteUrl(url)
            }

            RingAnalyticsV2.getInstance()
                .onEvent("clk", "GroupChat_Music_RankList_Clk", hashMapOf<String, Any>())
        }
    }

}
