/*
 * Inflates a tag-picking layout and forwards the tag list, the click callback and the title to its
 * child views. It looks those views up by id on each call rather than caching them.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.TagItemBean

class TagChooseView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attributeSet, defStyle) {

    init {
        LayoutInflater.from(context).inflate(R.layout.c_vp_view_tag_choose, this)
    }

    fun setTagItems(tagItemBeanList: ArrayList<TagItemBean>) {
        findViewById<TagRecyclerView>(R.id.tagItemLayout).setData(tagItemBeanList)
    }

    fun setOnTagClick(onTagClick: ((View, Int, TagItemBean?) -> Unit)?) {
        // Adapts the list's two-argument callback into the three-argument form and passes this
        // view as the View. A null onTagClick installs a callback that does nothing.
        findViewById<TagRecyclerView>(R.id.tagItemLayout)?.tagCallback = { index: Int, tagItem: TagItemBean ->
            onTagClick?.invoke(this, index, tagItem)
        }

    }


    fun setTitle(title: String) {
        // An empty title hides the label, and any other title shows it.
        findViewById<TextView>(R.id.tv_tag)?.visibleOrGone(title.isNotEmpty())
        findViewById<TextView>(R.id.tv_tag)?.setText(title)
    }
}
