/*
 * Renders tags as labels whose background and text colour switch between the selected and
 * unselected resources given to the constructor. The properties are mutable, and new values apply
 * to rows as they are next bound.
 */
package cn.syvefen.cpnt_welnelor.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.TagItemBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 选择标签列表适配器
 */
class SelectTagAdapter(
  var selectColor:Int = R.color.c_vp_color_271B47,
  var unSelectColor:Int = R.color.color_ffffff,
  var selectResource:Int = R.drawable.c_vp_bg_tag_selected,
  var unSelectResource:Int = R.drawable.c_vp_bg_tag_unselected
) : BaseQuickAdapter<TagItemBean, BaseViewHolder>(R.layout.c_vp_tag_item_layout) {

  override fun convert(holder: BaseViewHolder, item: TagItemBean) {
    holder.getView<TextView>(R.id.tvTagName).apply {
      text = item.getName()
      // getHasSelect() is compared to true, so null counts as unselected.
      setBackgroundResource(if (item.getHasSelect() == true) selectResource else unSelectResource)
      // selectColor and unSelectColor are colour resource ids, resolved through ContextCompat here
      // rather than used as raw colour values.
      setTextColor(
        ContextCompat.getColor(
          context,
          if (item.getHasSelect() == true) selectColor else unSelectColor
        )
      )
    }
  }
}
