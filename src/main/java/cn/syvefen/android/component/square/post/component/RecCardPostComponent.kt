/*
 * Builds a post card from a Post: bindData empties the richMedia container, then fills it with one
 * audio view or with up to three image/video tiles, and finally sets the text's line limit and the
 * visibility of the container and spacer. Tile sizes come from companion values worked out once
 * from the screen width. Audio views are kept in fields and reused across binds. Their attachment
 * setup, like the emoji text building, is deferred with post() and reads the component's current
 * data when it runs.
 */
package cn.syvefen.android.component.square.post.component

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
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
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils
import cn.syvefen.android.square.R
import cn.syvefen.android.square.component.BaseComponent
import cn.syvefen.android.square.databinding.CSqLayoutRecCardPostBinding
import cn.syvefen.android.square.databinding.CSqLayoutRecCardPostImgOrVideoBinding
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.square.post.input.RingSmileUtils
import cn.syvefen.android.square.utils.DrawableUtils
import cn.syvefen.android.square.utils.ImageRatioChecker
import cn.syvefen.android.square.utils.ImageSizeUtil
import cn.syvefen.android.square.utils.SquareConfig
import cn.syvefen.android.square.view.AudioPhotoPostView
import cn.syvefen.android.square.view.AudioPostView
import cn.syvefen.android.square.view.SquareAudioVideoPostView
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import app.abtest.TypedValueReader
import com.bumptech.glide.Glide
import app.util2.DisplayUtils
import app.util2.SharedPrefs
import imageutils.GlideOptionsBuilder
import imageutils.ImageUrlUtils

/**
 * Description: 视频和图片展示元件
 *
 */
class RecCardPostComponent(private val binding: CSqLayoutRecCardPostBinding) : BaseComponent<CSqLayoutRecCardPostBinding, Post>(binding) {
    /**
     * Audio views are created lazily and kept for reuse. bindData always calls
     * richMedia.removeAllViews before bindAudio, so a cached view is detached before it is added
     * again.
     */
    private var audioVideoPostView: SquareAudioVideoPostView? = null
    private var newAudioView: NewAudioViewWithCreate? = null
    private var audioPostView: AudioPostView? = null
    private var audioPhotoPostView: AudioPhotoPostView? = null
    /**
     * Passed into setAudioAttachment for the video, plain and photo audio views, but not for
     * newAudioView.
     */
    private var pageSource: String? = null

