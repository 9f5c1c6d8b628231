package cn.quarolor.android.nawa.ui

import app.selvavex.AiModelPaths
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.context.AppHolder
import cn.melvono.lib.ring_interface.chat.ICodeCreator
import cn.quarolor.android.nawa.model.AvatarActionMo
import cn.quarolor.android.nawa.model.MetaHumanMo
import cn.quarolor.android.nawa.model.MetaHumanShareMo
import cn.quarolor.android.nawa.model.MetaPlazaUserMo
import cn.quarolor.android.nawa.ui.viewmodel.MuHumanShareViewModel
import cn.quarolor.android.nawa.util.ShareLinks
import cn.syvefen.android.client.component.middle.platform.utils.DpUtils
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmMetaShareHumanActivityBinding
import cn.syvefen.lib.sensetime.ui.avatar.AvatarScene
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router
import com.syvefen.android.share.BaseTemplateShareActivity
import com.soulface.pta.entity.AvatarAnimation
import com.soulface.pta.entity.AvatarPTA
import com.soulface.utils.BitmapUtils
import io.reactivex.observers.DisposableObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import density.DensityUtils
import imaging.BitmapUtils2
import android.graphics.Color
import cn.syvefen.android.lib.share.bean.SharePlatform
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.util.LinkedHashMap

/**
 * Shows the avatar rendered in a texture view on a share card filled from MuHumanShareViewModel
 * data, and hands the captured card to the base share flow. An intent carrying a human and one
 * carrying a plaza user take different paths through observeViewModels.
 */
@StatusBar(dark = false, show = false)
@Router(path = "/meta/humanShare")
class MuHumanShareActivity : BaseTemplateShareActivity(), IPageParams {
    /**
     * Selects the avatar on the human path; its avatarPtaData feeds the renderer in
     * observeViewModels.
     */
    private var bundleViewModel: MetaHumanBundleViewModel? = null
    /**
     * Fetches share data, the plaza user's own avatar and action animations; each result comes
     * back through a LiveData observed in observeViewModels.
     */
    private var shareViewModel: MuHumanShareViewModel? = null
    /**
     * Draws the avatar onto glTextureView; its scene is started in onResume and exited in onPause.
     */
    private var avatarRenderer: AvatarScene? = null

    private lateinit var viewBinding: LCmMetaShareHumanActivityBinding
    /**
     * Set only by readIntent; null here marks the plaza user path, which picks camera preset 13
     * and the pop frame scale instead of an action animation.
     */
    private var metaHuman: MetaHumanMo? = null
    private var plazaUser: MetaPlazaUserMo? = null
    /**
     * Decides in onCreate whether the square channel of the share panel is shown.
     */
    private var showMoment = false
    /**
     * 1 (the intent default) selects the dress QR view and the dress success event; any other
     * value selects the pop ones, and 2 also resizes the avatar views in onCreate.
     */
    private var shareType = 0
    /**
     * Filled from activityTopic in bindShareMo and sent as the tags of the square post.
     */
    private var topic = ""
    /**
     * -1 means no pop frame has arrived; it is set only on the plaza user path and reapplied in
     * onResume.
     */
    private var popFrame = -1f

    companion object {}

    override fun getLayoutId(): Int {
        return R.layout.l_cm_meta_share_human_activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // readIntent runs first because shareType, metaHuman, plazaUser and showMoment are all
        // read further down in onCreate.
        readIntent(intent)
        // The share layout returned by getLayoutId sits as the first child of the base class's
        // contentLayout, so the binding is made on that child.
        viewBinding = LCmMetaShareHumanActivityBinding.bind(
            shareBinding().contentLayout.getChildAt(0)
        )
        // A non-opaque texture lets the background images show around the rendered avatar.
        viewBinding.glTextureView.setOpaque(false)
        avatarRenderer = AvatarScene(viewBinding.glTextureView, false, true)
        // Share type 2 gives the texture view and the snapshot image the same 280 by 300 dp size.
        if (shareType == 2) {
            val layoutParams = viewBinding.glTextureView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = DpUtils.dpToPx(280f)
            layoutParams.height = DpUtils.dpToPx(300f)
            val layoutParams1 = viewBinding.ivAvatarSnapshot.layoutParams as ConstraintLayout.LayoutParams
            layoutParams1.width = DpUtils.dpToPx(280f)
            layoutParams1.height = DpUtils.dpToPx(300f)
            viewBinding.glTextureView.setLayoutParams(layoutParams)
        }
        shareBinding().backgroundView.loadUrl("https://cdn.example/app-source-prod/app-1/72/backgound.png")
        // Both ViewModels must exist before observeViewModels subscribes to them and before the
        // requests below are made.
        bundleViewModel = ViewModelProvider(this)[MetaHumanBundleViewModel::class.java]
        shareViewModel = ViewModelProvider(this)[MuHumanShareViewModel::class.java]
        observeViewModels()
        // Human path: the avatar is selected and share data is requested at once for the current
        // shareType.
        val human = metaHuman
        if (human != null) {
            bundleViewModel?.selectAvatar(human)
            shareViewModel?.requestHumanShare(
                human,
                shareType
            )
        }
        // Plaza path: only the user's own avatar is loaded here; the share data request waits
        // until that avatar arrives in the avatarPtaLiveData observer.
        val user = plazaUser
        if (user != null) {
            shareViewModel?.loadSelfAvatar(user)
        }
        shareBinding().sharePanel.squareChannel.visibility = if (showMoment) View.VISIBLE else View.GONE
    }

