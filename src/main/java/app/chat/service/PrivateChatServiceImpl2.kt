/*
 * Implements the private-chat router service mostly by delegating to chat helpers. Its main jobs
 * are deleting conversations from one of two stores, reacting to screenshots based on the resumed
 * activity, and sending recommendation, share and text messages. The intelligent-chat switch is
 * loaded and saved through ImApis. Two callbacks share
 * ConversationListPresenter.chatIncreaseSetting: loading replaces the cached bean, and saving
 * buzzAssistChatSwitch patches that cached bean. A toggle therefore only changes the cache if a
 * load has already filled it.
 */
package app.chat.service

import android.content.Context
import app.chat.list.ConversationListPresenter
import app.chat.model.PathHolder
import app.entry.signal.EntrySignal
import app.status.ResultState
import cn.syvefen.android.chat.bean.ChatIncreaseSettingBean
import cn.syvefen.android.chat.bean.ChatMsgBean
import cn.syvefen.android.chat.bean.RecommendMomentBean
import cn.syvefen.android.chat.listener.OnClickConfirmListener
import cn.syvefen.android.chat.service.IPrivateChatService
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.component.chat.ConversationActivity
import cn.syvefen.android.component.chat.anotherworld.ConversationListManager
import cn.syvefen.android.component.chat.anotherworld.ReceptionistChatActivity
import cn.syvefen.android.component.chat.api.ImApis
import cn.syvefen.android.component.chat.base.state.mp.MpChatViewState
import cn.syvefen.android.component.chat.business.AiGouDanUtil
import cn.syvefen.android.component.chat.dialog.ShareConfirmDialog
import cn.syvefen.android.component.chat.helper.ChatMsgHelper
import cn.syvefen.android.component.chat.helper.RecommendMomentHelper
import cn.syvefen.android.component.chat.utils.ChatMessageSender
import cn.syvefen.android.component.chat.utils.ConcernAlertUtils
import cn.syvefen.android.component.chat.widget.RowToastDrainage
import cn.syvefen.android.component.utils.MaskChatUtils
import cn.syvefen.imlib.IMManager
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import org.greenrobot.eventbus.EventBus

@Router(path = "/chat/privateService")
class PrivateChatServiceImpl2 : IPrivateChatService {
    override fun init(context: Context?) {
    }

    /**
     * refresh is a no-op, whatever the flags are.
     */
    override fun refresh(force: Boolean, silent: Boolean) {
    }

    override fun deleteConversation(rUid: String, isAnotherWorld: Boolean) {
        // Another-world conversations live in ConversationListManager, and the rest live in the IM
        // chat manager. Exceptions from the IM deletion are swallowed, so the caller never sees a
        // failure.
        if (isAnotherWorld) {
            ConversationListManager.getInstance().deleteConversation(rUid)
        } else {
            try {
                IMManager.getInstance().chatManager.deleteConversationByUserId(rUid)
            } catch (e: Exception) {

            }
        }
    }

    override fun getChatBubble(): String {
        return ChatMsgHelper.getInstance().getBubbleText()
    }

    override fun getExtraUnReadCount(): Int {
        // This adds at most one extra unread, depending only on whether the entry signal can show.
        return if (EntrySignal.canShowSignal()) 1 else 0
    }

    override fun getForwardConfirmDialog(context: Context, forwardTitle: String?, listener: OnClickConfirmListener) {
        val dialog = ShareConfirmDialog(context, forwardTitle)
        // The caller's listener runs only when the dialog's confirm action fires.
        dialog.setOnClickConfirmListener {
            listener.onClickConfirm()
        }
        dialog.show()
    }

    override fun getIntelligentStatus(configName: String, listener: (status: Int) -> Unit) {
        // The answer arrives asynchronously through IntelligentStatusCallback. The listener is
        // only invoked for the buzzAssistChatSwitch config.
        ImApis.loadChatSwitchStatus(IntelligentStatusCallback(configName, listener))
    }

    override fun goSuperStar(cronCode: String?) {
        ConcernAlertUtils.reportSourceCode(cronCode);
    }

    override fun inAiGoudanPage(shotScreen: Boolean): Boolean {
        val activity = AppListenerHelper.getResumedActivity()
        // This matches only a resumed ConversationActivity whose chat partner is the hard-coded
        // user id.
        val isAiGoudan = activity is ConversationActivity && activity.getChatUserId() == "204268317"

        // The PathHolder event is posted only when a screenshot was taken on that page. The return
        // value does not depend on shotScreen.
        if (shotScreen && isAiGoudan) {
            EventBus.getDefault().post(PathHolder(null))
        }
        return isAiGoudan
    }

