/*
 * Renders a shared-topic card inside a chat row, using one layout for both incoming and outgoing
 * messages. Both bind callbacks call a single binder. It takes a JsonMsg from either a one-to-one
 * chat payload or a group message's JSON, reads title, text, icon, image and link extras from it,
 * fills the views and sets a tap handler that opens a link.
 */
package cn.syvefen.android.component.chat.widget

import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.android.client.component.middle.platform.model.api.user.ImUserBean
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.widget.AbsChatDualItem.OnRowChatItemClickListener
import cn.syvefen.android.component.chat.widget.AbsChatDualItem.ReceiveViewHolder
import cn.syvefen.android.component.chat.widget.AbsChatDualItem.SendViewHolder
import cn.syvefen.android.component.chat.widget.AbsChatDualItem.ViewHolder
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.imlib.msg.chat.JsonMsg
import cn.cynevel.android.component.SoulRouter
import com.bumptech.glide.Glide
import org.json.JSONObject

class TopicShareItem(
    type: Int,
    toUser: ImUserBean,
    onChatItemClick: OnRowChatItemClickListener,
) : BaseChatDualItem(type, toUser, onChatItemClick) {

    /**
     * Both sides return the same layout, so every view id looked up in bindTopicContent must exist
     * in it for either direction.
     */
    override fun getReceiveLayoutId(): Int {
        return R.layout.c_ct_row_chat_message_topic_share
    }

    override fun getSendLayoutId(): Int {
        return R.layout.c_ct_row_chat_message_topic_share
    }

    private fun bindTopicContent(holder: ViewHolder?, message: ImMessage?) {

        // msgType 10 is a group message, whose payload sits as JSON under "link"
        val isGroupMsg = message?.msgType == 10
        val msgContent: JsonMsg? = if (!isGroupMsg) {
            message?.chatMessage?.getMsgContent<JsonMsg>()
        } else {
            // A missing "link" entry becomes an empty string, which JSONObject rejects. The catch
            // turns that, or any other parse failure, into null, so the card binds with empty
            // texts and null images instead of crashing.
            try {
                message?.groupMsg?.let {
                    val json = it.dataMap?.get("link") ?: ""
                    val json2 = JSONObject(json)
                    JsonMsg(json2.optString("messageType"), json2.optString("content"), json2.optString("notice"))
                }
            } catch (t: Throwable) {
                null
            }
        }

        // Each text extra falls back to an empty string when it is absent or not a String, so
        // setText never gets null; only icon and thumbImage can stay null.
        val title = msgContent?.getExt("title") as? String ?: ""
        val content = msgContent?.getExt("content") as? String ?: ""
        val subTitle = msgContent?.getExt("subTitle") as? String ?: ""
        val icon = msgContent?.getExt("icon") as? String
        val thumbImage = msgContent?.let {
            val getThumbImage = it.getExt("thumbImage") as? String
            // True when thumbImage is null or empty, in which case the "thumb" key is read
            // instead.
            if (getThumbImage?.isEmpty() != false) {
                it.getExt("thumb") as? String
            } else {
                getThumbImage
            }
        }
        val url = msgContent?.getExt("url") as? String ?: ""
        val soulUrl = msgContent?.getExt("soulUrl") as? String?:""

        holder?.setText(R.id.topic_title, title)
        holder?.setText(R.id.topic_content, content)
        holder?.setText(R.id.share_topic_name, subTitle)
        holder?.obtainImageView(R.id.topic_icon)?.let {
            Glide.with(context).load(icon).fitCenter().into(it)
        }
        holder?.obtainImageView(R.id.topic_img)?.let {
            Glide.with(context).load(thumbImage).centerCrop().into(it)
        }
        // The listener is replaced on every bind, so a recycled row opens the link of the message
        // it now shows. soulUrl wins over url, and a tap does nothing when both are empty.
        holder?.container?.let {
            it.findViewById<ConstraintLayout>(R.id.root_view)?.let {
                it.setOnClickListener {
                    if (soulUrl.isNotEmpty()) {
                        SoulRouter.instance().build(soulUrl).navigate()
                    } else if (url.isNotEmpty()) {
                        SoulRouter.instance().build(url).navigate()
                    }
                }
            }
        }
    }

    /**
     * Incoming and outgoing rows bind the same way; position and payloads are not read.
     */
    override fun bindReceiveContent(
        holder: ReceiveViewHolder?,
        message: ImMessage?,
        position: Int,
        payloads: MutableList<Any>?,
    ) {
        bindTopicContent(holder, message)
    }

    override fun bindSendContent(
        holder: SendViewHolder?,
        message: ImMessage?,
        position: Int,
        payloads: MutableList<Any>?,
    ) {
        bindTopicContent(holder, message)
    }
}
