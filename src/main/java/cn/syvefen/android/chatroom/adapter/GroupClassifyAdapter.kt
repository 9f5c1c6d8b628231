/*
 * Renders group entries with an avatar, a bold name, an optional description, tags and a join
 * button. The button's text, colour and enabled state follow joinStatus and fullStatus. When an
 * event key has been set, every bind reports an exposure for the group id, so rebinding the same
 * row reports it again. The payload overload ignores its payloads and runs the full bind.
 */
package cn.syvefen.android.chatroom.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import cn.syvefen.android.chatroom.bean.GroupClassifyStatus
import cn.syvefen.android.chatroom.utils.GroupTrackUtil
import cn.syvefen.android.chatroom.view.GroupTagLayout
import cn.syvefen.android.lib.common.utils.visibleOrGone
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GroupClassifyAdapter
    : BaseQuickAdapter<GroupClassifyDetailBean, BaseViewHolder>(R.layout.c_ct_group_chat_classify_detail_item), LoadMoreModule {

    // Empty means no exposure is reported; it is set through setEventKey.
    private var eventKey = ""

    @SuppressLint("ClickableViewAccessibility")
    override fun convert(holder: BaseViewHolder, item: GroupClassifyDetailBean) {

        if (!TextUtils.isEmpty(eventKey)) {
            // Rows without a groupId are not reported.
            item.groupId?.let { GroupTrackUtil.instance.reportGroupExposure(eventKey, it.toLong()) }
        }
        val ivAvatar = holder.getView<ImageView>(R.id.ivGroupAvatar)
        // The same default drawable is shown while loading and when loading fails.
        Glide.with(ivAvatar.context)
            .load(item.avatarUrl)
            .placeholder(R.drawable.c_ct_default_msg_avatar)
            .error(R.drawable.c_ct_default_msg_avatar)
            .into(ivAvatar)
        holder.getView<TextView>(R.id.tvGroupName).apply {
            paint?.isFakeBoldText = true
            text = item.groupName
        }
        holder.getView<TextView>(R.id.tvGroupDesc).apply {
            text = item.groupDesc
            // A null description counts as empty and hides the view.
            visibleOrGone(((item.groupDesc) ?: "").isNotEmpty())
        }

        //标签展示逻辑
        holder.getView<GroupTagLayout>(R.id.rvTagContainer).bindTags(item)

        //Button显示逻辑
        holder.getView<TextView>(R.id.tvJoin)?.apply {

            // A missing joinStatus is treated as the plain join state.
            val status = item.joinStatus ?: GroupClassifyStatus.STATUS_JOIN_GROUP.type

            // The join and apply states stay tappable unless fullStatus is 1, which disables the
            // button and shows the full label in grey.
            if (status == GroupClassifyStatus.STATUS_JOIN_GROUP.type){
                if (item.fullStatus != 1){
                    isEnabled = true
                    setTextColor(this.context.resources.getColor(R.color.c_ct_color_fff_21f))
                    text = GroupClassifyStatus.STATUS_JOIN_GROUP.typeDesc
                } else {
                    isEnabled = false
                    setTextColor(this.context.resources.getColor(R.color.color_s_19))
                    text = "已满员"
                }

            } else if (status == GroupClassifyStatus.STATUS_APPLY_JOIN.type){
                if (item.fullStatus != 1){
                    isEnabled = true
                    setTextColor(this.context.resources.getColor(R.color.c_ct_color_fff_21f))
                    text = GroupClassifyStatus.STATUS_APPLY_JOIN.typeDesc
                } else {
                    isEnabled = false
                    setTextColor(this.context.resources.getColor(R.color.color_s_19))
                    text = "已满员"
                }
            } else if (status == GroupClassifyStatus.STATUS_ALREADY_JOIN_GROUP.type) {
                // An already joined group gets a disabled, grey button.
                isEnabled = false
                setTextColor(this.context.resources.getColor(R.color.color_s_19))
                text = GroupClassifyStatus.STATUS_ALREADY_JOIN_GROUP.typeDesc
            } else {
                // Any other status, including unknown values, shows the already-applied label with
                // the button disabled.
                isEnabled = false
                setTextColor(this.context.resources.getColor(R.color.color_s_19))
                text = GroupClassifyStatus.STATUS_ALREADY_APPLY_JOIN.typeDesc
            }
        }
    }

    // Payloads are ignored, so a partial update redraws the whole row and reports exposure again.
    override fun convert(holder: BaseViewHolder, item: GroupClassifyDetailBean, payloads: List<Any>) {
        convert(holder, item)
    }

    fun setEventKey(eventKey: String) {
        this.eventKey = eventKey
    }
}
