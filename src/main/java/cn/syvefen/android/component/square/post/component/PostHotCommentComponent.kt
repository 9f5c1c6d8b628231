/*
 * Shows the first hot comment of a post inside a feed item. bindData stores the post and its list
 * position, then bindHotComment fills in the tonality badge, avatar, text, optional image and like
 * row, and wires clicks to the detail page, the author chat and analytics events. A like tap goes
 * through likeComment, which sends the toggled state to CommentRequests. On success, LikeCallback
 * updates the comment's liked flag and count, and redraws the like row only if the component is
 * still bound to the same position. Image size is fitted either to half of screenWidth or to a
 * 222×143 dp box, and the height is then capped at 280 dp.
 */
package cn.syvefen.android.component.square.post.component

import android.content.res.Resources
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.View
import androidx.core.view.isVisible
import cn.syvefen.android.chat.utils.ReflectEmojiManager
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.lib.common.utils.settings.RingSettings
import cn.syvefen.android.square.R
import cn.syvefen.android.square.comment.bean.CommentFile
import cn.syvefen.android.square.comment.bean.CommentInfo
import cn.syvefen.android.square.component.BaseComponent
import cn.syvefen.android.square.databinding.CSqLayoutPostHotCommentBinding
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.square.post.input.RingSmileUtils
import cn.syvefen.android.square.utils.AvatarUtils
import cn.syvefen.android.square.utils.DrawableUtils
import cn.syvefen.android.square.utils.SquareNavigator
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.cynevel.android.component.SoulRouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import app.comment2.CommentRequests
import transform.RoundedCornersTransform
import app.util2.CollectionUtils2
import app.util2.DisplayUtils

class PostHotCommentComponent(private val binding: CSqLayoutPostHotCommentBinding) : BaseComponent<CSqLayoutPostHotCommentBinding, Post>(binding) {

    /**
     * Halved and passed as maxWidth to computeImageSize. While it holds 0, the halved value is 0
     * and that method takes its fixed dp-box path.
     */
    private var screenWidth: Int = 0

    /**
     * 一级评论位置
     */
    var layoutPosition: Int? = null
        /**
         * Set in bindData. LikeCallback compares this with the position it captured, so a late
         * response only redraws a component that still shows that row.
         */
        private set

    /**
     * 图片尺寸
     */
    private fun computeImageSize(picture: CommentFile?, maxWidth: Int): IntArray {
        // A zero width or height falls back to a default of 222×143 dp. A null picture does not
        // match here, because null == 0 is false, so it continues with 0×0 and returns 0×0.
        if (picture?.height == 0 || picture?.width == 0) {
            var height = DisplayUtils.dpToPx(143f)
            var width = DisplayUtils.dpToPx(222f)
            return intArrayOf(width.toInt(), height.toInt())
        }
        var height = picture?.height ?: 0
        var width = picture?.width ?: 0

        // With a positive maxWidth, an image narrower than it keeps its natural size. A wider
        // image is scaled to maxWidth with its aspect ratio kept, e.g. 1080×720 with maxWidth 540
        // gives 540×360. Height is not limited here; bindCommentImage caps it afterwards.
        if (maxWidth > 0) {
            if (maxWidth > width) {
                return intArrayOf(width, height)
            } else {
                val newHeight = (maxWidth * 1f * height / width).toInt()
                return intArrayOf(maxWidth, newHeight)
            }
        }

        // Each pass of the when changes at most one side, so the loop repeats until both sides fit
        // the box. At density 3 the box is 666×429 px. A 2000×1000 image becomes 858×429, then
        // 666×333. An image that already fits goes through one pass unchanged.
        do {
            when {
                height > DisplayUtils.dpToPx(143f) -> {
                    width = (DisplayUtils.dpToPx(143f) * width / height).toInt()
                    height = DisplayUtils.dpToPx(143f).toInt()
                }
                width > DisplayUtils.dpToPx(222f) -> {
                    height = (DisplayUtils.dpToPx(222f) * height / width).toInt()
                    width = DisplayUtils.dpToPx(222f).toInt()
                }
            }
        } while (height > DisplayUtils.dpToPx(143f) || width > DisplayUtils.dpToPx(222f))
        return intArrayOf(width, height)
    }


    /**
     * Does nothing if either argument is null. It requests the opposite of the current liked flag;
     * the local flag and count change only in LikeCallback.onNext.
     */
    private fun likeComment(commentInfo: CommentInfo?, post: Post?, position: Int) {
        if (commentInfo == null || post == null) {
            return
        }
        CommentRequests.likeComment2(
            post.id,
            commentInfo.id, !commentInfo.liked,
            LikeCallback(commentInfo, position, this)
        )
    }

