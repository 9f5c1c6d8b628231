/*
 * Sets each row's tvTag text to its tag string and keeps no other state.
 */
package cn.syvefen.cpnt_welnelor.adapter

import cn.syvefen.cpnt_welnelor.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * 搜索标签列表适配器
 */
class SearchTagAdapter : BaseQuickAdapter<String,BaseViewHolder>(R.layout.c_vp_item_search_tag) {

  override fun convert(holder: BaseViewHolder, item: String) {
    holder.setText(R.id.tvTag,item)
  }
}
