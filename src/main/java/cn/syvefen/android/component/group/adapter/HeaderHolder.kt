/*
 * Holds a RecyclerView section header row and looks up its title view once; titleView is null if
 * the layout lacks it.
 */
package cn.syvefen.android.component.group.adapter

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.component.chat.R

class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleView: TextView? = itemView.findViewById(R.id.classify_title)

}
