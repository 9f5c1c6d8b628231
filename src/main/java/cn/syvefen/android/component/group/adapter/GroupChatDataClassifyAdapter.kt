/*
 * Lists classification options with a check mark driven by each item's own isSelected flag, so the
 * selection state lives in the data. A notify that carries a payload redraws only the check mark;
 * a plain notify rebinds the whole row.
 */
package cn.syvefen.android.component.group.adapter

import android.view.View
import android.widget.ImageView
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.bean.ClassifyBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GroupChatDataClassifyAdapter :
    BaseQuickAdapter<ClassifyBean, BaseViewHolder>(R.layout.c_ct_item_group_chat_data_classify) {

    override fun convert(holder: BaseViewHolder, item: ClassifyBean) {
        holder.setText(R.id.setting_item_title, item.classifyName)
        val selectIcon = holder.getView<ImageView>(R.id.check_box)
        selectIcon.visibility=if (item.isSelected) View.VISIBLE else View.INVISIBLE
        selectIcon.isSelected=item.isSelected
    }

    /**
     * Any non-empty payload is treated as a selection change without its contents being inspected,
     * and the title stays as already bound.
     */
    override fun convert(holder: BaseViewHolder, item: ClassifyBean, payloads: List<Any>) {
        if (payloads.isEmpty()) {
            convert(holder, item)
            return
        }

        // 精确更新选择状态
        val selectIcon = holder.getView<ImageView>(R.id.check_box)
        selectIcon.visibility=if (item.isSelected) View.VISIBLE else View.INVISIBLE
        selectIcon.isSelected=item.isSelected
    }

}
