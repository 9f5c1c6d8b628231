/*
 * Lists interest topics as tags, shortening long names and marking selected and new ones. A click
 * hands the tapped topic to the optional callback.
 */
package cn.syvefen.cpnt_welnelor.adapter

import android.widget.ImageView
import android.widget.TextView
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.TopicInfoModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.util2.SharedPrefs

class InterestTagAdapter(data: MutableList<TopicInfoModel>?, private val selectBlock: ((TopicInfoModel) -> Unit)?) :
    BaseQuickAdapter<TopicInfoModel, BaseViewHolder>(R.layout.c_vp_interest_tag_child_item, data) {

    init {
        // The lookup uses the list passed to the constructor, so a null list or null entry makes
        // the click do nothing.
        setOnItemClickListener { adapter, view, position ->
            if (data?.get(position) != null) {
                selectBlock?.invoke(data[position])
            }
        }
    }

    override fun convert(holder: BaseViewHolder, item: TopicInfoModel) {


        var name = item.name ?: ""

        holder.itemView.findViewById<TextView>(R.id.ivName).isSelected = item.isSelected
        holder.itemView.findViewById<TextView>(R.id.ivName).text = buildString {
            // Names over four characters keep the first four plus an ellipsis, so "ABCDEFG" shows
            // "ABCD..." while "ABCD" stays unchanged. A null name shows empty.
            if (name.length > 4) {
                name = name.substring(0, 4)
                append("$name...")
            } else {
                append(name)
            }
        }

        // The preference defaults to true, so the badge stays hidden until that flag is stored as
        // false. A null newTag also hides it.
        val ivNewTag = holder.itemView.findViewById<ImageView>(R.id.ivNewTag)

        //只显示new，且[新人引导]不触发时才显示new
        ivNewTag.visibleOrGone(!SharedPrefs.getBooleanOr("open_interest_group_tag_dialog", true) && item.newTag == true)
    }

    companion object
}
