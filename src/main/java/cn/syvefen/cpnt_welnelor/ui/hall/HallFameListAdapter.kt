/*
 * Binds each hall-of-fame user row. convert looks up the avatar, rank, status, name and
 * description views in the holder, then fills them from the item. It hands the styled two-line
 * description and the optional status line to private helpers. BaseQuickAdapter calls convert for
 * each bound position, using the layout passed to its constructor.
 */
package cn.syvefen.cpnt_welnelor.ui.hall

import android.graphics.Color
import android.widget.TextView

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.HallFameUserInfo

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HallFameListAdapter : BaseQuickAdapter<HallFameUserInfo, BaseViewHolder>(R.layout.c_vp_hall_fame_list_item) {


    override fun convert(holder: BaseViewHolder, item: HallFameUserInfo) {
        val headerView = holder.getView<RingAvatarView>(R.id.user_avatar)
        val rankView = holder.getView<TextView>(R.id.iv_user_num)
        val statusView = holder.getView<TextView>(R.id.tv_user_status)
        val userName = holder.getView<TextView>(R.id.tv_user_name)
        val rankInfo = holder.getView<TextView>(R.id.tv_user_desc)
        userName.text = item.userInfo?.nickName
        // A null rank is shown as 0.
        rankView.text = (item.rank?.toInt() ?: 0).toString()
        val avatar = item.userInfo?.avatarName
        HeadHelper.loadAvatarWithFlag(headerView, avatar, item.userInfo?.avatarColor)
        bindStatus(statusView, item.userStatus)
        bindRankInfo(rankInfo, item)
    }
    
    private fun bindRankInfo(view: TextView, info: HallFameUserInfo) {
        // Builds one span string: a muted label and a white charm value on the first line, then
        // the settled-time text on the second line in the muted colour.
        SpanUtils.with(view)
            .append("当前"+(info.rankMode ?: "灵魂力") + ":").setForegroundColor(Color.parseColor("#CDD1E5"))
            .append("${info.charmValue}").setForegroundColor(Color.parseColor("#FFFFFF"))
            .append("\n")
            .append("入驻名人堂时间: ${info.settledTime}").setForegroundColor(Color.parseColor("#CDD1E5"))
            .setFontSize(10, true)
            .create()
    }
    
    /**
     * An empty or null status hides the view as gone so it takes no space; the text is assigned
     * either way.
     */
    private fun bindStatus(view: TextView, text: String?) {
        view.visibleOrGone(!text.isNullOrEmpty())
        view.text = text
    }
}
