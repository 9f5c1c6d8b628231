/*
 * Binds group square category cards: a cover image loaded with Glide, the category name, and a
 * member count line that appears only when the count is positive.
 */
package cn.syvefen.android.component.group.adapter

import android.widget.ImageView
import android.widget.TextView
import app.context.AppHolder
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.bean.GroupSquareClassItem
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

@Suppress("unused")
class GroupSquareClassAdapter(data: MutableList<GroupSquareClassItem>) : BaseQuickAdapter<GroupSquareClassItem, BaseViewHolder>(
    R.layout.c_ct_group_square_class_item, data),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: GroupSquareClassItem) {
        // Any exception thrown during binding is caught and dropped, and the views not yet set
        // keep what the recycled row held.
        try {
            val ivGroupClass = holder.getView<ImageView>(R.id.ivGroupClass)
            val tvGroupClass = holder.getView<TextView>(R.id.tvGroupClass)
            val tvGroupClassSub = holder.getView<TextView>(R.id.tvGroupClassSub)
            Glide.with(context).load(item.getPicUrl()).into(ivGroupClass)
            tvGroupClass.text = item.getClassifyName()
            // A zero or negative count hides the line entirely; otherwise the count is formatted
            // into the c_ct_group_class_item string taken from the app context.
            if (item.getGroupUsrCnt() <= 0) {
                tvGroupClassSub.ensureGone()
            } else {
                tvGroupClassSub.ensureVisible()
                val allNum =
                    String.format(AppHolder.getContext().resources.getString(R.string.c_ct_group_class_item), item.getGroupUsrCnt())
                tvGroupClassSub.text = allNum
            }
        } catch (e: Throwable) {
        }
    }

}
