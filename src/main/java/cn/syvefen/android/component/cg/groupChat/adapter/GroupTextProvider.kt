/*
 * Renders plain group text messages. convert uses groupMsg.text only when the message type is 1,
 * and an empty string otherwise. For messages from others, it clears the conversation's @-me or
 * @-all markers and sets a day or night text colour. It then adds @-mention spans from the at-user
 * list, sets the text, and runs it through one shared EmojiTextWatcher. That watcher is created on
 * the first bind with that row's TextView and is bound to each later row's view.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import app.groupchat.message.getGroupConversation
import android.annotation.SuppressLint
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.widget.TextView
import app.groupchat.message.getAtUserList
import app.groupchat.message.getGroupConversation
import app.groupchat.message.isNotSelfMessage
import app.im3.JsonUtils
import cn.syvefen.android.chat.bean.ChatGroupAtInfo
import cn.syvefen.android.component.cg.adapter.baseProvider.GroupChatBaseProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.cg.groupChat.utils.GroupBizUtil
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.helper.EmojiTextWatcher
import cn.syvefen.android.component.utils.ClickableSpanTouchListener
import cn.syvefen.android.lib.common.view.LinkClickMovementMethod
import cn.syvefen.android.square.R as SquareR
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.util2.DisplayUtils
import app.util2.SharedPrefs

class GroupTextProvider : GroupChatBaseProvider() {

    /**
     * Created once per provider and re-bound to each row's TextView through bindTextView.
     */
    private var textHelper: EmojiTextWatcher? = null
    override val extraLayoutId: Int get() {
        return R.layout.c_ct_item_provider_text_receive
    }

    override val extraType: Int get() {
        return R.layout.c_ct_item_provider_text_send
    }

    override val itemViewType: Int get() {
        return 1
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        // May be null; every use below is null-safe, so a layout without message_text skips all
        // text work.
        val tvContent = helper.getViewOrNull<TextView>(R.id.message_text)
        if (textHelper == null) {
            textHelper = EmojiTextWatcher(
                tvContent,
                DisplayUtils.dpToPx(1f).toInt()
            )
        }
        val content = item.data?.groupMsg
        // Types other than 1 render as empty text.
        val text = if (content != null && content.type == 1) {
            content.text
        } else ""
        if ((item.data).isNotSelfMessage()) {
            // Clear the @ markers stored on the conversation once the message is shown
            val atType = GroupBizUtil.getAtType(item.data)
            // atType 1 clears someone_at_me and atType 2 clears someone_at_all; both drop
            // anchor_message_id. Any other value leaves the conversation untouched.
            if (atType == 1) {
                item.data.getGroupConversation()?.putExtValue("someone_at_me", false)
                item.data.getGroupConversation()
                    ?.removeExt("anchor_message_id")
            }
            if (atType == 2) {
                item.data.getGroupConversation()?.putExtValue("someone_at_all", false)
                item.data.getGroupConversation()
                    ?.removeExt("anchor_message_id")
            }

            // Read on every bind. Only messages from others get this colour, so own messages keep
            // the colour from their layout.
            if (SharedPrefs.getBooleanById(SquareR.string.sp_night_mode)) {
                tvContent?.setTextColor(Color.parseColor("#686881"))
            } else {
                tvContent?.setTextColor(Color.parseColor("#282828"))
            }
        }
        // The touch listener and LinkClickMovementMethod together let mention spans take taps.
        tvContent?.setOnTouchListener(ClickableSpanTouchListener.create())
        tvContent?.movementMethod =
            LinkClickMovementMethod()
        val atResult = (item.data).getAtUserList()
        val spannable = SpannableStringBuilder(text)
        if (!TextUtils.isEmpty(atResult)) {
            GroupBizUtil.setAtSpans(
                item.data?.groupMsg?.groupId.toString(),
                JsonUtils.fromJsonList(atResult, ChatGroupAtInfo::class.java),
                spannable,
                (item.data).isNotSelfMessage()
            )
        }
        tvContent?.setText(spannable, TextView.BufferType.SPANNABLE)
        // The second argument is true for the current user's own messages.
        textHelper?.bindTextView(tvContent, !(item.data).isNotSelfMessage())
        // The spans must be set before this point, because the builder copies them from the view's
        // text before the emoji pass runs over it.
        val builder = SpannableStringBuilder(tvContent?.text)
        textHelper?.afterTextChanged(builder)
        tvContent?.text = builder
    }

}
