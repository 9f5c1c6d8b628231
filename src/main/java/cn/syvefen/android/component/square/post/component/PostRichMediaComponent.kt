/*
 * Binds a Post into the rich media area of a feed item: the public or private banner, the vote
 * block, the room card, and then either one server-driven CommonView or one view per image, video
 * or audio attachment. bindData sets the order: room setup and profile, then privacy, then vote,
 * then bindCommonViewIfAny, with bindAttachments run only when that returns false. Attachment
 * views go straight into postAttachment, or into a wrapping FlexboxLayout kept as its first child
 * when any attachment is small, a GIF or has fileDuration 1000. Image and video taps lead to
 * browse or video preview pages through openVideoPage, and audio taps toggle playback after
 * clearing the CommonConstants music flags. On the HomePage_TAMain page each of these taps also
 * records a click event.
 */
package cn.syvefen.android.component.square.post.component

import android.content.Intent
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleObserver
import cn.jzvd.JZVideoPlayerSimple
import cn.quarolor.android.middle.platform.fold.FoldSizeUtil
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment
import cn.syvefen.android.client.component.middle.platform.utils.mediacall.VoiceRtcEngine
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonView
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonViewLifecycleCallback
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonViewManager
import cn.syvefen.android.client.component.middle.platform.view.commonview.PostData
import cn.syvefen.android.component.square.main.squarepost.body.NewAudioViewWithCreate
import cn.syvefen.android.component.square.main.squarepost.body.SquareNewVideoController
import cn.syvefen.android.lib.common.api.CommonConstants
import cn.syvefen.android.lib.common.log.Media
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.StringUtils
import cn.syvefen.android.lib.common.utils.WaterPrintUtils
import cn.syvefen.android.square.R
import cn.syvefen.android.square.component.BaseComponent
import cn.syvefen.android.square.constant.PostVisibility
import cn.syvefen.android.square.databinding.CSqPostVideoCBinding
import cn.syvefen.android.square.databinding.PostComponentRichMediaBinding
import cn.syvefen.android.square.immerse.BrowseParams
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.square.publish.bean.VoteOptionShowItem
import cn.syvefen.android.square.utils.CameraUtils
import cn.syvefen.android.square.utils.SquareConfig
import cn.syvefen.android.square.view.AudioPhotoPostView
import cn.syvefen.android.square.view.AudioPostView
import cn.syvefen.android.square.view.PostImageView
import cn.syvefen.android.square.view.SquareAudioVideoPostView
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.android.utils.PostTypeChecker
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import cn.cynevel.android.component.SoulRouter
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.quarolor.slplayer.slgift.SLNVideoView
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import app.context.AppHolder
import app.post.audio.PostAudioClickAdapter
import app.profile.UserSession
import app.share.ShareImageUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import transform.RoundedCornersTransform
import app.util2.CollectionUtils
import app.util2.CollectionUtils2
import app.util2.DateUtils
import app.util2.DensityUtils
import app.util2.DensityUtils2
import app.util2.DisplayUtils
import app.util2.NetworkUtils
import app.util2.ResourceUtils
import app.util2.ToastUtils
import kotlin.jvm.internal.Ref.ObjectRef

/**
 * 帖子比较通用的component
 *
 */
class PostRichMediaComponent
/**
 * Serves as the click listener for the AudioPostView items it inflates, which all get the id
 * post_audio_view. It is also their AudioPostView.Callback, which receives the create-button tap.
 */
