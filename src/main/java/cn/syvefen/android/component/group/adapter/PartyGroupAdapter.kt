/*
 * Binds group entries into list rows with an optional check icon, an avatar, a name, a
 * description, a tag strip and a join button whose text and enabled state follow the item's
 * joinStatus and fullStatus. Selection lives in selectedItems, which is read by updateCheckState,
 * the payload convert and joinSelectedIds and changed through setItemChecked and clearSelected.
 * Both of those republish the list through selectedLiveData. A partial rebind with a "CHECKED" or
 * "UNCHECKED" payload only swaps the check icon and updates the selection, while an empty payload
 * list runs the full bind. The flags checkVisible, joinHidden, selectable and defaultAvatarUrl are
 * read only at bind time, so changing them shows up only after the rows are rebound.
 */
package cn.syvefen.android.component.group.adapter

import android.annotation.SuppressLint
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import cn.syvefen.android.chatroom.R as ChatroomR
import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import cn.syvefen.android.chatroom.bean.GroupClassifyStatus
import cn.syvefen.android.chatroom.view.GroupTagLayout
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.utils.AvatarUrlHelper
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.common.base.Joiner
import dimen.DimenUtils
import com.bumptech.glide.request.RequestOptions

class PartyGroupAdapter :
    BaseQuickAdapter<GroupClassifyDetailBean, BaseViewHolder>(
        R.layout.c_ct_group_chat_classify_detail_item,
    ),
    LoadMoreModule {
    var checkVisible: Boolean = false

    var joinHidden: Boolean = false

    /**
     * When selectable is on and the bean is preSelected, the row gets its own icon and is marked
     * selected and disabled. Otherwise the row is re-enabled and the icon follows membership in
     * selectedItems. Both branches set isEnabled and isSelected because holders are recycled and
     * would otherwise keep a previous row's state.
     */
    private fun updateCheckState(holder: BaseViewHolder, bean: GroupClassifyDetailBean) {
        if (selectable && bean.preSelected){
            holder.getView<ImageView>(R.id.ivCheck).setImageResource(R.drawable.c_ct_ic_radio_user_selected)
            holder.getView<RelativeLayout>(R.id.item_all).isSelected=true
            holder.getView<RelativeLayout>(R.id.item_all).isEnabled=false
        }else{
            holder.getView<RelativeLayout>(R.id.item_all).isEnabled=true
            holder.getView<RelativeLayout>(R.id.item_all).isSelected=false
            if (selectedItems.contains(bean)) {
                holder.getView<ImageView>(R.id.ivCheck).setImageResource(R.drawable.ic_radio_selected)
            } else {
                holder.getView<ImageView>(R.id.ivCheck).setImageResource(R.drawable.c_vp_btn_choose_normal)
            }
        }

    }

    /**
     * Lookups use the bean's equals. add does not skip an item already present, so checking the
     * same bean twice stores it twice and joinSelectedIds then lists its id twice.
     */
    val selectedItems = arrayListOf<GroupClassifyDetailBean>()

    var selectable = false
    var defaultAvatarUrl:String? = null

    /**
     * The posted value is the selectedItems instance itself, so observers hold the live list
     * rather than a snapshot. Setting value is a main-thread-only LiveData call.
     */
    val selectedLiveData = MutableLiveData<java.util.ArrayList<GroupClassifyDetailBean>>()

    fun clearSelected() {
        selectedItems.clear()
        selectedLiveData.value = selectedItems
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun convert(
        holder: BaseViewHolder,
        item: GroupClassifyDetailBean,
    ) {
        // Visibility is reapplied on every bind so that recycled rows follow the current
        // checkVisible flag.
        holder.getView<ImageView>(R.id.ivCheck).visibleOrGone(checkVisible)
        updateCheckState(holder, item)
        holder.getView<ImageView>(R.id.ivGroupAvatar).let { view ->
            if(item.groupAvatarUrl.isNullOrEmpty()){
                if (defaultAvatarUrl.isNotEmpty()){
                    // Circle cropping is applied to the default avatar only when
                    // CDNSwitchUtils.isCutTestA() returns true.
                    if (CDNSwitchUtils.isCutTestA()) {
                        val builder = RequestOptions()
                        builder.circleCrop().run {
                            Glide.with(view.context)
                                .load(AvatarUrlHelper.getAvatarUrl(defaultAvatarUrl!!,DimenUtils.dpToPx(50)))
                                .apply(this).into(view)
                        }
                    } else {
                        Glide.with(view.context)
                            .load(AvatarUrlHelper.getAvatarUrl(defaultAvatarUrl!!,DimenUtils.dpToPx(50)))
                            .into(view)
                    }
                } else {
                    // Clearing cancels any pending Glide load into this recycled view, so a
                    // previous group's image cannot arrive after the view has been emptied.
                    Glide.with(view.context).clear(view)
                    view.setImageDrawable(null)
                }
            }else{
                Glide.with(view.context)
                    .load(item.groupAvatarUrl).into(view)
            }
        }
        holder.getView<TextView>(R.id.tvGroupName).text = item.groupName
        holder.getView<TextView>(R.id.tvGroupDesc).run view@{
            text = item.groupDesc
            // A null or empty description hides the view entirely.
            visibleOrGone((item.groupDesc ?: "").isNotEmpty())
        }
        holder.getView<GroupTagLayout>(R.id.rvTagContainer).run {
            // Touches on the tag strip are passed to the row's own onTouchEvent, so presses that
            // land on the tags still reach the item view.
            setOnTouchListener { v, event -> holder.itemView.onTouchEvent(event) }
            setTagList(item)
        }
        holder.getView<TextView>(R.id.tvJoin).let { view ->
           if (joinHidden){
               view.ensureGone()
           }else{
               view.ensureVisible()
               // A null joinStatus is treated as the join-group status.
               val sta = item.joinStatus ?: GroupClassifyStatus.STATUS_JOIN_GROUP.type
               // For example, STATUS_APPLY_JOIN with fullStatus 1 gives a disabled button in
               // color_s_19 with the fixed full text, and with any other fullStatus it gives an
               // enabled button in c_ct_color_fff_21f with that status's typeDesc. Any status
               // matching none of the three branches shows STATUS_ALREADY_APPLY_JOIN's typeDesc,
               // disabled.
               when (sta) {
                   GroupClassifyStatus.STATUS_JOIN_GROUP.type -> {
                       if (item.fullStatus == 1) {
                           view.isEnabled = false
                           view.setTextColor(view.context.resources.getColor(ChatroomR.color.color_s_19))
                           view.text = "已满员"
                       } else {
                           view.isEnabled = true
                           view.setTextColor(view.context.resources.getColor(ChatroomR.color.c_ct_color_fff_21f))
                           view.text = GroupClassifyStatus.STATUS_JOIN_GROUP.typeDesc
                       }

                   }

                   GroupClassifyStatus.STATUS_APPLY_JOIN.type -> {
                       if (item.fullStatus == 1){
                           view.isEnabled=false
                           view.setTextColor(view.context.resources.getColor(ChatroomR.color.color_s_19))
                           view.text = "已满员"
                       }else{
                           view.isEnabled=true
                           view.setTextColor(view.context.resources.getColor(ChatroomR.color.c_ct_color_fff_21f))
                           view.text = GroupClassifyStatus.STATUS_APPLY_JOIN.typeDesc
                       }

                   }

                   GroupClassifyStatus.STATUS_ALREADY_JOIN_GROUP.type -> {
                       view.isEnabled=false
                       view.setTextColor(view.context.resources.getColor(ChatroomR.color.color_s_19))
                       view.text = GroupClassifyStatus.STATUS_ALREADY_JOIN_GROUP.typeDesc
                   }
                   else -> {
                       view.isEnabled=false
                       view.setTextColor(view.context.resources.getColor(ChatroomR.color.color_s_19))
                       view.text = GroupClassifyStatus.STATUS_ALREADY_APPLY_JOIN.typeDesc
                   }
               }
           }
        }

    }

    override fun convert(
        holder: BaseViewHolder,
        item: GroupClassifyDetailBean,
        payloads: List<Any>,
    ) {
        // An empty payload list means a full rebind, so the work is delegated to the two-argument
        // convert.
        if (payloads.isEmpty()) {
            convert(
                holder,
                item
            )
        } else {
            val view = holder.getView<ImageView>(R.id.ivCheck)
            // Only the first payload is examined. Values other than the two strings leave the row
            // unchanged.
            when (payloads[0]) {
                "CHECKED" -> {
                    holder.getView<ImageView>(R.id.ivCheck)
                        .setImageResource(R.drawable.ic_radio_selected)
                    setItemChecked(item, true)
                }
                "UNCHECKED" -> {
                    holder.getView<ImageView>(R.id.ivCheck)
                        .setImageResource(R.drawable.c_vp_btn_choose_normal)
                    setItemChecked(item, false)
                }
                else -> {
                }
            }
        }
    }

    /**
     * Ids are joined in selection order. For example, selecting groups 12 and then 7 gives "12,7",
     * and an empty selection gives "".
     */
    fun joinSelectedIds(): String {
        if (selectedItems.isEmpty()) {
            return ""
        }
        val mutableList = mutableListOf<String>()
        selectedItems.forEach {
            mutableList.add("${it.groupId}")
        }
        return Joiner.on(",")
            .join(mutableList)
    }

    fun isSelected(item: GroupClassifyDetailBean) = selectedItems.contains(item)

    /**
     * Each call republishes selectedItems, so observers of selectedLiveData see every toggle.
     */
    fun setItemChecked(item: GroupClassifyDetailBean, value: Boolean) {
        if (value) {
            selectedItems.add(item)
        } else {
            selectedItems.remove(item)
        }
        selectedLiveData.value = selectedItems
    }
}
