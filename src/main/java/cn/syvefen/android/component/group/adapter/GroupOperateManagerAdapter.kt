/*
 * Binds group members in a selectable list: avatar, group nickname or signature, optional search
 * highlighting and a radio check box driven by the view model's selection map. The view model and
 * highlighter are injected through setters; without a view model every row shows unselected. A
 * full bind stores the member's encrypted id on the item, and the partial check-box refresh later
 * relies on it.
 */
package cn.syvefen.android.component.group.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.profile.UserSession
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chat.bean.GroupUserModel
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.utils.TextHighLightUtil
import cn.syvefen.android.component.group.vm.GroupOperateManagerViewModel
import cn.syvefen.android.lib.common.utils.StringUtils
import cn.syvefen.android.utils.AvatarLoader
import cn.syvefen.android.utils.HeadHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.util2.DisplayUtils

class GroupOperateManagerAdapter : BaseQuickAdapter<GroupUserModel, BaseViewHolder>(
    R.layout.c_ct_item_chat_group_at_member
), LoadMoreModule {
    private var viewModel: GroupOperateManagerViewModel? = null
    private var highlightUtil: TextHighLightUtil? = null
    private var matcher: TextHighLightUtil.Matcher? = null

    override fun convert(holder: BaseViewHolder, item: GroupUserModel) {
        // Stored on the model so updateCheckState and the avatar tag use the same encrypted key.
        item.userIdEcpt = UserSession.encryptUserIdValue(item.userId.toString())
        val viewAvatar = holder.getView<View>(R.id.avatar)
        viewAvatar.setTag(R.id.tag_key_im_user_id, item.userIdEcpt)
        // loadAvatarWithFlag is called on the same view further down, so it runs after this load.
        AvatarLoader.loadAvatar(
            item.commodityUrl,
            holder.getView<RingAvatarView>(R.id.avatar),
            DisplayUtils.dpToPx(52f).toInt()
        )
        //设置信息
        val textView = holder.getView<TextView>(R.id.tv_signature_name)
        textView.visibility = View.VISIBLE
        //设置群昵称
        if (StringUtils.isEmpty(item.groupNickName)) {
            textView.text = item.signature
        } else {
            textView.text = item.groupNickName
        }
        // Local copies are needed because the mutable properties cannot be smart-cast inside the
        // lambdas.
        val matcherLocal = matcher
        val utilLocal = highlightUtil
        HeadHelper.loadAvatarWithFlag(holder.getView<RingAvatarView>(R.id.avatar), item.avatarName, item.avatarColor)

        // matcher非空且utilLocal非空
        matcherLocal?.let {
            // Highlighting happens only when both a matcher and a util were set; the view is
            // registered with the util before highlighting.
            utilLocal?.let {
                it.addTextView(textView)
                it.highlightCurrent(matcherLocal)
            }
        }

        updateCheckState(holder, item)
    }

    override fun convert(holder: BaseViewHolder, item: GroupUserModel, payloads: List<Any>) {
        // Any non-empty payload refreshes only the check box and skips the avatar and text work;
        // it uses the userIdEcpt set by an earlier full bind.
        if (payloads.isEmpty()) {
            this.convert(holder, item)
        } else {
            updateCheckState(holder, item)
        }
        super.convert(holder, item, payloads)
    }

    fun setHighlight(util: TextHighLightUtil?, matcher: TextHighLightUtil.Matcher?) {
        highlightUtil = util
        this.matcher = matcher
    }

    fun setViewModel(vm: GroupOperateManagerViewModel) {
        viewModel = vm
    }

    private fun updateCheckState(holder: BaseViewHolder, item: GroupUserModel?) {
        holder.getView<View>(R.id.check_box).visibility = View.VISIBLE

        // Selection is keyed by encrypted user id; a missing entry or an absent view model means
        // unselected.
        val selectedUser = viewModel?.selectedUsers?.get(item?.userIdEcpt)

        if (selectedUser != null) {
            holder.getView<View>(R.id.check_box).isSelected = true
            (holder.getView<View>(R.id.check_box) as ImageView).setImageResource(R.drawable.ic_radio_selected)
        } else {
            (holder.getView<View>(R.id.check_box) as ImageView).setImageResource(R.drawable.ic_radio_unselected)
            holder.getView<View>(R.id.check_box).isSelected = false
        }
    }
}
