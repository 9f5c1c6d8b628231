package cn.syvefen.cpnt_welnelor.alletor.left.adapter

import android.text.TextUtils
import android.widget.TextView
import app.profile.UserSession
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_welnelor.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The system tip left in place of a withdrawn message (row type 40: MessagePool turns a single
 * withdrawn message into this row instead of removing it). The current user's own messages read
 * "你撤回了一条消息"; others name the sender when the message carried a nickname.
 */
class SystemTipMsgProvider(dataBus: DataBus) : BaseMsgProvider(dataBus) {

    override val itemViewType: Int = 40

    override val layoutId: Int = R.layout.c_vp_item_msg_system_layout

    override fun convert(helper: BaseViewHolder, item: MessageItem) {
        super.convert(helper, item)
        val message = commonMessage
        val sender = when {
            message != null && TextUtils.equals(message.userId, UserSession.getCurrentUserId()) -> "你"
            else -> message?.extMap?.get("nickName")?.takeIf { it.isNotEmpty() } ?: "对方"
        }
        helper.getView<TextView>(R.id.content).text = "${sender}撤回了一条消息"
    }
}
