/*
 * Shows search suggestions and tints the first occurrence of the current keyword in each row with
 * one fixed colour. The keyword is read only during binding, so after setKeyword the caller must
 * refresh the list before visible rows change.
 */
package cn.syvefen.cpnt_welnelor.alletor.ktv

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import cn.syvefen.cpnt_welnelor.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class KtvAssociateAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.c_vp_item_associate_search) {

    private val foregroundColorSpan by lazy { ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_25D4D0)) }
    private var keyword = ""

    override fun convert(holder: BaseViewHolder, item: String) {
        val spanString = SpannableString(item)
        // The match is case-sensitive and only the first hit is tinted. For example, item "hello
        // world" with keyword "wor" gives start 6 and tints characters 6 to 9.
        val start = item.indexOf(keyword)
        if (start > -1) {
            spanString.setSpan(foregroundColorSpan, start, start + keyword.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
        holder.setText(R.id.tvKtvAssociateWord, spanString)
    }

    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

}
