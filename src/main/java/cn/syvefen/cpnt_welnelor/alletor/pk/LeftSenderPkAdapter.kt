/*
 * Binds each CompeteGameGiftInfo to a left-side sender row, showing the avatar and nickname. When
 * a row leaves the window, its avatar image load is cleared so recycled rows do not keep stale
 * images.
 */
package cn.syvefen.cpnt_welnelor.alletor.pk

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.data.CompeteGameGiftInfo
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class LeftSenderPkAdapter:BaseQuickAdapter<CompeteGameGiftInfo,BaseViewHolder>(R.layout.c_vp_item_pk_left_sender_user) {
    override fun convert(holder: BaseViewHolder, item: CompeteGameGiftInfo) {
        val avLeftSenderHead = holder.getView<RingAvatarView>(R.id.avLeftSenderHead)
        // A null or empty avatarName gets the small chair placeholder instead of a network load.
        if (item.avatarName.isNullOrEmpty()){
            avLeftSenderHead.setImageResource(R.drawable.c_vp_small_chair_placeholder)
        }else{
            HeadHelper.loadAvatarWithFlag(avLeftSenderHead,item.avatarName,item.avatarColor)
        }
        holder.setText(R.id.tvSenderName,item.nickname)
    }

    /**
     * Glide is cleared only while the view's context is still alive. The background is dropped in
     * every case, so the next bind starts from a blank view.
     */
    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val ivAvatar = holder.getView<RingAvatarView>(R.id.avLeftSenderHead)
        if (!GlideUtils.isContextDestroyed(ivAvatar.context)){
            Glide.with(ivAvatar.context).clear(ivAvatar)
        }
        ivAvatar.background = null
    }

}