    override fun isGouDanUserId(userId: String?): Boolean {
        return AiGouDanUtil.isSpecialUserId(userId)
    }

    override fun isMaskChat(context: Context): Boolean {
        return MaskChatUtils.isMaskSupported(context)
    }

    override fun isMaskMatching(userId: String): Boolean {
        return MaskChatUtils.isMaskBlocked(userId)
    }

    override fun isMpChatId(userId: String): Boolean {
        return MpChatViewState.isMpBoundUser(userId)
    }

    override fun logout() {
        ConversationListManager.getInstance().reset()
    }

    override fun processReceptionistChatCapture(shotPath: String?): Boolean {
        // The resumed activity is read twice. If it changes between reads, the safe cast gives
        // null and targetUserIdEcpt is passed as null.
        val isReceptionistChat = AppListenerHelper.getResumedActivity() is ReceptionistChatActivity
        if (isReceptionistChat) {
            val activity = AppListenerHelper.getResumedActivity() as? ReceptionistChatActivity
            val bundle = SoulRouter.instance().build("/main/shareScreen")
                    .withString("path", shotPath)
                    .withString("targetUserIdEcpt", activity?.tuid)
                    .withString("source", "RECEPTIONIST_CHAT_SCREENSHOT")
            bundle.navigate()
        }
        return isReceptionistChat
    }

    override fun sendPersonalPrivateMsg(toChatUserId: String, messageType: String, sendData: ChatMsgBean): ResultState {
        // Only "recommend_moment" with a RecommendMomentBean payload is sent. Any other pairing
        // returns a failed state with detail "1" and an unsupported-type message.
        return if (messageType == "recommend_moment" && sendData is RecommendMomentBean) {
            ResultState(RecommendMomentHelper.sendRecommendMoment(toChatUserId, sendData))
        } else {
            ResultState(false).also {
                it.setDetail("1")
                it.message("不支持的消息类型")
            }
        }
    }

    override fun sendPrivateMsg(toUserId: String?, contentMap: Map<String, Any>?): ResultState {
        return RecommendMomentHelper.sendShareMessage(toUserId, contentMap)
    }

    override fun sendTextBubbleMessage(toUserId: String?, content: String?) {
        // Null content or a null recipient is replaced with an empty string rather than skipping
        // the send.
        ChatMessageSender.sendText(content ?: "", toUserId ?: "")
    }

    override fun setChatBubble(s: String) {
        ChatMsgHelper.getInstance().setBubbleText(s)
    }

    override fun setInviteVPrompt(inviterName: String?) {
        // The value is stored in a static field on RowToastDrainage, so it is shared by every
        // reader of that field.
        RowToastDrainage.drainageText = inviterName
    }

    override fun toggleIntelligentStatus(configName: String, status: String) {
        // The callback writes status into buzzAssistChatSwitch only when that setting was saved.
        ImApis.saveChatSwitchStatus(configName, status, if (configName == "buzzAssistChatSwitch") ToggleStatusCallback(status) else object : SimpleHttpCallback<Any>() {
            // For configs other than buzzAssistChatSwitch, the save result is ignored.
            override fun onNext(any: Any?) {
            }
        })
    }

    override fun updateConcernList() {
        ConcernAlertUtils.loadConcernList()
    }

    /**
     * Every response, including a null bean, replaces the shared cached setting. The listener then
     * gets buzzAssistChatSwitch, or 0 when the bean or the field is null.
     */
    class IntelligentStatusCallback(private val configName: String, private val listener: (status: Int) -> Unit) : SimpleHttpCallback<ChatIncreaseSettingBean>() {
        override fun onNext(chatIncreaseSettingBean: ChatIncreaseSettingBean?) {
            ConversationListPresenter.chatIncreaseSetting = chatIncreaseSettingBean
            if (configName == "buzzAssistChatSwitch") {
                listener.invoke(chatIncreaseSettingBean?.buzzAssistChatSwitch ?: 0)
            }
        }
    }

    class ToggleStatusCallback(private val status: String) : SimpleHttpCallback<Any>() {
        override fun onNext(any: Any?) {
            try {
                // The status string is parsed as an Int, so "1" becomes 1. A non-numeric value
                // such as "on" throws and is only printed. If the cache is null, nothing is
                // written.
                ConversationListPresenter.chatIncreaseSetting?.buzzAssistChatSwitch = status.toInt()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
