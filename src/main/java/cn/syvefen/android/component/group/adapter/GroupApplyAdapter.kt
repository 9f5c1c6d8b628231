/*
 * Binds join-request records into a paged list. Each row shows the avatar, nickname, reason and
 * relative time. updateStatusViews then chooses between an agree button and a status label, based
 * on the request status. LoadMoreModule adds load-more paging to the adapter.
 */
package cn.syvefen.android.component.group.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.bean.ApplyRecordModel
import cn.syvefen.android.component.group.bean.ApplyStatus
import cn.syvefen.android.component.utils.ChatTimeFormatter
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GroupApplyAdapter : BaseQuickAdapter<ApplyRecordModel, BaseViewHolder>(
    R.layout.c_ct_item_apply_list
), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: ApplyRecordModel) {
        HeadHelper.loadAvatarWithFlag(holder.getView<RingAvatarView>(R.id.ivHead), item.avatarName, item.avatarBgColor)
        // An empty or null reason falls back to the generic join-request string.
        holder.setText(R.id.tvName, item.nickName)
            .setText(
                R.id.tvDesc,
                if (item.reason.isNullOrEmpty()) context.getString(R.string.c_ct_apply_join) else item.reason
            )
            .setText(R.id.tvTime, ChatTimeFormatter.formatRelativeTime(item.createTime))
        updateStatusViews(holder, item)
    }

    /**
     * Both branches set all four views. This matters because recycled holders keep the visibility
     * and colors left by the previous record.
     */
    private fun updateStatusViews(holder: BaseViewHolder, model: ApplyRecordModel) {
        val btnAgree = holder.getView<TextView>(R.id.btnAgree)
        val tvStatus = holder.getView<TextView>(R.id.tvStatus)
        val tvName = holder.getView<TextView>(R.id.tvName)
        val tvDesc = holder.getView<TextView>(R.id.tvDesc)

        // Pending requests, unreviewed or default, get the agree button and the normal name and
        // description colors. Any other status, including null, hides the button, shows the status
        // text and greys both texts.
        when (model.status) {
            // 待审核/默认：显示同意按钮
            ApplyStatus.UNREVIEWED.type, ApplyStatus.DEFAULT.type -> {
                btnAgree.ensureVisible()
                tvStatus.ensureGone()
                tvName.setTextColor(ContextCompat.getColor(context, R.color.color_s_02))
                tvDesc.setTextColor(ContextCompat.getColor(context, R.color.color_s03))
            }

            // 其他状态：显示状态文本
            else -> {
                btnAgree.ensureGone()
                tvStatus.ensureVisible()
                // A null status reaches this branch and is described as unreviewed, so status null
                // gives describeType(UNREVIEWED.type).
                tvStatus.text = ApplyStatus.describeType(model.status ?: ApplyStatus.UNREVIEWED.type)
                tvName.setTextColor(ContextCompat.getColor(context, R.color.color_s06))
                tvDesc.setTextColor(ContextCompat.getColor(context, R.color.color_s06))
            }
        }
    }
}