    private fun observeViewModels() {
        bundleViewModel?.avatarPtaData?.observe(
            this
        ) { avatarPTA: AvatarPTA? ->
            avatarRenderer?.setResourcePath(AiModelPaths.getWholeBodyDir())
            avatarRenderer?.setCurrentPerson(avatarPTA)
        }
        shareViewModel?.avatarPtaLiveData?.observe(
            this
        ) { pta: AvatarPTA? ->
            avatarRenderer?.setResourcePath(AiModelPaths.getWholeBodyDir())
            // Naming the entity "Default" lets setEntityScaleAsync target it later; only after
            // rendering does the plaza path request share data for the user's userMeta.
            pta!!.setId("Default")
            avatarRenderer?.setCurrentPerson(pta)
            val userMeta = plazaUser?.userMeta
            if (userMeta != null) {
                shareViewModel?.requestHumanShare(userMeta, shareType)
            }
        }
        shareViewModel?.shareLiveData?.observe(
            this
        ) { metaHumanShare: MetaHumanShareMo? ->
            if (metaHumanShare != null) {
                bindShareMo(metaHumanShare)
                // With no metaHuman the pop frame is applied as the entity scale and kept for
                // onResume; the listener is empty, so the returned bitmap and frame values are not
                // used.
                if (metaHuman == null) {
                    popFrame = metaHumanShare.popFrame
                    avatarRenderer?.setEntityScaleAsync(
                        "Default",
                        popFrame,
                        object : BitmapUtils.OnReadBitmapListener {
                            override fun onReadBitmapListener(
                                bitmap: Bitmap?,
                                startFrame: Int,
                                endFrame: Int,
                                fps: Int
                            ) {
                            }
                        })
                } else if (metaHumanShare.actionUrl.length > 0) {
                    val actionMo = AvatarActionMo(metaHumanShare.actionUrl, "", "")
                    shareViewModel?.requestAvatarAction(actionMo)
                }
            } else {
                // A null share result shows a toast and leaves the card unfilled.
                ToastPresenter.showString("网络异常，请稍候重试！")
            }
        }
        shareViewModel?.actionLiveData?.observe(
            this
        ) { actionMo: AvatarActionMo ->
            if (actionMo.filePath.length > 0) {
                avatarRenderer?.playAnimation(
                    AvatarAnimation(actionMo.filePath, 2)
                )
            }
        }
    }

    private fun readIntent(intent: Intent) {
        // The key check leaves metaHuman null when the extra is absent, which selects the plaza
        // path.
        if (intent.getExtras() != null && intent.getExtras()!!.containsKey("key_human")) {
            metaHuman = intent.getSerializableExtra("key_human") as MetaHumanMo?
        }
        showMoment = intent.getBooleanExtra("show_moment", false)
        // A missing extra gives share type 1.
        shareType = intent.getIntExtra("key_share_type", 1)
        if (intent.getExtras() != null && intent.getExtras()!!.containsKey("key_user_plaza")) {
            plazaUser = intent.getSerializableExtra("key_user_plaza") as MetaPlazaUserMo
        }
    }

