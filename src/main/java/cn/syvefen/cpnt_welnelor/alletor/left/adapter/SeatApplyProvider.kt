/*
 * Shows a seat-application message, view type 27, as one line of text: a request phrase picked by
 * seat type, then an "@" name for the reviewer. Tapping the name looks the reviewer up among the
 * room owner and managers. The driver for that lookup comes from the data bus, and the handler
 * then sends MSG_SHOW_USER_CARD with that user. convert calls super first so that commonMessage
 * holds this message before its extras are read.
 */
package cn.syvefen.cpnt_welnelor.alletor.left.adapter

import android.view.View

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomManager
import cn.syvefen.cpnt_welnelor.alletor.roomOwner
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vanniktech.emoji.EmojiTextView

class SeatApplyProvider(private val dataBus: DataBus) : BaseMessageProvider(dataBus) {

    override val itemViewType: Int get() {
        return 27
    }

    override val layoutId: Int get() {
        return R.layout.c_vp_item_msg_provider_speed_match_common_apply
    }

    private fun bindActionSpan(holder: BaseViewHolder, data: Map<String, String>?) {
        // An empty or missing extras map returns early, so tvContent keeps whatever text it had
        // before.
        if (data == null || data.isEmpty()) return
        val seatType = data.get("seatType")
        val textView = holder.getView<EmojiTextView>(R.id.tvContent)
        var seatTypeStr = ""
        // Only seatType "3" and "4" give a phrase. Any other or missing value leaves it empty, so
        // only the name shows.
        when(seatType){
            "3" -> seatTypeStr = "我要上嘉宾位！"
            "4" -> seatTypeStr = "我要上冲人位！"
        }
        val reviewSignature = data.get("reviewSignature")
        // When the current user is the reviewer the name reads "@我" instead of the reviewer's
        // signature.
        val its = getAlleTorDriver(dataBus)?.myInfoInRoom?.me?.userId?.let { it == data.get("reviewUserId") } ?: false
        val username = if (its) "@我" else "@$reviewSignature"
        SpanUtils.with(textView)
            .append(seatTypeStr)
            .append(username)
            .setClickSpan(context.resources.getColor(R.color.color_s_01), false) { view: View? -> onUserNameClick(this, view, data) }
            .create()
    }

    private fun onUserNameClick(provider: SeatApplyProvider, view: View?, data: Map<String, String>) {
        val reviewUserId = data.get("reviewUserId")
        val ownerId = getAlleTorDriver(provider.dataBus)?.roomOwner?.owner?.userId
        // A reviewer whose id equals the owner's id resolves to the owner. Otherwise the first
        // manager with a matching id is taken. If no manager matches, user is null and is still
        // sent.
        val user: RoomUser? = if (reviewUserId == ownerId) {
            getAlleTorDriver(provider.dataBus)?.roomOwner?.owner
        } else {
            getAlleTorDriver(provider.dataBus)?.roomManager?.managers?.firstOrNull { it.userId == reviewUserId }
        }
        getAlleTorDriver(provider.dataBus)?.getContainer()?.sendBlockMessageWithData(BlockMessage.MSG_SHOW_USER_CARD, user)
    }

    override fun convert(helper: BaseViewHolder, item: MessageItem) {
        super.convert(helper, item)
        val data = commonMessage
        bindActionSpan(helper, data?.extMap)
    }
}
