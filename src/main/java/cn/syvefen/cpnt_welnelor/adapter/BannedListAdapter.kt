/*
 * Fills each row of the banned list with the user's avatar and nickname. HeadHelper loads the
 * avatar from avatarName together with avatarColor, and LoadMoreModule adds paging support.
 */
package cn.syvefen.cpnt_welnelor.adapter

import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 禁言管理适配器
 */
class BannedListAdapter : BaseQuickAdapter<RoomUser, BaseViewHolder>(R.layout.c_vp_item_banned),
    LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: RoomUser) {
        val ivAvatar = helper.getView<RingAvatarView>(R.id.ivAvatar)
        // The ring avatar view receives both the avatar name and its colour in one call.
        HeadHelper.loadAvatarWithFlag(ivAvatar, item.avatarName, item.avatarColor)

        helper.setText(R.id.tvName, item.nickName)
    }



}
