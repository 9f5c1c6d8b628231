/*
 * Renders a prompt to create a group. The background_message text fills tvContent, and the
 * MsgClickButton shows either a disabled fixed label or the clickable button_message, depending on
 * the extMap's clicked flag.
 */
package cn.syvefen.cpnt_welnelor.alletor.left.adapter

import app.analytics.ChatRoomAnalytics
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.widget.MsgClickButton
import cn.syvefen.lib.utils.ext.stringToBoolean
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class RemindCreateGroupProvider(dataBus: DataBus) : BaseMsgProvider(dataBus) {
    override val itemViewType: Int = 21

    override val layoutId: Int = R.layout.c_vp_item_msg_provider_remind_create_group

    override fun convert(helper: BaseViewHolder, item: MessageItem) {
        super.convert(helper, item)
        val button = helper.getViewOrNull<MsgClickButton>(R.id.tvRemindCreatePartyGroup)
        // The clicked entry is stored as a string, so stringToBoolean decides whether the button
        // was already used.
        val isClicked = commonMessage?.extMap?.get("clicked").stringToBoolean()
        if (isClicked) {
            button?.setInvalidText("已创建")
        } else {
            button?.setClickableText(commonMessage?.extMap?.get("button_message")?.toString().orEmpty())
        }
        helper.setText(R.id.tvContent, commonMessage?.extMap?.get("background_message")?.toString().orEmpty())
        // Exposure is tracked on each call to convert, so rebinding the same row reports it again.
        ChatRoomAnalytics.trackGroupInfoExposure("3")
    }
}
