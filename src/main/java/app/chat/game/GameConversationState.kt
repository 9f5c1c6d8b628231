/*
 * Chat-page state that ties a game presenter and EventBus handlers to one peer, toChatUserId from
 * the base class. onRefresh builds the GameChatPresenter and registers for events, and onDestroy
 * unregisters, so the handlers run only between those calls. Handlers set per-peer flags in
 * SkvPrefs and put a role prologue into the input box. They also report a StartNow exposure,
 * either directly on its event or 800 ms after a round trigger for conversations flagged as
 * deleted. That delayed path reports at most once per instance, guarded by hasAutoStarted.
 */
package app.chat.game

import androidx.fragment.app.Fragment
import cn.syvefen.android.chat.utils.ChatRoundCache
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2
import cn.syvefen.android.component.chat.base.state.IChatViewState
import cn.syvefen.android.component.chat.base.viewmodel.BaseConversationViewModel
import cn.syvefen.android.component.chat.bean.MaskTopicDataBean
import cn.syvefen.android.component.chat.fragment.ConversationFragment
import cn.syvefen.android.component.chat.game.GameChatPresenter
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.IMManager
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.cynevel.insight.log.core.SLogHolder
import app.eventbus.EventBusHelper
import gameevent.FillPrologueEvent
import gameevent.JoinGameRequestEvent
import gameevent.StartNowExposureEvent
import chat.game.GameSessionManager
import org.greenrobot.eventbus.Subscribe
import app.chat.model.RoundTrigger
import storage.SkvPrefs

/**
 * 单聊页-游戏状态管理
 */
