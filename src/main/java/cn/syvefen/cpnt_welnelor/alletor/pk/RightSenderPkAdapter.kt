/*
 * Binds gift-sender rows for the right side of a PK, each showing an avatar and nickname. Rows
 * without an avatar name get a placeholder image instead. When a row leaves the window its Glide
 * request is cleared and its background removed, so a detached row holds no pending load.
 */
package cn.syvefen.cpnt_welnelor.alletor.pk

import android.view.View
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.data.CompeteGameGiftInfo
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * pk右侧赠送者adapter
 */
class RightSenderPkAdapter : BaseQuickAdapter<CompeteGameGiftInfo, BaseViewHolder>(R.layout.c_vp_item_pk_right_sender_user) {
    override fun convert(holder: BaseViewHolder, item: CompeteGameGiftInfo) {
        val headView = holder.getView<RingAvatarView>(R.id.avRightSenderHead)

        // 没有头像时显示占位图
        if (item.avatarName.isNullOrEmpty()) {
            headView.setImageResource(R.drawable.c_vp_small_chair_placeholder)
        } else {
            HeadHelper.loadAvatarWithFlag(headView, item.avatarName, item.avatarColor)
        }

        holder.setText(R.id.tvSenderName, item.nickname)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val headView: View = holder.getView<RingAvatarView>(R.id.avRightSenderHead)
        // Glide.with on a destroyed activity throws, so clearing is skipped when the context is
        // reported destroyed.
        if (!GlideUtils.isContextDestroyed(headView.context)) {
            Glide.with(headView.context).clear(headView)
        }
        headView.background = null
    }
}
