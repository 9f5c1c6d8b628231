/*
 * Shows a chat message row, view type 39, with a fixed group-creation line and a reward button
 * whose look depends on the message's "clicked" extra. The base provider's convert runs first and
 * fills commonMessage, and this class then reads that field.
 */
package cn.syvefen.cpnt_welnelor.alletor.left.adapter

import android.widget.TextView

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.lib.utils.ext.stringToBoolean

import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CreateRoomGiftCheckProvider(dataBus: DataBus) : BaseMessageProvider(dataBus) {
    override val layoutId: Int get() {
        return R.layout.c_vp_item_msg_create_room_gift_check_provider
    }

    override val itemViewType: Int get() {
        return 39
    }

    override fun convert(helper: BaseViewHolder, item: MessageItem) {
        super.convert(helper, item)
        val data = commonMessage
        // The value is read through stringToBoolean. With no message, no extMap or no key, the
        // receiver is null, so that extension decides the result.
        val clicked = data?.extMap?.get("clicked").stringToBoolean()
        val actionView = helper.getView<TextView>(R.id.tvCheckReward)
        helper.getView<TextView>(R.id.tvContent).text = "建群成功，领取建群礼包和成员多多互动吧。"
        if (clicked) {
            actionView?.setTextColor(context.resources.getColor(R.color.color_ededed))
            actionView?.text = "已领取"
        } else {
            actionView?.setTextColor(context.resources.getColor(R.color.white))
            actionView?.text = "立即领取"
        }
        // After the reward is claimed the button is disabled, so it can't be pressed again. Its
        // text and color change in the same pass.
        actionView?.isEnabled = !clicked
    }
}