class GameConversationState(fragment: ConversationFragment) :
    IChatViewState<BaseConversationViewModel, ConversationFragment>(fragment),
    GameChatPresenter.ChatGameProvider {
    /**
     * Null until onRefresh, so refreshGameFloat before then only touches the preference flag.
     */
    private var gamePresenter: GameChatPresenter? = null
    private var maskTopic: MaskTopicDataBean? = null

    override fun onStart() {}

    override fun onRefresh() {
        // Each call replaces the presenter with a new one for the current peer.
        gamePresenter = GameChatPresenter(fragment, toChatUserId, this)
        EventBusHelper.register(this)
    }

    override fun onDestroy() {
        EventBusHelper.unregister(this)
    }

    /**
     * 刷新游戏浮窗显示
     */
    fun refreshGameFloat() {
        gamePresenter?.refresh()
        // The key joins prefix and peer id, e.g. peer "u1" gives "showGameFloat:u1"; a null id
        // gives "showGameFloat:null".
        if (!SkvPrefs.getBoolean("showGameFloat:${toChatUserId}")) {
            SkvPrefs.putBoolean("showGameFloat:${toChatUserId}", true)
        }
    }

    @Subscribe
    fun handleEvent(event: StartNowExposureEvent) {
        trackStartNowExposure()
    }

    /**
     * 是否自动开始游戏标识
     */
    private var hasAutoStarted: Boolean = false

    /**
     * 已删除的会话延迟检查是否上报开始曝光
     */
    @Subscribe
    fun handleEvent(event: RoundTrigger) {
        // Returns when no conversation exists for the peer.
        val imConversation = IMManager.getInstance().chatManager
            .getConversationByTo(toChatUserId) ?: return
        if (imConversation?.getExtBoolean("isDeleteConversation") != true) return
        // The conversation is captured now and checked 800 ms later; autoStartGame re-checks that
        // the activity is still alive.
        LightExecutor.getMainExecutor()
            .execute(Runnable { autoStartGame(this, imConversation) }, 800L)
    }

    /**
     * 请求加入游戏
     */
    @Subscribe
    fun handleEvent(event: JoinGameRequestEvent) {
        val tag = GameSessionManager.logTag
        val logMsg = "请求加入游戏 ------------"
        SLogHolder.logger.i(tag, logMsg)
        // No separator in this key: peer "u1" gives "hasPlayGameu1".
        if (!SkvPrefs.getBoolean("hasPlayGame" + toChatUserId)) {
            SkvPrefs.putBoolean("hasPlayGame" + toChatUserId, true)
        }
        throw NullPointerException()
    }

    /**
     * 填充角色开场白
     */
    @Subscribe
    fun handleEvent(event: FillPrologueEvent) {
        // toChatUserId!! throws when the peer id is null.
        val session = GameSessionManager.getInstance()
            .getSession(toChatUserId!!)
            .maskSessionCopy
        // roleIndex!! throws when the session copy or its index is null; an index outside roleList
        // throws. Any other null link yields a null prologue.
        val result = maskTopic?.scenarioSuccessBizDTO?.scenarioInfo?.roleList?.get(
            session?.roleIndex!!
        )?.prologue
        fragment.setInputText(result)
        // The input text is set before this check; only the keyboard call is skipped for a gone
        // fragment.
        if (isFragmentGone(fragment)) {
            return
        }
        KeyboardUtils2.setKeyboardVisible(fragment.requireActivity(), true)
    }

    /**
     * 判断当前 Fragment 是否已经不可用了
     *
     * 用于在 UI 操作前进行安全检查，避免访问已销毁的界面
     *
     * @param fragment 要检查的 Fragment（可空）
     * @return true 表示 Fragment 已经被销毁或不再可用，false 表示仍然可用
     */
    private fun isFragmentGone(fragment: Fragment?): Boolean {
        // Null fragment or detached activity count as gone; otherwise the result depends on
        // whether Glide sees the activity as destroyed.
        if (fragment == null) {
            return true
        } else if (fragment.activity == null) {
            return true
        } else {
            return GlideUtils.isContextDestroyed(fragment.activity)
        }
    }

    /**
     * 满足轮次条件时上报一次开始曝光
     */
    private fun autoStartGame(state: GameConversationState, conversation: Conversation) {
        val activity = state.fragment.activity
        if (GlideUtils.isContextDestroyed(activity)) {
            return
        }
        // Round 0 sends no report; round 1 or more reports once if the game is not over.
        val roundNumber = ChatRoundCache.getRoundNumber(conversation)
        if (roundNumber >= 1 && !state.isGameOver() && !state.hasAutoStarted) {
            state.trackStartNowExposure()
            state.hasAutoStarted = true
        }
    }

    /**
     * 上报流程开始曝光
     */
    private fun trackStartNowExposure() {
        // Without a topic nothing is reported.
        if (maskTopic == null) {
            return
        }
        val params: MutableMap<String, Any> = HashMap<String, Any>()
        // A null recTopicType becomes the string "null" through Kotlin's nullable toString.
        params["PlayType"] = maskTopic?.recTopicType.toString()
        RingAnalyticsV2.getInstance()
            .onEvent(
                "exp",
                "Maskedmatching_StartNow",
                "Maskedmatching_Privateconversation",
                HashMap<String, Any>(),
                params
            )
    }

    /**
     * 游戏状态不为 0 或已玩过时返回 true
     */
    private fun isGameOver(): Boolean {
        // Requires a non-null peer id; toChatUserId!! throws otherwise.
        val session = GameSessionManager.getInstance().getSession(toChatUserId!!)
        // Status 0 and not played gives false; status 0 and played gives true. A missing game bean
        // or any other status makes this comparison fail, so the result is true.
        if (session.getGameBean()?.gameStatus == 0) {
            // 状态符合，继续
            return session.getGameBean()?.played == true
        } else {
            return true
        }
    }

    override fun getmViewHolder(): EasyViewHolder? {
        return createViewHolder()
    }

    override fun createViewModel(): Class<BaseConversationViewModel> {
        return BaseConversationViewModel::class.java
    }

    override fun getMaskTopic(): MaskTopicDataBean? {
        SLogHolder.logger.i(GameSessionManager.logTag, "getMaskTopic")
        return null
    }

    /**
     * These flags live in the companion object, so one setting is shared by every instance in the
     * process.
     */
    companion object {
        private var playEnabled: Boolean = false

        private var inviteEnabled: Boolean = false

        fun setPlayEnabled(enabled: Boolean) {
            playEnabled = enabled
        }

        fun setInviteEnabled(enabled: Boolean) {
            inviteEnabled = enabled
        }
    }
}
