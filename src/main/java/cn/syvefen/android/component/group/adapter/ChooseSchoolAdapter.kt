/*
 * Renders a list of school entries, each with a title and a check mark. The mark is shown only on
 * the row that equals the one school stored as selected.
 */
package cn.syvefen.android.component.group.adapter

import android.view.View
import android.widget.ImageView
import cn.syvefen.android.chatroom.bean.SchoolInfoModel
import cn.syvefen.android.component.chat.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ChooseSchoolAdapter : BaseQuickAdapter<SchoolInfoModel, BaseViewHolder>(R.layout.c_ct_item_group_chat_data_classify) {

    /**
     * Compared with equals in convert, so any row whose item equals this one is marked; null marks
     * no row.
     */
    private var selectedSchool: SchoolInfoModel? = null

    override fun convert(holder: BaseViewHolder, item: SchoolInfoModel) {
        holder.setText(R.id.setting_item_title, item.classifyName)
        val selectIcon = holder.getView<ImageView>(R.id.check_box)
        selectIcon.visibility=if (selectedSchool==item) View.VISIBLE else View.INVISIBLE
        selectIcon.isSelected=selectedSchool==item


    }
    /**
     * Only stores the choice; rows show it after the next notify or rebind.
     */
    fun setSelectedSchool(bean:SchoolInfoModel?){
        selectedSchool=bean
    }

}
