/*
 * Binds one post from a ranked list into a card. The card shows the author's avatar with a rank
 * ring, name, post count, a follow button and a top-rank badge, plus the post text and either up
 * to three image/video thumbnails or one audio view. Assigning `post` runs update(), which fills
 * the author row and then clears and rebuilds the media container by post type. Click listeners
 * are set once in init and read `post` at click time, so they act on whichever post is bound then.
 * Thumbnail sizes come from companion values computed once from the screen width.
 */
package cn.syvefen.android.square

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import cn.syvefen.android.chat.utils.ReflectEmojiManager
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment
import cn.syvefen.android.component.square.main.squarepost.body.NewAudioViewWithCreate
import cn.syvefen.android.lib.common.log.Media
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.square.bean.RankHomeBean
import cn.syvefen.android.square.databinding.CSqItemRankPostBinding
import cn.syvefen.android.square.databinding.CSqItemStarRankPostImgOrVideoBinding
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.square.post.input.RingSmileUtils
import cn.syvefen.android.square.utils.DrawableUtils
import cn.syvefen.android.square.utils.ImageSizeUtil
import cn.syvefen.android.square.utils.SquareConfig
import cn.syvefen.android.square.utils.SquareNavigator
import cn.syvefen.android.square.view.AudioPhotoPostView
import cn.syvefen.android.square.view.AudioPostView
import cn.syvefen.android.square.view.SquareAudioVideoPostView
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import app.profile.UserSession
import app.user.UserRequests
import app.abtest.TypedValueReader
import follow.FollowState
import app.eventbus.EventBusHelper
import square.analytics.SquareEvents
import app.util2.DisplayUtils
import app.util2.SharedPrefs
import app.util2.ToastUtils
import imageutils.GlideOptionsBuilder

