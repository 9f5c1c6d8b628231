package cn.melvono.lib.ring_view.flowtag

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import cn.syvefen.android.square.bean.Tag
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout

/**
 * A post's tags as "#name" labels that wrap onto as many rows as they need. A tap on a label
 * reports its tag.
 */
class FlowTagView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FlexboxLayout(context, attrs) {

    private val tags = ArrayList<Tag>()
    private var onTagClickListener: ((Tag) -> Unit)? = null

    init {
        init()
    }

    /** Lays the labels out left to right, wrapping to new rows. */
    fun init() {
        flexWrap = FlexWrap.WRAP
    }

    fun setOnTagClickListener(listener: ((Tag) -> Unit)?) {
        onTagClickListener = listener
    }

    /** Shows exactly these tags (none for null), in order. */
    fun setTags(list: List<Tag>?) {
        tags.clear()
        list?.let { tags.addAll(it) }
        render()
    }

    /** Inserts one tag at index (clamped to the list). */
    fun addTag(tag: Tag, index: Int) {
        tags.add(index.coerceIn(0, tags.size), tag)
        render()
    }

    fun getTags(): List<Tag> = tags

    private fun render() {
        removeAllViews()
        visibility = if (tags.isEmpty()) GONE else VISIBLE
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, resources.displayMetrics).toInt()
        for (tag in tags) {
            val label = TextView(context)
            label.text = "#${tag.name ?: ""}"
            label.setPadding(padding, 0, padding, 0)
            label.setOnClickListener { onTagClickListener?.invoke(tag) }
            addView(label)
        }
    }
}
