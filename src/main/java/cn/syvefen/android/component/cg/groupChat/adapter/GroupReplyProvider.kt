/*
 * Renders a group reply message: the reply text with @-mention spans and emoji processing, plus a
 * one-line preview of the quoted message. convert passes the message to bindReply, which sets the
 * bubble background based on whether the current user sent it and parses dataMap["originMessage"]
 * into a SimpleOriginMessage. bindOriginContent then builds the preview text and fills both
 * TextViews. The two emoji helpers are created on the first bind and reused for every later row,
 * and the night-mode flag is read once when the provider is constructed.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.widget.TextView
import app.emoji2.EmojiTextWatcher
import app.groupchat.message.isNotSelfMessage
import app.im3.JsonUtils
import app.profile.UserSession
import cn.syvefen.android.chat.bean.ChatGroupAtInfo
import cn.syvefen.android.component.cg.adapter.baseProvider.GroupChatBaseProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.cg.groupChat.utils.GroupBizUtil
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.bean.SimpleOriginMessage
import cn.syvefen.android.component.helper.ChatBubbleUtils
import cn.syvefen.android.square.R as SquareR
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.group.GroupMsg
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.util2.DisplayUtils
import app.util2.SharedPrefs

class GroupReplyProvider : GroupChatBaseProvider() {
    private var replyTextHelper: EmojiTextWatcher? = null
    private var originTextHelper: EmojiTextWatcher? = null
    /**
     * Read once per provider instance, so a later change to the preference does not reach this
     * provider.
     */
    private val nightMode = SharedPrefs.getBooleanById(SquareR.string.sp_night_mode)

    private fun bindReply(imMessage: ImMessage, helper: BaseViewHolder, position: Int) {
        val groupMsg = imMessage.groupMsg ?: return
        // Uses the own-message bubble when the sender equals the current user id.
        ChatBubbleUtils.setBubbleBackground(
            helper.getView(R.id.cl_main),
            null,
            UserSession.getCurrentUserId() == imMessage.from,
            nightMode
        )
        // A null result is handled below: the preview then shows the "origin lost" string.
        val originMessage = JsonUtils.fromJson2(
            groupMsg.dataMap["originMessage"],
            SimpleOriginMessage::class.java
        )
        bindOriginContent(originMessage, groupMsg, helper, imMessage)
    }

    private fun bindOriginContent(
        originMessage: SimpleOriginMessage?,
        groupMsg: GroupMsg,
        helper: BaseViewHolder,
        imMessage: ImMessage
    ) {
        // Precedence is: withdrawn wins, then empty content gives the "lost" string, otherwise
        // "sender: content" is truncated. For example, sender Ann with content hi gives "Ann: hi".
        val senderName = originMessage?.senderName().orEmpty()
        val originContent = if (originMessage?.content().isNullOrEmpty()) {
            context.getString(R.string.c_ct_origin_message_lose)
        } else {
            "$senderName: ${originMessage?.content()}"
        }
        val displayContent = if (originMessage?.isWithdrawn() == true) {
            context.getString(R.string.c_ct_message_have_withdraw)
        } else {
            truncateOrigin(originContent)
        }
        val replyContent = groupMsg.text
        // If either the preview or the reply text is empty, the method returns before touching the
        // views, so they are left unchanged.
        if (displayContent.isNullOrEmpty() || replyContent.isNullOrEmpty()) return

        if (replyTextHelper == null) {
            replyTextHelper = EmojiTextWatcher(
                helper.getView(R.id.tv_reply_content),
                DisplayUtils.dpToPx(1f).toInt(),
                255
            )
        }

        val tvReplyContent = helper.getView<TextView>(R.id.tv_reply_content)
        // A movement method is needed so any clickable spans in the reply respond to taps.
        tvReplyContent.movementMethod = LinkMovementMethod()
        val atResult = groupMsg.dataMap["atUserList"]
        val replySpannable = SpannableStringBuilder(replyContent)
        // Mention spans are added only when the data map carries an atUserList JSON string.
        if (!TextUtils.isEmpty(atResult)) {
            GroupBizUtil.setAtSpans(
                imMessage.groupMsg?.groupId.toString(),
                JsonUtils.fromJsonList(atResult, ChatGroupAtInfo::class.java),
                replySpannable,
                imMessage.isNotSelfMessage()
            )
        }
        helper.getView<TextView>(R.id.tv_reply_content).setText(
            replySpannable,
            TextView.BufferType.SPANNABLE
        )

        // The text is read back from the view so that the spans already set are copied into the
        // builder before the emoji pass, and then set again.
        val replyBuilder = SpannableStringBuilder(helper.getView<TextView>(R.id.tv_reply_content).text)
        replyTextHelper?.afterTextChanged(replyBuilder)
        helper.setText(R.id.tv_reply_content, replyBuilder)

        if (originTextHelper == null) {
            originTextHelper = EmojiTextWatcher(
                helper.getView(R.id.tv_origin_content),
                DisplayUtils.dpToPx(1f).toInt(),
                255
            )
        }
        helper.getView<TextView>(R.id.tv_origin_content).setText(displayContent, TextView.BufferType.SPANNABLE)
        val originBuilder = SpannableStringBuilder(displayContent)
        replyTextHelper?.afterTextChanged(originBuilder)
        helper.setText(R.id.tv_origin_content, originBuilder)
    }

    /**
     * Newlines become two spaces, and anything longer than 36 chars is cut to 36 plus "...". A
     * 40-char line becomes 39 chars; a 36-char line is kept as is.
     */
    private fun truncateOrigin(source: String?): String {
        val target = source.orEmpty().replace("\n", " " + " ")
        return if (target.length > 36) {
            "${target.subSequence(0, 36)}..."
        } else {
            target
        }
    }

    /**
     * extraLayoutId is the receive layout and extraType the send layout.
     */
    override val extraLayoutId: Int get() = R.layout.c_ct_row_group_text_message_reply_receive

    override val extraType: Int get() = R.layout.c_ct_row_group_text_message_reply_send

    override val itemViewType: Int get() = 19

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        val imMessage = item.data ?: return
        bindReply(imMessage, helper, helper.bindingAdapterPosition)
    }
}
