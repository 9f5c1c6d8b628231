/*
 * Renders a chat-room row that shows a user's name, a line of text and an agree button for a
 * microphone request. convert looks up the row's views, renderContent builds the text from the
 * message's extMap, and the agree button's state follows the "clicked" extra. Tapping the name
 * opens that user's home page through SoulRouter, using the message that was captured when the row
 * was rendered.
 */
package cn.syvefen.cpnt_welnelor.alletor.left.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.TextView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.lib.utils.ext.stringToBoolean
import cn.cynevel.android.component.SoulRouter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.profile.UserSession

class MicrophoneOnProvider(dataBus: DataBus) : BaseMessageProvider(dataBus) {
    private var contentView: TextView? = null
    private var agreeView: TextView? = null
    /**
     * Starts as commonMessage at construction. Each name click resets it to the message captured
     * for that row, because commonMessage changes as rows are reused.
     */
    private var clickedMessage = commonMessage

    private fun renderContent() {
        // Type 441 messages keep the name and the text under other keys
        val defaultType = commonMessage?.type == 441

        // Type 441 takes the name from "signature" and the text from "content2". Every other type
        // uses "nickName" and "content".
        val (nickName, name) = if (defaultType) {
            val nickName = commonMessage?.extMap?.get("signature")
            val name = commonMessage?.extMap?.get("content2")
            nickName to name
        } else {
            val nickName = commonMessage?.extMap?.get("nickName")
            val name = commonMessage?.extMap?.get("content")
            nickName to name
        }

        // Captured in a local so the click lambda keeps this row's message rather than whatever
        // commonMessage holds when the tap happens.
        val message = commonMessage
        SpanUtils.create(contentView)
            .append("${truncateNickName(nickName)}")
            .setClickSpan(Color.parseColor("#25D4D0"), false) {
                clickedMessage = message
                onNameClick(it)
            }
            .append(" ${name}")
            .create()
    }

    private fun onNameClick(view: View?) {
        openUserHome()
    }

    private fun truncateNickName(nickName: String?): String? {
        // Names longer than 12 characters keep their first 12 plus "...", so a 15-character name
        // becomes 12 characters and "...". Null, empty and shorter names come back unchanged.
        return if (!nickName.isNullOrEmpty() && nickName.length > 12) {
            nickName.subSequence(0, 12).toString() + "..."
        } else {
            nickName
        }
    }

    private fun openUserHome() {
        // Whether flag equals "0" decides if the id comes from the "userId" extra or from flag
        // itself.
        val userId = (clickedMessage?.flag == "0").select(clickedMessage?.extMap?.get("userId"), clickedMessage?.flag)

        SoulRouter.instance()
            .build("/user/userHomeActivity")
            .withString("KEY_USER_ID_ECPT", UserSession.encryptUserIdValue(userId))
            .withString("KEY_SOURCE", "chatroom")
            .withString("KEY_MATCH_FROM", "3")
            .navigate()
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: MessageItem) {
        super.convert(helper, item)
        // Views are looked up again on every bind because holders are reused, so these fields
        // always point at the current row's views.
        contentView = helper.getView(R.id.tvContent)
        agreeView = helper.getView(R.id.tvAgreeMicro)
        renderContent()
        // Any "clicked" value that stringToBoolean does not read as true shows the enabled agree
        // state.
        if (commonMessage?.extMap?.get("clicked").stringToBoolean()) {
            updateAgreeState(true)
        } else {
            updateAgreeState(false)
        }
    }


    /**
     * Both branches set the text, colour, background and enabled flag, so a reused view carries
     * nothing over from its previous row. true disables the button with the already-agreed label.
     */
    private fun updateAgreeState(hasClick: Boolean) {
        if (hasClick) {
            agreeView?.text=context.getString(R.string.c_vp_already_agree)
            agreeView?.setTextColor(context.resources.getColor(R.color.c_vp_color_4D_EDEDED))
            agreeView?.setBackgroundResource(R.drawable.c_vp_shape_rect_1affffff)
            agreeView?.isEnabled=false
        } else {
            agreeView?.text=context.getString(R.string.c_vp_agree)
            agreeView?.setTextColor(Color.parseColor("#271B47"))
            agreeView?.setBackgroundResource(R.drawable.c_vp_shape_rect_5aefde_radius_16)
            agreeView?.isEnabled=true
        }
    }

    override val layoutId: Int = R.layout.c_vp_item_msg_provider_microphone_on

    override val itemViewType: Int =
        23
}
