/*
 * Binds each HallFameCoverInfo item to a cover card: convert first sets whether the user block
 * shows, then loads the background and border images with Glide, fills in the top-one user, writes
 * the rank title and period, and toggles the rank history row. The steps share nothing but the
 * holder's recycled views. Because views are reused, most steps set both outcomes, such as visible
 * or hidden and text or empty, so that no value left from an earlier item survives.
 */
package cn.syvefen.cpnt_welnelor.ui.hall

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.HallFameCoverInfo
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HallFameCoverAdapter : BaseQuickAdapter<HallFameCoverInfo, BaseViewHolder>(R.layout.c_vp_hall_fame_cover_item) {
    private fun bindBackground(helper: BaseViewHolder, rankInfo: HallFameCoverInfo?) {
        // A null item uses the normal cover background. A non-null item with no top-one record
        // uses the default background instead. The chosen drawable is shown while cardUrl loads
        // and when the load fails.
        val placeholderId = rankInfo?.run {
            if (topOneRankInfo == null) R.drawable.c_vp_hall_fame_cover_default_bg
            else R.drawable.c_vp_hall_fame_cover_bg
        } ?: R.drawable.c_vp_hall_fame_cover_bg

        // skipMemoryCache(true) keeps Glide from reusing an in-memory copy, so each bind fetches
        // the image again.
        Glide.with(helper.itemView.context).asDrawable().skipMemoryCache(true)
            .placeholder(placeholderId)
            .error(placeholderId)
            .load(rankInfo?.cardUrl)
            .into(helper.getView<ImageView>(R.id.iv_hall_fame_bg))
    }

    private fun bindBorder(helper: BaseViewHolder, rankInfo: HallFameCoverInfo?) {
        Glide.with(helper.itemView.context).asDrawable().skipMemoryCache(true)
            .placeholder(R.drawable.c_vp_hall_fame_cover_border)
            .error(R.drawable.c_vp_hall_fame_cover_border)
            .load(rankInfo?.belowCardUrl)
            .into(helper.getView<ImageView>(R.id.iv_cover_border))
    }

    /**
     * Hidden avatar, name and desc use INVISIBLE and keep their layout space, while the rank text
     * uses GONE and gives its space up.
     */
    private fun setUserInfoVisible(helper: BaseViewHolder, visible: Boolean) {
        with(helper) {
            val rankUserInfo = getView<TextView>(R.id.tv_rank_user_info)
            val rivAvatar = getView<RingAvatarView>(R.id.avatar)
            val tvName = getView<TextView>(R.id.tv_name)
            val tvDesc = getView<TextView>(R.id.tv_desc)

            if (visible) {
                rivAvatar.visibility = View.VISIBLE
                rankUserInfo.visibility = View.VISIBLE
                tvName.visibility = View.VISIBLE
                tvDesc.visibility = View.VISIBLE
            } else {
                rivAvatar.visibility = View.INVISIBLE
                rankUserInfo.visibility = View.GONE
                tvName.visibility = View.INVISIBLE
                tvDesc.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Only rankType 2 shows the history row; any other value hides it.
     */
    private fun bindRankHistory(helper: BaseViewHolder, rankInfo: HallFameCoverInfo) {
        val rankHistory = helper.getView<LinearLayout>(R.id.rank_history)
        val rankType = rankInfo.rankType
        if (rankType != 2) {
            rankHistory.visibility = View.GONE
        } else {
            rankHistory.visibility = View.VISIBLE
        }
    }

    private fun bindRankInfo(helper: BaseViewHolder, rankInfo: HallFameCoverInfo) {
        val rankUserInfo = helper.getView<TextView>(R.id.tv_rank_user_info)
        // A period is built only when periodBegin has content. For example, begin "A" with a null
        // end gives "A-". An empty begin still appends the line break but leaves the second line
        // blank.
        val periodStr = if (rankInfo.periodBegin.isNullOrEmpty()) {
            ""
        } else {
            "${rankInfo.periodBegin ?: ""}-${rankInfo.periodEnd ?: ""}"
        }
        SpanUtils.with(rankUserInfo)
            .append(rankInfo.rankName ?: "")
            .setFontSize(14, true)
            .setTypeface(Typeface.DEFAULT_BOLD)
            .append("\n")
            .append(periodStr)
            .setFontSize(10, true)
            .setTypeface(Typeface.DEFAULT)
            .create()
    }

    private fun bindTopOneUser(helper: BaseViewHolder, rankInfo: HallFameCoverInfo) {
        with(helper) {
            val rivAvatar = getView<RingAvatarView>(R.id.avatar)
            val tvName = getView<TextView>(R.id.tv_name)
            val tvDesc = getView<TextView>(R.id.tv_desc)

            // The avatar loads only for a non-empty avatarName and is hidden otherwise; name and
            // desc are each cleared when their field is null.
            if (rankInfo.topOneRankInfo?.userInfo?.avatarName.isNullOrEmpty()) rivAvatar.visibility = View.INVISIBLE
            rankInfo.topOneRankInfo?.userInfo?.avatarName?.takeIf { it.isNotEmpty() }?.run {
                HeadHelper.loadAvatarWithFlag(rivAvatar, this, rankInfo.topOneRankInfo?.userInfo?.avatarColor)
            }
            rankInfo.topOneRankInfo?.userInfo?.nickName?.run {
                tvName.text = this
            } ?: run { tvName.text = "" }
            // Desc is filled only when settledTime exists. For example, rankMode "M", charmValue
            // 88 and time "T" give "M 88 | 入驻时间 T". Without a time, the line is blank even if a
            // charm value is known.
            rankInfo.topOneRankInfo?.settledTime?.run {
                tvDesc.text = "${rankInfo.rankMode} ${rankInfo.topOneRankInfo?.charmValue} | 入驻时间 $this"
            } ?: run { tvDesc.text = "" }
        }
    }

    /**
     * Visibility is set first because bindTopOneUser can hide the avatar but never shows it. In
     * the other order, setUserInfoVisible would make the avatar visible again even when there is
     * no avatar name.
     */
    override fun convert(helper: BaseViewHolder, rankInfo: HallFameCoverInfo) {
        // The user block appears only when periodIdEcpt is non-empty.
        setUserInfoVisible(helper, !rankInfo.periodIdEcpt.isNullOrEmpty())
        bindBackground(helper, rankInfo)
        bindBorder(helper, rankInfo)
        bindTopOneUser(helper, rankInfo)
        bindRankInfo(helper, rankInfo)
        bindRankHistory(helper, rankInfo)
    }
}
