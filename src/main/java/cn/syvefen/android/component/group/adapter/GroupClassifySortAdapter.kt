/*
 * Shows sort options and marks the selected one with a visible tag, an accent color and a bold
 * title. selectByClassId moves the selection by class id across all rows and redraws the list.
 */
package cn.syvefen.android.component.group.adapter

import android.view.View
import android.widget.TextView
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.bean.GroupClassifySortBean
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.visibleOrInvisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 提供排序规则的adapter
 */
class GroupClassifySortAdapter:BaseQuickAdapter<GroupClassifySortBean,BaseViewHolder>(R.layout.c_ct_group_chat_classify_sort_item) {
    override fun convert(holder: BaseViewHolder, item: GroupClassifySortBean) {
        val selectTag = holder.getView<View>(R.id.selectTag)
        // A null selected flag counts as unselected here and in the color and bold choices below.
        selectTag.visibleOrInvisible(item.selected == true)

        val sortName = holder.getView<TextView>(R.id.tvSortTitle)
        sortName.text = item.title
        sortName.setTextColor(sortName.context.resources.getColor((item.selected == true).select(R.color.color_s_01, R.color.color_s_15)))
        sortName.paint.setFakeBoldText(item.selected == true)

    }

    /**
     * Marks every row whose classId matches and unmarks the rest, returning the last matching
     * index or 0 when none matches. For ids [3, 7, 9], classId 7 selects row 1 and returns 1,
     * while classId 5 clears all rows and returns 0.
     */
    fun selectByClassId(classId:Long): Int {
        var selectPosition =0
        data.forEachIndexed { index, groupClassifySortBean ->
            if (groupClassifySortBean.classId == classId){
                selectPosition = index
            }
            data[index].selected = groupClassifySortBean.classId == classId
        }
        notifyDataSetChanged()
        return selectPosition
    }

}
