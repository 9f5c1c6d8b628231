/*
 * Renders a group entry as a card: avatar, bold name, a description with a fixed fallback, a
 * rounded background image, a bucketed member count and a join button. Views other than the ones
 * looked up in init are fetched through findCachedView, which keeps found views per id in
 * viewCache. updateJoinButton sets the button's enabled state, its text colour and the stroke of
 * its GradientDrawable background from item.status and item.fullFlag, and it can be called again
 * after the status changes. No click listeners are set in this view.
 */
package cn.syvefen.android.chatroom.view

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.melvono.lib.ring_view.RingShapeTextView
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.bean.ApplySource
import cn.syvefen.android.chatroom.bean.GroupClassifyDetailBean
import cn.syvefen.android.chatroom.bean.GroupClassifyStatus
import cn.syvefen.android.lib.common.view.RoundImageView
import cn.syvefen.lib.utils.ext.ensureVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import transform.RoundedCornersTransform

class GroupClassifyExposeView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)  : FrameLayout(context, attrs) {
    /**
     * Only views that were found are stored here; an id missing from the layout is searched for
     * again on each call.
     */
    private val viewCache: MutableMap<Int, View?> = mutableMapOf()
    private var avatarView : ImageView?
    private var nameView : TextView?
    private var descView : TextView?
    private var applySource: ApplySource? = null

    init {
        inflate(context, R.layout.lib_ct_group_chat_classify_detail_item2,this)
        avatarView = findViewById(R.id.ivGroupAvatar)
        nameView = findViewById(R.id.tvGroupName)
        nameView = findViewById(R.id.tvGroupName)
        descView = findViewById(R.id.tvGroupDesc)
    }

    /**
     * A null item returns early, leaving the content from the previous bind in place.
     */
    fun bind(item: GroupClassifyDetailBean?,pos:Int) {
        item ?: return
        avatarView?.apply {
            Glide.with(context)
                .load(item.avatar)
                .placeholder(R.drawable.c_ct_default_msg_avatar)
                .error(R.drawable.c_ct_default_msg_avatar)
                .into(this)
        }
        nameView?.let {
            it.paint?.isFakeBoldText = true
            it.text = item.name
        }
        descView?.apply {
            text = item.desc
            // A null or empty desc is replaced with the fixed welcome text, and ensureVisible is
            // called only in this fallback case.
            if(text.isNullOrEmpty()){
                text = "欢迎加入我的群组"
                ensureVisible()
            }
        }
        val groupBackground = findCachedView<RoundImageView>(R.id.group_backGround)
        groupBackground?.run {
            val glideRoundTransform = RoundedCornersTransform(8,true,true,false,false)
            val requestOptions = RequestOptions().transform(glideRoundTransform)
            Glide.with(context).load(item.background).apply(requestOptions).into(this)
        }

        val groupUserCount = findCachedView<RingShapeTextView>(R.id.group_usr_count)
        groupUserCount?.run {
            // A null count is treated as 0. Counts below 10 collapse to one label, so 7 shows
            // "<10人" and 25 shows "25人".
            text = if((item.memberCount ?: 0)<10){
                "<10人"
            }else{
                "${item.memberCount}人"
            }
        }
        updateJoinButton(item)

    }
    fun updateJoinButton(item: GroupClassifyDetailBean){
        findCachedView<RingShapeTextView>(R.id.tvJoin)?.apply {
            // The tvJoin background in the layout must be a GradientDrawable, or this cast throws.
            // setStroke changes that drawable in place on each call.
            val gradientDrawable = background as GradientDrawable
            // Same mapping as the first view: a null status means join, and fullFlag 1 means full
            // and disabled. Enabled states use color_s_01 for both the stroke and the text;
            // disabled ones use a color_s_04 stroke and color_s_19 text.
            when(item.status ?: GroupClassifyStatus.STATUS_JOIN_GROUP.type){
                GroupClassifyStatus.STATUS_JOIN_GROUP.type -> {
                    if(item.fullFlag == null || item.fullFlag!=1){
                        isEnabled = true
                        // The 0.5 dp stroke is truncated to whole pixels: 1.5 becomes 1 px at
                        // density 3, and 0.75 becomes 0 px at density 1.5.
                        gradientDrawable.setStroke(TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            0.5f,
                            Resources.getSystem().displayMetrics
                        ).toInt(),context.resources.getColor(R.color.color_s_01))
                        setTextColor(context.resources.getColor(R.color.color_s_01))
                        setText(GroupClassifyStatus.STATUS_JOIN_GROUP.typeDesc)
                    }else{
                        isEnabled = false
                        gradientDrawable.setStroke(TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            0.5f,
                            Resources.getSystem().displayMetrics
                        ).toInt(),context.resources.getColor(R.color.color_s_04))
                        setTextColor(context.resources.getColor(R.color.color_s_19))
                        setText("已满员")
                    }
                }
                GroupClassifyStatus.STATUS_APPLY_JOIN.type->{
                    if(item.fullFlag == null || item.fullFlag!=1){
                        isEnabled = true
                        val colorValue = context.resources.getColor(R.color.color_s_01)
                        gradientDrawable.setStroke(TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            0.5f,
                            Resources.getSystem().displayMetrics
                        ).toInt(),colorValue)
                        setTextColor(colorValue)
                        setText(GroupClassifyStatus.STATUS_APPLY_JOIN.typeDesc)
                    }else{
                        isEnabled = false
                        gradientDrawable.setStroke(TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            0.5f,
                            Resources.getSystem().displayMetrics
                        ).toInt(),context.resources.getColor(R.color.color_s_04))
                        setTextColor(context.resources.getColor(R.color.color_s_19))
                        setText("已满员")
                    }
                }
                GroupClassifyStatus.STATUS_ALREADY_JOIN_GROUP.type -> {
                    isEnabled = false
                    gradientDrawable.setStroke(TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        0.5f,
                        Resources.getSystem().displayMetrics
                    ).toInt(),context.resources.getColor(R.color.color_s_04))
                    setTextColor(context.resources.getColor(R.color.color_s_19))
                    setText(GroupClassifyStatus.STATUS_ALREADY_JOIN_GROUP.typeDesc)
                }
                else->{
                    // Any status other than the three named ones shows the already-applied label,
                    // disabled.
                    isEnabled = false
                    gradientDrawable.setStroke(TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        0.5f,
                        Resources.getSystem().displayMetrics
                    ).toInt(),context.resources.getColor(R.color.color_s_04))
                    setTextColor(context.resources.getColor(R.color.color_s_19))
                    setText(GroupClassifyStatus.STATUS_ALREADY_APPLY_JOIN.typeDesc)
                }
            }
        }
    }

    fun setApplySource(applySource: ApplySource?) {
        this.applySource = applySource
    }

    // looks up a child view once and keeps it by id
    private fun <T: View> findCachedView(viewId: Int): T? {
        // A null lookup result is not cached, so the next call tries findViewById again.
        var view = viewCache[viewId]
        if (view == null) {
            view = findViewById(viewId)
            if (view != null) {
                viewCache[viewId] = view
            }
        }
        // The cast to T is unchecked here; a wrong type only fails where the caller uses the
        // result.
        return view as T?
    }
}
