/*
 * Handles super-like messages and their dialog. Display settings are parsed from the JSON string
 * stored under chat_superlike_show in SKV and cached in showConfig; getPinTopHour reads from it.
 * saveSuperLikeInfo copies a super_like message's details into the ext values of the conversation
 * with the other user. fetchAndShowDialog requests dialog data and shows SuperLikeDialog on
 * whatever activity is resumed when the reply arrives.
 */
package cn.syvefen.android.component.chat.utils

import androidx.fragment.app.FragmentActivity
import app.profile.UserSession
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.component.chat.api.ChatRequestHelper
import cn.syvefen.android.component.chat.bean.SuperLikeInfoBean
import cn.syvefen.android.component.chat.dialog.SuperLikeDialog
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.IMManager
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.walid.rxretrofit.interfaces.IHttpCallback
import java.io.Serializable
import app.util2.ToastUtils

/**
 *  超级心动工具类
 *
 */
object SuperLikeUtils {
    private var showConfig:SuperLikeConfigShowData?=null

    private fun loadShowConfig():SuperLikeConfigShowData?{
        if (showConfig ==null) {
            // If parsing gives null, the next call reads and parses again. A config that parsed is
            // kept, so a later change to the stored string is not seen in this process.
            this.showConfig =GsonTool.jsonToEntity(SKV.single().getString("chat_superlike_show",""),SuperLikeConfigShowData::class.java)
        }
        return showConfig
    }

    @JvmStatic
    fun getPinTopHour():Int{
        // Gives 72 hours when no config could be parsed.
        return loadShowConfig()?.pinTopHour?:72
    }


    /**
     *  存储超级心动相关信息
     */
    @JvmStatic
    @JvmOverloads
    fun saveSuperLikeInfo(message: ImMessage?):Boolean{
        if (message ==null)return false
        var conversation: Conversation?=null
        var isToMessage:Boolean = true
        // The conversation belongs to the other party: message.to for a message the current user
        // sent, message.from for one received. isToMessage is true only for received messages.
        if (UserSession.getCurrentUserId() ==message.from) {
            isToMessage =false
            conversation = IMManager.getInstance().getChatManager()?.getConversationByTo(message.to)
        }else {
            conversation = IMManager.getInstance().getChatManager()?.getConversationByTo(message.from)
        }
        message.chatMessage?.let {
            if (it.msgType == 35){
                val jsonMsg:JsonMsg? = it.msgContent as JsonMsg?
                if ("super_like" == jsonMsg?.messageType) {
                    // Only a received super like records the pin start time and the message id;
                    // both directions store the content. It returns true even when no conversation
                    // was found, because the ?. calls are then skipped.
                    if (isToMessage) {
                        conversation?.putExtValue("super_like_top_conversation_start_time",message.serverTime)
                        conversation?.putExtValue("super_like_msg_id",message.msgId)
                    }
                    conversation?.putExtValue("super_like_info_content", jsonMsg?.content)
                    return true
                }
            }
            // A chat message of any other type or kind returns false and leaves the conversation
            // untouched; so does a null chatMessage.
            return false
        }
        return false
    }

    /**
     *  调用超级心动弹框数据
     */
    @JvmStatic
    fun fetchAndShowDialog(userId:String?){
        if (userId.isNullOrEmpty())return
        // No dialog is shown when the bean is null or the resumed activity is missing, not a
        // FragmentActivity, or destroyed; an error only shows its message as a toast.
        ChatRequestHelper.getSuperLikeDialogInfo(userId,object : IHttpCallback<SuperLikeInfoBean?>{
            override fun onNext(t: SuperLikeInfoBean?) {
                if (t ==null)return
                val activity = AppListenerHelper.getResumedActivity()
                val fragmentActivity: FragmentActivity = activity as? FragmentActivity?:return
                if (GlideUtils.isContextDestroyed(fragmentActivity)){
                    return
                }
                SuperLikeDialog.newInstance(userId,t)?.show(fragmentActivity.supportFragmentManager, "SuperLikeDialog")
            }

            override fun onError(code: Int, s: String?) {
                ToastUtils.showFormattedText(s)
            }
        })

    }


    /**
     *  超级心动 展示配置
     */
    data class SuperLikeConfigShowData(
        val showBelowMaxRound:Int,

        /**
         * 7天单边送超级心动次数
         */
        val showTimesForOneIn7Days:Int,

        /**
         * 7天双边送超级心动次数
         */
        val showTimesForAllIn7Days:Int,

        /**
         * 单聊窗口置顶时长上限（小时）
         */
        val pinTopHour:Int
    ) :Serializable
}
