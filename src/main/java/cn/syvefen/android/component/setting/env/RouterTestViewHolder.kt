/*
 * Holds one route row and looks up its text view once, when the holder is created, so each binding
 * reuses it.
 */
package cn.syvefen.android.component.setting.env

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.component.setting.R

class RouterTestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val textView = itemView.findViewById<TextView>(R.id.item_router_text)
}
