/*
 * Decides whether the chat list shows an entry hint and handles a tap on it. Per-day progress
 * lives in SKV (show time, show count, clicked flag), while in-memory flags cache the decision.
 * shouldShowForUser recomputes the decision, marks it resolved and asks the chat fragment to
 * refresh; canShowSignal then returns the cached answer until the day rolls over. markClicked
 * stores the click, which hides the hint for the rest of that day, then fetches the square banner
 * and navigates to its router URL.
 */
package app.entry.signal

import cn.melvono.lib.ring_entity.square.SquareIncreaseSignalInfo
import cn.mate.android.config.SConfiger
import cn.syvefen.android.client.component.middle.platform.utils.RemoteConfigHelper
import cn.syvefen.android.component.chat.api.IncreaseApi
import cn.syvefen.android.component.chat.helper.ChatMsgHelper
import cn.syvefen.android.lib.common.utils.DateUtil
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.imlib.ChatManager
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.insight.log.core.SLogHolder
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.obserable.RxSchedulers
import app.http.ApiClient2

/**
 * 处理入口提示信号的展示与点击
 */
object EntrySignal {
    private var eligible = false
    private var showEntrySignal = false
    private var resolved = false
    private var dismissed = false

    @JvmStatic
    fun isPendingSignal(): Boolean = !dismissed && eligible

    @JvmStatic
    fun isDismissedSignal(): Boolean = dismissed && !eligible

    @JvmStatic
    fun shouldShowForUser(toUserId: String?): Boolean {
        if (!RemoteConfigHelper.getBoolean("")) return false
        if ("" != toUserId) return false
        
        if (isDismissedSignal() || isPendingSignal()) {
            resetDailyState()
            showEntrySignal = computeShouldShow()
            resolved = true
            refreshSignal()
        }
        
        return showEntrySignal
    }

    private fun refreshSignal() {
        if (ChatMsgHelper.getInstance().getFragment() != null) {
            ChatMsgHelper.getInstance().getFragment().refreshConversations(false)
        }
    }

    @JvmStatic
    fun markClicked() {
        SKV.single().putBoolean("mpacty_entry_signal_clicked", true)
        loadSquareBanner()
    }

    /**
     * When the stored show time is not today, clears the cached decision and resets all three SKV
     * entries, so the next computeShouldShow starts a fresh day.
     */
    private fun resetDailyState() {
        val showTime = SKV.single().getLong("mpacty_entry_signal_showtime", 0L)

        if (!DateUtil.isToday(showTime)) {
            showEntrySignal = false
            resolved = false

            SKV.single().putLong("mpacty_entry_signal_showtime", 0L)
            SKV.single().putInt("mpacty_entry_signal_showcount", 0)
            SKV.single().putBoolean("mpacty_entry_signal_clicked", false)
        }
    }

    @JvmStatic
    private fun computeShouldShow(): Boolean {
        val showTime = SKV.single().getLong("mpacty_entry_signal_showtime", 0L)
        val clicked =  SKV.single().getBoolean("mpacty_entry_signal_clicked", false)

        // Same-day example with the default limit 2: count 1 and no click gives true, while count
        // 2 or a recorded click gives false; a show time from another day gives true.
        return if (DateUtil.isToday(showTime)) {
            val showCount = SKV.single().getInt("mpacty_entry_signal_showcount", 0)
            showCount < getSignalShowCount() && !clicked
        } else true
    }

    private fun getSignalShowCount(): Int {
        // Falls back to 2 both as the lookup default and when the call yields null.
        return SConfiger.getInt("chat_list_clean_signaltip_showcount", 2) ?: 2
    }

    fun canShowSignal(): Boolean {
        if (!RemoteConfigHelper.getBoolean("")) return false

        // 没有对应会话时重置状态
        val aiConversation = ChatManager.getInstance().getConversationByTo("")
        // Without the conversation the cached decision is dropped, so a later call recomputes
        // instead of reusing a stale answer.
        if (aiConversation == null) {
            resolved = false
            showEntrySignal = false
            return false
        }

        resetDailyState()
        return if (resolved) showEntrySignal else computeShouldShow()
    }

    private fun loadSquareBanner() {
        ApiClient2.create(IncreaseApi::class.java)
            .getSquareTopBanner()
            .compose(RxSchedulers.observableToMain())
            .subscribeWith(SquareBannerSubscriber())
    }

    class SquareBannerSubscriber internal constructor() : HttpSubscriber<SquareIncreaseSignalInfo>() {
        override fun success(info: SquareIncreaseSignalInfo?) {
            // A missing info or routerUrl ends quietly without navigation.
            val redirectUrl = info?.routerUrl ?: return
            SoulRouter.instance().build(redirectUrl).navigate()
        }

        override fun error(code: Int, message: String?) {
            SLogHolder.logger.e("MpActyEntrySignal", message ?: "getSquareTopBanner")
        }
    }
}
