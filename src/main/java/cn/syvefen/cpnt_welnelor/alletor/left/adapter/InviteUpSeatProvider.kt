/*
 * Renders an invite-to-seat chat row whose button shows whether the invite was already sent, with
 * that state stored in the message's extMap under "is_invited". convert reads commonMessage after
 * super.convert, paints the button from the flag, then sets a click listener. Outside a 500 ms
 * debounce window, the listener sends MSG_INVITE_UP_SEAT through the driver's container with a
 * RoomUser holding the message's userId. It then repaints the button locally and writes "true"
 * back to extMap so a later rebind of the same message shows the invited state.
 */
package cn.syvefen.cpnt_welnelor.alletor.left.adapter

import android.view.View
import android.widget.TextView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Describe: 邀请上麦
 */
class InviteUpSeatProvider(private val dataBus: DataBus) : BaseMsgProvider(dataBus) {

    /**
     * Type 6 is distinct from the other providers here (2, 17, 22), which lets the adapter route
     * this message kind to this layout.
     */
    override val itemViewType: Int
        get() = 6

    override val layoutId: Int
        get() = R.layout.c_vp_item_msg_provider_invite_up_seat

    override fun convert(helper: BaseViewHolder, item: MessageItem) {
        super.convert(helper, item)
        val textView = helper.getView<TextView>(R.id.tvInviteOpenMic)
        // A missing map or key becomes "", and only the exact string "true" counts as already
        // invited.
        val isInvited = commonMessage?.extMap?.get("is_invited") ?: ""
        val hostId = commonMessage?.userId
        // The message and host id are captured at bind time, so a later click acts on this row's
        // message rather than whatever commonMessage refers to then.
        val message = commonMessage
        if ("true" == isInvited) {
            textView.text = context.getString(R.string.c_vp_invited_open_mic_finish)
            textView.setTextColor(context.resources.getColor(R.color.c_vp_color_4D_EDEDED))
            textView.setBackgroundResource(R.drawable.c_vp_shape_rect_ededed_no_night)
        } else {
            textView.text = context.getString(R.string.c_vp_invite_open_mic)
            textView.setTextColor(context.resources.getColor(R.color.white))
            textView.setBackgroundResource(R.drawable.shape_rect_blue_no_night)
        }
        // A fresh listener is set on every bind, replacing the one left on a recycled view.
        textView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                // 500ms内的重复点击不处理
                if (currentTimeMillis - textView.lastClickTime >= 500L) {
                    // Inside the listener, the invited state is judged by the button text, which
                    // the branch below sets along with the extMap flag.
                    if (textView.text.toString() != context.getString(R.string.c_vp_invited_open_mic_finish)) {
                        // 发送邀请上麦消息
                        getAlleTorDriver(dataBus)?.getContainer()?.sendBlockMessageWithData(
                            BlockMessage.MSG_INVITE_UP_SEAT,
                            RoomUser().apply { userId = hostId }
                        )
                        //本地更改已经邀请按钮
                        textView.text = context.getString(R.string.c_vp_invited_open_mic_finish)
                        textView.setTextColor(context.resources.getColor(R.color.c_vp_color_4D_EDEDED))
                        textView.setBackgroundResource(R.drawable.c_vp_shape_rect_ededed_no_night)
                        // Persisting the flag keeps the invited look when this item is converted
                        // again.
                        message?.extMap?.put("is_invited", "true")
                    } else {
                        // An already-invited button only toasts and rewrites the flag; no second
                        // invite is sent.
                        toast(context.getString(R.string.c_vp_invited_open_mic_finish))
                        message?.extMap?.put("is_invited", "true")
                    }
                }
                // The timestamp updates on every tap, including ignored ones, so taps 300 ms apart
                // (t=0, 300, 600) keep restarting the window and only the first gets through.
                textView.lastClickTime = currentTimeMillis
            }
        })
    }
}
