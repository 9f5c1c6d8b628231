/*
 * Binds a welcome-notification row: the message text from the "content" extra, and a button whose
 * label, colour and selected state follow the "isSend" extra.
 */
package cn.syvefen.cpnt_welnelor.alletor.left.adapter

import android.widget.TextView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_welnelor.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vanniktech.emoji.EmojiTextView

class WelcomeNotifyProvider(dataBus: DataBus) : BaseMessageProvider(dataBus) {
    /**
     * Both branches set the colour, the text and the selected flag, so a recycled button always
     * ends up fully in one state. true shows the dimmed, selected look.
     */
    private fun updateState(textView: TextView, hasInvited: Boolean) {
        if (hasInvited) {
            textView.setTextColor(context.resources.getColor(R.color.c_vp_color_4D_EDEDED))
            textView.text = "已发送"
            textView.isSelected = true
        } else {
            textView.setTextColor(context.resources.getColor(R.color.color_ededed))
            textView.text = "欢迎"
            textView.isSelected = false
        }
    }

    override fun convert(helper: BaseViewHolder, item: MessageItem) {
        super.convert(helper, item)
        val tv = helper.getView<EmojiTextView>(R.id.content)
        tv.setText(commonMessage?.extMap?.get("content"), TextView.BufferType.SPANNABLE)
        val btn = helper.getView<TextView>(R.id.mBtnWelcome)
        // Only the exact string "true" counts as sent. A missing value or any other value shows
        // the unsent state.
        updateState(btn, commonMessage?.extMap?.get("isSend") == "true")
    }

    override val layoutId: Int = R.layout.c_vp_item_msg_welcome_notify_layout

    override val itemViewType: Int = 14
}
