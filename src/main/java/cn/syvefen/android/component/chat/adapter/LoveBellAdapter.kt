/*
 * Shows love bell entries as a title with one highlighted phrase, plus a flex-wrapped list of tag
 * labels built by a nested adapter for each row.
 */
package cn.syvefen.android.component.chat.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.bean.LoveBellItemInfoBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager

class LoveBellAdapter(
    data: ArrayList<LoveBellItemInfoBean>
) : BaseQuickAdapter<LoveBellItemInfoBean, BaseViewHolder>(
    R.layout.c_ct_item_love_bell_info,
    data
) {

    private fun bindView(holder: BaseViewHolder, item: LoveBellItemInfoBean?) {
        // The first occurrence of boldContent gets the s_03 color. For example, content "hello
        // world" with boldContent "world" gives keyIndex 6 and an end of 11, which colors
        // characters 6 to 10.
        val content = SpannableStringBuilder(item?.content)
        // indexOf("") returns 0, so a null or empty boldContent is excluded by the check below.
        val keyIndex = item?.content?.indexOf(item.boldContent ?: "", 0)
        if ((keyIndex ?: -1) >= 0 && !item?.boldContent.isNullOrEmpty()) {
            val keyLength = keyIndex?.plus(item?.boldContent?.length?:0)
            content.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        R.color.color_s_03
                    )
                ), keyIndex?:0, keyLength?:0, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        holder.setText(R.id.label_title, content)

        val labelList = holder.getView<View>(R.id.label_list)
        (labelList as? RecyclerView)?.let {
            it.layoutManager = FlexboxLayoutManager(context)
            it.adapter =
                object :
                    BaseQuickAdapter<String, BaseViewHolder>(R.layout.c_ct_item_love_bell_label, item?.tagList){
                    override fun convert(holder: BaseViewHolder, item: String) {
                        holder.setText(R.id.label_name, item)
                    }
                }
        }
    }

    /**
     * Delegates to bindView, which also accepts a null item.
     */
    override fun convert(holder: BaseViewHolder, item: LoveBellItemInfoBean) {
        bindView(holder, item)
    }
}
