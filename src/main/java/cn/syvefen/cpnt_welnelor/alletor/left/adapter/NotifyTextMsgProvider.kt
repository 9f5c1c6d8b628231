/*
 * Renders view type 7 as the sender's nickName from commonMessage's extMap, followed by a fixed
 * notice, with the name part drawn smaller and in grey.
 */
package cn.syvefen.cpnt_welnelor.alletor.left.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.square.publish.EmojiSpanUtils
import cn.syvefen.cpnt_welnelor.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vanniktech.emoji.EmojiTextView
import app.util2.DisplayUtils

/**
 * 描述：普通通知文本消息
 */
class NotifyTextMsgProvider(dataBus: DataBus) : BaseMsgProvider(dataBus) {
    
    override val layoutId: Int get() {
        return R.layout.c_vp_item_msg_provider_notify_text
    }

    override val itemViewType: Int get() {
        return 7
    }

    override fun convert(helper: BaseViewHolder, item: MessageItem) {
        super.convert(helper, item)
        // The view is fetched as an EmojiTextView, but only its TextView text size is used, to
        // size emoji in the built text.
        val tvContent: TextView = helper.getView<EmojiTextView>(R.id.tvContent)
        // Any failure is only printed, so tvContent keeps whatever text it showed before.
        runCatching {
            // A missing nickName interpolates as the word null, giving "null:" in the row.
            val userInfo = "${commonMessage?.extMap?.get("nickName")}:"
            val msg = "${userInfo}暂时无法上麦"
            val msgSpan = EmojiSpanUtils.buildEmojiText(context, msg, tvContent.textSize.toInt())
            val userInfoSpan = AbsoluteSizeSpan(DisplayUtils.dpToPx(13F).toInt())
            // Both spans cover 0 until userInfo.length. For example, nickName Ann gives "Ann:", so
            // the 13dp size and the #888888 colour cover those four characters, the colon
            // included.
            msgSpan.setSpan(userInfoSpan, 0, userInfo.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            msgSpan.setSpan(ForegroundColorSpan(Color.parseColor("#888888")), 0, userInfo.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvContent.text =msgSpan
        }.getOrElse { it.printStackTrace() }
    }
}
