/*
 * Shows a list of TagItemBean as single-select tags in wrapping, left-aligned rows through a
 * flexbox layout manager, backed by a lazily created SelectTagAdapter. Tapping a tag makes it the
 * only selected item, redraws the list and passes the position and item to tagCallback. setData
 * replaces the list, updateStyle pushes colors and background ids into the adapter, and
 * getSelectTag reads back the selection.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.cpnt_welnelor.adapter.SelectTagAdapter
import cn.syvefen.cpnt_welnelor.bean.TagItemBean
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

@SuppressLint("ClickableViewAccessibility")
class TagRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?=null, defStyleAttr: Int=0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val tagAdapter by lazy { SelectTagAdapter() }
    var tagCallback: ((position: Int, model: TagItemBean) -> Unit)? = null

    init {
        setHasFixedSize(true)
        // Returning false leaves the touch unconsumed, so scrolling and item clicks still get it.
        // ACTION_UP only adds a performClick call.
        setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                performClick()
            }
            false
        }

        layoutManager = FlexboxLayoutManager(context).apply {
            this.flexDirection = FlexDirection.ROW
            this.flexWrap = FlexWrap.WRAP
            this.justifyContent = JustifyContent.FLEX_START
        }
        adapter = tagAdapter
        tagAdapter.setOnItemClickListener { _, _, position ->
            var index = 0
            // 设置各标签是否选中
            tagAdapter.data.forEach {
                // Exactly one item ends up selected. For example, tapping position 2 of 4 gives
                // false, false, true, false.
                it.hasSelect = index == position
                index++
            }
            tagAdapter.notifyDataSetChanged()
            // The item is read after the flags are reset, so the callback sees it with hasSelect
            // already true.
            tagCallback?.invoke(position, tagAdapter.data[position])
        }
    }

    /**
     * A value of 0 keeps the adapter's current value for that slot. The list is redrawn even when
     * all four values are 0.
     */
    fun updateStyle(selectColor: Int, unSelectColor: Int, selectBackground: Int, unSelectBackground: Int) {
        if (unSelectColor != 0) {
            tagAdapter.unSelectColor = unSelectColor
        }
        if (selectColor != 0) {
            tagAdapter.selectColor = selectColor
        }
        if (selectBackground != 0) {
            tagAdapter.selectResource = selectBackground
        }
        if (unSelectBackground != 0) {
            tagAdapter.unSelectResource = unSelectBackground
        }
        tagAdapter.notifyDataSetChanged()
    }

    /**
     * Returns null when the list is empty or no item has hasSelect equal to true.
     */
    fun getSelectTag() = tagAdapter.data.firstOrNull { it.hasSelect == true }

    fun setData(tagItemList: List<TagItemBean>) {
        // The list is copied, but the TagItemBean objects are shared, so later taps change
        // hasSelect on the caller's items.
        tagAdapter.setNewInstance(tagItemList.toMutableList())
    }
}
