/*
 * Checks chat text before it is sent. isPcSpamWhitelisted looks up an encrypted user id in a
 * config string array. sendTextWithSensitiveCheck filters the previous and current text and reads
 * the peer's flags. From these it sends at once, hands off to the complaint callback, or asks for
 * confirmation. Every path that sends clears the keyboard input before its callbacks run.
 */
package cn.syvefen.android.component.chat.utils

import android.app.Activity
import android.text.TextUtils
import app.context.AppHolder
import app.profile.UserSession
import cn.mate.android.config.SConfiger
import cn.syvefen.android.chat.utils.IllegalWordFilter
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.client.component.middle.platform.utils.track.AppEventUtilsV2
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.common.utils.StringUtils
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.TextMsg
import cn.syvefen.lib_input.view.IMediaKeyBoard
import com.sinping.iosdialog.dialog.utils.DialogUtils

/**
 * 消息发送 Kotlin 工具方法
 */
object MessageSendChecker {

    /**
     * 检查 userIdEcpt 是否在 PC 垃圾消息白名单中
     * 白名单控制方法：在配置中心 pc_spam_whitelist 字段下加入用户ID即可
     */
    @JvmStatic
    fun isPcSpamWhitelisted(userIdEcpt: String): Boolean {
        // An empty id, a missing array or an empty array all give false; a match must be exact.
        if (TextUtils.isEmpty(userIdEcpt)) return false
        val whiteList = SConfiger.getStringArray("pc_spam_whitelist") ?: return false
        if (whiteList.isEmpty()) return false
        whiteList.forEach { item ->
            if (userIdEcpt == item) return true
        }
        return false
    }

    /**
     * 纯文本消息发送前的风险处理逻辑
     *
     * @param activity     弹出确认框的页面
     * @param lastTextMessageContent 上一条文本内容
     * @param content      输入的文本
     * @param toUserId     目标用户
     * @param keyboard     输入法
     * @param imUserBean   对端用户信息
     * @param message      已构建好的消息
     * @param textWarnCallback 发送消息回调
     * @param notifyComplaintSensitiveWord 直接发送后的附加回调
     * @param complaintSensitiveWord 对端开启敏感词投诉时的回调
     * @param onDraftUpdate 草稿输入框内容更新
     */
    @JvmStatic
    fun sendTextWithSensitiveCheck(
        activity: Activity?,
        lastTextMessageContent: String,
        content: String,
        toUserId: String?,
        keyboard: IMediaKeyBoard?,
        imUserBean: ImUserBean?,
        message: ImMessage,
        textWarnCallback: ((imMessage: ImMessage) -> Unit)?,
        notifyComplaintSensitiveWord: ((imMessage: ImMessage, imUserBean: ImUserBean?) -> Unit)?,
        complaintSensitiveWord: ((ImMessage) -> Unit)?,
        onDraftUpdate: ((String) -> Unit)?
    ) {
        // Every whitespace run is removed from the previous text plus the current one, so words
        // split across messages or spaced out still match. For example, "ab" plus "c d" gives
        // "abcd".
        val msgContent: String = Regex("\\s*").replace(lastTextMessageContent + content, "")

        // The draft is set to the current text first, and is cleared to "" later on a warning or
        // mild-word hit.
        onDraftUpdate?.invoke(content)

        // A warning hit marks the TextMsg as type 1 but does not block sending. The cast requires
        // the message content to be a TextMsg.
        if (IllegalWordFilter.containsWarning(msgContent)) {
            (message.chatMessage.msgContent as TextMsg).type = 1
            onDraftUpdate?.invoke("")
        }

        // With mutual follow the message is sent right away, and the mild-word check and confirm
        // dialog below are skipped.
        if (imUserBean != null && imUserBean.mutualFollow) {
            keyboard?.clearInputContent()
            textWarnCallback?.invoke(message)
            notifyComplaintSensitiveWord?.invoke(message, imUserBean)
            return
        }

        // A non-empty hit word is tracked and clears the draft. What happens next depends on the
        // peer's complaint flag and on whether an activity is available.
        val hitWord = IllegalWordFilter.findMildWord(msgContent)
        if (!StringUtils.isEmpty(hitWord)) {
            AppEventUtilsV2.trackSensitiveWord(hitWord, "1", msgContent, UserSession.encryptUserIdValue(toUserId))
            onDraftUpdate?.invoke("")
            // When the peer has complaintSensitive set, the complaint callback replaces
            // textWarnCallback; a teenager peer also gets the sensitive notice.
            if (imUserBean != null && imUserBean.complaintSensitive) {
                keyboard?.clearInputContent()
                complaintSensitiveWord?.invoke(message)
                if (imUserBean.isTeenager) {
                    SensitiveTipHelper.sendSensitiveNotice(toUserId)
                }
                return
            }
            // Without an activity nothing is sent, and the keyboard input is left as it is.
            if (activity == null) return
            DialogUtils.showConfirmDialog(activity, AppHolder.getContext().resources.getString(R.string.c_ct_send_msg_warn1), object : DialogUtils.OnBtnClick {
                override fun sure() {
                    keyboard?.clearInputContent()
                    (message.chatMessage.msgContent as TextMsg).type = 2
                    textWarnCallback?.invoke(message)
                    if (imUserBean != null && imUserBean.isTeenager) {
                        SensitiveTipHelper.sendSensitiveNotice(toUserId)
                    }
                }

                // Cancelling sends nothing and keeps the input.
                override fun cancel() {}
            })
            return
        }

        // No mild word was hit, so the message is sent normally.
        keyboard?.clearInputContent()
        textWarnCallback?.invoke(message)
        notifyComplaintSensitiveWord?.invoke(message, imUserBean)
    }
}