class StarRankPostViewHolder(private val context: Context?, parent: ViewGroup) :
    BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.c_sq_item_rank_post, parent, false)) {
    
    /**
     * Setting this re-renders the card at once, even for the same or a null value. With null, the
     * author row shows the default avatar and an empty name.
     */
    var post: Post? = null
        set(value) {
            field = value
            update()
        }
    
    /**
     * Only its name is read. It is the tab value in analytics calls and the suffix of the follow
     * event label, and null becomes an empty string in both.
     */
    var verticalTab: cn.syvefen.android.square.bean.RankHomeBean.VerticalTab? = null
    /**
     * Background for the unfollowed state. The 12dp corner radius is converted with the system
     * display metrics, not the context's.
     */
    private val followBg: Drawable = DrawableUtils.createRoundedBackground(Color.parseColor("#25D4D0"), TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics))
    /**
     * Background for the followed state. It is chosen in updateUserInfo and again after a
     * successful follow request.
     */
    private val followedBg: Drawable = DrawableUtils.createRoundedBackground(Color.parseColor("#D2DBED"), TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics))
    
    // Opens the own home page for the current user, otherwise the author's home page
    private val userClickAction: (String?, String?) -> Unit = { userIdEcpt, source ->
        if (UserSession.getCurrentUserIdEcpt() == userIdEcpt) {
            SquareNavigator.openHomepage()
        } else {
            SquareNavigator.openUserHomePage(userIdEcpt, source)
        }
    }
    
    /**
     * The binding wraps the inflated item view. The apply block gives the post area its 8dp white
     * rounded background once per holder, not once per bind.
     */
    private val binding: CSqItemRankPostBinding = CSqItemRankPostBinding.bind(itemView).apply {
        layoutPost.background = DrawableUtils.createRoundedBackground(Color.parseColor("#FFFFFF"), TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics))
        layoutPost.setForceBlock(true)
    }
    
    /**
     * These audio views are created on the first audio post that needs each kind and are then
     * reused. Each bind first removes them from the container through removeAllViews in
     * updatePostInfo, then adds the needed one back.
     */
    private var squareAudioVideoPostView: cn.syvefen.android.square.view.SquareAudioVideoPostView? = null
    private var newAudioViewWithCreate: cn.syvefen.android.component.square.main.squarepost.body.NewAudioViewWithCreate? = null
    private var audioPostView: cn.syvefen.android.square.view.AudioPostView? = null
    private var audioPhotoPostView: cn.syvefen.android.square.view.AudioPhotoPostView? = null
    
    init {
        // The avatar, name and info line all open the author's page, or the own homepage, with an
        // empty source. A click while no post is bound does nothing.
        binding.ivAvatarRankCircle.setOnClickListener {
            post?.let { userClickAction(it.authorIdEcpt, "") }
        }
        
        binding.tvUserName.setOnClickListener {
            post?.let { userClickAction(it.authorIdEcpt, "") }
        }
        
        binding.tvUserInfo.setOnClickListener {
            post?.let { userClickAction(it.authorIdEcpt, "") }
        }
        
        // A request is sent only when the post is not yet followed. Tapping a followed button does
        // nothing, because there is no unfollow path here.
        binding.tvFollow.setOnClickListener {
            post?.let { post ->
                if (!post.followed) {
                    // The request is asynchronous. The analytics call below runs right away,
                    // before any result, so it fires on every tap on an unfollowed author.
                    UserRequests.followUser3(post.authorIdEcpt, object : SimpleHttpCallback<Any>() {
                        override fun onError(code: Int, msg: String?) {
                            super.onError(code, msg)
                            // On failure the returned message is shown and the followed flag is
                            // left unchanged.
                            ToastPresenter.showString(msg)
                        }
                        
                        override fun onNext(o: Any?) {
                            // The captured post is marked followed. The label and background below
                            // are then chosen from the holder's current post, which is the same
                            // object unless the holder was rebound while the request ran.
                            post.followed = true
                            binding.tvFollow.text = if (this@StarRankPostViewHolder.post?.followed == true) "已关注" else "关注"
                            binding.tvFollow.background = if (this@StarRankPostViewHolder.post?.followed == true) followedBg else followBg
                            ToastUtils.showFormattedText("关注成功")
                            // Publishes a FollowState on the event bus with a label of
                            // "StarRankVertical-" plus the tab name. With no tab set, the label is
                            // just "StarRankVertical-".
                            EventBusHelper.post(
                                FollowState(post.authorIdEcpt, true).apply {
                                    label = "StarRankVertical-" + (verticalTab?.name ?: "")
                                }
                            )
                        }
                    })
                    SquareEvents.reportSquarePostFollow(
                        post.authorIdEcpt,
                        post.id.toString(),
                        verticalTab?.name ?: ""
                    )
                }
            }
        }
        
        // The container and the post area both open the detail route with the id appended, so id
        // 42 gives "/post/postDetail?postId=42". Both then report a detail event with the tab
        // name.
        binding.container.setOnClickListener {
            post?.let { post ->
                SoulRouter.instance().build("/post/postDetail?postId=".plus(post.id)).navigate()
                SquareEvents.reportSquarePostDetail(
                    post.authorIdEcpt,
                    post.id.toString(),
                    verticalTab?.name ?: ""
                )
            }
        }
        
        binding.layoutPost.setOnClickListener {
            post?.let { post ->
                SoulRouter.instance().build("/post/postDetail?postId=".plus(post.id)).navigate()
                SquareEvents.reportSquarePostDetail(
                    post.authorIdEcpt,
                    post.id.toString(),
                    verticalTab?.name ?: ""
                )
            }
        }
    }
    
    /**
     * Inflates one thumbnail cell and returns its root. It returns null with no context, no
     * attachment or a media type other than image and video. curPosition is 1-based: when it
     * equals maxPosition and maxCount is larger, a "+N" overlay shows the count not displayed.
     * layoutParams only size the image load here, and the caller applies them when adding the
     * view.
     */
    private fun createImageOrVideoView(
        parent: ViewGroup,
        attachment: Attachment?,
        curPosition: Int,
        maxPosition: Int?,
        maxCount: Int,
        layoutParams: ViewGroup.LayoutParams?
    ): View? {
        context ?: return null
        attachment ?: return null
        
        if (attachment.type != Media.VIDEO && attachment.type != Media.IMAGE) {
            return null
        }
        
        val binding = CSqItemStarRankPostImgOrVideoBinding.inflate(LayoutInflater.from(context), parent, false)
        // The image corner is 4 under the optimize flag, otherwise 8, passed as a plain number.
        // The count mask always uses 8dp converted to pixels.
        val radius = if (isSquareOptimize) 4 else 8
        
        // 设置遮罩圆角
        binding.countMask.background = DrawableUtils.createRoundedBackground(
            Color.parseColor("#99000000"),
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics)
        )
        
        // 设置图片圆角
        binding.imageView.setCornerRadius(radius)
        
        // 设置图片或视频
        if (attachment.type == Media.IMAGE) {
            binding.imageView.setSourceUrl(attachment.fileUrl)
            // The GIF badge shows only when the URL ends exactly in ".gif". An uppercase extension
            // or a trailing query string does not match.
            binding.gifIcon.visibility = if (attachment.fileUrl?.endsWith(".gif") == true) View.VISIBLE else View.GONE
            binding.videoIcon.visibility = View.GONE
            
            // Night mode chooses the dark placeholder.
            val placeholder = if (SharedPrefs.getBooleanById(R.string.sp_night_mode)) 
                R.drawable.placeholder_8_night 
            else 
                R.drawable.placeholder_8
                
            // Loads at the cell size. Without params, MATCH_PARENT (-1) is passed as both override
            // sizes.
            binding.imageView.placeholder(placeholder)
                .override(layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT,
                   layoutParams?.height ?: ViewGroup.LayoutParams.MATCH_PARENT)
                .centerCrop()
                .load(attachment.fileUrl, attachment.fileHeight)
        } else if (attachment.type == Media.VIDEO) {
            binding.imageView.setSourceUrl(attachment.fileUrl)
            binding.gifIcon.visibility = View.GONE
            binding.videoIcon.visibility = View.VISIBLE
            
            val w = layoutParams?.width ?: -1
            // The default cover is the CDN frame of the video at time 0. A non-empty videoCoverUrl
            // replaces it.
            var coverUrl = CDNSwitchUtils.getVideoFrameUrl(attachment.fileUrl, 0)
            
            if (!TextUtils.isEmpty(attachment.videoCoverUrl)) {
                coverUrl = attachment.videoCoverUrl
                // In the CDN test branch, an http or https cover URL gets size parameters for the
                // cell, with -1 for an unknown side.
                if (CDNSwitchUtils.isCutTestA() && coverUrl.startsWith("http")) {
                    coverUrl = CDNSwitchUtils.getImgParamUrl(
                        coverUrl, 
                        layoutParams?.width ?: -1,
                        layoutParams?.height ?: -1
                    )
                }
            }
            
            // Skips the cover load when the context is already destroyed, since Glide does not
            // accept a destroyed activity.
            if (!GlideUtils.isContextDestroyed(this.context)) {
                val options = GlideOptionsBuilder()
                    .override(
                        layoutParams?.width ?: -1,
                        layoutParams?.height ?: -1
                    )
                    .centerCrop()
                
                // A black drawable (ARGB 0xFF000000) is shown while loading and on error.
                Glide.with(context)
                    .load(coverUrl)
                    .apply(options)
                    .placeholder(ColorDrawable(-0x1000000))
                    .error(ColorDrawable(-0x1000000))
                    .into(binding.imageView)
            }
        }
        
        // 处理数量显示
        if (maxPosition != null && curPosition == maxPosition && maxCount > maxPosition) {
            binding.countMask.visibility = View.VISIBLE
            binding.countText.visibility = View.VISIBLE
            binding.countText.text = "+" + (maxCount - maxPosition)
        } else {
            binding.countMask.visibility = View.GONE
            binding.countText.visibility = View.GONE
        }
        
        return binding.root
    }
    
    /**
     * Returns width and height for a lone image. When fileDuration is exactly 1000, the file width
     * decides: widths from span count × 233 up are scaled to that base, widths from span × 173
     * keep the file's own size, and narrower ones get a TWO_IMAGE_WIDTH square.
     */
    private fun getLayoutParamsForSingleImage(attachment: Attachment?): LinearLayout.LayoutParams? {
        attachment ?: return null
        
        val aspectRatio = ImageSizeUtil.getAspectRatio(attachment)
        val dimension: IntArray = if (attachment.fileDuration == 1000) {
            when {
                attachment.fileWidth >= ImageSizeUtil.getSpanCount() * 233 ->
                    ImageSizeUtil.computeSizeByScale(aspectRatio, ImageSizeUtil.getSpanCount() * 233)
                attachment.fileWidth >= ImageSizeUtil.getSpanCount() * 173 ->
                    intArrayOf(attachment.fileWidth, attachment.fileHeight)
                else ->
                    intArrayOf(TWO_IMAGE_WIDTH, TWO_IMAGE_WIDTH)
            }
        } else {
            // Exact ratio matches pick a base width. Because these are float equality tests, a
            // ratio that is close but not exact falls through to the range checks. For example,
            // 3:4 (0.75) uses span × 128, a 0.7 ratio goes to span × 94, 1.2 goes to span × 233,
            // and 0.5 gets a fixed span × 94 by span × 168.
            when {
                aspectRatio == 1f -> 
                    ImageSizeUtil.computeImageSize(attachment, ImageSizeUtil.getSpanCount() * 173, 1)
                aspectRatio == (9f/16f) -> 
                    ImageSizeUtil.computeSizeByScale(aspectRatio, ImageSizeUtil.getSpanCount() * 94)
                aspectRatio == (16f/9f) -> 
                    ImageSizeUtil.computeSizeByScale(aspectRatio, ImageSizeUtil.getSpanCount() * 173)
                aspectRatio == (3f/4f) -> 
                    ImageSizeUtil.computeSizeByScale(aspectRatio, ImageSizeUtil.getSpanCount() * 128)
                aspectRatio == (4f/3f) -> 
                    ImageSizeUtil.computeSizeByScale(aspectRatio, ImageSizeUtil.getSpanCount() * 233)
                aspectRatio > 1f -> 
                    ImageSizeUtil.computeSizeByScale(aspectRatio, ImageSizeUtil.getSpanCount() * 233)
                aspectRatio > (9f/16f) -> 
                    ImageSizeUtil.computeSizeByScale(aspectRatio, ImageSizeUtil.getSpanCount() * 94)
                else -> 
                    intArrayOf(
                        ImageSizeUtil.getSpanCount() * 94, 
                        ImageSizeUtil.getSpanCount() * 168
                    )
            }
        }
        
        // The array is read as width first, then height.
        return LinearLayout.LayoutParams(dimension[0], dimension[1])
    }
    
    /**
     * Videos are sized only by whether they are square: a 186dp base for square videos and 246dp
     * for all others, each in pixels.
     */
    private fun getLayoutParamsForSingleVideo(attachment: Attachment?): LinearLayout.LayoutParams? {
        attachment ?: return null
        
        val dimension = if (ImageSizeUtil.getAspectRatio(attachment) == 1f) {
            ImageSizeUtil.computeImageSize(
                attachment, 
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 186f, Resources.getSystem().displayMetrics).toInt(), 
                1
            )
        } else {
            ImageSizeUtil.computeImageSize(
                attachment, 
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 246f, Resources.getSystem().displayMetrics).toInt(), 
                1
            )
        }
        
        return LinearLayout.LayoutParams(dimension[0], dimension[1])
    }
    
    /**
     * Builds the text in three passes: the post spannable, then smileys bounded to the text size,
     * then emoji spans. A null final result becomes an empty string. It reads `post` when it runs,
     * which is inside tvPostText.post from updatePostInfo.
     */
    private fun getPostContentText(): SpannableString {
        val ssb = RingSmileUtils.buildPostSpannable(post, context, "", null)
        val spannable = RingSmileUtils.getSmiledTextBounded(
            context, 
            ssb, 
            binding.tvPostText.textSize.toInt(), 
            0
        )
        return ReflectEmojiManager.instance.buildEmojiSpannable(
            spannable, 
            binding.tvPostText.textSize.toInt(), 
            true
        ) ?: SpannableString("")
    }
    
    /**
     * Adds one audio view per bind. Moji audio posts get the audio-video view. When the typed
     * value for "210075" is "a" and the first attachment has an audio name, NewAudioViewWithCreate
     * is used. Otherwise the plain audio view is used without a cover and the photo variant with
     * one. Attachment data is applied in post{} callbacks after the view is added.
     */
    private fun updateAudioLayout() {
        if (post?.isMojiAudio() == true) {
            if (squareAudioVideoPostView == null) {
                squareAudioVideoPostView = SquareAudioVideoPostView(context!!)
            }
            
            // Clears state left by the previously bound post before the view is reused.
            squareAudioVideoPostView?.reset()
            binding.layoutPostRichMedia.addView(squareAudioVideoPostView)
            // Runs after the current layout pass and reads `post` then, so it binds whichever post
            // is current when it runs.
            binding.layoutPostRichMedia.post {
                squareAudioVideoPostView?.setAudioAttachment(post, false, "", "")
            }
        } else {
            if ("a" == TypedValueReader.getValue("210075", String::class.java)) {
                if (post?.getFirstAttachment()?.audioNameExist == true) {
                    // Returns without adding a view when none is cached and there is no context to
                    // create one. The media container then stays empty, yet the AUDIO branch in
                    // updatePostInfo still reports media as shown.
                    if (newAudioViewWithCreate == null && context == null) {
                        return
                    }
                    
                    if (newAudioViewWithCreate == null) {
                        newAudioViewWithCreate = NewAudioViewWithCreate(context!!)
                    }
                    
                    newAudioViewWithCreate?.setPageParams(null)
                    newAudioViewWithCreate?.bind(post, "")
                    // Uses a fixed 238dp by 180dp size.
                    newAudioViewWithCreate?.layoutParams = ViewGroup.LayoutParams(
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 238f, Resources.getSystem().displayMetrics).toInt(),
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180f, Resources.getSystem().displayMetrics).toInt()
                    )
                    binding.layoutPostRichMedia.addView(newAudioViewWithCreate)
                    // Returning here keeps the plain audio branches from adding a second view.
                    return
                }
            }
            // An empty audio cover selects the plain audio view; a cover URL selects the photo
            // variant.
            if (TextUtils.isEmpty(post?.getFirstAttachment()?.audioCoverUrl)) {
                if (audioPostView == null && context == null) {
                    return
                }
                
                if (audioPostView == null) {
                    // Inflated with no parent, so the XML root's layout attributes are dropped and
                    // addView uses the container's default params.
                    audioPostView = LayoutInflater.from(context).inflate(R.layout.item_post_audio, null) as AudioPostView
                    audioPostView?.id = R.id.post_audio_view
                }
                
                audioPostView?.clearLocalPath()
                binding.layoutPostRichMedia.addView(audioPostView)
                binding.layoutPostRichMedia.post {
                    audioPostView?.setAudioAttachment(post, false, "", "")
                    audioPostView?.setPageParams(null)
                    audioPostView?.setLocation("")
                    audioPostView?.tag = post
                    audioPostView?.setTag(R.id.key_file_type, Media.AUDIO)
                }
            } else {
                if (audioPhotoPostView == null && context == null) {
                    return
                }
                
                if (audioPhotoPostView == null) {
                    // Inflated against the container without attaching, so the XML root's layout
                    // params are kept.
                    audioPhotoPostView = LayoutInflater.from(context).inflate(
                        R.layout.item_post_audio_photo, 
                        binding.layoutPostRichMedia, 
                        false
                    ) as AudioPhotoPostView
                }
                
                // Clears state from the previous bind before the view is re-added.
                audioPhotoPostView?.clearState()
                binding.layoutPostRichMedia.addView(audioPhotoPostView)
                binding.layoutPostRichMedia.post {
                    audioPhotoPostView?.setDisplayModel(2)
                    audioPhotoPostView?.loadCover(post?.getFirstAttachment()?.audioCoverUrl)
                    audioPhotoPostView?.setAudioAttachment(post, false, "", "")
                    audioPhotoPostView?.setPageParams(null)
                    audioPhotoPostView?.tag = post
                    audioPhotoPostView?.setTag(R.id.key_file_type, Media.AUDIO)
                }
            }
        }
    }
    
    /**
     * One attachment gets a cell sized to its media. Two get TWO_IMAGE_WIDTH squares with a margin
     * between. Three or more get exactly three THREE_IMAGE_WIDTH squares. Attachments past the
     * third appear only in the "+N" overlay on the third cell.
     */
    private fun updateImageAndVideoLayout(imageAndVideoAttachments: List<Attachment>?) {
        if (imageAndVideoAttachments.isNullOrEmpty()) return
        
        if (imageAndVideoAttachments.size == 1) {
            val params = when (imageAndVideoAttachments[0].type) {
                Media.IMAGE -> getLayoutParamsForSingleImage(imageAndVideoAttachments[0])
                Media.VIDEO -> getLayoutParamsForSingleVideo(imageAndVideoAttachments[0])
                else -> null
            }
            
            // Position 1 of max 3 with a count of 1, so no overlay is drawn.
            val view = createImageOrVideoView(
                binding.layoutPostRichMedia, 
                imageAndVideoAttachments[0], 
                1, 
                3, 
                1, 
                params
            )
            binding.layoutPostRichMedia.addView(view, params)
        } else if (imageAndVideoAttachments.size == 2) {
            val size = TWO_IMAGE_WIDTH
            val params = LinearLayout.LayoutParams(size, size)
            val view1 = createImageOrVideoView(
                binding.layoutPostRichMedia, 
                imageAndVideoAttachments[0], 
                1, 
                3, 
                2, 
                params
            )
            binding.layoutPostRichMedia.addView(view1, params)
            
            val params2 = LinearLayout.LayoutParams(size, size).apply {
                marginStart = IMAGE_MARGIN
            }
            val view2 = createImageOrVideoView(
                binding.layoutPostRichMedia, 
                imageAndVideoAttachments[1], 
                2, 
                3, 
                2, 
                params2
            )
            binding.layoutPostRichMedia.addView(view2, params2)
        } else {
            // Only indices 0 to 2 are drawn. The list has at least three items here, because sizes
            // 0 to 2 were handled above.
            for (i in 0..2) {
                val params = LinearLayout.LayoutParams(THREE_IMAGE_WIDTH, THREE_IMAGE_WIDTH).apply {
                    // The first cell has no start margin, so the row lines up with the text.
                    marginStart = if (i == 0) 0 else IMAGE_MARGIN
                }
                val view = createImageOrVideoView(
                    binding.layoutPostRichMedia, 
                    imageAndVideoAttachments[i], 
                    i + 1, 
                    3, 
                    imageAndVideoAttachments.size, 
                    params
                )
                binding.layoutPostRichMedia.addView(view, params)
            }
        }
    }
    
    /**
     * Rebuilds the media and text area. isShowMedia needs a post that is not an image-vote post, a
     * first attachment, and a type branch that reports content. Because && short-circuits, the
     * branches that build views run only after the first two checks pass.
     */
    private fun updatePostInfo() {
        binding.layoutPostRichMedia.removeAllViews()
        val isShowMedia = post?.let { !it.belongToImgVotePost() } == true && 
                         post?.getFirstAttachment() != null && 
                         when (post?.type) {
            Media.AUDIO -> {
                updateAudioLayout()
                true
            }
            // Mixed posts keep only their image and video attachments. Media shows only if at
            // least one remains.
            Media.IMAGE, Media.VIDEO, Media.IMG_VDO_MIX -> {
                val imageAndVideoAttachments = post?.attachments?.filter { 
                    it.type == Media.IMAGE || it.type == Media.VIDEO 
                }
                val imageAndVideoAttachmentsSize = imageAndVideoAttachments?.size ?: 0
                updateImageAndVideoLayout(imageAndVideoAttachments)
                imageAndVideoAttachmentsSize > 0
            }
            else -> false
        }
        
        binding.layoutPostRichMedia.visibility = if (isShowMedia) View.VISIBLE else View.GONE
        binding.tvPostText.visibility = if (post?.content.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The text gets 2 lines next to media and 4 without.
        binding.tvPostText.setMaxLines(if (isShowMedia) 2 else 4)
        
        // The text is set after this bind returns, from the post bound at that time.
        binding.tvPostText.post {
            binding.tvPostText.text = getPostContentText()
        }
        
        // The whole post area is hidden when there is neither text nor media, such as a text-free
        // vote post.
        if (post?.content.isNullOrEmpty() && !isShowMedia) {
            binding.layoutPost.visibility = View.GONE
        } else {
            binding.layoutPost.visibility = View.VISIBLE
        }
        
        // The spacer appears only when both text and media are shown.
        binding.vSpace.visibility = if (
            post?.content.isNotEmpty() && isShowMedia
        ) View.VISIBLE else View.GONE
    }
    
    private fun updateUserInfo() {
        val isNft = HeadHelper.isNftAvatar(post?.avatarName)
        val rank = post?.medalRank ?: 0
        // Ranks 1 to 3 get distinct ring frames and every other rank gets the normal one. The NFT
        // variant is chosen when the avatar name marks an NFT avatar.
        binding.ivAvatarRankCircle.setImageResource(when {
            isNft -> when (rank) {
                1 -> R.drawable.c_sq_ic_rank_user_avatar_nft_1
                2 -> R.drawable.c_sq_ic_rank_user_avatar_nft_2
                3 -> R.drawable.c_sq_ic_rank_user_avatar_nft_3
                else -> R.drawable.c_sq_ic_rank_user_avatar_nft_normal
            }
            else -> when (rank) {
                1 -> R.drawable.c_sq_ic_rank_user_avatar_1
                2 -> R.drawable.c_sq_ic_rank_user_avatar_2
                3 -> R.drawable.c_sq_ic_rank_user_avatar_3
                else -> R.drawable.c_sq_ic_rank_user_avatar_normal
            }
        })
        
        // With no post bound, a default avatar image is shown.
        post?.let { post ->
            HeadHelper.loadAvatarWithFlag(binding.ivAvatar, post.avatarName, post.avatarColor)
        } ?: run {
            binding.ivAvatar.setImageResource(R.drawable.c_sq_ic_rank_default_avatar)
        }
        
        binding.tvUserName.text = post?.signature ?: ""
        // The count is clamped at 0, so a negative or missing value shows 0.
        binding.tvUserInfo.text = "发布${post?.postNums?.coerceAtLeast(0) ?: 0}条瞬间"
        
        // The follow button is hidden on the viewer's own posts. Its text changes only when it is
        // visible, but the background is set in both cases.
        if (post?.authorIdEcpt == UserSession.getCurrentUserIdEcpt()) {
            binding.tvFollow.visibility = View.GONE
        } else {
            binding.tvFollow.visibility = View.VISIBLE
            binding.tvFollow.text = if (post?.followed == true) "已关注" else "关注"
        }
        binding.tvFollow.background = if (post?.followed == true) followedBg else followBg
        
        // Badges cover ranks 1 to 10. Any other rank passes the transparent color resource to
        // setImageResource.
        binding.ivTop.setImageResource(when (post?.medalRank ?: 0) {
            1 -> R.drawable.c_sq_ic_star_rank_top_1
            2 -> R.drawable.c_sq_ic_star_rank_top_2
            3 -> R.drawable.c_sq_ic_star_rank_top_3
            4 -> R.drawable.c_sq_ic_star_rank_top_4
            5 -> R.drawable.c_sq_ic_star_rank_top_5
            6 -> R.drawable.c_sq_ic_star_rank_top_6
            7 -> R.drawable.c_sq_ic_star_rank_top_7
            8 -> R.drawable.c_sq_ic_star_rank_top_8
            9 -> R.drawable.c_sq_ic_star_rank_top_9
            10 -> R.drawable.c_sq_ic_star_rank_top_10
            else -> R.color.transparent
        })
    }
    
    /**
     * Called by the post setter. It can be called again to redraw after fields of the same post
     * change.
     */
    fun update() {
        updateUserInfo()
        updatePostInfo()
    }
    
    companion object {
        /**
         * Content width of the card: the screen width minus 16dp padding and 16dp + 24dp more. At
         * 1080px and density 3 this is 1080 − 48 − (48 + 72) = 912.
         */
        private val POST_WIDTH: Int
        
        /**
         * 图片间隙
         */
        private val IMAGE_MARGIN: Int
        
        /**
         * 两张大图的宽
         */
        private val TWO_IMAGE_WIDTH: Int
        
        /**
         * 三张大图的宽
         */
        private val THREE_IMAGE_WIDTH: Int
        
        /**
         * Read once when the class loads, so later flag changes do not affect the corner radius or
         * the margin.
         */
        private val isSquareOptimize: Boolean = SquareConfig.isStringFlagAOrB
        
        /**
         * Computed once at class load from the system display metrics. A later rotation or window
         * resize does not recompute these values.
         */
        init {
            val screenWidth = DisplayUtils.getScreenWidth()
            val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt()
            val extraWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt() + 
                             TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24.0f, Resources.getSystem().displayMetrics).toInt()
            POST_WIDTH = screenWidth - padding - extraWidth
            
            IMAGE_MARGIN = (
                if (isSquareOptimize) 
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics)
                else 
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().displayMetrics)
            ).toInt()
            
            // Both widths are a third of what is left after two margins. With 912 and a 15px
            // margin (5dp at density 3), (912 − 30) / 3 = 294. Under the optimize flag the margin
            // is 12px, giving (912 − 24) / 3 = 296.
            TWO_IMAGE_WIDTH = (POST_WIDTH - IMAGE_MARGIN * 2) / 3
            THREE_IMAGE_WIDTH = (POST_WIDTH - IMAGE_MARGIN * 2) / 3
        }
    }
}
