/*
 * Binds one top-level comment into a list row and builds its replies as extra inflated rows inside
 * it. update() is the main path: it reads the holder's data and calls a set of shared update
 * helpers (avatar, nickname, badges, medals, like, text, image), then rebuilds the replies and
 * runs the background fade. createSubComment reuses the same helpers on each reply row, with
 * reply-specific callbacks. Every tap is forwarded through the optional FloorCommentListener, so
 * with no listener set the taps do nothing. The two public like-refresh methods redraw only the
 * like state of the row or of one reply, found by its child index.
 */
package cn.syvefen.android.square.base

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.analytics.track.SquareTracker
import app.profile.UserSession
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.quarolor.android.widget.image.MateImageView
import cn.syvefen.android.chat.utils.ReflectEmojiManager
import cn.syvefen.android.client.component.middle.platform.utils.DpUtils
import cn.syvefen.android.client.component.middle.platform.utils.HeadHelperService
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.square.R
import cn.syvefen.android.square.comment.bean.CommentFile
import cn.syvefen.android.square.comment.bean.CommentInfo
import cn.syvefen.android.square.databinding.CSqItemFloorCommentBinding
import cn.syvefen.android.square.databinding.CSqItemFloorSubCommentBinding
import cn.syvefen.android.square.post.bean.WornMedal
import cn.syvefen.android.square.post.input.RingSmileUtils
import cn.syvefen.android.square.ui.LongPressLinkMovementMethod
import cn.syvefen.android.square.utils.CenteredImageSpan
import cn.syvefen.android.square.utils.DrawableUtils
import cn.syvefen.android.square.utils.ParseUtils
import cn.syvefen.android.square.utils.SquareConfig
import cn.syvefen.android.square.utils.TimeFormatter
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.isNotNullOrEmpty
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import cn.cynevel.android.component.SoulRouter
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.load.resource.gif.GifDrawable
import dimen.DimenUtils
import web.UrlBuilder
import transform.RoundedCornersTransform
import app.util2.DensityUtils
import app.util2.DisplayUtils

/**
 * Inflates the row without attaching it, leaving attachment to the RecyclerView.
 * getCommentContentText casts context to Activity, so the holder needs an Activity context
 * whenever comment text is built.
 */
