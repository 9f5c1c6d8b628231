/*
 * Shows a notice row, view type 1, whose text comes from the message extras. When
 * "isNonrecognition" is "1", the text comes from a JSON LowVersionWarnModel in "lowVersionWarn".
 * That model is used only when its status is 1, and a string resource replaces a blank warnText.
 * Otherwise the plain "content" extra is shown. Text that isn't empty is built into emoji spans
 * sized from the view's current text size.
 */
package cn.syvefen.cpnt_welnelor.alletor.left.adapter

import android.widget.TextView

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.square.publish.EmojiSpanUtils
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.LowVersionWarnModel

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vanniktech.emoji.EmojiTextView

import app.im3.JsonUtils

class LowVersionNoticeProvider(dataBus: DataBus) : BaseMessageProvider(dataBus) {

    override val layoutId: Int get() {
        return R.layout.c_vp_item_msg_provider_notify_default
    }

    override val itemViewType: Int get() {
        return 1
    }

    override fun convert(helper: BaseViewHolder, item: MessageItem) {
        super.convert(helper, item)
        val data = commonMessage
        // Only the exact string "1" picks the warning branch. A missing or different value falls
        // through to the "content" extra.
        val isNonrecognition = data?.extMap?.get("isNonrecognition") == "1"
        val content = if (isNonrecognition) {
            val lowVersionWarn = data?.extMap?.get("lowVersionWarn")
            if (lowVersionWarn.isNullOrEmpty()) {
                ""
            } else {
                // If fromJson2 returns null, the elvis at the end turns it into empty text, so the
                // row shows nothing.
                JsonUtils.fromJson2(lowVersionWarn, LowVersionWarnModel::class.java)?.let {
                    if (it.status == 1) {
                        val warnText = it.warnText
                        // Fall back to the default tip when the server text is blank
                        if (warnText?.trim().isNullOrEmpty()) {
                            context.resources.getString(R.string.c_vp_chatroom_low_version_tip_new)
                        } else {
                            // warnText can't be null here, because the blank check above counts
                            // null as empty.
                            warnText!!
                        }
                    } else {
                        ""
                    }
                } ?: ""
            }
        } else {
            data?.extMap?.get("content") ?: ""
        }
        // An empty result skips binding, so tvContent is cleared first.
        helper.getViewOrNull<EmojiTextView>(R.id.tvContent)?.text = ""
        if(content.isNotEmpty()){
            helper.getViewOrNull<EmojiTextView>(R.id.tvContent)?.apply {
                setText(
                    EmojiSpanUtils.buildEmojiText(
                        this@LowVersionNoticeProvider.context,
                        content,
                        textSize.toInt()
                    ),
                    TextView.BufferType.SPANNABLE
                )
            }
        }
    }
}
