/*
 * Binds school entries: a name shortened to fit, and a line with the start year, end year and
 * major.
 */
package cn.syvefen.android.component.group.adapter

import android.annotation.SuppressLint
import android.widget.TextView
import cn.syvefen.android.chatroom.bean.SchoolInfoModel
import cn.syvefen.android.component.chat.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GroupSchoolAdapter constructor(
) : BaseQuickAdapter<SchoolInfoModel, BaseViewHolder>(
    R.layout.c_ct_group_school_item
), LoadMoreModule {

    @SuppressLint("ClickableViewAccessibility")
    override fun convert(holder: BaseViewHolder, item: SchoolInfoModel) {
        val view = holder.getView<TextView>(R.id.tvSchoolName)
        item.classifyName?.let {
            var name = it

            // Names over 12 chars become the first 10 plus an ellipsis, so 15 chars show as 13,
            // while 12 chars show whole. A null name leaves the view unchanged.
            if (it.length > 12) {
                name = it.substring(0, 10) + "..."
            }

            view.text = name
        }

        // Example: 2015, 2019 and Math give "2015年  -  2019年,  Math".
        holder.getView<TextView>(R.id.tvSchoolDesc).text = item.startDate.toString() + "年" +
                "  -  " + item.endDate.toString() + "年,  " + item.majorName
    }
}
