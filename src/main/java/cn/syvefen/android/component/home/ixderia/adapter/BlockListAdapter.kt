/*
 * Shows blocked users in a list with load-more paging, each row with an avatar, a pendant frame, a
 * signature and a gender mark. Clicks are not handled here: the action button and the avatar each
 * post a CameraMessage on the event bus with a code and the row's layout position. A subscriber
 * elsewhere must map that position back to the adapter data.
 */
package cn.syvefen.android.component.home.ixderia.adapter

import android.view.View
import cn.syvefen.android.component.home.R
import cn.syvefen.android.component.home.databinding.CSgFgmtBlockUserItemBinding
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.utils.HeadHelper
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quarolor.component.componentlib.service.user.bean.User
import com.quarolor.component.componentlib.service.user.cons.Gender
import app.eventbus.EventBusHelper
import app.model3.CameraMessage

class BlockListAdapter : BaseQuickAdapter<User, BaseViewHolder>(R.layout.c_sg_fgmt_block_user_item),
    LoadMoreModule {

    lateinit var binding: CSgFgmtBlockUserItemBinding
    /**
     * The pendant size in pixels is 1.2 times the 53dp base, truncated. For example, if dp(53)
     * returns 159, this gives 190 (from 190.8).
     */
    private val avatarSize = (dp(53) * 1.2).toInt()

    private fun onActionClick(helper: BaseViewHolder, view: View) {
        // Posts code 501. The layout position is read when the click happens, not when the row was
        // bound, so it follows the row even after items shift.
        val message = CameraMessage(501, null, helper.layoutPosition)
        EventBusHelper.post(message)
    }

    private fun onAvatarClick(helper: BaseViewHolder, view: View) {
        // Posts code 511, and the position is read at click time in the same way.
        val message = CameraMessage(511, null, helper.layoutPosition)
        EventBusHelper.post(message)
    }


    override fun convert(holder: BaseViewHolder, item: User) {
        binding = CSgFgmtBlockUserItemBinding.bind(holder.itemView)

        Glide.with(context)
            .load(item.avatarName)
            .optionalCircleCrop()
            .into(binding.ivAvatar)


        HeadHelper.loadAvatarWithFlag(binding.ivAvatar, item.avatarName, item.avatarBgColor)
        HeadHelper.loadPendantWithSizeInt(item.commodityUrl, binding.ivAvatar, avatarSize)

        binding.tvSignature.text = item.signature

        // Any gender value other than MALE shows the unselected state of the icon.
        binding.ivGender.isSelected = item.gender == Gender.MALE

        // Listeners are set again on every bind, replacing those a recycled view carried from its
        // previous row.
        binding.btnAction.setOnClickListener {
            onActionClick(holder, it)
        }

        binding.ivAvatar.setOnClickListener {
            onAvatarClick(holder, it)
        }
    }
}
