/*
 * Shows UserTopic entries as "#name" chips in a RecyclerView, with each holder coming from
 * TopicViewHolder. On bind, four inputs decide each chip's selection state, delete-icon visibility
 * and text colour: the topic's selected, inTopics and showDelete flags, the night-mode preference,
 * and the source string. A click only hands the bound position and topic to the TopicItemClick
 * listener. No flag changes here, so the caller updates topics and notifies the adapter to redraw.
 */
package cn.syvefen.android.square.post.usertopic

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util2.SharedPrefs
import cn.syvefen.android.square.R
import cn.syvefen.android.square.component.TopicItemClick
import cn.syvefen.android.square.post.bean.UserTopic

/**
 * Only a source equal to "UserLinkedTopic" changes rendering, and only for unselected topics.
 */
class TopicDailogAdapter(var topics: List<UserTopic>, private val itemClick: TopicItemClick, private val source: String) : RecyclerView.Adapter<TopicViewHolder>() {

    private fun onTopicClick(position: Int, userTopic: UserTopic, view: View) {
        itemClick.listener(position, userTopic)
    }

    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
        // This is read on every bind, so a night-mode change shows on rows as they are rebound.
        val nightMode = SharedPrefs.getBooleanById(R.string.sp_night_mode)
        val userTopic = topics[position]
        //已在话题中的，不显示选中状态
        holder.itemView.isSelected = userTopic.selected && !userTopic.inTopics
        holder.topicName.text = "#${userTopic.tagName}"
        // Text colour is written in layers and the last write wins: base colour here, then
        // selected or linked-topic colour, then the in-topic grey, which overrides all.
        //设置字体颜色
        holder.topicName.setTextColor(if (nightMode) {
            Color.parseColor("#FFFFFF")
        } else {
            Color.parseColor("#282828")
        })
        if (userTopic.showDelete) {
            holder.deleteIcon.visibility = View.VISIBLE
        } else {
            holder.deleteIcon.visibility = View.GONE
        }
        //已选择的话题，文字变为白色或深色
        if (userTopic.selected) {
            if (nightMode) {
                holder.topicName.setTextColor(Color.parseColor("#12121F"))
            } else {
                holder.topicName.setTextColor(Color.parseColor("#FFFFFF"))
            }
        } else {
            //关联模块，未选中的文字
            if (source == "UserLinkedTopic")
                if (nightMode) {
                    holder.topicName.setTextColor(Color.parseColor("#686881"))
                } else {
                    holder.topicName.setTextColor(Color.parseColor("#282828"))
                }
        }
        //已经是话题的文字颜色
        if (userTopic.inTopics) {
            // Example: a topic that is both selected and in topics, in day mode, ends with #BABABA
            // text and no selected state.
            if (nightMode) {
                holder.topicName.setTextColor(Color.parseColor("#4C686881"))
            } else {
                holder.topicName.setTextColor(Color.parseColor("#BABABA"))
            }
        }
        // The listener receives the position captured at this bind.
        holder.itemView.setOnClickListener { v -> onTopicClick(position, userTopic, v) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.c_usr_topic_item, parent, false)
        return TopicViewHolder(view)
    }

    override fun getItemCount(): Int {
        return topics.size
    }

}