class FloorCommentViewHolder(
    val context: Context,
    val parent: ViewGroup?
) : BaseBindingViewHolder<CommentInfo, CSqItemFloorCommentBinding>(
    CSqItemFloorCommentBinding.inflate(LayoutInflater.from(context), parent, false)
) {
    /**
     * When true, update passes the root comment id as the reply anchor and hides the whole reply
     * area instead of building it.
     */
    var isDetailComment = false
    /**
     * Set once in init from color_s_03 and reused for the reply prefix of every comment text this
     * holder builds.
     */
    private val mReplySpan: ForegroundColorSpan
    /**
     * Passed unchanged to RingSmileUtils.buildAtSpannable when the mention text is built.
     */
    var chatSource: String? = ""
    /**
     * Every callback in this class goes through listener?.…, so with a null listener clicks, likes
     * and medal exposure reports are silently dropped.
     */
    var listener: FloorCommentListener? = null
    /**
     * Screen width minus dp(62 + 40 + 30), computed in init; updateContentImageUI caps image width
     * at half of this.
     */
    private val maxImageWidth: Int
    /**
     * Holds the current fade animator so the next bind can detach and cancel it before starting a
     * new one.
     */
    private var bgAnimator: Animator? = null

    /**
     * Returns the display size as [width, height] in pixels. With maxWidth > 0 only the width is
     * capped and the height follows the aspect ratio; with maxWidth = 0 the image is shrunk to fit
     * a 222 x 143 dp box.
     */
    private fun calculateInSampleSize(commentFile: CommentFile?, maxWidth: Int = 0): IntArray {
        // A file reporting a zero width or height gets the fixed box size 222 x 143 dp instead of
        // a computed size, which also avoids dividing by zero below.
        return if (commentFile?.height == 0 || commentFile?.width == 0) {
            intArrayOf(
                DisplayUtils.dpToPx(222f).toInt(),
                DisplayUtils.dpToPx(143f).toInt()
            )
        } else {
            var outHeight = commentFile?.height ?: 0
            var outWidth = commentFile?.width ?: 0
            // This branch returns directly, so the box loop below never runs when a cap is given.
            // For example, an 800 x 600 file with maxWidth 400 gives [400, 300].
            if (maxWidth > 0) {
                // A file narrower than the cap keeps its natural size, e.g. 300 x 900 stays [300,
                // 900]. The caller then applies its own height limit. A file exactly as wide as
                // the cap takes the scaling branch, which yields the same numbers.
                return if (maxWidth > outWidth) {
                    intArrayOf(
                        outWidth,
                        outHeight
                    )
                } else intArrayOf(
                    maxWidth,
                    (maxWidth * 1.0f * outHeight / outWidth).toInt()
                )
            }
            // 如果大于最大高宽,则缩小
            //   如高度大于MAX_HEIGHT,则宽度等比率缩小,high等于max_high
            //   如宽度大于MAX_WIDTH,则用高度等比例缩小,width等于max_weight
            while (outHeight > DisplayUtils.dpToPx(143f) || outWidth > DisplayUtils.dpToPx(222f)) {
                // Height is checked first. After height is clamped, width can still be too large,
                // so the loop runs again. Example in pixels with limits H = 429 and W = 666: a
                // 2000 w x 1000 h file gives width 429 * 2000 / 1000 = 858 and height 429, then a
                // second pass gives height 666 * 429 / 858 = 333 and width 666.
                if (outHeight > DisplayUtils.dpToPx(143f)) {
                    outWidth = (DisplayUtils.dpToPx(143f) * outWidth / outHeight).toInt()
                    outHeight = DisplayUtils.dpToPx(143f).toInt()
                } else if (outWidth > DisplayUtils.dpToPx(222f)) {
                    // Reached only when the height already fits. Scaling the height down by W /
                    // width keeps it within the limit.
                    outHeight = (DisplayUtils.dpToPx(222f) * outHeight / outWidth).toInt()
                    outWidth = DisplayUtils.dpToPx(222f).toInt()
                }
            }
            // Order is width then height, matching how updateContentImageUI reads sample[0] and
            // sample[1].
            intArrayOf(outWidth, outHeight)
        }
    }


    /**
     * Builds one reply row from the sub-comment layout and returns it unattached, so
     * updateSubCommentInfo adds it. index is the reply's position among the replies actually
     * added. It is passed back on like clicks so that updateSubCommentLikeLayout can find the same
     * child view later.
     */
    private fun createSubComment(
        commentInfo: CommentInfo?,
        index: Int?,
        anchorCommentId: Long?
    ): View {
        val subBinding = CSqItemFloorSubCommentBinding.inflate(
            LayoutInflater.from(context),
            binding.layoutSubComment,
            false
        )
        // The 20 dp size is passed so the avatar pendant is sized for the smaller reply avatar.
        updateAvatarUI(commentInfo, subBinding.vSubCommentAvatar, DimenUtils.dp(20)) {
            listener?.onSubCommentAvatarClick(commentInfo)
        }
        updateNickNameUI(commentInfo, subBinding.tvSubCommentName) {
            listener?.onSubCommentNickNameClick(commentInfo)
        }
        updateVipUI(commentInfo, subBinding.ivSubCommentVip) {
            listener?.onSubCommentVipClick(commentInfo)
        }
        updateSsrUI(commentInfo, subBinding.ivSubCommentSsr) {
            listener?.onSubCommentSsrClick(commentInfo)
        }
        //专属演员
        subBinding.tvSubCommentSpecialActor.background = DrawableUtils.createRoundedBackground(
            context.resources.getColor(R.color.color_s_07),
            DpUtils.dp(8f).toFloat(),
            DpUtils.dp(0.5f).toInt(),
            context.resources.getColor(R.color.color_s_04)
        );
        subBinding.tvSubCommentSpecialActor.background = DrawableUtils.createRoundedBackground(
            context.resources.getColor(R.color.color_s_07),
            DpUtils.dp(8f).toFloat(),
            DpUtils.dp(0.5f).toInt(),
            context.resources.getColor(R.color.color_s_04)
        )
        // Runs after the VIP and SSR helpers and before updateWornMedals. The medal count depends
        // on which of these three views are currently visible, so this order must be kept.
        updateSpecialActorUI(commentInfo, subBinding.tvSubCommentSpecialActor)
        updateWornMedals(
            commentInfo,
            subBinding.llSubCommentWornMedal,
            subBinding.ivSubCommentVip,
            subBinding.ivSubCommentSsr,
            subBinding.tvSubCommentSpecialActor
        )
        updateLikeInfo(
            commentInfo,
            subBinding.lotSubCommentLike,
            subBinding.tvSubCommentCount,
            subBinding.layoutSubCommentLike
        ) {
            // The animation is picked from liked as it is before the listener is told. A liked
            // reply plays the unlike animation, an unliked one plays the like animation. Nothing
            // plays when no listener is set.
            listener?.let {
                subBinding.lotSubCommentLike.setAnimation(if (commentInfo?.liked == true) R.raw.lot_post_dislike else R.raw.lot_post_like)
                subBinding.lotSubCommentLike.playAnimation()
                // layoutPosition is the outer row's adapter position, while index identifies the
                // reply within that row.
                it.onSubCommentLikeClick(commentInfo, index, layoutPosition)
            }
        }
        // The parent comment id is the anchor, so a reply to the parent itself gets no reply
        // prefix. A reply whose target is another reply shows the reply label and that user's
        // name.
        updateContentTextUI(
            commentInfo,
            anchorCommentId,
            subBinding.tvSubCommentContentText,
            click = {
                listener?.onSubCommentItemClick(commentInfo)
            },
            longClick = {
                listener?.onSubCommentItemLongClick(commentInfo)
            }
        )
        updateContentImageUI(
            commentInfo,
            subBinding.ivSubCommentContentImage,
            subBinding.tvSubCommentContentExtra,
            click = {
                listener?.onSubCommentContentImageClick(
                    commentInfo,
                    subBinding.ivSubCommentContentImage
                )
            },
            longClick = { info, response ->
                listener?.onSubCommentContentImageLongClick(
                    info,
                    response
                )
            }
        )
        // The whole reply row and its text container both report the same item click and long
        // click, so a tap anywhere on the reply behaves alike.
        subBinding.root.setOnClickListener {
            listener?.onSubCommentItemClick(commentInfo)
        }
        subBinding.root.setOnLongClickListener {
            listener?.onSubCommentItemLongClick(commentInfo)
            // Returning true consumes the long press, so no click fires after it.
            return@setOnLongClickListener true
        }
        return subBinding.root
    }

    /**
     * Builds the comment text in this order: an optional "reply to" prefix, the mention-aware
     * body, then time and IP drawn as an image when there is no picture. Smileys and emoji are
     * then applied at 14 sp. Example result: reply label, " name", "：", body, " ", [time/IP
     * image], " ".
     */
    private fun getCommentContentText(
        comment: CommentInfo?,
        anchorCommentId: Long? = null,
        hasImage: Boolean
    ): SpannableString {
        // A null comment yields empty text, which updateContentTextUI treats as "hide the text
        // view".
        comment ?: return SpannableString("")
        val atBuilder = RingSmileUtils.buildAtSpannable(
            comment.atInfoModels,
            comment.content,
            context as Activity,
            chatSource,
        )
        val spanBuilder = SpannableStringBuilder()
        // A prefix is added only when an anchor is supplied and the comment replies to something
        // other than that anchor. With a null anchor, as in the floor list, no prefix is ever
        // added.
        if (comment.replyToId > 0L && anchorCommentId != null) {
            //toId大于0,将会携带一个回复
            if (comment.replyToId != anchorCommentId) {
                //replyToId大于0，但不是主评论的id，将会携带一个回复谁的
                val replyString = context.getString(R.string.reply_only)
                spanBuilder.append(replyString)
                // The builder is still empty here, so the reply span covers exactly the reply
                // label starting at offset 0.
                spanBuilder.setSpan(
                    mReplySpan,
                    0,
                    replyString.length + 0,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The name is prefixed with a space. A missing reply target gives just " ", which
                // still gets the click span.
                val author = " ${comment.beReplyUser?.nickName ?: ""}"
                val startPosition = spanBuilder.length
                spanBuilder.append(author)
                // The name gets AuthorClickSpan, built from the target's encrypted id and tinted
                // color_s_06, so the name can be tapped separately from the row.
                val clickSpan = AuthorClickSpan(
                    comment.beReplyUser?.userIdEcpt, false,
                    "AT", (context as Activity).resources.getColor(R.color.color_s_06)
                )
                spanBuilder.setSpan(
                    clickSpan,
                    startPosition,
                    startPosition + author.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The colon is added only when a body follows. It gets its own ForegroundColorSpan
                // because setting mReplySpan again on the same builder would move that span rather
                // than add a second one.
                if (atBuilder.isNotEmpty()) {
                    val endPosition = spanBuilder.length
                    spanBuilder.append("：")
                    spanBuilder.setSpan(
                        ForegroundColorSpan(mReplySpan.foregroundColor),
                        endPosition,
                        endPosition + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }
        // An empty body returns the prefix alone, with no colon, time/IP or smiley processing.
        if (atBuilder.isEmpty()) {
            return SpannableString(spanBuilder)
        }
        spanBuilder.append(atBuilder)
        // When the comment has an image, time and IP are shown under the image in the extra text
        // view instead, so they are not repeated inline.
        if (spanBuilder.isNotEmpty() && !hasImage) {
            val timeAndIp = getTimeAndIp(comment)
            if (timeAndIp.isNotEmpty()) {
                //时间和ip追加到末尾
                spanBuilder.append(" ")
                // The time/IP characters are appended and then covered by an image span of them
                // drawn as a bitmap in color_s_06 at 12 dp. If the bitmap cannot be created, only
                // the single separating space is added.
                ParseUtils.createTextBitmap(
                    timeAndIp,
                    (context as Activity).resources.getColor(R.color.color_s_06),
                    DensityUtils.dpToPx(12f).toInt(),
                    0
                )?.let { bitmap ->
                    val drawable: Drawable = BitmapDrawable(bitmap)
                    drawable.setBounds(0, 0, bitmap.width, bitmap.height)
                    val startPosition = spanBuilder.length
                    spanBuilder.append(timeAndIp)
                    val centeredImageSpan = CenteredImageSpan(drawable)
                    spanBuilder.setSpan(
                        centeredImageSpan,
                        startPosition,
                        startPosition + timeAndIp.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spanBuilder.append(" ")
                }
            }
        }
        // Smiley spans are applied first, then emoji spans, both bounded to 14 sp. If the emoji
        // step returns null the result is empty, and the text view is hidden.
        val spanString: Spannable = RingSmileUtils.getSmiledTextBounded(
            context,
            spanBuilder,
            DisplayUtils.spToPx(context, 14f).toInt(),
            0
        )
        return ReflectEmojiManager.instance.buildEmojiSpannable(
            spanString,
            DisplayUtils.spToPx(context, 14f).toInt(),
            true) ?: SpannableString("")
    }

    /**
     * Counts how many of the three badge views are currently VISIBLE, giving 0 to 3. The result is
     * only correct after updateVipUI, updateSsrUI and updateSpecialActorUI have run for the same
     * comment.
     */
    private fun getOtherFlagCount(
        commentInfo: CommentInfo?,
        vipView: View,
        ssrView: View,
        specialActorView: View
    ): Int {
        var count = 0
        //vip
        if (vipView.visibility == View.VISIBLE)
            count++
        //ssr
        if (ssrView.visibility == View.VISIBLE)
            count++
        //专属演员
        if (specialActorView.visibility == View.VISIBLE)
            count++
        return count
    }

    /**
     * Joins the relative time, computed from createTime against the current clock, with the
     * author's IP location. The IP is left out for the same anonymity rule as the avatar
     * (officialTag 1 or state ANONYMOUS). Example: time "T", IP "X" gives "T X"; an empty time
     * with IP "X" gives " X"; a null comment gives "".
     */
    private fun getTimeAndIp(commentInfo: CommentInfo?): String {
        commentInfo ?: return ""
        val timeAndIp = StringBuilder()
        val timeString = TimeFormatter.formatRelativeTime(
            commentInfo.createTime,
            System.currentTimeMillis()
        )
        if (timeString.isNotEmpty()) {
            timeAndIp.append(timeString)
        }
        val ipString = commentInfo.commentAuthor?.ipLocation ?: ""
        if (ipString.isNotEmpty() && commentInfo.officialTag != 1 && commentInfo.state != "ANONYMOUS") {
            timeAndIp.append(" ").append(ipString)
        }
        return timeAndIp.toString()
    }

    /**
     * Starts a one-shot highlight fade for comments whose data flag requests it, and clears
     * leftovers from an earlier bind of this recycled holder.
     */
    private fun showBgAnimation() {
        // Listeners are removed before cancel because cancelling an Animator also calls
        // onAnimationEnd. Without this, the old end handler would clear the flag and hide the
        // background for whatever comment is now bound.
        bgAnimator?.removeAllListeners()
        bgAnimator?.cancel()
        // The flag is cleared only when the fade ends. A row recycled mid-fade keeps the flag
        // true, and the fade restarts from full opacity on the next bind.
        if (data?.showBgAnimation == true) {
            binding.vCommentBg.visibility = View.VISIBLE
            // The animator starts at alpha 1, so the view is made fully opaque and then fades to 0
            // over 3000 ms.
            val animator = ObjectAnimator.ofFloat(binding.vCommentBg, "alpha", 1f, 0f)
            animator.duration = 3000
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) = Unit
                override fun onAnimationRepeat(animation: Animator) = Unit
                override fun onAnimationEnd(animation: Animator) {
                    // Clearing the flag on the data makes later binds of the same comment skip the
                    // fade.
                    data?.showBgAnimation = false
                    binding.vCommentBg.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) = Unit
            })
            bgAnimator = animator
            animator.start()
        } else {
            binding.vCommentBg.visibility = View.GONE
        }
    }

    /**
     * Shows either an anonymous avatar or the author's avatar with its guardian pendant. Anonymous
     * means officialTag 1 or state ANONYMOUS. If the router returns no HeadHelperService, nothing
     * is loaded on that path. The click listener is set only when a callback is given.
     */
    private fun updateAvatarUI(
        commentInfo: CommentInfo?,
        avatarView: RingAvatarView,
        avatarSize: Int,
        avatarClickListener: (() -> Unit)?
    ) {
        commentInfo?.let {
            // The same anonymity test is used in getTimeAndIp, so anonymous comments hide both the
            // real avatar and the IP.
            val isAnonymous = it.officialTag == 1 || it.state == "ANONYMOUS"
            if (isAnonymous) {
                //匿名用户
                avatarView.setGuardianPendant(null)
                // The configured anonymous avatar URL is used only when SquareConfig.isCharFlagA
                // is set and the URL is non-empty. Otherwise the service builds an anonymous
                // avatar from the comment's avatar name and color.
                val anonymousUserAvatar = SquareConfig.anonymousUserAvatar
                if (SquareConfig.isCharFlagA && anonymousUserAvatar.isNotEmpty()) {
                    HeadHelper.loadAvatarSimple(avatarView, anonymousUserAvatar)
                } else {
                    val headHelperService =
                        SoulRouter.instance().service(HeadHelperService::class.java)
                    headHelperService?.setNewAnonymousUserAvatar(
                        avatarView,
                        commentInfo.authorAvatarName,
                        commentInfo.authorAvatarColor
                    )
                }
            } else {
                //非匿名用户
                val headHelperService =
                    SoulRouter.instance().service(HeadHelperService::class.java)
                headHelperService?.setNewAvatar(
                    avatarView,
                    commentInfo.authorAvatarName,
                    commentInfo.authorAvatarColor
                )
                // The pendant is sized from avatarSize: 48 dp for the main comment and 20 dp for
                // replies.
                headHelperService?.setAvatarGuardianPendant(
                    commentInfo.commodityUrl,
                    avatarView,
                    avatarSize
                )
            }
            avatarClickListener?.let {
                avatarView.setOnClickListener {
                    avatarClickListener()
                }
            }
        }
    }

    /**
     * Shows the first attached file as a sized, rounded image with time/IP text beneath it, or
     * hides both views. The width is capped at maxImageWidth / 2, and the height is then capped at
     * dp(280) with the width scaled to match.
     */
    private fun updateContentImageUI(
        commentInfo: CommentInfo?,
        imageView: ImageView,
        contentExtraTextView: TextView,
        click: (() -> Unit)?,
        longClick: ((CommentInfo?, String?) -> Unit)?
    ) {
        commentInfo?.let {
            // Needs a non-empty list, a non-null first entry and a non-empty URL. This is the same
            // test updateContentTextUI uses to decide that time/IP goes under the image rather
            // than inline.
            val hasFile =
                commentInfo.fileModels?.isNotNullOrEmpty() == true && commentInfo.fileModels?.get(0) != null && commentInfo.fileModels?.get(0)?.url?.isNotEmpty() == true
            if (hasFile) {
                val file = commentInfo.fileModels?.get(0)
                imageView.visibility = View.VISIBLE
                contentExtraTextView.visibility = View.VISIBLE
                val sample = calculateInSampleSize(file, (maxImageWidth / 2f).toInt())
                // Example: if dp(280) is 560 px and the sample is [300, 700], the height becomes
                // 560 and the width becomes 560 * 300 / 700 = 240.
                if (sample[1] > DimenUtils.dp(280)) {
                    val old = sample[1]
                    sample[1] = DimenUtils.dp(280)
                    sample[0] = (sample[1] * sample[0] * 1.0f / old).toInt()
                }
                val layoutParams = imageView.layoutParams
                layoutParams.width = sample[0]
                layoutParams.height = sample[1]
                imageView.layoutParams = layoutParams
                val options = RequestOptions()
                    .placeholder(R.drawable.placeholder_loading)
                    .transform(RoundedCornersTransform(4))
                // The load is issued only for a live Activity context. The layout size above is
                // applied either way.
                if (imageView.context is Activity &&
                    !(imageView.context as Activity).isDestroyed && !(imageView.context as Activity).isFinishing
                ) {
                    Glide.with(imageView)
                        .asDrawable()
                        .apply(options)
                        .load(file?.url)
                        .into(imageView)
                }
                click?.let {
                    imageView.setOnClickListener {
                        click()
                    }
                }
                longClick?.let {
                    imageView.setOnLongClickListener {
                        // A long press reports the comment and the first file's URL. The press is
                        // consumed even if the file is null.
                        file?.let { remoteFile ->
                            longClick(commentInfo, remoteFile.url)
                        }
                        true
                    }
                }
                //图片时间
                contentExtraTextView.text = getTimeAndIp(commentInfo)
            } else {
                // Both views are hidden together, so a recycled row shows no image or time line
                // left over from a previous comment.
                imageView.visibility = View.GONE
                contentExtraTextView.visibility = View.GONE
            }
        }
    }

    /**
     * Sets the built comment text, or hides the view when that text is empty. Click and long click
     * are attached to the text view's parent container, not the text view, so taps around the text
     * count as well.
     */
    private fun updateContentTextUI(
        commentInfo: CommentInfo?,
        anchorCommentId: Long?,
        contentTextView: TextView,
        click: (() -> Unit)?,
        longClick: (() -> Unit)?
    ) {
        commentInfo?.let {
            // Same first-file test as updateContentImageUI, so exactly one of the two places shows
            // the time and IP.
            val hasImage = commentInfo.fileModels?.isNotNullOrEmpty() == true
                    && commentInfo.fileModels?.get(0) != null
                    && commentInfo.fileModels?.get(0)?.url?.isNotEmpty() == true
            val content = getCommentContentText(commentInfo, anchorCommentId, hasImage)
            if (content.isEmpty()) {
                contentTextView.visibility = View.GONE
            } else {
                contentTextView.visibility = View.VISIBLE
                // A fresh movement method is set on each bind that shows text, so the clickable
                // spans in the content, such as the author name, receive touches.
                contentTextView.movementMethod = LongPressLinkMovementMethod()
                contentTextView.text = content
            }
            click?.let {
                val parent = contentTextView.parent as ViewGroup
                parent.setOnClickListener {
                    click()
                }
            }
            longClick?.let {
                val parent = contentTextView.parent as ViewGroup
                parent.setOnLongClickListener {
                    longClick()
                    // Consumes the long press so the container's click does not also fire.
                    true
                }
            }
        }
    }

    /**
     * Shows the static liked or unliked icon and the count. likeNumbers is shown as given, and
     * null becomes empty text. The listener goes on the whole like area, not only the icon.
     */
    private fun updateLikeInfo(
        commentInfo: CommentInfo?,
        likeAnimation: LottieAnimationView,
        likeCountTextView: TextView,
        likeLayout: View,
        likeClickListener: (() -> Unit)?
    ) {
        commentInfo?.let {
            likeAnimation.setImageResource(
                if (commentInfo.liked) {
                    R.drawable.icon_post_like_selected
                } else {
                    R.drawable.icon_post_like
                }
            )
            likeCountTextView.text = commentInfo.likeNumbers ?: ""
            likeClickListener?.let {
                likeLayout.setOnClickListener {
                    likeClickListener()
                }
            }
        }
    }

    /**
     * Colors the name gold (#F2C058) for a displayed super VIP and color_s_06 otherwise, with
     * white as the fallback. The name is replaced by "我" when the signed-in user is the author.
     */
    private fun updateNickNameUI(
        commentInfo: CommentInfo?,
        nickNameTextView: TextView,
        nickNameClickListener: (() -> Unit)?
    ) {
        commentInfo?.let {
            val superColor = if (it.superVIP && it.showSuperVIP) {
                ParseUtils.parseColorOrDefault("#F2C058", Color.WHITE)
            } else {
                context.resources?.let { res ->
                    res.getColor(R.color.color_s_06)
                } ?: Color.WHITE
            }
            // A resolved color of TRANSPARENT is skipped, leaving the view's current text color
            // unchanged.
            if (superColor != Color.TRANSPARENT) {
                nickNameTextView.setTextColor(superColor)
            }
            if (UserSession.getCurrentUserIdEcpt() == commentInfo.authorIdEcpt) {
                nickNameTextView.text = "我"
            } else {
                nickNameTextView.text = commentInfo.authorNickName ?: ""
            }
            // Requests a layout pass because the new name can change the width of the views laid
            // out beside it.
            nickNameTextView.requestLayout()
            nickNameClickListener?.let {
                nickNameTextView.setOnClickListener {
                    nickNameClickListener()
                }
            }
        }
    }

    /**
     * Shows the "pinned" and "liked by author" tags and their container. The pinned tag needs the
     * feature switch on, topType 1 and the listener reporting tab 1. With no listener the tab is
     * null, so the pinned tag is hidden.
     */
    private fun updateSpecialActionUi(
        commentInfo: CommentInfo?,
        actionContainer: ViewGroup?,
        authorTopText: TextView?,
        authorLikeText: TextView?
    ) {
        val isTop = SquareConfig.isMakeTopEnabled() && commentInfo?.topType == 1 && listener?.getCurrentTab() == 1
        authorTopText?.visibility = if (isTop) View.VISIBLE else View.GONE
        val isLike = commentInfo?.authorLiked == true && SquareConfig.isAuthorLikeEnabled()
        authorLikeText?.visibility = if (isLike) View.VISIBLE else View.GONE
        // The container is hidden only when both tags are hidden.
        actionContainer?.visibility = if (isTop || isLike) View.VISIBLE else View.GONE
    }

    /**
     * Labels the author as post author, or else as someone the viewer follows. The post-author
     * label wins when both apply. The label is hidden when there is no label or when the comment
     * has a super medal, and the text is set even when hidden.
     */
    private fun updateSpecialActorUI(commentInfo: CommentInfo?, specialActorView: TextView) {
        commentInfo?.let {
            val specialActorName: CharSequence =
                if (commentInfo.commentAuthor != null && commentInfo.commentAuthor.isPostAuthor) {
                    context.getText(R.string.author)
                } else if (commentInfo.commentAuthor?.isCurrentUserFollow == true) {
                    context.getText(R.string.c_sq_special_actor_followed)
                } else {
                    ""
                }
            specialActorView.visibility =
                if (specialActorName.isNotEmpty() && !commentInfo.hasSuperMedal()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            specialActorView.text = specialActorName
        }
    }

    /**
     * Maps tonalityType 1 and 2 to two badge images. A null comment or any other value hides the
     * badge.
     */
    private fun updateSpecialCommentUI(
        context: Context,
        commentInfo: CommentInfo?,
        specialCommentView: ImageView
    ) {
        commentInfo ?: run {
            specialCommentView.visibility = View.GONE
            return
        }
        when (commentInfo.tonalityType) {
            1 -> {
                specialCommentView.visibility = View.VISIBLE
                specialCommentView.setImageResource(R.drawable.c_sq_ic_special_comment_amazing)
            }
            2 -> {
                specialCommentView.visibility = View.VISIBLE
                specialCommentView.setImageResource(R.drawable.c_sq_ic_special_comment_warm)
            }
            else -> specialCommentView.visibility = View.GONE
        }
    }

    /**
     * SSR shows only when the comment is SSR and has no worn medals, so medals take that slot. Its
     * visibility then feeds into getOtherFlagCount.
     */
    private fun updateSsrUI(
        commentInfo: CommentInfo?,
        ssrView: ImageView,
        ssrClickListener: (() -> Unit)?
    ) {
        commentInfo?.let {
            val isShowSsr = commentInfo.isSsr()
                    && commentInfo.wornMedals.isNullOrEmpty()
            ssrView.visibility = if (isShowSsr) View.VISIBLE else View.GONE
            ssrClickListener?.let {
                ssrView.setOnClickListener {
                    ssrClickListener()
                }
            }
        }
    }

    /**
     * Rebuilds every reply view on each bind and then sets the "total replies" line. It returns
     * early, without touching the count views, when any of them is null.
     */
    private fun updateSubCommentInfo(
        commentInfo: CommentInfo?,
        subCommentLayout: ViewGroup?,
        subCommentCountText: TextView?,
        subCommentCountArrow: ImageView?,
        subCommentCountLayout: ViewGroup?
    ) {
        //子评论容器为空直接返回
        subCommentLayout ?: return
        //没有子评论就隐藏view返回
        if (commentInfo?.subComments.isNullOrEmpty()) {
            // With no replies, both the reply list and the count line are hidden.
            subCommentLayout.visibility = View.GONE
            subCommentCountLayout?.visibility = View.GONE
            return
        }
        //有子评论添加进父评论容器
        subCommentLayout.visibility = View.VISIBLE
        // Old reply views are removed because this holder is recycled and would otherwise stack
        // views from earlier comments.
        subCommentLayout.removeAllViews()
        var index = 0
        // Null replies are skipped without advancing index, so each index equals the child
        // position that updateSubCommentLikeLayout later looks up.
        commentInfo.subComments.forEach { subCommentInfo ->
            subCommentInfo?.let {
                val subCommentView = createSubComment(subCommentInfo, index++, commentInfo.id)
                subCommentLayout.addView(subCommentView)
            }
        }
        if (subCommentCountText == null
            || subCommentCountArrow == null
            || subCommentCountLayout == null
        ) {
            return
        }
        //处理总子评论数
        var isCountShow = false
        // Chooses the count line from how many replies are embedded and the server total. One
        // shown with a total of 5 gives "共5条回复", one shown with a total of 1 hides the line, three
        // shown with a total of 10 gives "共10条回复", and three shown with a total of 3 gives the
        // "view more" string.
        val subCommentCountString = when (commentInfo.subComments.size) {
            0 -> {
                isCountShow = false
                ""
            }

            1 -> {
                if (commentInfo.subCommentCount > 1) {
                    isCountShow = true
                    "共${commentInfo.subCommentCount}条回复"
                } else {
                    isCountShow = false
                    ""
                }
            }
            else -> {
                if (commentInfo.subCommentCount > commentInfo.subComments.size) {
                    isCountShow = true
                    "共${commentInfo.subCommentCount}条回复"
                } else {
                    isCountShow = true
                    context.resources.getString(R.string.c_sq_comment_view_more_comments)
                }
            }
        }
        // The line's visibility is set here, but its click handlers are attached to the text and
        // the arrow only.
        subCommentCountLayout.visibility = if (isCountShow) View.VISIBLE else View.GONE
        subCommentCountText.text = subCommentCountString
        subCommentCountText.setOnClickListener {
            listener?.onTotalSubCommentClick(commentInfo)
        }
        subCommentCountArrow.setOnClickListener {
            listener?.onTotalSubCommentClick(commentInfo)
        }
    }

    /**
     * Shows either a super medal icon loaded from its URL or the royal VIP icon. In the medal
     * branch a tap opens the medal's onClickUrl when non-empty and records a tracking event, and
     * the vipClickListener passed in is not used.
     */
    private fun updateVipUI(commentInfo: CommentInfo?, vipView: ImageView, vipClickListener: (() -> Unit)?) {
        commentInfo?.let {
            val isShowSuperMeVip = it.hasSuperMedal()
            if (isShowSuperMeVip) {
                // With a destroyed context, the medal branch leaves the view's visibility and
                // image as they were.
                if (!GlideUtils.isContextDestroyed(context)) {
                    vipView.visibility = View.VISIBLE
                    Glide.with(vipView)
                        .load(commentInfo.superVIPMedal.iconUrl)
                        .into(AvatarDrawableTarget(vipView))
                    vipView.setOnClickListener {
                        if (!TextUtils.isEmpty(commentInfo.superVIPMedal.onClickUrl)) {
                            SoulRouter.instance().build(commentInfo.superVIPMedal.onClickUrl).navigate()
                            SquareTracker.trackVipPlatePostComment()
                        }
                    }
                }
            } else {
                if (!GlideUtils.isContextDestroyed(context)) {
                    // Clears any pending medal request so a late load cannot overwrite the royal
                    // icon on a recycled view.
                    Glide.with(vipView).clear(vipView)
                }
                val isShowVip = commentInfo.superVIP && commentInfo.showSuperVIP
                // The royal icon is assigned even when the view ends up GONE.
                vipView.visibility = if (isShowVip) View.VISIBLE else View.GONE
                vipView.setImageResource(R.drawable.ic_vip_royal_small)
                val params = vipView.layoutParams
                // Resets the view to 24 x 24 dp because AvatarDrawableTarget may have widened it
                // to a medal's aspect ratio on an earlier bind.
                params.width = DimenUtils.dp(24)
                params.height = params.width
                vipView.layoutParams = params
                vipClickListener?.let {
                    vipView.setOnClickListener {
                        vipClickListener()
                    }
                }
            }
        }
    }

    /**
     * Shows at most two worn medals, minus one slot for each visible badge counted by
     * getOtherFlagCount. For example, 0 other badges with 1 medal gives 1 medal, and 0 with 2 or
     * more gives 2. Each medal view is 18 dp high with a 4 dp gap after the first. An exposure
     * callback is reported for each medal view added, on every bind.
     */
    private fun updateWornMedals(
        commentInfo: CommentInfo?,
        layout: LinearLayout?,
        vipView: View,
        ssrView: View,
        specialActorView: View,
    ) {
        layout ?: return
        // Clears the reused layout before adding views so medals from a previous comment do not
        // remain.
        layout.removeAllViews()
        //根据其他标识来确定需要显示的勋章数量
        val otherFlagCount = getOtherFlagCount(commentInfo, vipView, ssrView, specialActorView)
        val medalsCount = commentInfo?.wornMedals?.size ?: 0
        //最大只显示两个
        val maxCount = 2
        //other 2，medal 0，所以不显示
        //other 0，medal 3，所以显示2个
        //other 1，medal 3，所以显示1个
        //other 1，medal 1，所以显示1个
        //other 1，medal 0，所以不显示
        val medalsLimited: List<WornMedal>? =
            if (medalsCount == 0 || otherFlagCount >= maxCount) {
                mutableListOf()
            } else if (otherFlagCount == 1 || medalsCount == 1) {
                //只显示一个
                commentInfo?.wornMedals?.subList(0, 1)
            } else {
                commentInfo?.wornMedals?.subList(0, 2)
            }
        layout.visibility = if (medalsLimited.isNullOrEmpty()) View.GONE else View.VISIBLE
        medalsLimited?.forEachIndexed { index, wornMedal ->
            wornMedal ?: return@forEachIndexed
            // Each medal view gets its own click listener that ignores repeat taps within 500 ms.
            val mateImageView = MateImageView(layout.context)
            //不根据url裁剪中间
            mateImageView.scaleType = ImageView.ScaleType.FIT_CENTER
            mateImageView.loadUrl(wornMedal.iconUrl)
            mateImageView.setOnClickListener(
                MedalClickListener(
                    mateImageView,
                    500,
                    wornMedal,
                    this,
                    commentInfo
                )
            )
            layout.addView(
                mateImageView,
                ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT
                ).apply {
                    height = DimenUtils.dp(18)
                    width = ViewGroup.MarginLayoutParams.WRAP_CONTENT
                    leftMargin = if (index == 0) 0 else DimenUtils.dp(4)
                }
            )
            listener?.onCommentMedalExp(commentInfo, wornMedal.id)
        }
    }

    /**
     * Sets backgrounds that do not depend on the bound comment: the special-actor tag and the two
     * action tags.
     */
    override fun onCreate() {
        super.onCreate()
        //专属演员
        binding.tvCommentSpecialActor.background = DrawableUtils.createRoundedBackground(
            context.resources.getColor(R.color.color_s_07),
            DpUtils.dp(8f).toFloat(),
            DpUtils.dp(0.5f).toInt(),
            context.resources.getColor(R.color.color_s_04)
        )
        //置顶
        binding.tvAuthorTop.background = DrawableUtils.createRoundedBackground(
            Color.parseColor("#1AFE6063"),
            DimenUtils.dp(9).toFloat()
        )
        //作者赞过
        binding.tvAuthorLike.background = DrawableUtils.createRoundedBackground(
            context.resources.getColor(R.color.color_s_04),
            DimenUtils.dp(9).toFloat()
        )
        //阻断点击事件向上传递
        binding.layoutSubComment.setOnClickListener { }
        // The count line gets an empty listener like the reply list, so taps in its gaps are
        // absorbed. Its text and arrow get real handlers in updateSubCommentInfo.
        binding.layoutSubCommentCount.setOnClickListener { }
    }

    /**
     * Binds data into the main row. VIP, SSR and special-actor must run before updateWornMedals,
     * which reads their visibility. The content anchor is null outside detail mode, so no reply
     * prefix appears there. In detail mode it is rootCommentId, so only replies aimed at a
     * non-root comment show "reply name".
     */
    override fun update() {
        //更新头像
        updateAvatarUI(data, binding.vCommentAvatar, DimenUtils.dp(48)) {
            listener?.onCommentAvatarClick(data)
        }
        updateNickNameUI(data, binding.tvCommentName) { listener?.onCommentNickNameClick(data) }
        updateSpecialCommentUI(context, data, binding.ivSpecialComment)
        updateVipUI(data, binding.ivCommentVip) { listener?.onCommentVipClick(data) }
        updateSsrUI(data, binding.ivCommentSsr) { listener?.onCommentSsrClick(data) }
        updateSpecialActorUI(data, binding.tvCommentSpecialActor)
        updateWornMedals(data, binding.llCommentWornMedal, binding.ivCommentVip, binding.ivCommentSsr, binding.tvCommentSpecialActor)
        updateLikeInfo(
            data,
            binding.lotCommentLike,
            binding.tvCommentLikeCount,
            binding.layoutCommentLike
        ) {
            listener?.let {
                // Same rule as for replies: the animation comes from liked before the listener is
                // notified, and nothing plays without a listener.
                binding.lotCommentLike.setAnimation(if (data?.liked == true) R.raw.lot_post_dislike else R.raw.lot_post_like)
                binding.lotCommentLike.playAnimation()
                it.onCommentLikeClick(data, layoutPosition)
            }
        }
        updateSpecialActionUi(
            data,
            binding.layoutSpecialOperation,
            binding.tvAuthorTop,
            binding.tvAuthorLike
        )
        //处理评论内容
        updateContentTextUI(
            data,
            if (!isDetailComment || data == null) null else data?.rootCommentId,
            binding.tvCommentContentText,
            click = {
                listener?.onCommentItemClick(data)
            },
            longClick = {
                listener?.onCommentItemLongClick(data)
            }
        )
        //处理评论图片
        updateContentImageUI(
            data,
            binding.ivCommentContentImage,
            binding.tvCommentContentExtra,
            click = {
                listener?.onCommentContentImageClick(data, binding.ivCommentContentImage)
            },
            longClick = { commentInfo, response ->
                listener?.onCommentContentImageLongClick(commentInfo, response)
            }
        )
        //处理子评论
        if (isDetailComment) {
            //评论详情时，不需要显示子评论
            binding.layoutSubComment.visibility = View.GONE
            // In detail mode the reply area is only hidden. The reply views built earlier are left
            // in place.
            binding.layoutSubCommentCount.visibility = View.GONE
        } else {
            // Uses the same sub-comment layout whose children updateSubCommentLikeLayout later
            // indexes.
            updateSubCommentInfo(
                data,
                binding.layoutSubComment,
                binding.tvSubCommentCount,
                binding.ivSubCommentCountArrow,
                binding.layoutSubCommentCount
            )
        }
        //背景变浅的动画
        showBgAnimation()
        //整条评论的点击与长按
        binding.root.setOnClickListener {
            listener?.onCommentItemClick(data)
        }
        binding.root.setOnLongClickListener {
            listener?.onCommentItemLongClick(data)
            // Consumes the long press so no row click follows it.
            true
        }
    }

    /**
     * Redraws only the main row's like icon, count and click handler, for example after a like
     * toggle. Reply views and the fade are left untouched, unlike a full update().
     */
    fun updateCommentLikeLayout() {
        updateLikeInfo(
            data,
            binding.lotCommentLike,
            binding.tvCommentLikeCount,
            binding.layoutCommentLike
        ) {
            listener?.let {
                binding.lotCommentLike.setAnimation(if (data?.liked == true) R.raw.lot_post_dislike else R.raw.lot_post_like)
                binding.lotCommentLike.playAnimation()
                it.onCommentLikeClick(data, layoutPosition)
            }
        }
    }

    /**
     * Redraws the like state of one existing reply view, found by child index, using the comment
     * object the caller passes in. An out-of-range index or a null comment does nothing.
     */
    fun updateSubCommentLikeLayout(index: Int, commentInfo: CommentInfo?) {
        if (index < 0 || index >= binding.layoutSubComment.childCount || commentInfo == null) {
            return
        }
        // bind reuses the existing child view instead of inflating a new one. It requires the
        // child to have the reply layout, which holds because only createSubComment adds children
        // here.
        val subCommentBinding =
            CSqItemFloorSubCommentBinding.bind(binding.layoutSubComment.getChildAt(index))
        updateLikeInfo(
            commentInfo,
            subCommentBinding.lotSubCommentLike,
            subCommentBinding.tvSubCommentCount,
            subCommentBinding.layoutSubCommentLike
        ) {
            // Replacing the click listener makes later taps read the new comment object, not the
            // one captured when the reply view was built.
            listener?.let {
                subCommentBinding.lotSubCommentLike.setAnimation(
                    if (commentInfo.liked)
                        R.raw.lot_post_dislike
                    else
                        R.raw.lot_post_like
                )
                subCommentBinding.lotSubCommentLike.playAnimation()
                it.onSubCommentLikeClick(commentInfo, index, layoutPosition)
            }
        }
    }

    /**
     * Callbacks for every tap in the row and its replies. getCurrentTab is read only to decide the
     * pinned tag, which needs tab 1. onCommentMedalExp fires for each medal view added on a bind,
     * and onCommentMedalClick fires after a medal tap has navigated.
     */
    interface FloorCommentListener {
        fun getCurrentTab(): Int
        fun onCommentItemClick(commentInfo: CommentInfo?)
        fun onCommentItemLongClick(commentInfo: CommentInfo?)
        fun onCommentNickNameClick(commentInfo: CommentInfo?)
        fun onCommentVipClick(commentInfo: CommentInfo?)
        fun onCommentSsrClick(commentInfo: CommentInfo?)
        fun onCommentAvatarClick(commentInfo: CommentInfo?)
        fun onCommentLikeClick(commentInfo: CommentInfo?, layoutPosition: Int?)
        fun onCommentContentImageClick(commentInfo: CommentInfo?, imageView: ImageView?)
        fun onCommentContentImageLongClick(commentInfo: CommentInfo?, url: String?)
        fun onSubCommentAvatarClick(commentInfo: CommentInfo?)
        fun onSubCommentNickNameClick(commentInfo: CommentInfo?)
        fun onSubCommentVipClick(commentInfo: CommentInfo?)
        fun onSubCommentSsrClick(commentInfo: CommentInfo?)
        fun onSubCommentItemClick(commentInfo: CommentInfo?)
        fun onSubCommentItemLongClick(commentInfo: CommentInfo?)
        fun onSubCommentLikeClick(commentInfo: CommentInfo?, index: Int?, layoutPosition: Int?)
        fun onSubCommentContentImageClick(commentInfo: CommentInfo?, imageView: ImageView?)
        fun onSubCommentContentImageLongClick(commentInfo: CommentInfo?, url: String?)
        fun onTotalSubCommentClick(commentInfo: CommentInfo?)
        fun onCommentMedalClick(commentInfo: CommentInfo?, medalId: Int?)
        fun onCommentMedalExp(commentInfo: CommentInfo?, medalId: Int?)
    }

    /**
     * Runs during construction. The reply color and maxImageWidth, which is screen width minus
     * dp(132), stay fixed for the holder's lifetime.
     */
    init {
        mReplySpan = ForegroundColorSpan(context.resources.getColor(R.color.color_s_03))
        maxImageWidth = DisplayUtils.getScreenWidth() - DimenUtils.dp(62 + 40 + 30)
    }
    /**
     * Medal tap handler with a per-view debounce: the last accepted click time is stored on the
     * view. For example, after an accepted click at t = 1000 ms with a 500 ms interval, a click at
     * 1300 is ignored and one at 1600 is accepted. An accepted click opens the web route with the
     * medal URL and isShare set, then notifies the holder's listener.
     */
    class MedalClickListener(
        private val view: View,
        private val clickIntervalMillis: Long,
        private val medal: WornMedal,
        private val holder: FloorCommentViewHolder,
        private val info: CommentInfo?,
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            val currentTimeMillis = System.currentTimeMillis()
            val lastClickTime = view.getLastClickTime()
            if (currentTimeMillis - lastClickTime > clickIntervalMillis) {
                view.setLastClickTime(currentTimeMillis)
                // The URL goes through UrlBuilder.appendParams with an empty map before being
                // passed as the "url" extra.
                SoulRouter.instance().build("/web/web").withString("url", UrlBuilder.appendParams(medal.onClickUrl, mutableMapOf()))
                    .withBoolean("isShare", true)
                    .navigate()
                holder.listener?.onCommentMedalClick(info, medal.id)
            }
        }
    }

    /**
     * Glide target for medal icons. It fixes the view height at 24 dp and sets the width from the
     * image's aspect ratio. For example, a 100 x 50 icon with dp(24) = 72 px gets a width of 144
     * px.
     */
    class AvatarDrawableTarget(private val view: ImageView) :
        CustomViewTarget<ImageView, Drawable>(view) {
        /**
         * On failure the view keeps whatever it already shows.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) = Unit

        override fun onResourceCleared(placeholder: Drawable?) {
            // Swapping in the placeholder when Glide clears the request keeps the view from
            // holding a resource Glide may reuse.
            view.setImageDrawable(placeholder)
        }

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            val originalWidth = resource.intrinsicWidth
            val originalHeight = resource.intrinsicHeight
            val layoutParams = view.layoutParams
            layoutParams.height = DimenUtils.dp(24)
            layoutParams.width =
                ((originalWidth.toFloat() / originalHeight) * layoutParams.height).toInt()
            view.layoutParams = layoutParams
            // The drawable is set after the layout size so the first draw already uses the
            // computed width.
            view.setImageDrawable(resource)

            // 如果它是GIF，启动动画
            if (resource is GifDrawable) {
                (resource as GifDrawable).start()
            }
        }
    }

}
