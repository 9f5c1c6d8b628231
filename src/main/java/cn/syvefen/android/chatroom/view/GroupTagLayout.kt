/*
 * Rebuilds a horizontal row of TextView tags on every bind. Each bind path goes through
 * setTagData, which clears the children, adds a member-count tag when the count is positive and
 * one tag per non-empty label, then hides the row if nothing was added. Style, background and text
 * colour are read only when a tag is created, so the setters must run before binding to affect it.
 */
package cn.syvefen.android.chatroom.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean

/**
 * One row of small tags under a group's name: the member count first, then the group's labels.
 * Style 0 is the light style of cards on dark backgrounds; background and text colour can be set.
 */
class GroupTagLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Style 0 gives 10sp text; any other value gives 11sp.
     */
    private var tagStyle = 1
    @DrawableRes
    private var tagBackground = R.drawable.c_ct_bg_group_classify_tag
    @ColorRes
    private var tagTextColor = R.color.color_s_06

    init {
        orientation = HORIZONTAL
    }

    fun setTagStyle(style: Int) {
        tagStyle = style
    }

    fun setTagBackground(@DrawableRes background: Int) {
        tagBackground = background
    }

    fun setTagTextColor(@ColorRes color: Int) {
        tagTextColor = color
    }

    fun bindTags(item: GroupClassifyDetailBean?) = setTagList(item)

    fun bind(item: GroupClassifyDetailBean?) = setTagList(item)

    fun setTagList(item: GroupClassifyDetailBean?) {
        // memberCount is used first, then userCount when memberCount is null, and 0 when the item
        // is null. A count of 0 adds no member tag. Example: memberCount null and userCount 12
        // gives a "12人" tag.
        setTagData(item?.memberCount ?: item?.userCount ?: 0, item?.labelList)
    }

    /** A count of 0 shows no member tag; empty labels are skipped. */
    fun setTagData(memberCount: Int, labels: List<String>?) {
        removeAllViews()
        if (memberCount > 0) addTag("${memberCount}人")
        labels?.filter { it.isNotEmpty() }?.forEach { addTag(it) }
        // GONE lets an empty row take no space in the card.
        visibility = if (childCount > 0) VISIBLE else GONE
    }

    private fun addTag(text: String) {
        // Converts the dp paddings and margins to pixels. At density 3, the 6dp/2dp padding
        // becomes 18px/6px.
        val dp = resources.displayMetrics.density
        val tag = TextView(context).apply {
            this.text = text
            setTextSize(TypedValue.COMPLEX_UNIT_SP, if (tagStyle == 0) 10f else 11f)
            setTextColor(ContextCompat.getColor(context, tagTextColor))
            setBackgroundResource(tagBackground)
            setPadding((6 * dp).toInt(), (2 * dp).toInt(), (6 * dp).toInt(), (2 * dp).toInt())
            maxLines = 1
        }
        val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        // Only tags after the first get the 4dp start margin, so the row begins flush.
        if (childCount > 0) lp.marginStart = (4 * dp).toInt()
        addView(tag, lp)
    }
}