    /**
     * Fills the card for each share data emission: background, title colour, subtitle with
     * highlighted percent, description, serial number and QR code.
     */
    fun bindShareMo(shareMo: MetaHumanShareMo) {
        viewBinding.ivShareBg.loadUrl(shareMo.shareBgUrl)
        viewBinding.tvTitle.text = shareMo.title
        val colors = shareMo.titleColor
        // Two or more title colours become a vertical gradient; one colour is set directly; none
        // gives colour 0, which is fully transparent.
        if (colors != null && colors.size > 1) {
            // Several title colours: draw the title with a vertical gradient
            val length = colors.size
            val colorInt = IntArray(length)
            val floatposition = FloatArray(length)
            for (i in colors.indices) {
                val color = colors[i]
                colorInt[i] = Color.parseColor(color)
                // Stops are spread evenly, so three colours give 0, 0.5 and 1; the gradient runs
                // from y 0 to the text size, and CLAMP holds the last colour below that.
                floatposition[i] = ((i + 0.0f) / (length - 1))
            }
            val shader = LinearGradient(
                0f,
                0f,
                0f,
                viewBinding.tvTitle.paint.textSize,
                colorInt,
                floatposition,
                Shader.TileMode.CLAMP
            )
            viewBinding.tvTitle.paint.shader = shader
            viewBinding.tvTitle.invalidate()
        } else {
            if (colors != null && colors.size > 0) {
                viewBinding.tvTitle.setTextColor(Color.parseColor(colors[0]))
            } else {
                viewBinding.tvTitle.setTextColor(0)
            }
        }


        var shareContent = shareMo.subTitle
        val percent = shareMo.percent
        // Subtitles over 29 characters are cut, so a 35 character subtitle becomes its first 29
        // characters plus "...", 32 in all.
        if (shareContent.length > 29) {
            shareContent = shareContent.substring(0, 29) + "..."
        }
        if (percent.length > 0) {
            // Highlighting happens only when the percent occurs after the first character; at
            // index 0 or absent, the plain text is shown.
            if (shareContent.indexOf(percent) > 0) {
                // Pad the percent value with spaces and highlight it
                val show = shareContent.replace(percent, "  $percent  ")
                // Example: "Beats 80% of users" with percent "80%" becomes "Beats   80%   of
                // users", so startPos is 8 and endPos 11; replace pads every occurrence but only
                // the first is styled.
                val startPos = show.indexOf(percent)
                val endPos = startPos + percent.length
                val spannableString = SpannableStringBuilder(show)
                spannableString.setSpan(
                    AbsoluteSizeSpan(22, true),
                    startPos,
                    endPos,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                val color = Color.parseColor(shareMo.percentColor)
                spannableString.setSpan(
                    ForegroundColorSpan(color),
                    startPos,
                    endPos,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // The TypefaceSpan constructor taking a Typeface exists only from API 28, so older
                // versions keep size and colour without the bold oblique font.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val typeface = Typeface.createFromAsset(
                        AppHolder.getContext().assets,
                        "font/Helvetica-BoldOblique.ttf"
                    )
                    val font = TypefaceSpan(typeface)
                    spannableString.setSpan(font, startPos, endPos, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                viewBinding.tvSubTitle.text = spannableString
            } else {
                viewBinding.tvSubTitle.text = shareContent
            }
        } else {
            viewBinding.tvSubTitle.text = shareContent
        }
        // Subtitle and description share textColor, which must be a string Color.parseColor
        // accepts.
        viewBinding.tvSubTitle.setTextColor(
            Color.parseColor(
                shareMo.textColor
            )
        )
        viewBinding.tvDesc.text = shareMo.desc
        viewBinding.tvDesc.setTextColor(
            Color.parseColor(
                shareMo.textColor
            )
        )


        // An empty or null serial number hides its whole layout.
        if (!TextUtils.isEmpty(shareMo.serialNumber)) {
            viewBinding.serialNumberLayout.ensureVisible()
            viewBinding.tvSerialNumber.text = shareMo.serialNumber
            viewBinding.ivSerialNumberBg.loadUrl(shareMo.serialNumberBgUrl)
            viewBinding.tvSerialNumber.setTextColor(
                Color.parseColor(
                    shareMo.serialNumberColor
                )
            )
        } else {
            viewBinding.serialNumberLayout.ensureGone()
        }
        val iRingAiBaseService =
            SoulRouter.instance().service(ICodeCreator::class.java)
        val qrCodeSize = DensityUtils.dpToPx(68f)
        // An empty qrCodeUrl falls back to ShareLinks.getShareUrl().
        val url = shareMo.qrCodeUrl.ifEmpty { ShareLinks.getShareUrl() }
        // topic is stored before the QR step so the early return below cannot skip it.
        topic = shareMo.activityTopic
        if (iRingAiBaseService != null) {
            val bitmap = iRingAiBaseService.createQRCodeNoWhite(url, qrCodeSize, qrCodeSize)
            if (bitmap != null) {
                if (shareType == 1) {
                    viewBinding.ivDressQrCode.setImageBitmap(bitmap)
                    viewBinding.ivDressQrCode.visibility = View.VISIBLE
                    viewBinding.ivPopQrCode.visibility = View.GONE
                } else {
                    viewBinding.ivPopQrCode.setImageBitmap(bitmap)
                    viewBinding.ivDressQrCode.visibility = View.GONE
                    viewBinding.ivPopQrCode.visibility = View.VISIBLE
                }
                // Returning here skips the fallback visibility settings that follow.
                return
            }
        }
        // Without a service or a bitmap no QR code is shown; type 1 keeps the dress view's space
        // as INVISIBLE, other types drop it with GONE.
        if (shareType == 1) {
            viewBinding.ivDressQrCode.visibility = View.INVISIBLE
        } else {
            viewBinding.ivDressQrCode.visibility = View.GONE
        }
        viewBinding.ivPopQrCode.visibility = View.GONE
    }

    /**
     * Copies the current texture frame into ivAvatarSnapshot so the captured flShareView carries a
     * still image of the avatar; onResume hides that snapshot again.
     */
    override fun getShareBitmap(): Bitmap? {
        val bitmap = viewBinding.glTextureView.bitmap
        if (bitmap != null) {
            viewBinding.ivAvatarSnapshot.setImageBitmap(bitmap)
            viewBinding.ivAvatarSnapshot.visibility = View.VISIBLE
        }
        // When no frame is available a toast is shown, but the card is still captured and
        // returned.
        if (bitmap == null) {
            ToastPresenter.showString("分享失败，请稍候重试")
        }
        return BitmapUtils2.captureView(viewBinding.flShareView)
    }

    override fun onPause() {
        super.onPause()
        // Exiting the scene here pairs with startScene in onResume.
        avatarRenderer?.exitScene()
    }

    override fun onResume() {
        super.onResume()
        RingAnalyticsV2.getInstance().onPageStart(this)
        avatarRenderer?.startScene()
        // The camera preset follows the path: 13 for the plaza user, 8 for a human.
        if (metaHuman == null) {
            avatarRenderer?.focusCameraPreset13(false)
        } else {
            avatarRenderer?.focusCameraPreset8(false)
        }
        // The snapshot left visible by getShareBitmap is hidden again. -1 means no pop frame was
        // received; otherwise the scale is reapplied 500 ms after startScene.
        viewBinding.ivAvatarSnapshot.visibility = View.GONE
        if (popFrame != -1f) {
            Handler().postDelayed({
                avatarRenderer?.setEntityScaleAsync(
                    "Default",
                    popFrame,
                    object : BitmapUtils.OnReadBitmapListener {
                        override fun onReadBitmapListener(
                            bitmap: Bitmap?,
                            startFrame: Int,
                            endFrame: Int,
                            fps: Int
                        ) {
                        }
                    })
            }, 500)
        }
    }

    /**
     * Page id reported to RingAnalyticsV2 from onPageStart in onResume.
     */
    override fun id(): String {
        return "MetaShare_ff"
    }

    /**
     * No extra page parameters are reported.
     */
    override fun params(): Map<String, Any> {
        return LinkedHashMap()
    }

    @SuppressLint("AutoDispose")
    override fun shareToSquare() {
        // The file write runs on the io thread and the result arrives on the main thread; the
        // subscription is added to compositeDisposable.
        compositeDisposable().add(saveShareBitmap().observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : DisposableObserver<String>() {
            override fun onNext(filePath: String) {
                // Opens the moment post page with the saved picture path and the activity topic as
                // tags.
                SoulRouter.instance()
                    .build("/post/postMoment")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .withString("path", filePath)
                    .withString("tags", topic)
                    .navigate()
            }

            // Any failure in the chain, including an exception thrown while writing the file, ends
            // here with a toast.
            override fun onError(t: Throwable) {
                ToastPresenter.showString("分享失败，请稍候重试")
            }

            override fun onComplete() {}
        }))
    }

    /** The share picture written to the cache on the io thread; emits its path. */
    private fun saveShareBitmap(): Observable<String> {
        // getShareBitmap touches views, so it runs on the calling thread; only compressing and
        // writing the picture is deferred to io.
        val bitmap = getShareBitmap()
        return Observable.fromCallable {
            val file = File(cacheDir, "meta_share_${System.currentTimeMillis()}.jpg")
            // Each call writes a new JPEG at quality 95 in cacheDir, named with the current time
            // in milliseconds.
            FileOutputStream(file).use { bitmap!!.compress(Bitmap.CompressFormat.JPEG, 95, it) }
            file.absolutePath
        }.subscribeOn(Schedulers.io())
    }

    override fun shareToPlatform(platform: SharePlatform) {
        super.shareToPlatform(platform)
        // Success is recorded right after the base share call returns, with the platform's ordinal
        // as the source.
        onShareSuccess(platform.ordinal)
    }

    private fun onShareSuccess(shareType: Int) {
        // The parameter shadows the field, so the qualified name reads the activity's shareType to
        // choose the dress or pop event, while "from" gets the platform ordinal.
        if (this@MuHumanShareActivity.shareType == 1) {
            RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "meta_dress_share_success",
                mapOf(
                    "from" to shareType
                ))
        } else {
            RingAnalyticsV2.getInstance().onEvent(
                "clk",
                "meta_pop_share_success",
                mapOf(
                    "from" to shareType
                ))
        }
    }

}
