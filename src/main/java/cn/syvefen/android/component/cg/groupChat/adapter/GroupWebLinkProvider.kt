/*
 * Renders group chat messages that carry an external link and moves each link through a state kept
 * under the linkState key of the message's group data map. A bind with no state or with "0" shows
 * the link as recognizing. One second later it either asks the server to classify the link or
 * marks it "4" locally. A server answer or error sets "1", which shows a title, description and
 * picture card, or "3", which becomes "2" a second later. States "1", "2" and "4" are saved to the
 * database, and each change refreshes the row through the adapter so the next bind draws the new
 * state.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.im3.JsonUtils
import app.context.AppHolder
import cn.syvefen.android.chat.bean.WebLinkModel
import cn.syvefen.android.chat.utils.PattenUtils
import cn.syvefen.android.chat.view.ShimmerTextViewPro
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder
import cn.syvefen.android.component.cg.adapter.baseProvider.GroupChatBaseProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.api.ChatUserApi
import cn.syvefen.android.component.group.helper.GroupUtil
import cn.syvefen.android.component.utils.ClickableSpanTouchListener
import cn.syvefen.android.component.utils.ColorClickableSpan
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.imlib.ChatManager
import cn.syvefen.imlib.IMManager
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureInvisible
import cn.syvefen.lib.utils.ext.ensureVisible
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vanniktech.emoji.EmojiTextView
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import java.util.WeakHashMap

class GroupWebLinkProvider : GroupChatBaseProvider() {
    override val itemViewType: Int get() = 18

    /**
     * Maps each view holder to the msgId it last bound. Delayed callbacks compare against this
     * map, so a holder recycled for another message is not redrawn with this message's state. Weak
     * keys let discarded holders drop out.
     */
    private val boundMsgIds = WeakHashMap<BaseViewHolder, Any?>()

    override val extraLayoutId: Int get() {
        return R.layout.c_ct_item_chat_message_web_link_receive
    }

    override val extraType: Int get() {
        return R.layout.c_ct_item_chat_message_web_link_send
    }

    /**
     * Shows the views for one state. "0" shows the recognizing text, with the link shimmering when
     * canPlay is true or shown statically in tvLinkEnd otherwise. "1" swaps to the recognized
     * card. "3" shows the unrecognized text with the static link. "2" and "4" show the static link
     * and hide the state text. Any other value leaves the views unchanged.
     */
    private fun updateLinkState(viewHolder: BaseViewHolder, type: String, canPlay: Boolean?) {
        when (type) {
            //识别中
            "0" -> {
                viewHolder.getView<View>(R.id.webLinkUnRecognize).ensureVisible()
                viewHolder.getView<View>(R.id.webLinkRecognize).ensureGone()
                viewHolder.getView<View>(R.id.tvRecognizeState).ensureVisible()
                viewHolder.getView<TextView>(R.id.tvRecognizeState).text =
                    AppHolder.getContext().resources.getString(R.string.c_ct_recognize_web_linking)
                viewHolder.getView<View>(R.id.tvLink).ensureVisible()
                viewHolder.getView<View>(R.id.tvLinkEnd).ensureInvisible()
                if (canPlay == true) {
                    viewHolder.getView<ShimmerTextViewPro>(R.id.tvLink).startShimmer()
                } else {
                    viewHolder.getView<View>(R.id.tvLink).ensureGone()
                    viewHolder.getView<View>(R.id.tvLinkEnd).ensureVisible()
                }
            }
            "1" -> {
                viewHolder.getView<View>(R.id.webLinkUnRecognize).ensureGone()
                viewHolder.getView<View>(R.id.webLinkRecognize).ensureVisible()
            }
            "3" -> {
                viewHolder.getView<View>(R.id.webLinkUnRecognize).ensureVisible()
                viewHolder.getView<View>(R.id.webLinkRecognize).ensureGone()
                viewHolder.getView<View>(R.id.tvRecognizeState).ensureVisible()
                viewHolder.getView<TextView>(R.id.tvRecognizeState).text =
                    AppHolder.getContext().getResources()
                        .getString(R.string.c_ct_un_recognize_web_link)
                viewHolder.getView<View>(R.id.tvLink).ensureGone()
                viewHolder.getView<View>(R.id.tvLinkEnd).ensureVisible()
                // A holder reused from a state "0" bind may still be shimmering, so the shimmer is
                // stopped even though tvLink is hidden.
                viewHolder.getView<ShimmerTextViewPro>(R.id.tvLink).stopShimmer()
            }
            "2", "4" -> {
                viewHolder.getView<View>(R.id.webLinkUnRecognize).ensureVisible()
                viewHolder.getView<View>(R.id.webLinkRecognize).ensureGone()
                viewHolder.getView<View>(R.id.tvLink).ensureGone()
                viewHolder.getView<View>(R.id.tvLinkEnd).ensureVisible()
                viewHolder.getView<ShimmerTextViewPro>(R.id.tvLink).stopShimmer()
                viewHolder.getView<TextView>(R.id.tvRecognizeState).text =
                    AppHolder.getContext().resources.getString(R.string.c_ct_recognize_web_linking)
                viewHolder.getView<View>(R.id.tvRecognizeState).ensureGone()
            }
        }
    }

    private fun bindWebLink(holder: BaseViewHolder, message: ImMessage) {
        // Recorded before any early return, so delayed callbacks scheduled by earlier binds see
        // that this holder now shows a different message.
        boundMsgIds[holder] = message.msgId
        val webLinkStr = message.groupMsg.dataMap["webLink"]
        if (webLinkStr.isNullOrEmpty()) {
            return
        }
        // If the webLink entry fails to parse or has no externalLink, no link state or text is set
        // on the row.
        val model = JsonUtils.fromJson2(webLinkStr, WebLinkModel::class.java) ?: return
        val link = model.externalLink
        if (link.isNullOrEmpty()) {
            return
        }
        val linkState = message.groupMsg.dataMap["linkState"]
        // A missing state is treated like "0", so a message with no stored state starts in the
        // recognizing step.
        if (linkState == null || linkState == "0") {
            // The result of canRecognize decides both whether the link shimmers and which delayed
            // path follows. True schedules a server check; false marks the link "4".
            val canPlay = PattenUtils.canRecognize(link)
            updateLinkState(holder, "0", canPlay)
            if (canPlay) {
                //1s后请求服务端识别链接
                LightExecutor.runOnMainDelayed(1000L, {
                    //请求服务端 检测链接内容
                    fetchLinkInfo(message, model)
                })
            } else {
                //1s后将该链接样式更改为无法识别
                LightExecutor.runOnMainDelayed(1000L, {
                    // The holder is redrawn directly only if it still shows the same message. The
                    // message state, the conversation copy and the database are updated either
                    // way.
                    if (boundMsgIds[holder] == message.msgId) {
                        updateLinkState(holder, "4", true)
                    }
                    updateLinkStateAndRefresh(message, "4")
                    message.groupMsg.dataMap.put("linkState", "4")
                    IMManager.getInstance().chatManager.saveMessageToDb(message)
                })
            }
        } else {
            when (linkState) {
                "1" -> {
                    updateLinkState(holder, "1", true)
                    // These card fields come from the server model saved by fetchLinkInfo. Glide
                    // shows the default icon while loading and when the picture fails.
                    holder.setText(R.id.title, model.title)
                    holder.setText(R.id.desc, model.desc)
                    holder.setText(R.id.label, model.externalLink)
                    Glide.with(AppHolder.getContext())
                        .load(model.picture)
                        .error(R.drawable.c_ct_icon_web_link_default)
                        .placeholder(R.drawable.c_ct_icon_web_link_default).into(
                            holder.getView<ImageView>(
                                R.id.image
                            )
                        )
                }
                "2" -> {
                    updateLinkState(holder, "2", true)
                }
                "3" -> {
                    updateLinkState(holder, "3", true)
                    //1s将该链接样式更改为已校验
                    LightExecutor.runOnMainDelayed(1000L, {
                        if (boundMsgIds[holder] == message.msgId) {
                            updateLinkState(holder, "2", true)
                        }
                        updateLinkStateAndRefresh(message, "2")
                        message.groupMsg.dataMap.put("linkState", "2")
                        IMManager.getInstance().chatManager.saveMessageToDb(message)
                    })
                }
                "4" -> {
                    updateLinkState(holder, linkState, true)
                }
            }
        }
        // Uses the state read at the start of this bind; a state changed by a delayed callback
        // only takes effect when the row refresh rebinds it. Only state "4" makes the link
        // tappable: tvLinkEnd gets a touch listener and clickable spans for each link found in the
        // text.
        if ("4" == linkState) {
            holder.getView<EmojiTextView>(R.id.tvLinkEnd)
                .setOnTouchListener(ClickableSpanTouchListener.create())
            var newContent = buildLinkSpans(link, "#FFFFFF")
            holder.getView<ShimmerTextViewPro>(R.id.tvLink).text = newContent
            holder.getView<EmojiTextView>(R.id.tvLinkEnd).text = newContent
        } else {
            // Other states draw the whole link in white with no click handling. For a link of
            // length 20, the span covers indices 0 to 20.
            var newContent = SpannableStringBuilder(link)
            val colorSpan = ForegroundColorSpan(Color.parseColor("#FFFFFF"))//设置字体颜色
            newContent.setSpan(colorSpan, 0, link.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) //设置 Span
            holder.getView<ShimmerTextViewPro>(R.id.tvLink).text = newContent
            holder.getView<EmojiTextView>(R.id.tvLinkEnd).text = newContent
        }
    }

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)
        val msg = item.data ?: return
        bindWebLink(helper, msg)
    }

    /**
     * Writes the new state into the data map and pushes the message to the conversation found by
     * its sender. Then, 300 ms later on the main thread, it finds the row by msgId in the adapter
     * data and notifies it, so the row rebinds with the new state.
     */
    private fun updateLinkStateAndRefresh(message: ImMessage, linkState: String) {
        val dataMap = message.groupMsg.dataMap
        dataMap.put("linkState", linkState)
        ChatManager.getInstance().getConversationByTo(message.from)
            ?.updateMessage(message)
        LightExecutor.runOnMainDelayed(300L, {
            val position = groupAdapter?.data?.indexOfFirst {
                it.data?.msgId == message.msgId
            }
            // The position is null only when there is no adapter or data, and then nothing is
            // refreshed.
            if (position != null) {
                groupAdapter?.notifyItemChanged(position)
            }
        })
    }

    /**
     * 功能性解析 外链的解析
     */
    private fun fetchLinkInfo(
        message: ImMessage,
        model: WebLinkModel
    ) {
        val externalLink = model.externalLink
        if (externalLink.isNullOrEmpty()) {
            return
        }
        // 检测 RecognizeLink
        ChatUserApi.recognizeLink2(
            externalLink,
            object : SimpleHttpCallback<WebLinkModel>() {
                override fun onNext(linkModel: WebLinkModel) {
                    // A link counts as functional only when the server sets functionSwitch and
                    // returns a non-empty title. The server model then replaces the stored webLink
                    // JSON, so the state "1" card shows its title, description and picture. Any
                    // other answer, and any request error, goes to markUnrecognized.
                    if (linkModel.functionSwitch && !TextUtils.isEmpty(linkModel.title)) {
                        //功能性外链，保存链接信息
                        message.groupMsg.dataMap.put("webLink", GsonTool.entityToJson(linkModel))
                        setLinkStateAndRefresh(message, "1")
                        message.groupMsg.dataMap.put("linkState", "1")
                        IMManager.getInstance().chatManager.saveMessageToDb(message)
                        // Records a card exposure with CardStyle "0" for a recognized card;
                        // markUnrecognized records CardStyle "1".
                        PlatformTrackRecorder.recordExposureWithPairs(
                            "ChatDetail_ExternalUrl",
                            "CardStyle",
                            "0",
                            "ChatType",
                            "1"
                        )
                    } else {
                        //解析为非功能性外链
                        markUnrecognized(message)
                    }
                }

                override fun onError(code: Int, msg: String) {
                    markUnrecognized(message)
                }
            })

    }

    /**
     * Follows the same steps as updateLinkStateAndRefresh, with the row lookup and notify done in
     * refreshMessageItem.
     */
    private fun setLinkStateAndRefresh(message: ImMessage, linkState: String) {
        val dataMap = message.groupMsg.dataMap
        dataMap.put("linkState", linkState)
        ChatManager.getInstance().getConversationByTo(message.from)?.updateMessage(message)
        LightExecutor.runOnMainDelayed(300L, {
            refreshMessageItem(message)
        })
    }

    private fun refreshMessageItem(message: ImMessage) {
        val position = groupAdapter?.data?.indexOfFirst {
            it.data?.msgId == message.msgId
        } ?: return
        groupAdapter?.notifyItemChanged(position)
    }

    /**
     * Sets state "3" and refreshes the row after 300 ms, like the other helpers, without saving to
     * the database. The resulting state "3" bind then moves the link to "2" and saves that state.
     */
    private fun markUnrecognized(message: ImMessage) {
        val dataMap = message.groupMsg.dataMap
        dataMap["linkState"] = "3"
        ChatManager.getInstance().getConversationByTo(message.from)
            ?.updateMessage(message)
        LightExecutor.runOnMainDelayed(300L, {
            val position = groupAdapter?.data?.indexOfFirst {
                it.data?.msgId == message.msgId
            }
            if (position != null) {
                groupAdapter?.notifyItemChanged(position)
            }
        })

        PlatformTrackRecorder.recordExposureWithPairs(
            "ChatDetail_ExternalUrl",
            "CardStyle",
            "1",
            "ChatType",
            "1"
        )
    }


    /**
     * Returns the text with a clickable span over each link that PattenUtils.findLinks reports,
     * coloured with tagColor and opening the link through GroupUtil.openExternalLink on tap. If
     * findLinks reports two matches, two separate spans are added, each capturing its own index.
     * Any exception while building falls back to unstyled text.
     */
    private fun buildLinkSpans(newContent: String, tagColor: String): SpannableStringBuilder {
        return try {
            var newContent = SpannableStringBuilder(newContent)
            //处理链接
            val links = PattenUtils.findLinks(newContent.toString())
            val size = links.size
            for (i in 0 until size) {
                newContent.setSpan(
                    object : ColorClickableSpan() {
                        override fun onClick(widget: View) {
                            // Errors thrown while opening the link are caught and ignored.
                            runCatching {
                                links[i].link?.let {
                                    GroupUtil.openExternalLink(it)
                                }
                            }
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            // Applied after super.updateDrawState, so tagColor wins over any
                            // colour set there.
                            ds.setColor(Color.parseColor(tagColor))
                        }
                    },
                    links[i].start,
                    links[i].end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            newContent
        } catch (e: Exception) {
            SpannableStringBuilder(newContent)
        }
    }
}
