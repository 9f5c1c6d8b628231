/*
 * Binds a speed-match application row. After super.convert, it reads commonMessage's extMap to set
 * the request text from the seat type and the apply button's state. The button's original label is
 * kept in its tag so recycled rows can restore it.
 */
package cn.syvefen.cpnt_welnelor.alletor.left.adapter

import android.widget.TextView
import app.profile.UserSession
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.lib.utils.ext.stringToLong
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vanniktech.emoji.EmojiTextView

internal class SpeedMatchApplyProvider(
    dataBus: DataBus
): BaseMessageProvider(dataBus) {
    override fun convert(helper: BaseViewHolder, item: MessageItem) {
        super.convert(helper, item)
        // Without an extMap, the row keeps only what the base binding set.
        val map = commonMessage?.extMap ?: return
        showSeatTypeText(helper, map["seatType"])
        updateApplyButton(helper, map)
    }

    override val layoutId: Int get() {
        return R.layout.c_vp_item_msg_provider_speed_match_apply
    }

    override val itemViewType: Int get() {
        return 26
    }

    private fun showSeatTypeText(helper: BaseViewHolder, type: String?) {
        // Seat type "3" or "4" replaces the content text. Any other value leaves the text
        // unchanged.
        if (type.isNullOrEmpty()) return

        helper.getView<EmojiTextView>(R.id.tvContent).let {
            when (type) {
                "3" -> it.text = "我要上嘉宾位！"
                "4" -> it.text = "我要上冲人位！"
            }
        }
    }

    private fun updateApplyButton(helper: BaseViewHolder, map: Map<String, String>) {
        val applyButton = helper.getView<TextView>(R.id.tvApply)
        // The first label seen is cached in the tag, so a row that later showed "查看申请" can restore
        // its default text.
        val defaultText = applyButton.tag as? String ?: applyButton.text.toString().also { applyButton.tag = it }
        val hasApply = map["speedMatchApply"] == "1"
        val reviewUserIdListJson = map["reviewUserIdList"]
        // reviewUserIdList is parsed as a JSON array of longs. A missing value gives null, which
        // counts as not being a reviewer.
        val reviewUserIdList: List<Long>? = Gson().fromJson<List<Long>>(
            reviewUserIdListJson,
            object : TypeToken<List<Long>>() {}.type
        )
        val isDealInApply =
            reviewUserIdList?.contains(UserSession.getCurrentUserId().stringToLong()) == true
        // The reviewer case wins over the applied case and changes only the text. The applied case
        // disables the button; otherwise the button is enabled with white text.
        when {
            isDealInApply -> applyButton.text = "查看申请"
            hasApply -> {
                applyButton.text = defaultText
                applyButton.setBackgroundResource(R.drawable.c_vp_bg_color_speed_match_apply)
                applyButton.isEnabled = false
                applyButton.setTextColor(context.resources.getColor(R.color.c_vp_color_4D_EDEDED))
            }
            else -> {
                applyButton.text = defaultText
                applyButton.setBackgroundResource(R.drawable.c_vp_bg_color_s01_corner_12)
                applyButton.isEnabled = true
                applyButton.setTextColor(context.resources.getColor(R.color.white))
            }
        }
    }
}
