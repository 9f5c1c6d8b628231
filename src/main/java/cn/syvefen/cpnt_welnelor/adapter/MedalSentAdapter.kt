/*
 * Lists users who sent medals, with each row showing avatar, name and a 1-based rank. convert
 * binds the user info first, then the rank.
 */
package cn.syvefen.cpnt_welnelor.adapter

import android.widget.TextView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chatroom.bean.SentMedalModel
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MedalSentAdapter(
    private var users: MutableList<SentMedalModel>
) : BaseQuickAdapter<SentMedalModel, BaseViewHolder>(R.layout.c_vp_item_sent_room_user, users) {

    /**
     * The rank is the model's index in the adapter list plus one, so the third row reads 3. It is
     * recomputed on each bind, so it reflects list changes only once rows are rebound.
     */
    private fun setPositionText(holder: BaseViewHolder, model: SentMedalModel) {
        // 设置序号
        holder.setText(R.id.tvDesc, (getItemPosition(model) + 1).toString())
    }

    private fun bindUserInfo(holder: BaseViewHolder, model: SentMedalModel) {
        // 加载头像
        val avatar: RingAvatarView = holder.getView(R.id.userAvatar)
        HeadHelper.loadAvatarWithFlag(avatar, model.avatarName, model.avatarColor)

        // 设置用户名
        holder.getView<TextView>(R.id.tvName).text = model.name ?: ""
    }

    override fun convert(holder: BaseViewHolder, item: SentMedalModel) {
        bindUserInfo(holder, item)
        setPositionText(holder, item)
    }

}
