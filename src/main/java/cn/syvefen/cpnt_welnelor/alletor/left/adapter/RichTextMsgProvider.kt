/*
 * Renders a room text message. Display text and any mentioned users come from an optional
 * "userIdList" JSON in extMap, with a plain-text fallback. The bubble background prefers the
 * message's own bizExtField chatBubble image over the level model's bubble map, which is keyed by
 * "chatroom_chat_bubble" and found through the message's consumeLevel. Each text view keeps one
 * EmojiTextWatcher in its tag and reuses it across binds. The final text comes from
 * CommonUtil.buildNameContent with the highlight colour, and an accessibility description is built
 * from the nickname and that text.
 */
package cn.syvefen.cpnt_welnelor.alletor.left.adapter

import android.text.TextUtils
import android.text.method.LinkMovementMethod
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.utils.ImageBackgroundLoader
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.RichRoomTextBean
import cn.syvefen.cpnt_welnelor.alletor.data.BizExtFieldModel
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.getLevelRealModel
import cn.syvefen.cpnt_welnelor.util.CommonUtil
import cn.syvefen.cpnt_welnelor.util.DataConvertUtil
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.vanniktech.emoji.EmojiTextView
import app.util3.Conditional
import app.emoji2.EmojiTextWatcher
import app.im3.JsonUtils
import app.util2.CollectionUtils2
import app.util2.DisplayUtils

/**
 * 房间文本消息
 *
 */

class RichTextMsgProvider(private val dataBus: DataBus) : BaseMsgProvider(dataBus) {

    /**
     * Watcher of the text view bound most recently; each text view keeps its own watcher.
     */
    private var textWatcher: EmojiTextWatcher? = null
    /**
     * Passed to buildNameContent as the highlight colour for the user names it builds.
     */
    private val highlightColor = "#25d4d0" // 文字高亮色

    override val layoutId: Int
        get() = R.layout.c_vp_item_msg_provider_text

    override val itemViewType: Int
        get() = 2

    override fun convert(helper: BaseViewHolder, item: MessageItem) {
        super.convert(helper, item)

        // Whether commonMessage.text is empty is the condition that chooses between the extMap
        // "content" value and the text itself.
        val content: String? = Conditional.pick(
            TextUtils.isEmpty(commonMessage?.text),
            commonMessage?.extMap?.get("content"),
            commonMessage?.text
        )
        // With empty content the whole block is skipped, so tvContent is not touched in this bind.
        // The content is otherwise only a gate and fallback, because a parsed bean supplies its
        // own content.
        if (!TextUtils.isEmpty(content)) {
            val data = commonMessage?.extMap?.get("userIdList")
            var content2 = ""
            // A null value becomes the string "null", which is not empty; Gson parses "null" to
            // null, so that case still falls back to the plain content below.
            val richRoomTextBean = if (!TextUtils.isEmpty(data.toString())) {
                Gson().fromJson<RichRoomTextBean>(data.toString(), RichRoomTextBean::class.java)
            } else {
                null
            }
            val richRoomBean: RichRoomTextBean
            // Without a bean, the plain content is shown with an empty user list.
            if (richRoomTextBean == null) {
                content2 = content.orEmpty()
                richRoomBean = RichRoomTextBean()
                richRoomBean.userIdList = ArrayList()
                richRoomBean.content = content2
            } else {
                // With a bean, its own content replaces the text chosen above, and a null content
                // becomes "".
                content2 = richRoomTextBean.content ?: ""
                richRoomBean = richRoomTextBean
                // An empty or missing list is replaced so filterNotNull below always has a list to
                // work on.
                if (CollectionUtils2.isEmpty(richRoomBean.userIdList)) {
                    richRoomBean.userIdList = ArrayList()
                }
            }
            val tvContent = helper.getView<EmojiTextView>(R.id.tvContent)
            // The field is reassigned on each bind to the watcher cached on this view, and a new
            // one is created only the first time a view is seen.
            textWatcher = tvContent.getTag(R.id.tvContent) as? EmojiTextWatcher
            if (null == textWatcher) textWatcher =
                EmojiTextWatcher(tvContent, DisplayUtils.dpToPx(1F).toInt(), 255)
            val consumeLevel =
                DataConvertUtil.parseIntSafely(commonMessage?.extMap?.get("consumeLevel"))
            //根据消费等级获取等级装扮信息
            val levelModel = getAlleTorDriver(dataBus)?.getLevelRealModel(consumeLevel)
            //消息携带的聊天气泡ID
            val bubbleId = commonMessage?.extMap?.get("chatroom_chat_bubble")
                ?: ""
            // A missing bubble id becomes "". The looked-up entry must be a HashMap or absent,
            // since the cast admits only those.
            val bubbleModel = levelModel?.roomChatBubbleMap?.get(bubbleId) as HashMap<*, *>?
            val bizExtFieldModel =
                commonMessage?.extMap?.get("bizExtField")?.let {
                    // An empty bizExtField string yields null without attempting to parse it.
                    if (it.isNotEmpty()) JsonUtils.fromJson2(
                        it,
                        BizExtFieldModel::class.java
                    ) else null
                }
            // A non-empty pngUrl in the message wins over the level's bubble.
            if (!bizExtFieldModel?.chatBubble?.pngUrl.isNullOrEmpty()) {
                //优先展示 消息体内的聊天气泡装扮信息
                ImageBackgroundLoader.loadBackground(
                    tvContent,
                    bizExtFieldModel?.chatBubble?.pngUrl,
                    R.drawable.c_vp_shape_bg_msg_gift_default
                )
            } else {
                // If "bubble_png_url" is missing or not a String, null is passed along with the
                // default drawable.
                ImageBackgroundLoader.loadBackground(
                    tvContent,
                    bubbleModel?.get("bubble_png_url") as? String,
                    R.drawable.c_vp_shape_bg_msg_gift_default
                )
            }

            // Removing before adding keeps the same watcher from being attached twice when a view
            // is rebound.
            tvContent.removeTextChangedListener(textWatcher)
            tvContent.addTextChangedListener(textWatcher)
            // Caching the watcher in the tag lets the next bind of this view find it at the getTag
            // call above.
            tvContent.setTag(R.id.tvContent, textWatcher)
            tvContent.movementMethod = LinkMovementMethod.getInstance()
            // The text is set after the watcher is attached, so the watcher sees this change.
            tvContent.text =
                CommonUtil.buildNameContent(richRoomBean.userIdList?.filterNotNull(), content2, highlightColor)
            // If the nickname view is absent, its text renders as "null" inside the description.
            tvContent.contentDescription = "souler[${helper.getViewOrNull<EmojiTextView>(R.id.tvNickname)?.text}]说：${tvContent.text}"
        }
    }
}
