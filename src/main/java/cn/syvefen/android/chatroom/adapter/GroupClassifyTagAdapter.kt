/*
 * Shows tag strings as bold TextViews whose background, text color and bottom margin come from
 * constructor arguments, so one adapter can serve several tag styles.
 */
package cn.syvefen.android.chatroom.adapter

import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.android.chatroom.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.util2.DensityUtils2

/**
 * bgResource and textColor are resource ids. bottomMargin is in pixels, and its default is 5dp
 * converted to pixels.
 */
class GroupClassifyTagAdapter constructor(
        @DrawableRes var bgResource: Int = R.drawable.c_ct_bg_group_classify_tag,
        @ColorRes var textColor: Int = R.color.color_s_02,
        var bottomMargin: Int = DensityUtils2.dpToPx(5f)
) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.c_group_classify_detail_tag) {

    override fun convert(holder: BaseViewHolder, item: String) {
        val tag = holder.getView<TextView>(R.id.groupClassifyTag)
        tag.paint?.isFakeBoldText = true
        tag.setBackgroundResource(bgResource)
        tag.text = item
        // textColor is resolved through the deprecated Resources.getColor, with no theme.
        tag.setTextColor(tag.resources.getColor(textColor))
        // The cast requires the tag's parent in c_group_classify_detail_tag to be a
        // ConstraintLayout; otherwise it throws ClassCastException.
        val tagLayoutParams = tag.layoutParams as ConstraintLayout.LayoutParams
        tagLayoutParams.bottomMargin = bottomMargin
    }
}
