/*
 * Renders a chat bubble for a JSON message that carries an external link, and moves it through a
 * string state machine stored as the "linkState" extra on the message. Send and receive bindings
 * both go through bindWebLink. It reads the state and either shows the matching layout or
 * schedules the next step one second later on the main thread. A new link ("0") goes to
 * ChatUserApi.recognizeLink2 and ends as "1" (card) or "3" (unrecognized); if PattenUtils cannot
 * recognize it, it becomes "4" instead. "3" later moves to "2". Each transition is written back to
 * the message, to its conversation when one is found, and announced with a SingleRefreshChatEvent
 * so the row is rebound.
 */
package cn.syvefen.android.component.chat.widget

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import app.context.AppHolder
import app.eventbus.EventBusHelper
import app.im3.JsonUtils
import app.profile.UserSession
import cn.syvefen.android.chat.bean.WebLinkModel
import cn.syvefen.android.chat.event.SingleRefreshChatEvent
import cn.syvefen.android.chat.utils.PattenUtils
import cn.syvefen.android.chat.view.ShimmerTextViewPro
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.api.ChatUserApi
import cn.syvefen.android.component.chat.utils.ChatMessageSender
import cn.syvefen.android.component.group.helper.GroupUtil
import cn.syvefen.android.component.utils.ClickableSpanTouchListener
import cn.syvefen.android.component.utils.ColorClickableSpan
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.imlib.ChatManager
import cn.syvefen.imlib.Conversation
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureInvisible
import cn.syvefen.lib.utils.ext.ensureVisible
import com.bumptech.glide.Glide
import com.vanniktech.emoji.EmojiTextView
import com.walid.rxretrofit.interfaces.SimpleHttpCallback

/**
 * Both bind paths share bindWebLink, so the send and receive layouts are expected to hold the same
 * view ids (tvLink, tvLinkEnd, title, desc, label, image, tvRecognizeState and the two state
 * containers).
 */
