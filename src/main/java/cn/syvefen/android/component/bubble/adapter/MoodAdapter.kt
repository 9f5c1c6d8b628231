/*
 * Binds mood items into the bubble mood layout: Glide loads each item's emoji, and the row's tip
 * text is shown under it. A row is highlighted when its tip equals the stored selection, which
 * starts as null and has no setter here.
 */
package cn.syvefen.android.component.bubble.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.syvefen.android.component.bubble.api.bean.MoodBean
import cn.syvefen.android.component.chat.R

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 气泡心情适配器
 */
class MoodAdapter : BaseQuickAdapter<MoodBean, BaseViewHolder>(R.layout.c_ct_adapter_bubble_mood) {
    private var selectedTip: String? = null

    override fun convert(holder: BaseViewHolder, item: MoodBean) {
        // Selection is matched by tip text, not by position, so two items with the same tip are
        // highlighted together.
        val isSelected = item.tip == selectedTip
        (holder.getView<LinearLayout>(R.id.rootView)).isSelected = isSelected
        val emojiIv = holder.getView<ImageView>(R.id.emojiIv)
        Glide.with(emojiIv).load(item.emoji).into(emojiIv)
        val emojiNameTv = holder.getView<TextView>(R.id.emojiNameTv)
        emojiNameTv.isSelected = isSelected
        emojiNameTv.text = item.tip
    }
}