constructor(binding: PostComponentRichMediaBinding) : BaseComponent<PostComponentRichMediaBinding, Post>(binding), View.OnClickListener, AudioPostView.Callback {

    // When true, createVideoItemView shows a duration mark on each video and uses a 4dp cover
    // radius instead of 10dp.
    private var compactMode = false
    private var emojiSize = 0
    // The same binding that is passed to the constructor. bindData and the commonView getter read
    // it instead of taking a parameter.
    private val mediaBinding: PostComponentRichMediaBinding = binding
    // Pool of audio views that bindAttachments takes from the front before it inflates a new one.
    // The next field is the matching pool for audio items that have a cover.
    private val audioPostViews: MutableList<AudioPostView> = mutableListOf()
    private val audioPhotoViews: MutableList<AudioPhotoPostView> = mutableListOf()


    // With isFullWidth false the view is appended to parent directly. Otherwise every view goes
    // into a single wrapping FlexboxLayout held as parent's child 0, created on first use.
    // bindAttachments clears postAttachment first and passes the same flag for every attachment,
    // so child 0 is the grid built here.
    private fun addToFlexRow(parent: LinearLayout, view: View, isFullWidth: Boolean, position: Int) {
        if (!isFullWidth) {
            parent.addView(view)
            return
        }

        if (parent.childCount < 1) {
            val flexboxLayout = FlexboxLayout(activity)
            flexboxLayout.flexWrap = FlexWrap.WRAP
            flexboxLayout.setShowDivider(FlexboxLayout.SHOW_DIVIDER_MIDDLE)
            flexboxLayout.setDividerDrawable(
                ContextCompat.getDrawable(
                    flexboxLayout.context,
                    R.drawable.shape_line_space,
                )
            )
            // The grid is added before its layoutParams are touched because a view created in code
            // has none until addView assigns the parent's defaults.
            parent.addView(flexboxLayout)
            flexboxLayout.layoutParams.run {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                // Assigning the params back, not just mutating them, makes the view request a new
                // layout.
                flexboxLayout.layoutParams = this
            }
        }

        (parent.getChildAt(0) as FlexboxLayout?)?.addView(view)
    }

    // Answer posts take priority: GIF URLs use setAttachmentSquareAnswer and other URLs use
    // setAttachment2. Other posts in grid mode get a square side of (screenWidth − 42dp) / 3; for
    // example, a 1080px screen at density 3 gives (1080 − 126) / 3 = 318px. Posts outside grid
    // mode use setAttachment2 with the first-item flag.
    private fun bindImageAttachment(post: PostImageView?, attachment: Attachment?, isFullWidth: Boolean, isFirst: Boolean, isAnswerPost: Boolean) {
        if (isAnswerPost) {
            val fileUrl = attachment?.fileUrl
            // Only an all-lowercase or all-uppercase suffix matches, so a mixed-case name such as
            // ".Gif" goes down the setAttachment2 path.
            if (fileUrl?.endsWith(".gif") == true || fileUrl?.endsWith(".GIF") == true) {
                post?.setAttachmentSquareAnswer(attachment)
                return
            }
            post?.setAttachment2(attachment, isFirst)
            return
        }
        if (isFullWidth) {
            if (post != null) {
                post.setAttachmentSquare(attachment, (FoldSizeUtil.getScreenWidth() - DensityUtils2.dpToPxInt(42F)) / 3)
            }
        } else {
            post?.setAttachment2(attachment, isFirst)
        }
    }

    /**
     * 当前页面是否为主页
     */
    private fun isMainHomePage(): Boolean {
        // A missing pageParams yields an empty id, which matches none of the three page ids, so
        // the result is false. openVideoPage uses this for its isFromHomePage flag.
        val pageId = extraData?.pageParams?.id() ?: ""
        return TextUtils.equals(pageId, "HomePage_TAMain") || TextUtils.equals(pageId, "HomePage_Main")
                || TextUtils.equals(pageId, "SoulmateSpace_Main")
    }

    private fun onPrivateClick(view: View) {
        ToastUtils.showFormattedText("仅本人可查看")
    }

    // The chosen item is not read. The tap is forwarded to the item listener and is tracked only
    // on HomePage_TAMain.
    private fun onVoteItemClick(component: PostRichMediaComponent, post: Post, item: VoteOptionShowItem) {
        component.extraData?.itemPartClickListener?.onItemVoteClick(post)
        val pageId = component.extraData?.pageParams?.id()
        if (TextUtils.equals(pageId, "HomePage_TAMain")) {
            PlatformTrackRecorder.recordEventWithPairs("clk", "HomeTAMain_PostVote", "pId", post.id.toString())
        }
    }

    // Rebuilds postAttachment from post.attachments. Attachments with a null type or a kind other
    // than IMAGE, VIDEO or AUDIO are skipped, and the area stays visible only if at least one view
    // was created. position is compared with 0 to decide video autoplay.
    private fun bindAttachments(binding: PostComponentRichMediaBinding, post: Post, position: Int) {
        binding.postAttachment.removeAllViews()
        // This lookup runs after removeAllViews, so it can only find a videoPlayer elsewhere under
        // root. That player is hidden so it does not linger from an earlier bind.
        val videoPlayer = binding.root.findViewById<View>(R.id.videoPlayer)
        videoPlayer?.visibility = View.GONE
        val mediaList = post.attachments

        //音乐帖不显示media
        if (post.type == Media.MUSIC_STORY) {
            // Music stories show the area but leave it empty, because its children were already
            // removed above.
            binding.postAttachment.visibility = View.VISIBLE
            return
        }

        // The return inside the if branch leaves bindAttachments entirely, hiding the area for
        // empty lists and image-vote posts. Otherwise addMedia is true if any attachment has
        // fileDuration 1000, a GIF URL, or a width or height under 300. For example, one 1080×250
        // image switches every attachment of the post into the three-column grid.
        val addMedia = if ((CollectionUtils2.isEmpty(mediaList) || post.belongToImgVotePost())) {
            binding.postAttachment.visibility = View.GONE
            return
        } else {
            mediaList.any { it.fileDuration == 1000 || (!it.fileUrl.isNullOrEmpty() && (it.fileUrl?.endsWith(".gif") == true || it.fileUrl?.endsWith(".GIF") == true)) || it.fileWidth < 300 || it.fileHeight < 300 }
        }
        val hasTopicLimit = extraData?.hasTopicLimit
        val sourceTag = extraData?.getSourceTag()
        val fromPageName = extraData?.getFromPageName()
        // A mutable holder shared by the click lambdas below. It holds USER_COLLECT when showTopic
        // is true and USER_HOME otherwise.
        val sourceClick = ObjectRef<String>()
        sourceClick.element = if (extraData?.showTopic == true) "USER_COLLECT" else "USER_HOME"

        // Holds the view built for the current attachment. After the loop, a non-null value means
        // at least one view was added.
        var lastAddedView: View? = null
        mediaList.forEachIndexed { index, attachment ->
            // 无类型的附件不处理
            if (attachment.type == null) return@forEachIndexed
            when (attachment.type) {
                Media.IMAGE -> {
                    lastAddedView = PostImageView(activity)
                    val isAnswerPost = post.officialTags?.answerTag == true
                    bindImageAttachment(lastAddedView as PostImageView, attachment, addMedia, index == 0, isAnswerPost)

                    // The click handler reads parentView's global position. offset.y gives the
                    // true top and the bottom is set to top plus the full height, so a partly
                    // scrolled-off image still reports its full size.
                    lastAddedView?.setOnClickListener { parentView ->
                        val rect = Rect()
                        val offset = Point()
                        parentView.getGlobalVisibleRect(rect, offset)
                        rect.top = offset.y
                        rect.bottom = rect.top + parentView.height
                        // The same rect is repeated index + 1 times so that the browse page finds
                        // the tapped image's rect at position index.
                        val visibleRects = ArrayList<Rect>().apply {
                            repeat(index + 1) { add(rect) }
                        }
                        val param = BrowseParams(post, index, sourceClick.element as String, visibleRects, ShareImageUtils.collectPreUrls(binding.postAttachment))
                        SoulRouter.instance().build("/square/BrowseActivity")
                            .withFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                            .withString("sceneCode", extraData?.sourcePage)
                            .withParcelable("param", param)
                            .navigateWithContext(activity)
                        extraData?.itemPartClickListener?.onItemPictureClick(post)
                        val pageId = extraData?.pageParams?.id()
                        if (TextUtils.equals(pageId, "HomePage_TAMain")) {
                            PlatformTrackRecorder.recordEventWithPairs("clk", "HomeTAMain_PostImage", "pId", post.id.toString())
                        }
                    }
                }

                Media.VIDEO -> {
                    // createVideoItemView picks the size: a grid square when addMedia is true,
                    // otherwise full width at a clamped aspect ratio. The layout's videoPlayer
                    // decides which player path is taken.
                    lastAddedView = createVideoItemView(attachment, addMedia, index == 0).apply {
                        val view = findViewById<View>(R.id.videoPlayer)
                        if (view is SLNVideoView) {
                            (view as? SLNVideoView)?.visibility = View.VISIBLE
                            // The controller gets the size already set by createVideoItemView. The
                            // player is prepared muted and then paused, so it shows without
                            // playing.
                            val layoutParams: ViewGroup.LayoutParams = view.layoutParams
                            (view as? SLNVideoView)?.prepare(SquareNewVideoController(activity, post, attachment, layoutParams.width, layoutParams.height, extraData?.pageParams))
                            (view as? SLNVideoView)?.muteMode(true)
                            view.setOnClickListener(object : View.OnClickListener {
                                override fun onClick(v: View) {
                                    val time = System.currentTimeMillis()
                                    // Taps within 1000ms of the last accepted tap are dropped. The
                                    // stored time only changes on an accepted tap, so a second tap
                                    // 600ms after the first is ignored.
                                    if (time - view.getLastClickTime() > 1000) {
                                        view.setLastClickTime(time)
                                        openVideoPage(post, sourceClick.element as String, index)
                                    }
                                }
                            })
                            (view as? SLNVideoView)?.pause()
                            (view as SLNVideoView).visibility = View.VISIBLE

                        } else {
                            //非SLNVideoView时使用JZ播放器
                            val jzPlayer: JZVideoPlayerSimple = findViewById<View>(R.id.videoPlayer) as JZVideoPlayerSimple
                            jzPlayer.setShowStartBtn(true)
                            // Posts with isSend set play attachment.fileUrl. All others play
                            // attachment.url with the suffix shown.
                            jzPlayer.setUp(if (post.isSend) attachment.fileUrl else attachment.url + "?-s", 1, "")
                            jzPlayer.setOnClickListener { v -> onVideoItemClick(this@PostRichMediaComponent, post, sourceClick, index, v) }
                            jzPlayer.setMute(true)
                            // Autoplays, by clicking the start button, only on Wi-Fi, only for the
                            // list item at position 0, and only when the post has exactly one
                            // attachment.
                            if (NetworkUtils.getNetworkType(AppHolder.getContext()) == "WIFI" && position == 0 && mediaList.size == 1) {
                                jzPlayer.startButton.performClick()
                            }

                            // The thumbnail uses videoCoverUrl and falls back to videoPreviewImg.
                            // A black drawable shows while loading or on error.
                            var previewImgUrl = attachment.videoCoverUrl
                            if (TextUtils.isEmpty(previewImgUrl)) {
                                previewImgUrl = attachment.videoPreviewImg
                            }
                            if (!StringUtils.isEmpty(previewImgUrl)) {
                                Glide.with(activity)
                                    .load(previewImgUrl)
                                    .transform(RoundedCornersTransform(10))
                                    .placeholder(ColorDrawable(Color.BLACK))
                                    .error(ColorDrawable(Color.BLACK))
                                    .into(jzPlayer.thumbImageView)
                            }

                            // The keyed tag marks the item as a video. It is separate from the
                            // plain tag that is set to the attachment after the when block.
                            setTag(R.id.key_file_type, Media.VIDEO)
                            WaterPrintUtils.setImageLabel(findViewById<ImageView>(R.id.iv_label), attachment.ext, R.drawable.img_camera_water, R.drawable.img_camera_water_black)

                        }
                    }
                }

                // There are three audio kinds. A non-empty audioMojiUrl gets the audio-video view,
                // newAudioView() gets a fixed 238×180dp view, and the rest get a pooled
                // AudioPostView or, when audioCoverUrl is set, an AudioPhotoPostView.
                Media.AUDIO -> {
                    if (!TextUtils.isEmpty(attachment.audioMojiUrl)) {
                        val audioVideoView = SquareAudioVideoPostView(activity)
                        lastAddedView = audioVideoView
                        audioVideoView.reset()
                        audioVideoView.setAudioAttachment(post, true, fromPageName, sourceTag)
                        audioVideoView.setOnFullClickListener { onAudioFullClick(audioVideoView, this, post, it) }
                    } else if (attachment.newAudioView()) {
                        val newAudioView = NewAudioViewWithCreate(binding.root.context)
                        lastAddedView = newAudioView
                        newAudioView.bind(post, extraData?.pageParams?.id())
                        newAudioView.layoutParams = ViewGroup.LayoutParams(
                            DisplayUtils.dpToPx(238f).toInt(),
                            DisplayUtils.dpToPx(180f).toInt(),
                        )
                    } else {
                        if (TextUtils.isEmpty(attachment.audioCoverUrl)) {
                            // Only newly inflated items get the id post_audio_view and this
                            // component as click listener, which is what routes their taps to
                            // onClick. A pooled view keeps whatever tag and listener it already
                            // had.
                            lastAddedView = if (audioPostViews.size > 0) {
                                audioPostViews.removeAt(0)
                            } else {
                                inflater.inflate(R.layout.item_post_audio, binding.postAttachment, false).apply {
                                    setTag(R.id.tag_operate_data, post)
                                    id = R.id.post_audio_view
                                    setOnClickListener(this@PostRichMediaComponent)
                                }
                            }
                            (lastAddedView as AudioPostView).run {
                                // The callback delivers onPartakeCreateBtnClick back here. The
                                // local path is cleared before the new attachment is set.
                                setCallback(this@PostRichMediaComponent)
                                clearLocalPath()
                                setAudioAttachment(post, true, fromPageName, sourceTag)
                            }
                        } else {
                            lastAddedView = if (audioPhotoViews.size > 0) {
                                audioPhotoViews.removeAt(0)
                            } else {
                                inflater.inflate(R.layout.item_post_audio_photo, binding.postAttachment, false).apply {
                                    setTag(R.id.tag_operate_data, post)
                                    id = R.id.post_audio_view
                                    (this as AudioPhotoPostView).setOnAudioPhotoClickListener(object : PostAudioClickAdapter() {
                                        override fun onAudioClick() {
                                            super.onAudioClick()
                                            CommonConstants.isRandomMusic = (false)
                                            CommonConstants.isPraiseMusic = (false)
                                            (this@apply as AudioPhotoPostView).togglePlay()
                                            extraData?.itemPartClickListener?.onItemAudioClick(post)
                                            val pageId = extraData?.pageParams?.id()
                                            if (TextUtils.equals(pageId, "HomePage_TAMain")) {
                                                PlatformTrackRecorder.recordEventWithPairs(
                                                    "clk", "HomeTAMain_PostAudio", "pId",
                                                    post.id.toString(), "mode", "0", "audioType", "audio",
                                                )
                                            }
                                        }

                                        override fun onAudioPhotoClick() {
                                            super.onAudioPhotoClick()
                                            CommonConstants.isRandomMusic = (false)
                                            CommonConstants.isPraiseMusic = (false)
                                            (this@apply as AudioPhotoPostView).togglePlay()
                                            extraData?.itemPartClickListener?.onItemAudioClick(post)
                                            val pageId = extraData?.pageParams?.id()
                                            if (TextUtils.equals(pageId, "HomePage_TAMain")) {
                                                PlatformTrackRecorder.recordEventWithPairs(
                                                    "clk", "HomeTAMain_PostAudio", "pId",
                                                    post.id.toString(), "mode", "0", "audioType", "audio",
                                                )
                                            }
                                        }

                                        override fun onMakeMusicClick(post: Post) {
                                            super.onMakeMusicClick(post)
                                            extraData?.itemPartClickListener?.onPartakeCreateBtnClick(post)
                                            val pageId = extraData?.pageParams?.id()
                                            if (TextUtils.equals(pageId, "HomePage_TAMain")) {
                                                PlatformTrackRecorder.recordEventWithPairs(
                                                    "clk", "HomeTAMain_PostAudio", "pId",
                                                    post.id.toString(), "mode", "1", "audioType", "audio",
                                                )
                                            }
                                        }
                                    }
                                    )
                                }

                            }
                            (lastAddedView as AudioPhotoPostView).run {
                                // State is cleared before the cover and attachment are loaded, so
                                // a reused view does not show the previous post's playback.
                                clearState()
                                setDisplayModel(2)
                                loadCover(attachment.audioCoverUrl)
                                setAudioAttachment(post, true, fromPageName, sourceTag)
                            }
                        }
                    }
                }
                // Other kinds have no view in the media area.
                else -> return@forEachIndexed
            }
            // Each created view carries its Attachment as its plain tag.
            lastAddedView?.tag = attachment
            lastAddedView?.let {
                // Every view of one post goes through the same addMedia flag, so all of them share
                // the grid or none do.
                addToFlexRow(binding.postAttachment, it, addMedia, position)
            }
        }

        val hasAttachment = (lastAddedView != null)
        binding.postAttachment.isVisible = hasAttachment
    }

    // Forwards to openVideoPage using the click source held in the shared holder and the
    // attachment's index in the list.
    private fun onVideoItemClick(component: PostRichMediaComponent, post: Post, sourceClick: ObjectRef<String>, index: Int, v: View) {
        component.openVideoPage(post, sourceClick.element as String, index)
    }

    // view is the audio-video item and is toggled. view1, the clicked view, is not read. Flags,
    // listener and tracking match the other audio handlers.
    private fun onAudioFullClick(view: View, component: PostRichMediaComponent, post: Post, view1: View) {
        CommonConstants.isRandomMusic = (false)
        CommonConstants.isPraiseMusic = (false)
        (view as SquareAudioVideoPostView).togglePlay()
        component.extraData?.itemPartClickListener?.onItemAudioClick(post)
        val pageId = component.extraData?.pageParams?.id()
        if (TextUtils.equals(pageId, "HomePage_TAMain")) {
            PlatformTrackRecorder.recordEventWithPairs(
                "clk", "HomeTAMain_PostAudio", "pId",
                post.id.toString(), "mode", "0", "audioType", "audio",
            )
        }
    }

    /**
     * 帖子带globalViewModel时绑定CommonView
     *
     */
    private fun bindCommonViewIfAny(binding: PostComponentRichMediaBinding, post: Post): Boolean {
        // The parent container is restored first: made visible, and a zero height is reset to
        // wrap_content. This undoes the collapse applied below on an earlier bind that produced no
        // view.
        val container = binding.root.parent as View
        if (!container.isVisible) {
            container.isVisible = true
        }
        var layoutParams = container.layoutParams
        if (layoutParams.height == 0) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            container.layoutParams = layoutParams
        }
        (this.commonView as? LifecycleObserver)?.let { extraData?.lifecycle?.removeObserver(it) }
        // Without a globalViewModel, false is returned with postAttachment untouched, and
        // bindAttachments rebuilds it.
        val model = post.globalViewModel ?: return false
        binding.postAttachment.isVisible = true
        binding.postAttachment.removeAllViews()
        val type = model.bizNewType
        // On HomePage_TAMain the topic name comes from extraData; every other page passes "home".
        val topicName = if (TextUtils.equals(extraData?.pageParams?.id(), "HomePage_TAMain")) {
            extraData?.topicName
        } else {
            "home"
        }
        val commonView = CommonViewManager.instance.createView(activity, type, "home", topicName)
        // When the manager has no view for this bizNewType, the container is hidden with height 0
        // and false is returned. bindData still runs bindAttachments, but into a hidden container.
        if (commonView == null) {
            container.isGone = true
            layoutParams = container.layoutParams
            layoutParams.height = 0
            container.layoutParams = layoutParams
            return false
        }
        commonView.bindData(model.bizJson)
        if (commonView is PostData) {
            // PostData views also get the whole post as JSON, serialized on an io thread and
            // applied on the main thread. The emitter sends one value and errors reach
            // onJsonError.
            Observable.create<String> { emitter -> serializePost(post, emitter) }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                { json: String? -> applyPostJson(commonView, json) }, { e: Throwable? -> onJsonError(e) },
            )
        }
        binding.postAttachment.addView(commonView.getView())
        // Removing first turns the add into a fresh registration, so the observer is brought up to
        // the lifecycle's current state again.
        if (commonView is LifecycleObserver) {
            val lifecycle = extraData?.lifecycle
            if (lifecycle != null) {
                lifecycle.removeObserver(commonView)
                lifecycle.addObserver(commonView)
            }
        }
        return true
    }

    private fun serializePost(post: Post, emitter: ObservableEmitter<String>) {
        emitter.onNext(GsonTool.entityToJson(post))
    }

    private fun onJsonError(e: Throwable?) {}
    // Only called for views already checked to be PostData, and the JSON is asserted non-null.
    private fun applyPostJson(commonView: CommonView?, s: String?) {
        (commonView as PostData).setPostJson(s!!)
    }

    private fun bindRoomProfile(post: Post, position: Int) {
        val squareRoomView = mediaBinding.squareRoomView
        // The model may be null. What the room view does with null is left to the view.
        squareRoomView?.bindModel(post.postRoomProfileModel)
    }

    // Derived each time and not stored: it is postAttachment's child 0 if that child is a
    // CommonView, otherwise null. After bindAttachments it is normally null.
    val commonView: CommonView?
        get() {
            if (mediaBinding.postAttachment.childCount > 0) {
                val child = mediaBinding.postAttachment.getChildAt(0)
                if (child is CommonView) {
                    return child
                }
            }
            return null
        }

    // The steps run in order. The CommonView attempt comes last and controls whether the
    // per-attachment views are built at all.
    override fun bindData(post: Post, position: Int) {
        super.bindData(post, position)
        initSquareRoom()
        bindRoomProfile(post, position)

        //隐私显示
        val visibility = post.visibility
        // The private banner needs hasTopicLimit to be exactly false; a null value counts as
        // public. The post must also be PRIVATE and have a known author other than the current
        // user. For example, viewing your own private post always shows the public layout.
        val isPrivate = extraData?.hasTopicLimit == false && visibility == PostVisibility.PRIVATE
                && post.authorIdEcpt != null && post.authorIdEcpt != UserSession.getCurrentUserIdEcpt()
        if (!isPrivate) {
            mediaBinding.postPublic.visibility = View.VISIBLE
            mediaBinding.postPrivate.visibility = View.GONE
        } else {
            mediaBinding.postPublic.visibility = View.GONE
            mediaBinding.postPrivate.visibility = View.VISIBLE
        }
        mediaBinding.postPrivate.setOnClickListener { onPrivateClick(it) }

        //投票
        val model = post.voteItemListModel
        // The vote block and the voter count show together, and only when the model exists with at
        // least one item.
        val showVote = model != null && !CollectionUtils.isCollectionEmpty(model.voteItemModels)
        ResourceUtils.setVisible(mediaBinding.voteView, showVote)
        ResourceUtils.setVisible(mediaBinding.votedNumberOfPeople, showVote)
        if (showVote) {
            mediaBinding.voteView.setVotedNumberOfPeopleTv(mediaBinding.votedNumberOfPeople)
            // On HomePage_TAMain the source code is the topic name as text; elsewhere it is
            // MINE_PAGE.
            val sourcePageCode = if (TextUtils.equals(extraData?.pageParams?.id(), "HomePage_TAMain"))
                extraData?.topicName.toString() else "MINE_PAGE"
            mediaBinding.voteView.setParams(post, false, sourcePageCode, -1)
            mediaBinding.voteView.setCallback { item -> onVoteItemClick(this, post, item) }
        }

        //附件
        val attachmentBound = bindCommonViewIfAny(mediaBinding, post)
        if (!attachmentBound) {
            bindAttachments(mediaBinding, post, position)
        }
    }


    // Runs on every bindData and re-registers all room actions. The open action reads
    // squareRoomView.model when tapped, so it uses the model from the latest bindRoomProfile.
    fun initSquareRoom() {
        val squareRoomView = mediaBinding.squareRoomView
        squareRoomView.bindClickListener()
        squareRoomView.setAvatar { iv, ecpt, username -> HeadHelper.loadNamedAvatarLegacy(ecpt, username, iv) }
        squareRoomView.setClosedAction {
            SoulRouter.instance().route("/chatroom/ChatRoomListActivity")
                .withBoolean("isShowContinue", true)
                .withBoolean("isFloat", true)
                .navigate()
        }
        squareRoomView.setOpenAction {
            val roomModel = squareRoomView.model
            SoulRouter.instance().route("/chat/chatRoomDetail")
                .withInt("joinType", 13)
                .withString("joinCode", "SQUARE:POST")
                .withString("roomId", roomModel?.id?.toString())
                .navigate()
        }
    }

    fun openVideoPage(post: Post, sourceClick: String, index: Int) {
        // A voice call conflict ends the method before any side effect.
        val isConflict: Boolean = VoiceRtcEngine.getInstance().checkVoiceCallConflict()
        if (isConflict) return
        // The screenshot, listener call and tracking all happen before the face-match check below.
        // A blocked open therefore still counts as a video click.
        ShareImageUtils.captureShareBitmap(activity.window.decorView)
        extraData?.itemPartClickListener?.onItemVideoClick(post)
        val pageId = extraData?.pageParams?.id()
        if (TextUtils.equals(pageId, "HomePage_TAMain")) {
            PlatformTrackRecorder.recordEventWithPairs("clk", "HomeTAMain_PostVideo", "pId", post.id.toString())
        }

        if (CameraUtils.isVideoMatchAlive()) {
            ToastUtils.showFormattedText("正在脸基尼匹配中")
            return
        }

        // With SquareConfig.isAlwaysEnabled the dedicated preview page opens and isFromHomePage is
        // set only for VIDEO posts on a main home page. Otherwise the shared browse page opens
        // with the on-screen rects of postAttachment's children.
        if (SquareConfig.isAlwaysEnabled) {
            val isFromHomePage = post.type == Media.VIDEO && isMainHomePage()
            SoulRouter.instance().build("/square/videoPlayPreviewActivity").withLong("postId", post.id).withSerializable("post", post)
                .withString("source", sourceClick).withInt("targetIndex", index).withBoolean("isFromHomePage", isFromHomePage)
                .navigateWithContext(activity)
        } else {
            val param = BrowseParams(post, index, sourceClick, ShareImageUtils.getChildRects(mediaBinding.postAttachment), ShareImageUtils.collectPreUrls(mediaBinding.postAttachment))
            SoulRouter.instance().build("/square/BrowseActivity").withFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION).withParcelable("param", param)
                .navigateWithContext(activity)
        }
    }

    fun createVideoItemView(attachment: Attachment?, emoji: Boolean, first: Boolean): View {
        // Inflated without a parent, so the root starts with no layout params; they are set
        // further down. A null inflater yields an empty View.
        val binding = inflater?.inflate(R.layout.c_sq_post_video_c, null) ?: return View(activity)
        val holder = CSqPostVideoCBinding.bind(binding)
        if (compactMode) {
            holder.videoPlayMark.visibility = View.VISIBLE
            // fileDuration is multiplied by 1000 before formatDuration is applied.
            holder.videoPlayMark.text = DateUtils.formatDuration(
                ((attachment?.fileDuration ?: 0) * 1000)
            )
        } else {
            holder.videoPlayMark.visibility = View.GONE
        }
        holder.myCover.radius = DensityUtils.dpToPx(if (compactMode) 4f else 10f).toFloat()
        // In grid mode the player is a square the same size as an image cell, with no vertical
        // margins.
        if (emoji) {
            val emojiSize = (FoldSizeUtil.getScreenWidth() - DensityUtils2.dpToPxInt(42F)) / 3
            val lp = holder.videoPlayer.layoutParams as FrameLayout.LayoutParams
            lp.width = emojiSize
            lp.height = emojiSize
            lp.topMargin = 0
            lp.bottomMargin = 0
            holder.videoPlayer.layoutParams = lp
        } else {
            // Outside the grid the height follows the file's aspect ratio at width screenWidth −
            // 32dp.
            val width = FoldSizeUtil.getScreenWidth() - DensityUtils2.dpToPxInt(32F)
            val lp = holder.videoPlayer.layoutParams as FrameLayout.LayoutParams
            lp.width = width
            lp.height = attachment?.fileHeight ?: 0
            // A zero fileWidth keeps the raw fileHeight. A null attachment takes this branch and
            // gets height 0 × width / 1 = 0, which the clamp below raises to the minimum.
            if (attachment?.fileWidth != 0) {
                lp.height = (attachment?.fileHeight ?: 0) * width / (attachment?.fileWidth ?: 1)
            }
            //视频高度限制在宽度的3/4到4/3之间
            val maxHeight = width * 4 / 3
            // Example: width 984px and a 1920×1080 file give 1080 × 984 / 1920 = 553px. That is
            // below the minimum 984 × 3 / 4 = 738px, so the height becomes 738px.
            val minHeight = width * 3 / 4
            if (lp.height > maxHeight) {
                lp.height = maxHeight
            }
            if (lp.height < minHeight) {
                lp.height = minHeight
            }
            // Every video after the first gets an 8dp gap above it.
            if (!first) {
                lp.topMargin = DensityUtils2.dpToPxInt(8F)
            }
            holder.videoPlayer.layoutParams = lp
        }
        val holderLp = holder.root.layoutParams
        if (holderLp == null) {
            holder.root.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        } else {
            holderLp.width = ViewGroup.LayoutParams.WRAP_CONTENT
            holderLp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        return binding
    }

    override fun onClick(v: View?) {
        // v is asserted non-null. Only post_audio_view and frame_user_bg are handled; any other id
        // does nothing.
        when (v!!.getId()) {
            R.id.post_audio_view -> {
                val view = v as AudioPostView
                CommonConstants.isRandomMusic = (false)
                CommonConstants.isPraiseMusic = (false)
                // Only the views inflated in bindAttachments carry this id, so the cast matches
                // them. The listener is passed the component's current data, not the tag.
                view.togglePlayback()
                extraData?.itemPartClickListener?.onItemAudioClick(data)
            }

            R.id.frame_user_bg -> {
                // The post comes from the key_data tag. Posts with officialTag 1 do nothing, and
                // posts by the current user do not open a homepage.
                val post = v.getTag(R.id.key_data) as Post
                if (post.officialTag == 1) {
                    return
                }
                if (UserSession.getCurrentUserIdEcpt() != post.authorIdEcpt) {
                    SoulRouter.instance().route("/account/userHomepage")
                        .withString("KEY_USER_ID_ECPT", post.authorIdEcpt) //被查看人
                        .withString("KEY_SOURCE", "MINE_PAGE")
                        .navigate()
                }
            }

            else -> {}
        }
    }

    override fun onPartakeCreateBtnClick(post: Post?) {
        // The listener gets the post as passed. The non-null assertion below is reached only on
        // HomePage_TAMain.
        extraData?.itemPartClickListener?.onPartakeCreateBtnClick(post)
        val pageId = extraData?.pageParams?.id()
        if (TextUtils.equals(pageId, "HomePage_TAMain")) {
            PlatformTrackRecorder.recordEventWithPairs(
                "clk", "HomeTAMain_PostAudio", "pId",
                post!!.id.toString(), "mode", "1", "audioType", "audio",
            )
        }
    }

    /**
     * 视图脱离窗口时通知CommonView生命周期回调
     *
     */
    override fun onViewDetachedFromWindow() {
        // Only notifies when a CommonView is present and the bound data is a bizNewType 5 post,
        // passing the value 2.
        super.onViewDetachedFromWindow()
        val lifecycleCallback: CommonViewLifecycleCallback = commonView ?: return
        if (!PostTypeChecker.isBizNewType5Post(data)) return
        lifecycleCallback.listenerCommonViewLifecycle(2)
    }
}
