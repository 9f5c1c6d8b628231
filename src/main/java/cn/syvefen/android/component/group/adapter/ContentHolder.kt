/*
 * Holds the views of one classification cell and, optionally, the classification record it last
 * showed as selected. The views are looked up once, at construction. GroupClassifyFragmentAdapter
 * reads them through the getters to recolor the text and toggle the check mark. It also stores the
 * record here, so a later click can clear that record's selected flag.
 */
package cn.syvefen.android.component.group.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.bean.ClassifyDetailInfo

class ContentHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Stays null until the adapter attaches a record when binding or clicking a selected cell.
     */
    private var classifyInfo: ClassifyDetailInfo? = null
    private var textView: TextView? = null
    private var imageView: ImageView? = null

    // 添加一个选择框
    private var checkBoxIcon: View? = null

    /**
     * findViewById returns null when the inflated layout lacks an id, which is why every view
     * field is nullable.
     */
    init {
        textView = itemView.findViewById(R.id.text)
        imageView = itemView.findViewById(R.id.image)
        checkBoxIcon = itemView.findViewById(R.id.checkBox_icon)
    }

    fun getCheckBoxIcon(): View? {
        return checkBoxIcon
    }

    fun getClassifyInfo(): ClassifyDetailInfo? {
        return classifyInfo
    }

    fun getImageView(): ImageView? {
        return imageView
    }

    fun getTextView(): TextView? {
        return textView
    }

    fun setClassifyInfo(classifyInfo: ClassifyDetailInfo?) {
        this.classifyInfo = classifyInfo
    }
}
