/*
 * Renders a notice that mentions a user. The text joins preContent, an @-mention and sufContent
 * from the message's extMap. The mentioned user arrives as a JSON string parsed into
 * SimpleUserInfo, and tapping the mention asks the room container to show that user's card.
 */
package cn.syvefen.cpnt_welnelor.alletor.left.adapter

import android.graphics.Color
import android.view.View
import app.util2.GsonUtils2
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.bean.SimpleUserInfo
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vanniktech.emoji.EmojiTextView

class NotifyAtUserProvider(private val dataBus: DataBus) : BaseMsgProvider(dataBus) {
    override val itemViewType: Int = 32

    override val layoutId: Int = R.layout.c_vp_item_msg_provider_notify_at_user

    /**
     * Sends MSG_SHOW_USER_CARD with a RoomUser that carries only the mentioned user's id. Nothing
     * is sent when getAlleTorDriver or its container returns null.
     */
    private fun showUserCard(at: SimpleUserInfo?, view: View) {
        getAlleTorDriver(dataBus)?.let {
            it.getContainer()?.sendBlockMessageWithData(
                BlockMessage.MSG_SHOW_USER_CARD, RoomUser().apply {
                    userId = at?.userId.toString()
                }
            )
        }
    }

    override fun convert(helper: BaseViewHolder, item: MessageItem) {
        super.convert(helper, item)
        val tvContent = helper.getViewOrNull<EmojiTextView>(R.id.tvContent)
        val preContent = commonMessage?.extMap?.get("preContent")
        val sufContent = commonMessage?.extMap?.get("sufContent")
        // A missing atUser falls back to an empty string, so the JSON parser is never given null.
        val atUser = commonMessage?.extMap?.get("atUser") ?: ""
        val at: SimpleUserInfo? = GsonUtils2.fromJson(atUser, SimpleUserInfo::class.java)

        SpanUtils.with(tvContent).apply {
            append(preContent.toString())
            // Only the mention is coloured and clickable, and its label is the parsed user's
            // signature field.
            append("@${at?.signature}").setClickSpan(Color.parseColor("#FFD361"), false) { v -> showUserCard(at, v) }
            append(" $sufContent")
            create()
        }
    }

}
