/*
 * Binds user topics as a single-choice strip. Each item shows the name, cut to ten characters, in
 * bold with a highlight color when selected, and in colors chosen by the night-mode preference. A
 * tap clears every other topic's selected flag, redraws the whole list and reports the tap to the
 * TopicItemClick. It then tries to scroll the attached RecyclerView to bring the tapped item
 * toward the center.
 */
package cn.syvefen.android.square.post.usertopic

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.syvefen.android.square.R
import cn.syvefen.android.square.component.TopicItemClick
import cn.syvefen.android.square.post.bean.UserTopic

import app.util2.SharedPrefs

class UserTopicItemAdapter(
    private var topics: List<UserTopic>,
    private val itemClick: TopicItemClick
) : RecyclerView.Adapter<UserTopicItemAdapter.TopicViewHolder>() {

    class TopicViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView? = itemView.findViewById(R.id.topic_name)
        val spaceView = itemView.findViewById<View>(R.id.item_space)
        val spaceEndView = itemView.findViewById<View>(R.id.item_space_end)
    }

    /**
     * Captured in onAttachedToRecyclerView and used only for the scroll after a tap.
     */
    private var recyclerView: RecyclerView? = null
    override fun onBindViewHolder(holder: TopicViewHolder, position: Int) {
        // Holders are marked non-recyclable, so a bound view is not handed to another position.
        holder.setIsRecyclable(false)
        val topic = topics[position]
        val resources = holder.itemView.resources
        val isNightMode = SharedPrefs.getBooleanById(R.string.sp_night_mode)
        holder.nameView?.text = topic.tagName
        topic.tagName?.run {
            // Names longer than ten characters show the first ten followed by "...": a
            // 12-character name becomes 10 characters plus the ellipsis.
            if (length > 10) {
                holder.nameView?.text = subSequence(0, 10).toString() + "..."
            }
        }


        // The leading spacer appears only on the first item and the trailing spacer only on the
        // last, which pads both ends of the strip.
        holder.spaceView.visibility = if (position == 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
        holder.spaceEndView.visibility = if (position == itemCount - 1) {
            View.VISIBLE
        } else {
            View.GONE
        }




        if (topic.selected) {
            holder.nameView?.typeface = Typeface.DEFAULT_BOLD
            holder.nameView?.setTextColor(resources.getColor(if (isNightMode) R.color.color_20A6AF else R.color.col_25d4d0))
        } else {
            holder.nameView?.typeface = Typeface.DEFAULT
            holder.nameView?.setTextColor(resources.getColor(if (isNightMode) R.color.color_686881 else R.color.color_bababa))
        }

        holder.itemView.setOnClickListener {
            // Keeps at most one topic selected. The whole list is redrawn because the item that
            // was selected before could be at any position.
            for (topic in topics) {
                topic.selected = false
            }
            topic.selected = true
            notifyDataSetChanged()
            itemClick.listener(position, topic)
            //选中后位置，在屏幕居中位置居中
            recyclerView?.run {
                // Needs a LinearLayoutManager and attached child views; a failed cast or a missing
                // child is caught and only printed, and the list is not scrolled.
                try {
                    val linearLayoutManager = layoutManager as LinearLayoutManager?
                    val childCount = linearLayoutManager!!.findFirstVisibleItemPosition()
                    val lastChildCount = linearLayoutManager.findLastVisibleItemPosition()
                    //居中的位置点击
                    val childWidth = this.getChildAt(position - childCount).left - this.getChildAt(lastChildCount - position).left
                    //需要滑动的距离
                    val left = childWidth / 2
                    this.scrollBy(left, 0)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicViewHolder {
        val layoutId = R.layout.c_usr_home_topic_item
        return TopicViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, null))
    }

    override fun getItemCount(): Int {
        return topics.size
    }

    /**
     * Only swaps the list; the caller must notify the adapter before the new items are drawn.
     */
    fun setTopics(topics: List<UserTopic>) {
        this.topics = topics
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }
}
