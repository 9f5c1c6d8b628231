/*
 * Renders a chat row for a clue question: it takes the question text from the message (or its
 * "content" extra), prefixes it with "[问] ", highlights mentioned users and paints the row's
 * bubble background. It then shows the clue's answer buttons according to "clue_status". convert
 * drives the flow: parseRichBean produces the bean, prefixQuestion writes the final text into it,
 * and bindContent, bindBubble and bindClueStatus then fill separate parts of the same row. All
 * state comes from commonMessage, which the base class sets during super.convert and which must
 * therefore run first.
 */
package cn.syvefen.cpnt_welnelor.alletor.left.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.widget.RelativeLayout
import android.widget.TextView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.utils.ImageBackgroundLoader
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.RichRoomTextBean
import cn.syvefen.cpnt_welnelor.alletor.data.BizExtFieldModel
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.getLevelRealModel
import cn.syvefen.cpnt_welnelor.util.CommonUtil
import cn.syvefen.cpnt_welnelor.util.DataConvertUtil
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.vanniktech.emoji.EmojiTextView
import app.util3.Conditional
import app.emoji2.EmojiTextWatcher
import app.im3.JsonUtils
import app.util2.CollectionUtils2
import app.util2.DisplayUtils

/**
 * Provider for item view type 25; it keeps its own dataBus so it can reach the room driver for
 * level models and the owner check.
 */
class ClueAskProvider(private val dataBus: DataBus) : BaseMessageProvider(dataBus) {

    /**
     * One watcher per provider instance, created on the first bind and then moved between the
     * content views of recycled rows.
     */
    private var textWatcher: EmojiTextWatcher? = null
    /**
     * Colour handed to CommonUtil.buildNameContent for the mentioned user names; the "[问]" tag
     * gets its own orange span in bindContent.
     */
    private val highlightColor: String = "#25d4d0"

    override val itemViewType: Int = 25

    override val layoutId: Int get() {
        return R.layout.c_vp_item_msg_provider_turtle_soup_clue_ask
    }

    override fun convert(helper: BaseViewHolder, item: MessageItem) {
        super.convert(helper, item)
        // Without an ext map nothing is bound, and the recycled row keeps whatever it showed
        // before.
        val params = commonMessage?.extMap ?: return
        val isTextEmpty = TextUtils.isEmpty(commonMessage?.text)
        // Falls back to the "content" param when the message text is empty
        val content = (if (isTextEmpty) params["content"] else commonMessage?.text) as String?
        if (!TextUtils.isEmpty(content)) {
            // The "userIdList" extra is a JSON RichRoomTextBean, not a bare list; the bean can
            // also carry its own content, which wins over the message text in prefixQuestion.
            val bean = parseRichBean(params["userIdList"])
            val finalContent = prefixQuestion(content ?: "", bean)
            // filterNotNull drops null ids; parseRichBean has already replaced an empty or missing
            // list with an empty one, so only a null list from the bean can reach here as null.
            bindContent(helper, bean.userIdList?.filterNotNull(), finalContent)
            bindBubble(helper, params)
            bindClueStatus(helper, params)
        }
    }

    /**
     * An empty or null string gives a fresh bean instead of calling Gson. A parsed bean with a
     * null or empty userIdList gets a new empty list, so callers can treat the list as present.
     */
    private fun parseRichBean(jsonContent: String?): RichRoomTextBean {
        val bean = if (!TextUtils.isEmpty(jsonContent)) {
            Gson().fromJson(jsonContent, RichRoomTextBean::class.java)
        } else {
            RichRoomTextBean()
        }
        if (CollectionUtils2.isEmpty(bean.userIdList)) {
            bean.userIdList = ArrayList()
        }
        return bean
    }

    /**
     * Mutates the bean as well as returning the text. A non-empty bean.content is preferred, for
     * example bean "abc" gives "[问] abc". Otherwise the message content is used, for example bean
     * empty and content "xyz" gives "[问] xyz".
     */
    private fun prefixQuestion(content: String, bean: RichRoomTextBean): String {
        if (!TextUtils.isEmpty(bean.content)) {
            bean.content = "[问] " + bean.content
        } else {
            bean.content = "[问] $content"
        }
        return bean.content ?: ""
    }

    private fun bindContent(helper: BaseViewHolder, userIdList: List<String>?, content: String) {
        val tvContent = helper.getView<EmojiTextView>(R.id.tvContent)
        // The watcher is built against the first content view it sees and reused afterwards. It is
        // removed before being added so a recycled view never holds it twice.
        if (textWatcher == null) {
            textWatcher = EmojiTextWatcher(tvContent, DisplayUtils.dpToPx(1f).toInt(), 255)
        }
        tvContent.removeTextChangedListener(textWatcher)
        tvContent.addTextChangedListener(textWatcher)
        // LinkMovementMethod is needed for any clickable spans that buildNameContent puts on names
        // to receive taps.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        val spannableStringBuilder = CommonUtil.buildNameContent(userIdList, content, highlightColor)
        // Colours characters 0 to 3 (end exclusive) of the built text. That range covers exactly
        // the three-character "[问]" tag when the built text still starts with the prefixed
        // content.
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF9A22")),
            0,
            3,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvContent.text = spannableStringBuilder
    }

