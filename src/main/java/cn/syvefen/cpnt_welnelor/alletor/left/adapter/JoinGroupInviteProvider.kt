/*
 * Renders an invite-to-join-party-group row from the message's extMap. When the "clicked" flag is
 * set, the button shows a non-clickable label chosen by "needReview". Otherwise it shows the
 * clickable "button_message" text. The "background_message" text fills the content line.
 */
package cn.syvefen.cpnt_welnelor.alletor.left.adapter

import app.analytics.ChatRoomAnalytics
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.widget.MsgClickButton
import cn.syvefen.lib.utils.ext.stringToBoolean
import cn.syvefen.lib.utils.ext.stringToInt
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Describe: 邀请加入派对群
 */
class JoinGroupInviteProvider(dataBus: DataBus) : BaseMsgProvider(dataBus) {
    override val itemViewType: Int
        get() = 22

    override val layoutId: Int
        get() = R.layout.c_vp_item_msg_provider_invite_join_group

    override fun convert(helper: BaseViewHolder, item: MessageItem) {
        super.convert(helper, item)

        // 邀请
        val btnView = helper.getViewOrNull<MsgClickButton>(R.id.tvJoinPartyGroup)
        val isClicked = commonMessage?.extMap?.get("clicked").stringToBoolean()
        if (isClicked) {
            // Only a needReview value of exactly 1 counts as needing review, and that flag picks
            // between the two fixed labels.
            val isNeedVerify = commonMessage?.extMap?.get("needReview").stringToInt() == 1
            btnView?.setInvalidText(isNeedVerify.select("已申请", "已加入"))
        } else {
            btnView?.apply {
                // A missing button_message gives "" rather than the text "null" in the template.
                setClickableText("${commonMessage?.extMap?.get("button_message") ?: ""}")
            }
        }
        helper.setText(R.id.tvContent, "${commonMessage?.extMap?.get("background_message") ?: ""}")
        // This fires on every convert, so the same message reports exposure again each time its
        // row is rebound.
        ChatRoomAnalytics.trackGroupInfoExposure("4")
    }
}
