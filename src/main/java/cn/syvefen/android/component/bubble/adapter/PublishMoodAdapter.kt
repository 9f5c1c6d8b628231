/*
 * Binds mood items for publishing: Glide loads each emoji, and the tip is written under it. When
 * an item's tip equals the tip passed to setSelectedTip, both the root layout and the name text
 * are put in the selected state, and the drawables can style that state.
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
class PublishMoodAdapter : BaseQuickAdapter<MoodBean, BaseViewHolder>(R.layout.c_ct_adapter_bubble_mood) {
    private var selectedTip: String? = null

    /**
     * Stores the value only. The caller must refresh the list so that bound rows pick up the new
     * highlight.
     */
    fun setSelectedTip(selectedTip: String?) {
        this.selectedTip = selectedTip
    }

    override fun convert(holder: BaseViewHolder, item: MoodBean) {
        val isSelected = item.tip == selectedTip
        (holder.getView<LinearLayout>(R.id.rootView)).isSelected = isSelected
        val emojiIv = holder.getView<ImageView>(R.id.emojiIv)
        Glide.with(emojiIv).load(item.emoji).into(emojiIv)
        val emojiNameTv = holder.getView<TextView>(R.id.emojiNameTv)
        emojiNameTv.isSelected = isSelected
        emojiNameTv.text = item.tip
    }
}