class WebLinkChatItem(
    type: Int,
    toUser: ImUserBean,
    listener: AbsChatDualItem.OnRowChatItemClickListener
) : BaseChatDualItem(type, toUser, listener) {

    /**
     * 内容区域被点击
     */
    @SuppressLint("CheckResult")
    override fun onBubbleClick(v: View?, data: ImMessage, position: Int): Boolean {
        // The click is consumed (true) on every path, including empty content or a missing link.
        // Only links that PattenUtils.isInnerLink rejects are opened through
        // GroupUtil.openExternalLink; inner links do nothing here.
        val jsonMsg: JsonMsg = data.chatMessage.msgContent as JsonMsg
        if (jsonMsg.content.isNullOrEmpty()) {
            return true
        }
        val model: WebLinkModel? = JsonUtils.fromJson2(jsonMsg.content, WebLinkModel::class.java)
        if (model == null || model.externalLink.isNullOrEmpty()) {
            return true
        }
        if (!PattenUtils.isInnerLink(model.externalLink!!)) {
            GroupUtil.openExternalLink(model.externalLink!!)
        }
        return true
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun bindWebLink(viewHolder: EasyViewHolder, data: ImMessage) {
        // Tags tvLink with the message id so the delayed applyLinkState can tell whether this
        // reused holder still shows the same message before touching its views.
        viewHolder.obtainView<View>(R.id.tvLink).setTag(R.id.tvLink, data.msgId)
        val jsonMsg: JsonMsg = data.chatMessage.msgContent as JsonMsg
        if (jsonMsg.content.isNullOrEmpty()) {
            return
        }
        val model: WebLinkModel? = JsonUtils.fromJson2(jsonMsg.content, WebLinkModel::class.java)
        if (model == null || model.externalLink.isNullOrEmpty()) {
            return
        }
        // Defaults to "0" so a message with no stored state, or one whose getExt throws (the
        // failure is swallowed by runCatching), starts as a fresh link.
        var ext: Any = "0"
        runCatching {
            ext = jsonMsg.getExt("linkState")
        }
        val linkState: String = ext as String
        // States are "0" new, "1" recognized card, "2" and "4" plain link, and "3" just failed;
        // any other value changes no visibility, but the link text below is still set.
        when (linkState) {
            "0" -> {
                val rul: String = model.externalLink!!
                // canRecognize chooses between the shimmering "recognizing" view and going
                // straight to "4"; either way, the next step runs 1000 ms later on the main
                // thread.
                val showLoading = PattenUtils.canRecognize(rul)
                updateViewState(viewHolder, "0", showLoading)
                if (!showLoading) {
                    LightExecutor.runOnMainDelayed(1000) {
                        applyLinkState(viewHolder, data, jsonMsg, "4")
                    }
                } else {
                    LightExecutor.runOnMainDelayed(1000) {
                        // fetchLinkInfo takes no holder; its result reaches the screen only
                        // through the saved state and the refresh event that rebinds the row.
                        fetchLinkInfo(data, model)
                    }
                }
            }
            "1" -> {
                // The card is filled from the model parsed from the message content, which after a
                // successful fetch is the server's WebLinkModel; Glide shows the default web-link
                // icon while loading and on error.
                updateViewState(viewHolder, "1")
                viewHolder.setText(R.id.title, model.title)
                viewHolder.setText(R.id.desc, model.desc)
                viewHolder.setText(R.id.label, model.externalLink)
                Glide.with(AppHolder.getContext())
                    .load(model.picture)
                    .error(R.drawable.c_ct_icon_web_link_default)
                    .placeholder(R.drawable.c_ct_icon_web_link_default)
                    .into(viewHolder.obtainImageView(R.id.image))
            }
            "2", "4" -> {
                updateViewState(viewHolder, linkState)
            }
            "3" -> {
                // A failed recognition is shown as "3" once, then one second later downgraded to
                // "2" and persisted, so later binds show the plain link layout.
                updateViewState(viewHolder, "3")
                LightExecutor.runOnMainDelayed(1000) {
                    applyLinkState(viewHolder, data, jsonMsg, "2")
                }
            }
        }

        // Only state "4" gets tappable spans; tvLinkEnd is given ClickableSpanTouchListener so
        // touches on its spans reach LinkClickSpan.
        if ("4" == linkState) {
            // 点击
            viewHolder.obtainView<EmojiTextView>(R.id.tvLinkEnd)
                .setOnTouchListener(ClickableSpanTouchListener.create())

            val span: SpannableStringBuilder =
                buildLinkSpans(model.externalLink!!, "#FFFFFF")
            viewHolder.obtainView<ShimmerTextViewPro>(R.id.tvLink).setText(span)
            viewHolder.obtainView<EmojiTextView>(R.id.tvLinkEnd).setText(span)
        } else {
            // Other states get one white ForegroundColorSpan over the whole link, e.g. a
            // 20-character URL gets a span over 0..20, with nothing clickable.
            val span: SpannableStringBuilder = SpannableStringBuilder(model.externalLink!!)
                .apply {
                    setSpan(
                        ForegroundColorSpan(Color.parseColor("#FFFFFF")),
                        0, model.externalLink!!.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            viewHolder.obtainView<ShimmerTextViewPro>(R.id.tvLink).setText(span)
            viewHolder.obtainView<EmojiTextView>(R.id.tvLinkEnd).setText(span)
        }
    }

    /**
     * Updates the views at once if the holder still shows this message, then stores the state on
     * the message and pushes the new content
     * through ChatMessageSender.
     */
    private fun applyLinkState(
        viewHolder: EasyViewHolder,
        data: ImMessage,
        jsonMsg: JsonMsg,
        state: String
    ) {
        // When the holder now shows another message, the view update is skipped, but the state is
        // still saved and pushed.
        if (viewHolder.obtainView<View>(R.id.tvLink).getTag(R.id.tvLink) == data.msgId) {
            updateViewState(viewHolder, state)
        }
        saveLinkState(data, jsonMsg, state)
        // saveLinkState has already put the same extra on jsonMsg, so the value is unchanged when
        // ChatMessageSender.updateMessageContent receives it.
        jsonMsg.putExt("linkState", state)
        ChatMessageSender.updateMessageContent(data, jsonMsg)
    }

    /**
     * Wraps each range returned by PattenUtils.findLinks in its own LinkClickSpan coloured with
     * tagColor. If findLinks or setSpan throws, for instance on a range outside the text, the
     * plain text is returned with no spans.
     */
    private fun buildLinkSpans(newContent: String, tagColor: String): SpannableStringBuilder {
        try {
            val span = SpannableStringBuilder(newContent)
            val list : ArrayList<PattenUtils.LinkInfo> = PattenUtils.findLinks(newContent)
            list.forEachIndexed { index, _ ->
                span.setSpan(
                    LinkClickSpan(list, index, tagColor),
                    list[index].start,
                    list[index].end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            return span
        } catch (e: Exception) {
            return SpannableStringBuilder(newContent)
        }
    }

    private fun fetchLinkInfo(
        data: ImMessage,
        model: WebLinkModel
    ) {
        if (model.externalLink.isNullOrEmpty()) {
            return
        }
        ChatUserApi.recognizeLink2(model.externalLink!!, object :
            SimpleHttpCallback<WebLinkModel>() {
            // Network errors and rejected results both end in markUnrecognized.
            override fun onError(errCode: Int, errMsg: String) {
                markUnrecognized(data)
            }

            override fun onNext(linkModel: WebLinkModel) {
                // A result counts only when functionSwitch is on and a title is present. The whole
                // server model then replaces the message content as a new "webLink" JsonMsg in
                // state "1", and an exposure with CardStyle "0" is recorded.
                if (linkModel.functionSwitch && !linkModel.title.isNullOrEmpty()) {
                    val jsonMsg = JsonMsg("webLink", GsonTool.entityToJson(linkModel))
                    saveLinkState(data, jsonMsg, "1")
                    jsonMsg.putExt("linkState", "1")
                    ChatMessageSender.updateMessageContent(data, jsonMsg)
                    PlatformTrackRecorder.recordExposureWithPairs("ChatDetail_ExternalUrl", "CardStyle", "0", "ChatType", "0")
                } else {
                    markUnrecognized(data)
                }
            }
        })
    }

    /**
     * Unlike saveLinkState, this edits the existing JsonMsg in place and does not call
     * ChatMessageSender. It posts the refresh at once rather than after 300 ms, and records
     * CardStyle "1".
     */
    private fun markUnrecognized(data: ImMessage) {
        val jsonMsg = data.chatMessage.msgContent as JsonMsg
        jsonMsg.putExt("linkState", "3")
        val conversation = ChatManager.getInstance()
            .getConversationByTo(UserSession.decryptUserId(user.userIdEcpt))
        conversation?.updateMessage(data)
        EventBusHelper.post(SingleRefreshChatEvent(data.msgId))
        PlatformTrackRecorder.recordExposureWithPairs("ChatDetail_ExternalUrl", "CardStyle", "1", "ChatType", "0")
    }

    /**
     * Maps a state to the visibility of the two containers, the state label and the two link
     * views; showLoading only matters for "0" and defaults to true.
     */
    private fun updateViewState(
        viewHolder: EasyViewHolder,
        type: String,
        showLoading: Boolean = true
    ) {
        when (type) {
            // 初始化
            "0" -> {
                viewHolder.obtainView<View>(R.id.webLinkUnRecognize).ensureVisible()
                viewHolder.obtainView<View>(R.id.webLinkRecognize).ensureGone()
                viewHolder.obtainView<View>(R.id.tvRecognizeState).ensureVisible()
                (viewHolder.obtainView<View>(R.id.tvRecognizeState) as TextView?)!!.text =
                    AppHolder.getContext().resources.getString(R.string.c_ct_recognize_web_linking)
                viewHolder.obtainView<View>(R.id.tvLink).ensureVisible()
                viewHolder.obtainView<View>(R.id.tvLinkEnd).ensureInvisible()
                // With loading, tvLink shimmers; without it, tvLink is hidden and the static
                // tvLinkEnd takes its place, still under the "recognizing" label.
                if (showLoading) {
                    viewHolder.obtainView<ShimmerTextViewPro>(R.id.tvLink).startShimmer()
                } else {
                    viewHolder.obtainView<View>(R.id.tvLink).ensureGone()
                    viewHolder.obtainView<View>(R.id.tvLinkEnd).ensureVisible()
                }
            }
            // 识别成功
            "1" -> {
                viewHolder.obtainView<View>(R.id.webLinkUnRecognize).ensureGone()
                viewHolder.obtainView<View>(R.id.webLinkRecognize).ensureVisible()
            }
            // 识别失败
            "3" -> {
                viewHolder.obtainView<View>(R.id.webLinkUnRecognize).ensureVisible()
                viewHolder.obtainView<View>(R.id.webLinkRecognize).ensureGone()
                viewHolder.obtainView<View>(R.id.tvRecognizeState).ensureVisible()
                (viewHolder.obtainView<View>(R.id.tvRecognizeState) as TextView?)!!.text =
                    AppHolder.getContext().resources.getString(R.string.c_ct_un_recognize_web_link)
                viewHolder.obtainView<View>(R.id.tvLink).ensureGone()
                viewHolder.obtainView<View>(R.id.tvLinkEnd).ensureVisible()
                // The shimmer is stopped in "3", "2" and "4" because tvLink is hidden in those
                // states.
                viewHolder.obtainView<ShimmerTextViewPro>(R.id.tvLink).stopShimmer()
            }
            "4", "2" -> {
                viewHolder.obtainView<View>(R.id.webLinkUnRecognize).ensureVisible()
                viewHolder.obtainView<View>(R.id.webLinkRecognize).ensureGone()
                viewHolder.obtainView<View>(R.id.tvLink).ensureGone()
                viewHolder.obtainView<ShimmerTextViewPro>(R.id.tvLink).stopShimmer()
                viewHolder.obtainView<View>(R.id.tvLinkEnd).ensureVisible()
                (viewHolder.obtainView<View>(R.id.tvRecognizeState) as TextView?)!!.text =
                    AppHolder.getContext().resources.getString(R.string.c_ct_recognize_web_linking)

                // The label is reset and then hidden; states "0" and "3" set their own text again
                // when they show it.
                viewHolder.obtainView<View>(R.id.tvRecognizeState).ensureGone()
            }
            else -> {}
        }
    }

    /**
     * Stores the state on jsonMsg and makes it the message content, which matters when jsonMsg is
     * a new object as in fetchLinkInfo. It updates the message in the conversation found for
     * user.userIdEcpt if one exists, then posts the refresh 300 ms later on the main thread.
     */
    private fun saveLinkState(de: ImMessage, jsonMsg: JsonMsg, state: String) {
        jsonMsg.putExt("linkState", state)
        de.chatMessage.msgContent = jsonMsg
        val conversation = ChatManager.getInstance()
            .getConversationByTo(UserSession.decryptUserId(user.userIdEcpt))
        if (conversation != null) {
            conversation.updateMessage(de)
        }
        LightExecutor.runOnMainDelayed(300) {
            EventBusHelper.post(SingleRefreshChatEvent(de.msgId))
        }
    }

    override fun bindReceiveContent(
        vh: ReceiveViewHolder,
        data: ImMessage,
        position: Int,
        payloads: List<Any>
    ) {
        // Receive and send bubbles bind identically through bindWebLink.
        bindWebLink(vh, data)
    }

    override fun bindSendContent(
        vh: SendViewHolder,
        data: ImMessage,
        position: Int,
        payloads: List<Any>
    ) {
        bindWebLink(vh, data)
    }

    override fun getSendLayoutId(): Int {
        return R.layout.c_ct_item_chat_message_web_link_send
    }

    override fun getReceiveLayoutId(): Int {
        return R.layout.c_ct_item_chat_message_web_link_receive
    }

    /**
     * Keeps the whole list plus an index rather than one link. onClick looks the link up at click
     * time and does nothing for a null link; runCatching absorbs failures such as an out-of-range
     * index.
     */
    private class LinkClickSpan(
        private val list: java.util.ArrayList<PattenUtils.LinkInfo>,
        private val index: Int,
        private val tagColor: String
    ) : ColorClickableSpan() {
        override fun onClick(widget: View) {
            runCatching {
                list[index].link?.apply { GroupUtil.openExternalLink(this) }
            }
        }

        /**
         * Calls super first, so any colour it sets is then replaced by tagColor ("#FFFFFF" as
         * passed from bindWebLink).
         */
        override fun updateDrawState(paint: TextPaint) {
            super.updateDrawState(paint)
            paint.setColor(Color.parseColor(tagColor))
        }
    }
}
