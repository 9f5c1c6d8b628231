/*
 * Binds each nearby-user row of the share panel. The avatar is loaded from the avatar name and
 * color with pendant padding turned off, the signature is shown as the name, and a gender icon is
 * set.
 */
package cn.syvefen.android.chatroom.adapter

import android.widget.ImageView
import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.bean.NearbyUserModel
import cn.syvefen.android.utils.HeadHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 分享附近用户列表 Adapter
 */
class ShareUserListAdapter : BaseQuickAdapter<NearbyUserModel, BaseViewHolder>(
    R.layout.lib_ct_item_share_user_list, null
) {

    override fun convert(holder: BaseViewHolder, item: NearbyUserModel) {
        val avatarView = holder.getView<RingAvatarView>(R.id.avatarView)
        HeadHelper.loadAvatarWithFlag(avatarView, item.avatarName, item.avatarColor)
        avatarView.setPendantPaddingEnable(false)

        val tvName = holder.getView<TextView>(R.id.tvName)
        tvName.text = item.signature

        val ivGender = holder.getView<ImageView>(R.id.ivGender)
        // Only gender 1 selects the girl icon; null and every other value fall through to the boy
        // icon.
        if (item.gender != null && item.gender == 1) {
            // 女
            ivGender.setImageResource(R.drawable.lib_ct_icon_sex_girl_new)
        } else {
            // 男
            ivGender.setImageResource(R.drawable.lib_ct_icon_sex_boy_new)
        }
    }
}
