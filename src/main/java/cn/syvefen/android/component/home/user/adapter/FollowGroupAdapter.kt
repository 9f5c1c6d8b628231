/*
 * Binds rows of followed groups: name, avatar, an optional level badge to the right of the name,
 * keyword highlighting and a party label whose exposure is sent to analytics on every bind. The
 * long-press listener, highlighter and matcher are read at bind time, so changes made through the
 * setters show up when rows next bind. Before a new badge request starts, the name view's earlier
 * Glide request is cleared so that a recycled holder cannot keep another group's badge.
 */
package cn.syvefen.android.component.home.user.adapter

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.android.chat.bean.FollowGroupModel
import cn.syvefen.android.component.home.R
import cn.syvefen.android.component.home.user.interface_.ItemLongClick
import cn.syvefen.android.component.home.util.TextHighLightUtil
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.android.lib.common.base.BaseAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import app.util2.DisplayUtils

/**
 * @描述 我的社群列表适配器
 */
class FollowGroupAdapter(
    context: Context,
    private var itemLongClick: ItemLongClick? = null,
    private var textHighLightUtil: TextHighLightUtil? = null,
    private var matcher: TextHighLightUtil.Matcher? = null,
) : BaseAdapter<FollowGroupModel, EasyViewHolder>(context) {
    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): EasyViewHolder {
        return EasyViewHolder(
            LayoutInflater.from(context).inflate(R.layout.c_usr_item_follow_group, viewGroup, false)
        )
    }

    override fun bindItemClickListener(viewHolder: EasyViewHolder, bean: FollowGroupModel?, position: Int) {
        super.bindItemClickListener(viewHolder, bean, position)
        // Position and bean are captured at bind time. Returning false leaves the long press
        // unconsumed.
        viewHolder.obtainView<ConstraintLayout>(R.id.item_all).setOnLongClickListener { v ->
            itemLongClick?.onItemLongClick(position, bean)
            false
        }
    }

    override fun bindView(viewHolder: EasyViewHolder, bean: FollowGroupModel?, position: Int, payloads: MutableList<Any>) {
        viewHolder.setText(R.id.name, bean?.groupName)
        Glide.with(context)
            .load(bean?.avatarUrl)
            .placeholder(R.drawable.c_usr_default_msg_avatar)
            .error(R.drawable.c_usr_default_msg_avatar)
            .into(viewHolder.obtainImageView(R.id.group_avatar))
        val view = viewHolder.obtainView(R.id.name) as TextView
        // Default cap of 220 dp, which is 660 px at density 3.0. It uses the system display
        // metrics, not the context's.
        val maxWidthDp = 220f
        val screenDensity = Resources.getSystem().displayMetrics.density
        val maxWidthPx = (maxWidthDp * screenDensity).toInt()
        view.maxWidth = maxWidthPx
        // Cancels a badge load left from an earlier bind of this recycled view, so a late result
        // cannot attach the wrong badge.
        Glide.with(context).clear(view)
        view.setCompoundDrawables(null, null, null, null)
        // A null bean also reaches the else branch, where the safe call does nothing.
        if (bean != null && bean.gmLevel == 0) {
            view.setCompoundDrawables(null, null, null, null)
        } else {
            bean?.gmLevelPicUrl?.let { url ->
                Glide.with(context).load(url).into(object : CustomViewTarget<TextView, Drawable>(view) {
                    override fun onLoadFailed(errorDrawable: Drawable?) {}

                    override fun onResourceCleared(placeholder: Drawable?) {
                        view.setCompoundDrawables(null, null, null, null)
                    }
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        // The badge is forced to 60×15 dp whatever its image size.
                        // setCompoundDrawables draws using these bounds.
                        val width =
                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60f, Resources.getSystem().displayMetrics)
                                .toInt()
                        val height =
                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, Resources.getSystem().displayMetrics)
                                .toInt()
                        resource.setBounds(0, 0, width, height)
                        view.setCompoundDrawables(null, null, resource, null)
                        // The badge replaces the 220 dp cap with the screen width minus
                        // 50+15+16+16 dp, each value converted and truncated separately. On a 1080
                        // px screen at density 3.0 this is 1080 − (150+45+48+48) = 789 px.
                        val maxW =
                            DisplayUtils.getScreenWidth() - (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, Resources.getSystem().displayMetrics).toInt() + TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 15f,
                                Resources.getSystem().displayMetrics
                            ).toInt() + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt() + TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 16f,
                                Resources.getSystem().displayMetrics
                            ).toInt())
                        view.maxWidth = maxW
                    }
                })
            }
        }

        // The view is registered with the highlighter on each bind, and the keyword is reapplied
        // so that a recycled holder shows the current match.
        if (matcher != null && textHighLightUtil != null) {
            textHighLightUtil?.addTextView(viewHolder.obtainView(R.id.name))
            //对新的holder 再次应用高亮
            textHighLightUtil?.reapplyKeyword(matcher)
        }
        // Status 200 shows the label. Each bind sends an exposure with status "1" or "0". A null
        // bean sends the group id as the string "null".
        if (bean?.chatLiveRoomStatus == 200) {
            viewHolder.setText(R.id.chat_text, "派对中")
            viewHolder.setVisibility(R.id.chat_text, View.VISIBLE)
            trackChatRoomIcon(bean.groupId.toString(), "1")
        } else {
            viewHolder.setVisibility(R.id.chat_text, View.GONE)
            trackChatRoomIcon(bean?.groupId.toString(), "0")
        }
    }

    fun setItemLongClick(itemLongClick: ItemLongClick?) {
        this.itemLongClick = itemLongClick
    }

    fun setTextHighLightUtil(textHighLightUtil: TextHighLightUtil?) {
        this.textHighLightUtil = textHighLightUtil
    }

    fun setMatcher(matcher: TextHighLightUtil.Matcher?) {
        this.matcher = matcher
    }

    /**
     * status: 1 展示派对标签 0 不展示
     */
    fun trackChatRoomIcon(group_id: String, status: String) {
        // One "exp" event is sent, with both values as strings.
        val params: MutableMap<String, Any> = HashMap()
        params["group_id"] = group_id
        params["status"] = status
        RingAnalyticsV2.getInstance()
            .onEvent("exp", "ContactsList_ChatRoomIcon_Exp", params)
    }
}
