/*
 * Binds the party-group creation prompt. After the base convert fills commonMessage, it shows
 * either a disabled "已创建" button or the clickable button_message text, sets the background_message
 * content, and reports a group-info exposure for message types 150 and 153.
 */
package cn.syvefen.cpnt_welnelor.alletor.left.adapter

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.util.DataConvertUtil
import cn.syvefen.cpnt_welnelor.widget.MsgClickButton
import app.analytics.ChatRoomAnalytics
import cn.syvefen.lib.utils.ext.stringToBoolean
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 创建派对群组相关的消息
 */
class CreateGroupProvider(dataBus: DataBus) : BaseMsgProvider(dataBus) {


    override val itemViewType: Int
        get() = 20

    override val layoutId: Int
        get() = R.layout.c_vp_item_msg_provider_create_group

    override fun convert(helper: BaseViewHolder, item: MessageItem) {
        super.convert(helper, item)
        val tvCreatePartyGroup = helper.getViewOrNull<MsgClickButton>(R.id.tvCreatePartyGroup)
        // The "clicked" extra is converted with stringToBoolean; when it is true, the button shows
        // the disabled created label instead of the button text.
        if (commonMessage?.extMap?.get("clicked").stringToBoolean()) {
            tvCreatePartyGroup?.setInvalidText("已创建")
        } else {
            tvCreatePartyGroup?.setClickableText(commonMessage?.extMap?.get("button_message")?.toString().orEmpty())
        }
        helper.setText(R.id.tvContent, commonMessage?.extMap?.get("background_message")?.toString().orEmpty())
        if (commonMessage?.type == 150) {
            // Type 150 reports "2" when partyGroupCnt is above 0 and "1" otherwise, so "3" gives
            // "2" and "0" gives "1". Type 153 always reports "5", and any other type reports
            // nothing.
            val partyGroupCnt = DataConvertUtil.parseIntSafely(commonMessage?.extMap?.get("partyGroupCnt"))

            ChatRoomAnalytics.trackGroupInfoExposure((partyGroupCnt > 0).select("2", "1"))
        } else if (commonMessage?.type == 153) {
            ChatRoomAnalytics.trackGroupInfoExposure("5")
        }

    }
}