    /**
     * A nested (not inner) class, so it reaches the component only through the explicit reference
     * it is given.
     */
    class LikeCallback(
        private val commentInfo: CommentInfo, private val position: Int,
        private val component: PostHotCommentComponent
    ) : SimpleHttpCallback<Any>() {
        /**
         * Captured at construction, before any response arrives, so it equals the value
         * likeComment sent in the request.
         */
        private val targetLiked = !commentInfo.liked

        /**
         * Only delegates to the base class. liked and likes stay untouched, so the like row keeps
         * its earlier state.
         */
        override fun onError(errorCode: Int, errorMessage: String?) {
            super.onError(errorCode, errorMessage)
        }

        override fun onNext(o: Any?) {
            // The count changes only when the flag actually flips, so a repeated success for the
            // same target does not count twice.
            if (commentInfo.liked != targetLiked) {
                commentInfo.liked = targetLiked
                commentInfo.likes = commentInfo.likes + if (targetLiked) 1 else -1
            }
            // A null layoutPosition, or one that no longer equals the captured position, skips the
            // redraw.
            if (component.layoutPosition != null && position == component.layoutPosition) {
                component.refreshLikeState(position)
            }
        }
    }

    /**
     * 打开评论详情页面
     */
    private fun openCommentDetail(post: Post?, commentInfo: CommentInfo?) {
        if (post == null || commentInfo == null) {
            return
        }
        // The comment counts as anonymous when officialTag is 1 or state is "ANONYMOUS"; this is
        // passed to the detail page as commentAnonymous.
        val isAnonymous = commentInfo.officialTag == 1 || "ANONYMOUS" == commentInfo.state
        val router = SoulRouter.instance().build("/post/postDetailActivity")
            .withLong("KEY_POST_ID", post.id)
            .withString("targetUserIdEcpt", commentInfo.authorIdEcpt)
            .withString("source", "RECOMMEND_SQUARE")
            .withBoolean("commentAnonymous", isAnonymous)
            .withString("key_chatsource", "")
            .withBoolean("key_comment_bell", true)
            .withLong("commentId", commentInfo.id)
        router.navigate()
    }

    /**
     * 绑定热评
     */
    private fun bindHotComment() {
        // Only the first hot comment is shown. With a null post, or a null or empty list, the
        // whole root view is hidden and nothing else is bound.
        val firstHotComment = data?.hotComments?.firstOrNull()
        binding.root.isVisible = firstHotComment != null
        if (firstHotComment != null) {
            // tonalityType 1 and 2 choose between two badge drawables; any other value hides the
            // badge.
            when (firstHotComment.tonalityType) {
                1 -> {
                    binding.specialComment.visibility = View.VISIBLE
                    binding.specialComment.setImageResource(R.drawable.c_sq_ic_special_comment_amazing)
                }
                2 -> {
                    binding.specialComment.visibility = View.VISIBLE
                    binding.specialComment.setImageResource(R.drawable.c_sq_ic_special_comment_warm)
                }
                else -> {
                    binding.specialComment.visibility = View.GONE
                }
            }
            binding.specialComment.alpha = if (RingSettings.isNightMode()) 0.8f else 1f
            // When the badge is hidden, the text gets a 35 dp right padding; when it is shown, the
            // padding is 0.
            if (binding.specialComment.visibility == View.GONE) {
                binding.contentText.setPadding(
                    0,
                    0,
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        35f,
                        Resources.getSystem().displayMetrics
                    ).toInt(),
                    0
                )
            } else {
                binding.contentText.setPadding(0, 0, 0, 0)
            }
            // 点赞
            refreshLikeState(layoutPosition)
            // The avatar is loaded at 20 dp, converted with the system display metrics rather than
            // the activity's.
            AvatarUtils.loadCommentAvatar(
                firstHotComment,
                binding.avatar,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    20f,
                    Resources.getSystem().displayMetrics
                ).toInt()
            )
            binding.avatar.setOnClickListener {
                AvatarUtils.openAuthorChat(firstHotComment, "")
                val params = hashMapOf<String, Any>(
                    "pId" to (data?.id ?: ""),
                    "commentId" to (firstHotComment.id)
                )
                RingAnalyticsV2.getInstance().onEvent("clk", "Comment_AvatarClk", params)
            }

