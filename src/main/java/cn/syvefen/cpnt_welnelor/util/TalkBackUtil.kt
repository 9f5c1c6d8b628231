/*
 * Speaks text through the accessibility service, mainly to announce a gift the current user
 * received. announceFromPush pulls gift JSON out of a push extra map. announceGift builds the
 * sentence, and postAnnouncement delays it on the main looper. sendAccessibilityAnnouncement emits
 * a TYPE_ANNOUNCEMENT event only while accessibility is enabled.
 */
package cn.syvefen.cpnt_welnelor.util

import cn.syvefen.cpnt_welnelor.alletor.alleTorInfo

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import app.context.AppHolder
import app.im3.JsonUtils
import app.profile.UserSession
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import com.syvefen.ringgift.bean.GiftShowInfo

object TalkBackUtil {

    private fun sendAccessibilityAnnouncement(msg: String) {
        val accessibilityManager = AppHolder.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        if (accessibilityManager.isEnabled) {
            val event = AccessibilityEvent.obtain()
            event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
            event.className = TalkBackUtil::class.java.name
            event.packageName = AppHolder.getContext().packageName
            event.text.add(msg)
            accessibilityManager.sendAccessibilityEvent(event)
        }
    }

    fun postAnnouncement(msg : String?) {
        if (msg == null) {
            return
        }

        // The 300 ms delay runs on the main thread; a null message is dropped before anything is
        // queued.
        Handler(Looper.getMainLooper()).postDelayed({
            sendAccessibilityAnnouncement(msg)
        }, 300)
    }

    fun announceGift(giftShowInfo: GiftShowInfo?) {
        if (giftShowInfo == null) {
            return
        }
        if (giftShowInfo.isHidden) {
            return
        }

        val xdGift = giftShowInfo.xdGift
        xdGift?.let {
            val receiverId = giftShowInfo.sendInfo?.receiverUserId
            // Only gifts whose receiver id equals the current user id are spoken.
            if (receiverId == UserSession.getCurrentUserId()) {
                var giftTypeDesc = "普通"
                //连麦
                if (xdGift.getExt().isLinkMic) {
                    giftTypeDesc = "连麦"
                }
                // The value is price times combo count; for example, price 10 sent 3 times reads
                // 30.
                val msg =
                    "Ringer[${giftShowInfo.sendInfo?.signature}]送您${giftTypeDesc}礼物[${xdGift.commodityName}]，价值${xdGift.price * giftShowInfo.comboCount} ring币"
                postAnnouncement(msg)
                alleTorInfo("TalkBackUtil", msg)
            }
        }
    }

    fun announceFromPush(extra: Map<String, String>?) {
        val animContent = extra?.get("animationContent")
        // animationContent wins unless it is null or empty, then content is used; if both are
        // absent, nothing is announced.
        var content = if (animContent.isNullOrEmpty()) extra?.get("content") else animContent
        content?:return
        announceGift(JsonUtils.fromJson2(content, GiftShowInfo::class.java))
    }
}
