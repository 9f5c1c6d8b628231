/*
 * Binds school search results, showing each full name and highlighting matches when setHighlight
 * has supplied both a util and a matcher.
 */
package cn.syvefen.android.component.group.adapter

import android.annotation.SuppressLint
import android.widget.TextView
import cn.syvefen.android.chatroom.bean.SchoolInfoModel
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.utils.TextHighLightUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GroupSchoolSearchAdapter constructor(
) : BaseQuickAdapter<SchoolInfoModel, BaseViewHolder>(
    R.layout.c_ct_group_school_search_item
), LoadMoreModule {
    private var highlightUtil: TextHighLightUtil? = null
    private var matcher: TextHighLightUtil.Matcher? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun convert(holder: BaseViewHolder, item: SchoolInfoModel) {
        val view = holder.getView<TextView>(R.id.tvSchoolName)
        item.classifyName?.let {
            view.text = it
        }

        // Each bound name view is registered with the util, then the current matcher is applied;
        // if either one is null, the name shows plain.
        matcher?.let {
            highlightUtil?.let { it1 ->
                it1.addTextView(view)
                it1.highlightCurrent(it)
            }
        }

    }

    /**
     * Passing null for either argument turns highlighting off for rows bound afterwards.
     */
    fun setHighlight(util: TextHighLightUtil?, matcher: TextHighLightUtil.Matcher?) {
        highlightUtil = util
        this.matcher = matcher
    }
}