    companion object {
        /**
         * Drives the gap width here and the tile corner radius in createMediaView.
         */
        private val isTablet: Boolean = SquareConfig.isStringFlagAOrB

        // 内容宽度
        private val contentWidth: Int = (DisplayUtils.getScreenWidth()
                - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60f, Resources.getSystem().displayMetrics).toInt()
                - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics).toInt()
                - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, Resources.getSystem().displayMetrics).toInt()
                - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, Resources.getSystem().displayMetrics).toInt())

        /**
         * These sizes are evaluated once, when the companion is first used, so later screen-width
         * changes are not picked up. Each dp margin is rounded down to pixels separately. On a
         * 1080px screen at density 3, contentWidth is 1080 - (180+24+72+72) = 732 and a phone gap
         * is 15. singleImageSize is then (732-15)/2 = 358, capped to 279. multiImageSize is
         * (732-30)/3 = 234.
         */
        private val gapWidth = if (isTablet) {
            ImageRatioChecker.cornerRadiusPx // 间隙宽度
        } else {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().displayMetrics).toInt()
        }

        // 单排两个图片的宽度
        private val singleImageSize = if ((contentWidth - gapWidth) / 2 > 279) 279 else (contentWidth - gapWidth) / 2
        // 一排三个图片的宽度
        private val multiImageSize = (contentWidth - gapWidth * 2) / 3
    }

    /**
     * Returns null unless there is an activity and a non-null IMAGE or VIDEO attachment. Otherwise
     * it inflates one tile, loads the picture or video frame at the tile's size, and shows the
     * "+N" overlay when needed. A null layoutParams makes both override dimensions -1.
     */
    private fun createMediaView(parent: ViewGroup?, attach: Attachment?, curPosition: Int, maxPosition: Int?, maxCount: Int, layoutParams: ViewGroup.LayoutParams?): View? {
        if (activity == null || attach == null || attach.type != Media.VIDEO && attach.type != Media.IMAGE) {
            return null
        }

        val v = CSqLayoutRecCardPostImgOrVideoBinding.inflate(LayoutInflater.from(activity), parent, false)
        // The same number is converted from dp to pixels for the cover background but passed as-is
        // to image.setRadius.
        val corner = if (isTablet) 4 else 8 // 圆角大小
        v.cover.background = DrawableUtils.createRoundedBackground(Color.parseColor("#99000000"),
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, corner.toFloat(), Resources.getSystem().displayMetrics).toInt().toFloat())
        v.image.setRadius(corner)

        if (attach.type == Media.IMAGE) {
            v.image.realUrl = attach.fileUrl
            // The check is case-sensitive and only looks at the URL ending. A null fileUrl hides
            // the GIF flag.
            v.gifFlag.visibility = if (attach.fileUrl?.endsWith(".gif") == true) View.VISIBLE else View.GONE
            v.videoFlag.visibility = View.GONE
            // The placeholder follows the night-mode preference. The image is requested at the
            // tile's width and height and center-cropped.
            v.image.setPlaceHolder(
                if (SharedPrefs.getBooleanById(R.string.sp_night_mode))
                    R.drawable.placeholder_8_night
                else
                    R.drawable.placeholder_8
            ).overrideSize(layoutParams?.width ?: -1,
                layoutParams?.height ?: -1
            ).centerCrop().loadUrl(attach.fileUrl)
        } else if (attach.type == Media.VIDEO) {
            v.image.realUrl = attach.fileUrl
            v.gifFlag.visibility = View.GONE
            v.videoFlag.visibility = View.VISIBLE

            // By default the frame URL is derived from the video URL at the tile width. A
            // non-empty videoCoverUrl replaces it, and it is resized to the tile only when
            // isCutTestA is true and the URL starts with "http".
            var moreUrl = ImageUrlUtils.getVideoFrameUrl(attach.fileUrl, layoutParams?.width ?: -1)
            if (!TextUtils.isEmpty(attach.videoCoverUrl)) {
                moreUrl = attach.videoCoverUrl
                if (CDNSwitchUtils.isCutTestA() && moreUrl.startsWith("http")) {
                    moreUrl = ImageUrlUtils.getResizedUrl(moreUrl,
                        layoutParams?.width ?: -1, layoutParams?.height ?: -1)
                }
            }

            // Glide is skipped for a destroyed context. Black is used both while loading and on
            // error.
            if (!GlideUtils.isContextDestroyed(activity)) {
                Glide.with(activity!!)
                    .load(moreUrl)
                    .apply(GlideOptionsBuilder()
                        .override(layoutParams?.width ?: -1, layoutParams?.height ?: -1)
                        .centerCrop())
                    .placeholder(ColorDrawable(Color.BLACK))
                    .error(ColorDrawable(Color.BLACK))
                    .into(v.image)
            }
        }

        //最后一张显示剩余图片张数
        if (maxPosition != null && curPosition == maxPosition && maxCount > maxPosition) {
            // The overlay appears only on the tile at maxPosition, and only when there are more
            // attachments than that position. With 5 attachments and maxPosition 3, the third tile
            // reads "+2". One or two attachments never show it, because maxCount never exceeds 3.
            v.cover.visibility = View.VISIBLE
            v.coverDesc.visibility = View.VISIBLE
            v.coverDesc.text = "+${maxCount - maxPosition}"
        } else {
            v.cover.visibility = View.GONE
            v.coverDesc.visibility = View.GONE
        }
        return v.root
    }

    /**
     * Picks a single image's size from its aspect ratio. Each size base is multiplied by
     * ImageSizeUtil.getSpanCount(). The common ratios are matched by exact float equality, and
     * anything else falls through to the range checks at the end.
     */
    private fun imageLayoutParams(attach: Attachment?): LinearLayout.LayoutParams? {
        attach ?: return null
        var size: IntArray
        val aspectRatio = ImageSizeUtil.getAspectRatio(attach)
        // Attachments whose fileDuration is exactly 1000 are sized by fileWidth alone, with s
        // standing for the span count. A width of at least 233s is scaled to 233s. A width from
        // 173s up to 233s keeps its own fileWidth×fileHeight. Anything narrower becomes a
        // singleImageSize square.
        if (attach.fileDuration == 1000) {
            return if (attach.fileWidth >= ImageSizeUtil.getSpanCount() * 233) {
                size = ImageSizeUtil.computeSizeByScale(aspectRatio, ImageSizeUtil.getSpanCount() * 233)
                LinearLayout.LayoutParams(size[0], size[1])
            } else if (attach.fileWidth >= ImageSizeUtil.getSpanCount() * 173) {
                LinearLayout.LayoutParams(attach.fileWidth, attach.fileHeight)
            } else {
                LinearLayout.LayoutParams(singleImageSize, singleImageSize)
            }
        } else if (aspectRatio == 1f) { // 1 : 1
            size = ImageSizeUtil.computeImageSize(
                attach,
                ImageSizeUtil.getSpanCount() * 173,
                1
            )
        } else if (aspectRatio == 0.5625f) { // 9 : 16
            size = ImageSizeUtil.computeSizeByScale(aspectRatio, ImageSizeUtil.getSpanCount() * 94)
        } else if (aspectRatio == 16f / 9f) {
            size = ImageSizeUtil.computeSizeByScale(aspectRatio, ImageSizeUtil.getSpanCount() * 173)
        } else if (aspectRatio == 0.75f) { // 3 : 4
            size = ImageSizeUtil.computeSizeByScale(aspectRatio, ImageSizeUtil.getSpanCount() * 128)
        } else if (aspectRatio == 4 / 3f) { // 4 : 3
            size = ImageSizeUtil.computeSizeByScale(aspectRatio, ImageSizeUtil.getSpanCount() * 233)
        } else if (aspectRatio > 1f) {
            size = ImageSizeUtil.computeSizeByScale(aspectRatio, ImageSizeUtil.getSpanCount() * 233)
        } else if (aspectRatio > 0.5625f) {
            size = ImageSizeUtil.computeSizeByScale(aspectRatio, ImageSizeUtil.getSpanCount() * 94)
        } else {
            // Images taller than 9:16 ignore their real ratio and get a fixed box 94 spans wide
            // and 168 spans high.
            size = intArrayOf(ImageSizeUtil.getSpanCount() * 94, ImageSizeUtil.getSpanCount() * 168)
        }
        return LinearLayout.LayoutParams(size[0], size[1])
    }

    /**
     * A square video is bounded by 186dp and any other ratio by 246dp, both through
     * computeImageSize.
     */
    private fun videoLayoutParams(attach: Attachment?): LinearLayout.LayoutParams? {
        attach ?: return null
        val size: IntArray
        size = if (ImageSizeUtil.getAspectRatio(attach) == 1f) {
            ImageSizeUtil.computeImageSize(
                attach,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 186f, Resources.getSystem().displayMetrics)
                    .toInt(),
                1
            )
        } else {
            ImageSizeUtil.computeImageSize(
                attach,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 246f, Resources.getSystem().displayMetrics)
                    .toInt(),
                1
            )
        }
        val layoutParams = LinearLayout.LayoutParams(size[0], size[1])
        return layoutParams
    }

    /**
     * Text is built in three passes. The post spannable uses the topic name and page params, then
     * smileys are sized to postText's text size, then emoji are applied. If the emoji pass returns
     * null, the smiley result is wrapped in a plain SpannableString.
     */
    private fun buildSmiledContent(): SpannableString {
        val builder = RingSmileUtils.buildPostSpannable(data, activity, extraData?.topicName, extraData?.pageParams)
        val content = RingSmileUtils.getSmiledTextBounded(activity, builder, binding.postText.textSize.toInt(), 0)
        return ReflectEmojiManager.instance.buildEmojiSpannable(content, binding.postText.textSize.toInt(), true) ?: SpannableString(content)
    }

    /**
     * bindData calls this from a post() on postText, so the text is built after the current
     * frame's pending work. It always builds from the component's data at that moment.
     */
    private fun updateContentText(component: RecCardPostComponent) {
        val smiledContent = component.buildSmiledContent()
        component.binding.postText.text = smiledContent
    }

    /**
     * 音频内容绑定
     */
    private fun bindAudio() {
        // The branches are checked in order and exactly one runs. A moji audio post uses the
        // video-style view. When the experiment value is "a" and the first attachment has an audio
        // name, NewAudioViewWithCreate is used. A missing first attachment or an empty
        // audioCoverUrl gives the plain audio view. Everything else gets the audio-photo view.
        if (data != null && data!!.isMojiAudio()) {
            if (audioVideoPostView == null) {
                audioVideoPostView = SquareAudioVideoPostView(activity)
            }
            audioVideoPostView?.reset()
            binding.richMedia.addView(audioVideoPostView)
            // The setup runs later and reads component.data then. If bindData runs again before
            // the runnable does, the view is set up with the newer post.
            binding.richMedia.post { setupAudioVideoView(this@RecCardPostComponent) }
        } else if ("a" == TypedValueReader.getValue("210075", String::class.java) &&
                data != null && data!!.getFirstAttachment() != null &&
                data!!.getFirstAttachment()!!.audioNameExist
        ) {
            // With no cached view and no activity, nothing is added. bindData has already set
            // needShowContent, though, so richMedia is still made visible, just empty.
            if (newAudioView == null && activity == null) {
                return
            }
            if (newAudioView == null) {
                newAudioView = NewAudioViewWithCreate(activity!!)
            }
            newAudioView?.setPageParams(extraData?.pageParams)
            // When there are no page params, an empty id is passed. Unlike the other audio views,
            // this one is bound immediately rather than through post().
            newAudioView?.bind(data, extraData?.pageParams?.id() ?: "")
            if (newAudioView != null) {
                // The size is fixed at 238×180dp, converted with system display metrics.
                newAudioView!!.setLayoutParams(ViewGroup.LayoutParams(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    238F, Resources.getSystem().displayMetrics)
                    .toInt(), TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 180F, Resources.getSystem().displayMetrics).toInt()))
            }
            binding.richMedia.addView(newAudioView)
        } else if (data == null || data!!.getFirstAttachment() == null ||
                TextUtils.isEmpty(data!!.getFirstAttachment()!!.audioCoverUrl)
        ) {
            if (audioPostView == null && activity == null) {
                return
            }
            if (audioPostView == null) {
                // Inflating with a null parent means the layout root's XML layout params are not
                // kept. The id is set so the view can be found by R.id.post_audio_view. The cast
                // requires the layout's root to be an AudioPostView.
                val inflate = LayoutInflater.from(activity).inflate(R.layout.item_post_audio, null)
                audioPostView = inflate as AudioPostView
                audioPostView!!.id = R.id.post_audio_view
            }
            audioPostView?.clearLocalPath()
            binding.richMedia.addView(audioPostView)
            binding.richMedia.post { setupAudioView(this@RecCardPostComponent) }
        } else {
            if (audioPhotoPostView == null && activity == null) {
                return
            }
            if (audioPhotoPostView == null) {
                // Unlike the plain audio view, this is inflated against richMedia without
                // attaching, so its XML layout params are kept.
                audioPhotoPostView = LayoutInflater.from(activity).inflate(R.layout.item_post_audio_photo, binding.richMedia,false) as AudioPhotoPostView
            }
            audioPhotoPostView?.clearState()
            binding.richMedia.addView(audioPhotoPostView)
            binding.richMedia.post { setupAudioPhotoView(this@RecCardPostComponent) }
        }
    }

    private fun setupAudioVideoView(component: RecCardPostComponent) {
        // The flag is true only when topicName is exactly "CREATE_MUSIC_SQUARE". The same test is
        // repeated in the other two setup methods.
        val createSquare = "CREATE_MUSIC_SQUARE" == component.extraData?.topicName
        component.audioVideoPostView?.setAudioAttachment(component.data, createSquare,component.extraData?.topicName, pageSource)
    }

    private fun setupAudioView(component: RecCardPostComponent) {
        val createMusicSquare = "CREATE_MUSIC_SQUARE" == component.extraData?.topicName
        component.audioPostView?.setAudioAttachment(component.data, createMusicSquare, component.extraData?.topicName, pageSource)
        component.audioPostView?.setPageParams(component.extraData?.pageParams)
        component.audioPostView?.setLocation("广场")
        // The view's default tag is the post itself, and the key_file_type tag marks it as audio.
        component.audioPostView?.setTag(component.data)
        component.audioPostView?.setTag(R.id.key_file_type, Media.AUDIO)
    }

    private fun setupAudioPhotoView(component: RecCardPostComponent) {
        component.audioPhotoPostView?.setDisplayModel(2)
        component.audioPhotoPostView?.loadCover(component.data?.firstAttachment?.audioCoverUrl)
        val createSquare = "CREATE_MUSIC_SQUARE" == component.extraData?.topicName
        component.audioPhotoPostView?.setAudioAttachment(component.data,createSquare, component.extraData?.topicName, pageSource)
        component.audioPhotoPostView?.setPageParams(component.extraData?.pageParams)
        component.audioPhotoPostView?.setTag(component.data)
        component.audioPhotoPostView?.setTag(R.id.key_file_type, Media.AUDIO)
    }

    /**
     * Attachment 绑定
     */
    private fun bindAttachments(dataList: List<Attachment>) {
        // Lays out one, two, or three tiles in richMedia. Every call passes maxPosition 3, so the
        // overlay can only appear on a third tile.
        if (dataList.isEmpty()) {
            return
        }

        var mediaContainer: LinearLayout? = null
        var mediaItem: View?
        var layoutParams: LinearLayout.LayoutParams?

        if (dataList.size == 1) { // 一张图片
            val mediaAttachment = dataList[0]
            // Any non-IMAGE attachment here is sized as a video. Its tile is the only one whose
            // size depends on the attachment's own dimensions.
            layoutParams = if (mediaAttachment.type == Media.IMAGE) imageLayoutParams(mediaAttachment) else videoLayoutParams(mediaAttachment)
            mediaItem = createMediaView(binding.richMedia, mediaAttachment, 1, 3, 1, layoutParams)
            mediaContainer = binding.richMedia
            mediaContainer.addView(mediaItem, layoutParams)
        } else if (dataList.size == 2) { // 两张图片
            // Both tiles use the same square size. Only the second gets a start margin, so the
            // pair starts flush with the container.
            layoutParams = LinearLayout.LayoutParams(singleImageSize, singleImageSize)
            mediaItem = createMediaView(binding.richMedia, dataList[0], 1, 3, 2, layoutParams)
            mediaContainer = binding.richMedia
            mediaContainer.addView(mediaItem, layoutParams)

            layoutParams = LinearLayout.LayoutParams(singleImageSize, singleImageSize)
            layoutParams.marginStart = gapWidth // 水平方向间隙
            mediaItem = createMediaView(binding.richMedia, dataList[1], 2, 3, 2, layoutParams)
            mediaContainer = binding.richMedia
            mediaContainer.addView(mediaItem, layoutParams)
        } else { // 大于两张图片
            // This branch runs only when there are at least three attachments, so indices 0 to 2
            // are always valid. Later items are not drawn. With 7 attachments the third tile reads
            // "+4".
            for (i in 0..2) {
                layoutParams = LinearLayout.LayoutParams(multiImageSize, multiImageSize)
                // The first tile has no margin, and the other two are separated by gapWidth. Three
                // tiles plus two gaps fit within contentWidth because of how multiImageSize is
                // derived.
                layoutParams.marginStart = if (i == 0) 0 else gapWidth  // 水平方向间隙
                mediaItem = createMediaView(binding.richMedia, dataList[i], i + 1, 3, dataList.size, layoutParams)
                mediaContainer = binding.richMedia
                mediaContainer.addView(mediaItem, layoutParams)
            }
        }
    }

    /**
     * 绑定数据
     */
    override fun bindData(data: Post, position: Int) {
        // Each call resets richMedia and rebuilds it for the given post. Visibility and line
        // limits are then derived from needShowContent and the text content.
        super.bindData(data, position)

        var needShowContent = false
        // The component is rebound for different posts, so old tiles or audio views must go first.
        // Reused audio views also depend on this detaching them.
        binding.richMedia.removeAllViews() // 删除所有 view

        // Image-vote posts, and posts with no first attachment, skip the media area.
        // needShowContent stays false for them.
        if (!data.belongToImgVotePost() && data.getFirstAttachment() != null) { // 图片投票帖不处理
            when (data.type) {
                Media.AUDIO -> { // 音频内容
                    // This is set before bindAudio and whatever that method manages to add, so the
                    // media area is shown for any audio post that reaches here.
                    needShowContent = true
                    bindAudio()
                }
                Media.IMAGE, Media.VIDEO, Media.IMG_VDO_MIX -> { // 图文内容
                    val mediaAttachments: MutableList<Attachment> = ArrayList()
                    // Only IMAGE and VIDEO attachments are kept, even for mixed posts. If none
                    // remain, the media area stays hidden.
                    for (attach in data.attachments) {
                        if (attach.type == Media.IMAGE || attach.type == Media.VIDEO) {
                            mediaAttachments.add(attach)
                        }
                    }
                    needShowContent = mediaAttachments.isNotEmpty()
                    bindAttachments(mediaAttachments)
                }
                else -> {}
            }
        }

        binding.richMedia.visibility = if (needShowContent) View.VISIBLE else View.GONE

        // 文本帖内容
        binding.postText.visibility = if (data.content.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Text gets 2 lines next to media and 4 lines on its own.
        binding.postText.maxLines = if (needShowContent) 2 else 4
        binding.postText.post { updateContentText(this@RecCardPostComponent) }

        // The whole container is hidden only when there is neither text nor media.
        if (data.content.isNullOrEmpty() && !needShowContent) {
            binding.container.visibility = View.GONE
        }else {
            binding.container.visibility = View.VISIBLE
        }
        // 文本和多媒体都有时显示
        binding.space.visibility = if (data.content?.isNotEmpty() == true && needShowContent) View.VISIBLE else View.GONE

    }

    override fun onVisible() {
        super.onVisible()
        // This is applied again every time the card becomes visible, not only on the first bind.
        binding.container.setForceBlock(true)
    }


}