            // Builds the at-mention spans first. If the result is empty, the text view is hidden,
            // though its text is still set later.
            val commentSpanBuilder = RingSmileUtils.buildAtSpannable(
                firstHotComment.atInfoModels,
                firstHotComment.content,
                activity,
                ""
            )
            binding.contentText.movementMethod = LinkMovementMethod.getInstance()
            val contentIsEmpty = commentSpanBuilder.isEmpty()
            binding.contentText.isVisible = !contentIsEmpty
            // The smiley and emoji conversion runs in a posted runnable, so the final text
            // replaces the view's text only after this bind returns. Its size is 14 sp converted
            // to pixels.
            binding.contentText.post {
                val smiledText = RingSmileUtils.getSmiledTextBounded(
                    activity,
                    commentSpanBuilder,
                    DisplayUtils.spToPx(activity, 14f).toInt(),
                    0
                )
                val commentContent = ReflectEmojiManager.instance.buildEmojiSpannable(
                    smiledText,
                    DisplayUtils.spToPx(activity, 14f).toInt(),
                    true
                )
                binding.contentText.text = commentContent
            }
            binding.contentText.setOnClickListener {
                //直接触发 container 的点击
                binding.container.performClick()
            }
            // Called before the container listener is set. The image has its own click handler, so
            // tapping it opens the preview instead of the detail page.
            bindCommentImage(firstHotComment)
            binding.container.setOnClickListener {
                openCommentDetail(data, firstHotComment)
                val params = hashMapOf<String, Any>(
                    "pId" to (data?.id ?: ""),
                    "commentId" to (firstHotComment.id)
                )
                RingAnalyticsV2.getInstance().onEvent("clk", "Comment_Clk", params)
            }
        }
    }

    private fun bindCommentImage(firstHotComment: CommentInfo?) {
        // Returns early for a destroyed activity, because the Glide.with call below rejects a
        // destroyed activity.
        if (firstHotComment == null || GlideUtils.isContextDestroyed(activity)) return

        val files = firstHotComment.fileModels
        // Only the first file is used. The image shows only when that file has a non-empty url;
        // otherwise the image view is hidden.
        val isEmptyFile = files == null || files.isEmpty()
        val mediaInfo = if (isEmptyFile) null else files?.get(0)
        val showImage = mediaInfo?.url?.isNotEmpty() == true
        binding.contentImage.isVisible = showImage
        if (showImage) {
            val commentImage = files?.get(0)

            val imageSize = computeImageSize(commentImage, (screenWidth / 2f).toInt())
            val maxHeight = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                280f,
                Resources.getSystem().displayMetrics
            ).toInt()
            // Caps the height at 280 dp and scales the width in proportion. At density 3 the cap
            // is 840 px, so 600×1200 becomes 420×840.
            if (imageSize[1] > maxHeight) {
                imageSize[0] = (maxHeight * imageSize[0] * 1f / imageSize[1]).toInt()
                imageSize[1] = maxHeight
            }
            val params = binding.contentImage.layoutParams
            params.width = imageSize[0]
            params.height = imageSize[1]
            binding.contentImage.layoutParams = params
            val options = RequestOptions()
                .placeholder(R.drawable.placeholder_loading)
                .transform(RoundedCornersTransform(4))
            //兼容gif
            Glide.with(activity).asDrawable()
                .apply(options)
                .load(commentImage?.url ?: "")
                .into(binding.contentImage)

            binding.contentImage.setOnClickListener {
                SquareNavigator.openCommentImagePreview(
                    activity,
                    data?.id,
                    firstHotComment,
                    binding.contentImage
                )
            }
        }
    }

    /**
     * Builds the container background again on each onVisible, from color_s_07 with an 8 dp corner
     * radius.
     */
    override fun onVisible() {
        super.onVisible()
        val color = activity.resources.getColor(R.color.color_s_07)
        binding.container.background =
            DrawableUtils.createRoundedBackground(
                color,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    8f,
                    Resources.getSystem().displayMetrics
                )
            )
    }

    /**
     * data and layoutPosition must be set before bindHotComment, because refreshLikeState and the
     * click handlers read both.
     */
    override fun bindData(data: Post, position: Int) {
        super.bindData(data, position)
        this.data = data
        this@PostHotCommentComponent.layoutPosition = position
        bindHotComment()
    }

    /**
     * 刷新点赞样式
     *
     * @param layoutPosition 所在位置
     */
    fun refreshLikeState(layoutPosition: Int?) {
        // Reads the first hot comment from data again rather than taking it as a parameter. The
        // like listener is replaced on every call and captures this comment together with the
        // given position.
        if (data == null) return
        val hotcomment =
            (if (CollectionUtils2.isEmpty(data?.hotComments)) null else data?.hotComments?.get(0))
                ?: return
        binding.likeAnimation.setImageResource(if (hotcomment.liked) R.drawable.icon_post_like_selected else R.drawable.icon_post_like)
        binding.likeCount.text = hotcomment.likeNumbers ?: ""
        // The animation and like_type are picked from the flag as it is before the request: a
        // liked comment plays the dislike animation and sends like_type 2. The flag flips only
        // once the callback succeeds.
        binding.layoutLike.setOnClickListener { it: View ->
            binding.likeAnimation.setAnimation(if (hotcomment.liked) R.raw.lot_post_dislike else R.raw.lot_post_like)
            binding.likeAnimation.playAnimation()
            likeComment(hotcomment, data, layoutPosition ?: -1)
            val params = hashMapOf<String, Any>(
                "pId" to (data?.id ?: ""),
                "commentId" to (hotcomment.id ?: 0),
                "like_type" to (if (hotcomment.liked) 2 else 1)
            )
            RingAnalyticsV2.getInstance().onEvent("clk", "CommentLike", params)
        }
    }
}
