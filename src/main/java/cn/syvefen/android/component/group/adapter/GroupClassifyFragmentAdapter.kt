/*
 * Shows classification groups as a sectioned list. Each section is one entry of
 * classifyContent.data, with a title header and one cell per classifyModelList item, and no
 * footers. Single selection is tracked through each record's isSelected flag plus selectedHolder,
 * the holder last bound or clicked as selected. A throttled click unmarks the old holder and its
 * record, marks the tapped cell and its record, reports position and record to the
 * ItemClickListener, then makes the tapped cell selectedHolder. setClassifyContent replaces the
 * data and redraws everything.
 */
package cn.syvefen.android.component.group.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.chatroom.adapter.SectionedRecyclerViewAdapter
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.bean.ClassifyContent
import cn.syvefen.android.component.group.bean.ClassifyDetailInfo
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.lib.utils.ext.ensureInvisible
import cn.syvefen.lib.utils.ext.ensureVisible
import com.bumptech.glide.Glide

class GroupClassifyFragmentAdapter : SectionedRecyclerViewAdapter<HeaderHolder?, ContentHolder, RecyclerView.ViewHolder?>() {
    /**
     * Null content or null data yields zero sections, so nothing is drawn until content arrives.
     */
    private var classifyContent: ClassifyContent? = null
    private var itemClickListener: ItemClickListener? = null
    /**
     * Written both while binding a selected record and by ThrottledClickListener; it is the holder
     * whose highlight the next handled click removes.
     */
    private var selectedHolder: ContentHolder? = null
    override fun onBindHeaderViewHolder(blockHeaderHolder: HeaderHolder?, section: Int) {
        if (blockHeaderHolder?.titleView != null) {
            blockHeaderHolder.titleView?.setText(classifyContent?.data?.get(
                    section)?.classifyName
            )
        }
    }

    /**
     * Returns null because hasFooterInSection reports no footer for any section.
     */
    override fun onCreateFooterViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder? {
        return null
    }

    override fun onBindFooterViewHolder(holder: RecyclerView.ViewHolder?, section: Int) {}


    override fun onCreateItemViewHolder(parent: ViewGroup?, viewType: Int): ContentHolder {
        return ContentHolder(LayoutInflater.from(parent?.context).inflate(R.layout.c_ct_group_chat_classify_content, parent, false))
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup?, viewType: Int): HeaderHolder {
        return HeaderHolder(LayoutInflater.from(parent?.context).inflate(R.layout.c_ct_group_chat_classify_title, parent, false))
    }

    fun setClassifyContent(classifyContent: ClassifyContent?) {
        this.classifyContent = classifyContent
        notifyDataSetChanged()
    }

    fun setItemClickListener(itemClickListener: ItemClickListener?) {
        this.itemClickListener = itemClickListener
    }

    //每个分类有多少个子项
    override fun getItemCountForSection(section: Int): Int {
        // A null section entry or a null item list counts as zero items.
        return classifyContent?.data?.get(section)?.classifyModelList?.size ?: 0
    }

    //分类的数量
    override fun getSectionCount(): Int {
        return classifyContent?.data?.size ?: 0
    }

    override fun hasFooterInSection(section: Int): Boolean {
        return false
    }

    /**
     * For example, section 1 with itemPosition 2 binds data[1].classifyModelList[2]. A selected
     * record gets the highlight color and a visible mark, becomes selectedHolder and is attached
     * to the holder. An unselected record gets the normal color and a hidden mark.
     */
    override fun onBindItemViewHolder(contentHolder: ContentHolder?, section: Int, itemPosition: Int) {
        //设置数据
        val classifyInfo = classifyContent?.data?.get(section)?.classifyModelList?.get(itemPosition)
        contentHolder?.getTextView()?.text=classifyInfo?.classifyName
        if (contentHolder != null) {
            val selected = classifyInfo?.isSelected == true
            contentHolder.getTextView()?.setTextColor(contentHolder.itemView.resources.getColor(if (selected) R.color.color_s_01 else R.color.color_s_02))
            if (selected) {
                contentHolder.getCheckBoxIcon().ensureVisible()
                selectedHolder = contentHolder
                contentHolder.setClassifyInfo(classifyInfo)
            } else {
                contentHolder.getCheckBoxIcon().ensureInvisible()
            }
        }
        contentHolder?.itemView?.apply {
            val imageUrl = classifyInfo?.imageUrl
            val requestBuilder = Glide.with(context).load(imageUrl)
            // This return leaves onBindItemViewHolder entirely, so a cell without an image view
            // also gets no click listener.
            val imageView = contentHolder.getImageView() ?: return
            requestBuilder.into(imageView)
            // A new listener is built on every bind and captures this cell's record and position,
            // so a click acts on the data last bound to the view.
            setOnClickListener(ThrottledClickListener(this,500,this@GroupClassifyFragmentAdapter,contentHolder,classifyInfo,itemPosition))
        }
    }

    interface ItemClickListener {
        fun onClick(position: Int?, classifyContentDesc: ClassifyDetailInfo?)
    }

    /**
     * intervalMillis is the minimum gap between handled clicks. The last click time is kept on the
     * view through getLastClickTime and setLastClickTime.
     */
    class ThrottledClickListener(
        private val view: View,
        private val intervalMillis: Long, // 间隔时间，单位毫秒
        private val adapter: GroupClassifyFragmentAdapter, // 外部类的引用
        private val holder: ContentHolder, // 被点击的子项
        private val info: ClassifyDetailInfo?,
        private val position: Int
    ) : View.OnClickListener {



        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            // 如果时间间隔没有超过指定的间隔，则忽略点击事件
            if (currentTime - view.getLastClickTime() < intervalMillis) {
                view.setLastClickTime(currentTime)
                return
            }
            // 如果时间间隔超过了指定的间隔，执行点击逻辑
            getSelectedHolder(adapter)?.apply {
                getTextView()?.setTextColor(holder.itemView.resources.getColor(R.color.color_s_02))
                getCheckBoxIcon().ensureInvisible()
                getClassifyInfo()?.isSelected = false
            }
            holder.getTextView()?.apply {
                setTextColor(holder.itemView.resources.getColor(R.color.color_s_01))
            }
            holder.getCheckBoxIcon().ensureVisible()
            info?.isSelected=true
            // The listener receives info already flagged as selected, before selectedHolder moves
            // to this cell.
            getItemClickListener()?.onClick(position, info)
            setSelectedHolder(holder)
            // Attaching info to the holder lets the next handled click clear this record's flag
            // through getClassifyInfo.
            getSelectedHolder(adapter)?.setClassifyInfo(info)
            view.setLastClickTime(currentTime)

        }

        private fun getSelectedHolder(adapter: GroupClassifyFragmentAdapter): ContentHolder? {
            return adapter.selectedHolder
        }

        private fun setSelectedHolder( holder: ContentHolder?) {
            adapter.selectedHolder = holder
        }

        private fun getItemClickListener(): ItemClickListener? {
            return adapter.itemClickListener
        }
    }
}
