/*
 * Lists a group's posts as tappable cards, each with the title, capped like and comment counts and
 * an optional rounded cover, themed by the night-mode preference. setPosts rebuilds the llBtn
 * container and logs an exposure for every card it adds. It gives each card a
 * ThrottledClickListener that opens the post detail page and logs the click. Both kinds of
 * tracking use the same group id, which falls back to the driver's current group and then to "0".
 */
package cn.syvefen.android.component.group.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.context.AppHolder
import app.profile.UserSession
import app.util2.SharedPrefs
import cn.syvefen.android.component.cg.groupChat.GroupChatDriver
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.group.bean.GroupPostInfo
import cn.syvefen.android.component.tracks.GroupTracker
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.cynevel.android.component.SoulRouter
import com.bumptech.glide.Glide
import media.edit.utils.CornerTransform

/**
 * Description:群帖子view
 */
class GroupPostView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private var container: LinearLayout? = null

    init {
        inflate(context, R.layout.c_ct_group_assist_btn_view, this)
        container = findViewById(R.id.llBtn)
    }

    fun setPosts(groupId: String?, postList: List<GroupPostInfo>?) {
        // This value is read once per call and applied to every card in this pass, so a theme
        // change shows only after setPosts runs again.
        val night = SharedPrefs.getBooleanById(R.string.sp_night_mode)
        val trackGroupId = groupId ?: GroupChatDriver.getInstance()?.groupId ?: "0"

        // A null list returns without touching the container and leaves the earlier cards shown;
        // only an empty list hides it.
        if (postList == null) return
        else if (postList.isEmpty()) {
            container?.visibleOrGone(false)
            return
        }

        container?.removeAllViews()
        container?.visibleOrGone(true)
        postList.forEach { post ->
            val postView = LayoutInflater.from(AppHolder.getContext()).inflate(R.layout.c_ct_single_post, this, false) as ConstraintLayout

            // This local container is the card's clickable area and shadows the field, so the card
            // is added through this.container below.
            val container = postView.findViewById<ConstraintLayout>(R.id.consLayout)

            val tvContent = postView.findViewById<TextView>(R.id.tvContent)
            val ivLike = postView.findViewById<ImageView>(R.id.ivLike)
            val tvLike = postView.findViewById<TextView>(R.id.tvLike)
            val ivComment = postView.findViewById<ImageView>(R.id.ivComment)
            val tvComment = postView.findViewById<TextView>(R.id.tvComment)
            val ivPostCover = postView.findViewById<ImageView>(R.id.ivPostCover)


            if (night) {
                ivLike.setBackgroundResource(R.drawable.c_ct_interest_post_heart_n)
                ivComment.setBackgroundResource(R.drawable.c_ct_interest_post_comment_n)
                tvContent.setTextColor(context.resources.getColor(R.color.color_686881))
                tvLike.setTextColor(context.resources.getColor(R.color.color_686881))
                tvComment.setTextColor(context.resources.getColor(R.color.color_686881))
            } else{
                ivLike.setBackgroundResource(R.drawable.c_ct_interest_post_heart)
                ivComment.setBackgroundResource(R.drawable.c_ct_interest_post_comment)
                tvContent.setTextColor(context.resources.getColor(R.color.color_282828))
                tvLike.setTextColor(context.resources.getColor(R.color.color_bababa))
                tvComment.setTextColor(context.resources.getColor(R.color.color_bababa))
            }



            tvContent.text = post.title
            // Counts of 1000 or more show as "999+": 999 prints as is, while 1000 becomes 999+.
            tvLike.text = if (post.like < 1000) post.like.toString() else "999+"
            tvComment.text = if (post.comment < 1000) post.comment.toString() else "999+"
            // Without an image URL, no load starts, and the cover keeps what the card layout gives
            // it.
            if (!post.img.isNullOrEmpty()) {
                Glide.with(AppHolder.getContext())
                        .load(post.img)
                        .transform(CornerTransform(8))
                        .into(ivPostCover)
            }
            // groupId is set after construction through apply because the listener's constructor
            // does not take it.
            container.setOnClickListener(ThrottledClickListener(container, 500, post).apply { this.groupId = trackGroupId })
            this.container?.addView(postView)
            // Every rebuild logs an exposure for each post again.
            GroupTracker.trackPostExpose(trackGroupId, post.postId.toString(), UserSession.getCurrentUserId())
        }
    }

    /**
     * Opens the post's detail page under the same throttle rule as the assistant buttons and
     * stores the tap time even when a tap is dropped.
     */
    class ThrottledClickListener(
            private val target: View,
            private val intervalMillis: Long,
            private val post: GroupPostInfo
    ) : View.OnClickListener {
        var groupId: String? = null

        override fun onClick(view: View) {
            val currentTimeMillis = System.currentTimeMillis()
            // A postId of 0 blocks navigation and tracking, but the tap time is still recorded.
            if (currentTimeMillis - target.lastClickTime >= intervalMillis && post.postId != 0L) {
                SoulRouter.getInstance().route("/post/postDetailActivity")
                        .withLong("KEY_POST_ID", post.postId)
                        .navigate()
                // If groupId was never set, this falls back to the driver's group id and then to
                // "0".
                GroupTracker.trackPostClick(groupId ?: GroupChatDriver.getInstance()?.groupId ?: "0", post.postId.toString(), UserSession.getCurrentUserId())
            }
            target.lastClickTime = currentTimeMillis
        }

    }

    companion object {
    }
}
