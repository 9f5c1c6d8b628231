/*
 * Menu dialog that colors the report and delete-only entries with color_s_16 and all other entries
 * with color_s_02. newInstance supplies the entries through the fragment arguments.
 */
package cn.syvefen.android.square.base

import android.os.Bundle
import android.widget.TextView
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.android.square.R
import cn.syvefen.android.square.SquareMenuDialog

class CommentMenuDialog : SquareMenuDialog() {
    override fun bindItem(viewHolder: EasyViewHolder, content: String?, position: Int, payloads: MutableList<Any?>) {
        super.bindItem(viewHolder, content, position, payloads)
        // Entries are matched by their displayed text, so a null content gets the default color.
        // The item view must be a TextView for the cast to succeed.
        val color = if (content.equals(resources.getString(R.string.square_report))||
            content.equals(resources.getString(R.string.delete_only))){
            R.color.color_s_16
        }else{
            R.color.color_s_02
        }
        (viewHolder.itemView as TextView).setTextColor(resources.getColor(color))
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * The entries are stored in the arguments Bundle under the key content.
         */
        fun newInstance(itemContent: ArrayList<String>): CommentMenuDialog {
            val commentMenuDialog = CommentMenuDialog()
            val bundle = Bundle()
            bundle.putStringArrayList("content", itemContent)
            commentMenuDialog.arguments = bundle
            return commentMenuDialog
        }
    }

}