    private fun bindBubble(helper: BaseViewHolder, params: Map<String, String>) {
        val rlContainer = helper.getView<RelativeLayout>(R.id.rlContainer)
        // consumeLevel selects the sender's level model, and the "chatroom_chat_bubble" key picks
        // an entry from that model's room bubble map; any step returning null leaves roomBubbleMap
        // null.
        val consumeLevelStr = params["consumeLevel"]
        val level = DataConvertUtil.parseIntSafely(consumeLevelStr)
        val levelModel = getAlleTorDriver(dataBus)?.let { it.getLevelRealModel(level) }
        val roomBubble = params["chatroom_chat_bubble"].orEmpty()
        val roomBubbleMap = levelModel?.getRoomChatBubbleMap()?.get(roomBubble) as HashMap<*, *>?
        val message = commonMessage
        val bizExtField = message?.extMap?.get("bizExtField")
        // bizExtField is an optional JSON extra; an empty or missing value skips parsing entirely.
        val bizExtFieldModel: BizExtFieldModel? =
            if (bizExtField.isNullOrEmpty()) null else JsonUtils.fromJson2(
                bizExtField,
                BizExtFieldModel::class.java
            )
        // A chat-bubble PNG URL in bizExtField takes priority. Otherwise the level model's
        // "bubble_png_url" is used, and both branches pass the same default drawable to the loader
        // as fallback.
        if (bizExtFieldModel?.getChatBubble()?.getPngUrl().isNullOrEmpty()) {
            ImageBackgroundLoader.loadBackground(
                rlContainer,
                roomBubbleMap?.get("bubble_png_url") as? String,
                R.drawable.c_vp_shape_bg_msg_gift_default
            )
        } else {
            ImageBackgroundLoader.loadBackground(
                rlContainer,
                bizExtFieldModel?.getChatBubble()?.getPngUrl(),
                R.drawable.c_vp_shape_bg_msg_gift_default
            )
        }
    }

    /**
     * The owner flag is true only when the driver, my room info and isOwner() all resolve and
     * return true; any missing link counts as not owner.
     */
    private fun bindClueStatus(helper: BaseViewHolder, params: Map<String, String>) {
        val status = params["clue_status"]
        val isMaster =
            getAlleTorDriver(dataBus)?.myInfoInRoom?.isOwner() == true
        val c = helper.itemView.findViewById<TextView>(R.id.tvConfirm)
        // All three buttons are hidden first so a recycled row never keeps buttons from a previous
        // clue; an unknown or missing status leaves them all hidden.
        if (c != null) {
            c.ensureGone()
        }
        val n = helper.itemView.findViewById<TextView>(R.id.tvNot)
        if (n != null) {
            n.ensureGone()
        }
        val ni = helper.itemView.findViewById<TextView>(R.id.tvNotImportant)
        if (ni != null) {
            ni.ensureGone()
        }
        // "0" (unanswered) shows all three buttons, enabled, but only to the room owner. "1", "2"
        // and "3" each show one answered button (confirm, not, not-important) to every viewer,
        // disabled so it cannot be pressed again.
        when (status) {
            "0" -> {
                val confirm = helper.itemView.findViewById<TextView>(R.id.tvConfirm)
                if (confirm != null) {
                    confirm.visibleOrGone(isMaster)
                }
                val confirmItem = helper.itemView.findViewById<TextView>(R.id.tvConfirm)
                if (confirmItem != null) {
                    confirmItem.isEnabled = true
                }
                val confirmNot = helper.itemView.findViewById<TextView>(R.id.tvNot)
                if (confirmNot != null) {
                    confirmNot.visibleOrGone(isMaster)
                }
                val confirmNotItem = helper.itemView.findViewById<TextView>(R.id.tvNot)
                if (confirmNotItem != null) {
                    confirmNotItem.isEnabled = true
                }
                val confirmNotImportant = helper.itemView.findViewById<TextView>(R.id.tvNotImportant)
                if (confirmNotImportant != null) {
                    confirmNotImportant.visibleOrGone(isMaster)
                }
                val confirmNotImportantItem = helper.itemView.findViewById<TextView>(R.id.tvNotImportant)
                if (confirmNotImportantItem != null) {
                    confirmNotImportantItem.isEnabled = true
                }
            }
            "1" -> {
                val confirm = helper.itemView.findViewById<TextView>(R.id.tvConfirm)
                if (confirm != null) {
                    confirm.ensureVisible()
                }
                val confirmItem = helper.itemView.findViewById<TextView>(R.id.tvConfirm)
                if (confirmItem != null) {
                    confirmItem.isEnabled = false
                }

            }

            "2" -> {
                val confirm = helper.itemView.findViewById<TextView>(R.id.tvNot)
                if (confirm != null) {
                    confirm.ensureVisible()
                }
                val confirmItem = helper.itemView.findViewById<TextView>(R.id.tvNot)
                if (confirmItem != null) {
                    confirmItem.isEnabled = false
                }
            }

            "3" -> {
                val confirm = helper.itemView.findViewById<TextView>(R.id.tvNotImportant)
                if (confirm != null) {
                    confirm.ensureVisible()
                }
                val confirmItem = helper.itemView.findViewById<TextView>(R.id.tvNotImportant)
                if (confirmItem != null) {
                    confirmItem.isEnabled = false
                }
            }
        }
    }
}
