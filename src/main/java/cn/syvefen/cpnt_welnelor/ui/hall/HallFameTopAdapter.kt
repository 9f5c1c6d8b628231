package cn.syvefen.cpnt_welnelor.ui.hall

import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.HallFameUserInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The hall's top three, one cell each: avatar, place, name, the charm value under the hall's rank
 * mode ([setRankMode]; a user's own mode wins) and the optional status line (tapping it or the
 * avatar enters the user's room, see HallFameAdapter).
 */
class HallFameTopAdapter : BaseQuickAdapter<HallFameUserInfo, BaseViewHolder>(R.layout.c_vp_hall_fame_top_item) {

    private var rankMode: String? = null

    fun setRankMode(mode: String?) {
        rankMode = mode
    }

    override fun convert(holder: BaseViewHolder, item: HallFameUserInfo) {
        val avatar = holder.getView<RingAvatarView>(R.id.iv_top_user_avatar)
        HeadHelper.loadAvatarWithFlag(avatar, item.userInfo?.avatarName, item.userInfo?.avatarColor)
        holder.setText(R.id.tv_top_user_num, "NO.${item.rank?.toInt() ?: holder.layoutPosition + 1}")
        holder.setText(R.id.tv_top_user_name, item.userInfo?.nickName ?: "")
        holder.setText(R.id.tv_top_user_charm, "${item.rankMode ?: rankMode ?: "灵魂力"}: ${item.charmValue ?: "0"}")
        val status = holder.getView<TextView>(R.id.tv_top_user_status)
        status.visibleOrGone(!item.userStatus.isNullOrEmpty())
        status.text = item.userStatus
    }
}
