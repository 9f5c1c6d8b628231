/*
 * Holds the name and delete-icon views of a topic item, looked up once so TopicDailogAdapter can
 * set them on each bind.
 */
package cn.syvefen.android.square.post.usertopic

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.square.R

class TopicViewHolder(itemview: View) : RecyclerView.ViewHolder(itemview) {
    lateinit var topicName: TextView
    lateinit var deleteIcon:ImageView
    /**
     * Both ids must exist in the item layout.
     */
    init{
        topicName = itemview.findViewById(R.id.topic_name)
        deleteIcon = itemview.findViewById(R.id.topic_delete)
    }

}
