/*
 * Binds state-mood items into the bubble status layout by writing each item's state tip into its
 * text view. The items have no image and no selection state.
 */
package cn.syvefen.android.component.bubble.adapter

import cn.syvefen.android.component.bubble.api.bean.StateMoodBean
import cn.syvefen.android.component.chat.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 气泡状态适配器
 */
class StatusAdapter : BaseQuickAdapter<StateMoodBean, BaseViewHolder>(R.layout.c_ct_adapter_bubble_status) {
    override fun convert(holder: BaseViewHolder, item: StateMoodBean) {
        holder.setText(R.id.statusTipTv, item.stateTip)
    }
}
