/*
 * Binds each DigitalHumanInfo row into a fixed item layout: the avatar goes into the bordered
 * image view, along with a gender icon, the name and the note. LoadMoreModule gives the adapter
 * the loadMoreModule that the list fragment drives for paging.
 */
package cn.syvefen.westworld

import android.widget.ImageView
import android.widget.TextView
import cn.syvefen.android.chat.bean.DigitalHumanInfo
import cn.syvefen.android.chatroom.view.MultiSquareBorderImageView
import cn.syvefen.android.component.chat.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import cn.syvefen.android.chatroom.R as ChatRoomR

class AiListAdapter : BaseQuickAdapter<DigitalHumanInfo, BaseViewHolder>(
    R.layout.c_ct_item_ai_list
), LoadMoreModule {

    /**
     * Runs for every bound row and sets every view each time, so a recycled holder never keeps
     * data from an earlier item.
     */
    override fun convert(holder: BaseViewHolder, item: DigitalHumanInfo) {
        val borderView = holder.getView<MultiSquareBorderImageView>(R.id.multiBorderView)
        borderView.loadImage(
            borderView.context,
            item.avatarUrl
        )
        val ivGender = holder.getView<ImageView>(R.id.ivGender)
        // Only gender 1 gets the girl icon; any other value shows the boy icon.
        if (item.gender == 1) {
            ivGender.setImageResource(ChatRoomR.drawable.lib_ct_icon_sex_girl)
        } else {
            ivGender.setImageResource(ChatRoomR.drawable.lib_ct_icon_sex_boy)
        }
        holder.getView<TextView>(R.id.tvName).text = item.userName
        holder.getView<TextView>(R.id.tvDesc).text = item.note
    }
}
