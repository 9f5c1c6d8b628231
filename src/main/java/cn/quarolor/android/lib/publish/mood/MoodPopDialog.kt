/*
 * Shows a full-screen bottom dialog where the user drags a seek bar to spin a ring list of moods,
 * and releasing it checks in with the chosen mood for a coin reward. initViews sizes and positions
 * the ring, onStart runs the entrance animation, and the header animation then starts the one-time
 * gesture guide. While guideActive is true, taps, the back key and ring selection are ignored.
 * Releasing the bar runs SeekListener.applyMoodSource, which calls requestSignIn, pre-downloads a
 * random picture and either shows post buttons or closes after 3 seconds. Every close goes through
 * closeSelf, whose guard lets the slide-out dismiss run only once.
 */
package cn.quarolor.android.lib.publish.mood

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Vibrator
import android.view.KeyEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.SeekBar
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.RingRecyclerView
import app.abtest.ABTestManager
import app.download.AbstractDownloadListener
import app.eventbus.EventBusHelper
import app.profile.UserSession
import cn.quarolor.android.lib.download.DownloadManager2
import cn.quarolor.android.lib.download.option.DownloadOption
import cn.quarolor.android.lib.publish.R
import cn.quarolor.android.lib.publish.databinding.CSqMoodPopDialogBinding
import cn.quarolor.android.lib.publish.net.PublishLibApiService
import cn.quarolor.android.lib.publish.net.toNetworkResult
import cn.syvefen.android.client.component.middle.platform.utils.notice.NoticeSettings
import cn.syvefen.android.lib.common.base.BaseBottomDialogFragment
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.lib.basic.app.MartianApp
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.insight.log.core.SLogHolder
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieListener
import com.walid.jsbridge.IDispatchCallBack
import com.walid.jsbridge.factory.JSCallData
import config.ConfigDefaultProvider
import storage.KeyValueStoreProvider
import app.util2.DisplayUtils
import java.io.File
import java.io.FileInputStream
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Random
import kotlin.jvm.internal.Ref

/**
 * 心情pop弹窗
 */
class MoodPopDialog : BaseBottomDialogFragment() {
    /** 心情列表  */
    lateinit var mMoodRv: RingRecyclerView

    /**
     * Bound in initViews; every other method and both nested listeners reach the views through it,
     * so none may run before initViews.
     */
    lateinit var moodPopDialogBinding: CSqMoodPopDialogBinding

    /**
     * Exposes selectedPosition, getScrollOffset and focusCurrent, which SeekListener uses to turn
     * seek bar progress into ring scrolling and to settle on a mood.
     */
    val moodLayoutManager: RingLayoutManager by lazy {
        RingLayoutManager(activity, 0)
    }

    /**
     * Built on first access in initViews, so mrMoodPopMo and its mood list must be assigned before
     * the view is created; the !! throws if the mood list is absent.
     */
    private val moodAdapter: MoodPopAdapter by lazy {
        MoodPopAdapter(mrMoodPopMo.mrMoodMos!!.sources,activity)
    }

    /** 心情pop资源  */
    lateinit var mrMoodPopMo: MediaResourceMoodPopMo

    /** 心情picture  */
    lateinit var moodPostPicMap: Map<Long, List<String>>

    /**
     * When set, the dialog reports a successful check-in through it, suppresses the MoodCloseEvent
     * on dismiss, and skips the post-choice layout in applyMoodSource.
     */
    var callBack: IDispatchCallBack? = null

    /** 用户是否点击了发帖按钮  */
    var clicked = false

    //引导相关
    private val guideKey = "mood_pop_guide"
    /**
     * Starts true and becomes false only in playGestureGuide, either at once when the guide flag
     * is already stored or when the guide animation ends.
     */
    var guideActive = true

    companion object {
        /**
         * The close counter is stored per user, so one user's closes do not affect another's
         * threshold in onStopTrackingTouch.
         */
        fun getCloseCountKey(): String {
            return "mood_close_count${UserSession.getCurrentUserId()}"
        }
    }

    protected override fun getLayoutId(): Int {
        return R.layout.c_sq_mood_pop_dialog
    }

    /**
     * Runs before onStart, so the ring is already scrolled to its start position when the entrance
     * animation slides the content in.
     */
    override fun initViews(view: View) {
        val moodPopManager = MoodPopManager
        moodPopManager.trackExposure()
        // With experiment key "2086" at 'e', opening the dialog records a show and writes 4 into
        // the tip counter kept by MoodPopManager.
        if (ABTestManager.getValue("2086", Char::class, ConfigDefaultProvider.defaultValue(Char::class), false) == 'e') {
            moodPopManager.recordShow()
            KeyValueStoreProvider.getStore().putInt("${moodPopManager.getTipKey()}_count", 4)
        }
        moodPopDialogBinding = CSqMoodPopDialogBinding.bind(view)

        mMoodRv = moodPopDialogBinding.moodRv
        // The ring height and the mood Lottie size both use one third of the shortest screen side,
        // so one item matches the scroll step used below.
        mMoodRv.layoutParams.height = DisplayUtils.getShortestSide() / 3
        // Kept invisible while scrollByInternal positions it, then shown at the end of this method
        // so the jump to the start position is not seen.
        mMoodRv.visibility = View.INVISIBLE
        bindFailureListeners()
        val moodDimen: Int = DisplayUtils.getShortestSide() / 3
        val layoutParams = moodPopDialogBinding.moodLottie.layoutParams
        layoutParams.width = moodDimen
        layoutParams.height = moodDimen

        moodPopDialogBinding.contentLayout.setDialogFragment(this)

        mMoodRv.layoutManager = moodLayoutManager
        // The selection callback only updates the name and animation once guideActive is false;
        // see onMoodSelected.
        moodLayoutManager.setOnSelectListener { position: Int -> onMoodSelected(position) }

        mMoodRv.adapter = moodAdapter
        val itemWidth = moodDimen
        // totalWidth is the scroll distance from the first item to the last, which seek bar
        // progress 100 maps to. Example: shortest side 1080 gives 360 per item; 5 items give 360 *
        // 4 = 1440.
        val totalWidth = if (moodAdapter.itemCount > 1) itemWidth * (moodAdapter.itemCount - 1) else itemWidth
        // Two fixed head sources are looked up by id; a missing head list or id leaves the head
        // animation unloaded.
        val headingAnim = findHeadSource(3283L)
        if (headingAnim != null) {
            headingAnim.ext?.lotFile?.let { loadLotFile(it) }
        }
        val faceAnim = findHeadSource(3466L)
        if (faceAnim != null) {
            faceAnim.ext?.lotFile?.let { loadLotFile(it) }
        }
        moodPopDialogBinding.moodNameTv.text = "滑动选择心情，松手确认并获得Lumo币"
        val guideEnabled = KeyValueStoreProvider.getStore().getBoolean(guideKey, false)
        // The guide flag is stored only after the gesture guide has finished once, so true here
        // means the guide has already run.
        if (guideEnabled) {
            // Example: default position 2 with 360 per item scrolls 720 px and sets progress 100 *
            // 720 / 1440 = 50, keeping the bar in line with the ring.
            val mrMoodMos = mrMoodPopMo.defaultShowPosition()
            mMoodRv.scrollByInternal(mrMoodMos * moodDimen, 0, null, 0)
            val moodMos = mrMoodMos * moodDimen
            val totalScrollWidth = totalWidth
            moodPopDialogBinding.moodSeekBar.progress = 100 * moodMos / totalScrollWidth
        } else {
            // On the first run the ring starts centred (1440 / 2 = 720), matching the guide
            // animation, which starts and ends at progress 50.
            mMoodRv.scrollByInternal(totalWidth / 2, 0, null, 0)
        }
        mMoodRv.visibility = View.VISIBLE

        // The IntRef hands the fixed totalWidth to SeekListener, which divides progress by 100
        // against it on every change.
        moodPopDialogBinding.moodSeekBar.setOnSeekBarChangeListener(
            SeekListener(
                Ref.IntRef().apply { element = totalWidth },
                this
            )
        )

        bindClickListeners()
    }

    /**
     * Runs in parallel with the entrance animation; fadeOutDim plays the same range in reverse on
     * dismiss.
     */
    private fun fadeInDim() {
        // Alpha 33 of 255 gives the mask about 13% black.
        val dimAnimator: ValueAnimator = ValueAnimator.ofInt(0, 33)
        dimAnimator.setDuration(300)
        dimAnimator.addUpdateListener { animation: ValueAnimator ->
            updateDimAlphaIn(animation)
        }
        dimAnimator.start()
    }

    private fun updateDimAlphaIn(animation: ValueAnimator) {
        val alpha = animation.animatedValue as Int
        moodPopDialogBinding.maskView.setBackgroundColor(Color.argb(alpha, 0, 0, 0))
    }


    /**
     * The file name is passed as Lottie's cache key; any open or parse exception is only printed
     * and the head animation is left as it was.
     */
    private fun loadLotFile(file: File) {
        try {
            val fis = FileInputStream(file)
            moodPopDialogBinding.headLottie.setAnimation(fis, file.name)
            moodPopDialogBinding.headLottie.playAnimation()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 下载心情图片
     *
     * @param url  下载地址
     * @param post 是否发帖
     */
    fun downloadMood(url: String, post: Boolean = false) {
        // A picture counts as downloaded only when the store flag under this name is true and the
        // file exists in the pop directory; if either check fails, it is downloaded again.
        val fileName =
            MoodPopManager.getFileName(url)
        if (KeyValueStoreProvider.getStore()
                .getBoolean(fileName, false) && File("${MoodPopManager.getPopDir()}${File.separator}${fileName}").exists()
        ) {
            //已下载 直接发帖
            if (post)
                postMoment("${MoodPopManager.getPopDir()}${File.separator}${fileName}")
            return
        }
        // With post false this is a silent pre-download from applyMoodSource; with post true,
        // DownloadCallback opens the post screen on success. A failed download posts nothing.
        DownloadManager2.getDownloader().singleDownload(url)
            .listener(DownloadCallback(post, this, Ref.ObjectRef<String>().apply { element = fileName }))
            .config(DownloadOption().apply {
                checkLocalSameFile = false
                // Callbacks on the UI thread let DownloadCallback call postMoment, which navigates
                // and dismisses, directly.
                callbackOnUIThread = true
                saveDir(MoodPopManager.getPopDir())
            })
            .build()
            .start()
    }

    /**
     * 查找头部资源
     *
     * @param headingId id
     */
    private fun findHeadSource(headingId: Long): MediaResourceSourceMo<HeadMo>? {
        // Returns the first source whose id matches, or null when there is no head list or no
        // match.
        var iconAnim: MediaResourceSourceMo<HeadMo>? = null
        val sources = mrMoodPopMo.mrHeadMos?.sources ?: return null
        for (b in sources) {
            if (b.id == headingId) {
                iconAnim = b
                break
            }
        }
        return iconAnim
    }


    /**
     * Only the header, mask and root taps close the dialog, and only once the guide is over; the
     * other handlers are empty.
     */
    private fun bindClickListeners() {
        moodPopDialogBinding.headerLayout.setOnClickListener(View.OnClickListener { view: View ->
            onHeaderClick(
                view
            )
        })
        moodPopDialogBinding.guideLayout.setOnClickListener(View.OnClickListener { view: View ->
            onFooterClick(
                view
            )
        })
        // 点空白处关闭
        moodPopDialogBinding.maskView.setOnClickListener(View.OnClickListener { view: View -> onDimClick(view) })
        moodPopDialogBinding.rootLayout.setOnClickListener(View.OnClickListener { view: View ->
            onDismissClick(
                view
            )
        })
        moodPopDialogBinding.contentLayout.setOnClickListener(View.OnClickListener { view: View -> onTagClick(view) })
        moodPopDialogBinding.footerArrow.setOnClickListener(View.OnClickListener { view: View ->
            onFooterArrowClick(
                view
            )
        })
        moodPopDialogBinding.headLottie.setOnClickListener(View.OnClickListener { view: View -> onTopClick(view) })
    }

    // ==================== 各 View 的点击回调 ====================
    private fun onHeaderClick(view: View?) {
        // Taps during the guide are ignored so the guide animation cannot be cut short by a close.
        if (!guideActive) {
            MoodPopManager.trackPick()
            closeSelf()
        }
    }

    private fun onFooterClick(view: View?) {
    }

    private fun onDimClick(view: View?) {
        if (!guideActive)
            closeSelf()
    }

    private fun onDismissClick(view: View?) {
        if (!guideActive)
            closeSelf()
    }

    private fun onTagClick(view: View?) {
    }

    private fun onFooterArrowClick(view: View?) {
    }

    private fun onTopClick(view: View?) {
    }


    /**
     * First step drops the head from 231dp to 150dp, during which it is hidden by the first
     * listener and shown again by the second, and then it rises to 0.
     */
    private fun startHeaderAnimation() {
        val transYAnimation = ObjectAnimator.ofFloat(
            moodPopDialogBinding.headLottie,
            "translationY",
            DisplayUtils.dpToPx(231f).toFloat(),
            DisplayUtils.dpToPx(150f).toFloat()
        )
        transYAnimation.duration = 85
        transYAnimation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                moodPopDialogBinding.headLottie.visibility = View.INVISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationCancel(animation: Animator) {}
        })
        transYAnimation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                moodPopDialogBinding.headLottie.visibility = View.VISIBLE
            }

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationCancel(animation: Animator) {}
        })
        val transYAnimation2 =
            ObjectAnimator.ofFloat(moodPopDialogBinding.headLottie, "translationY", DisplayUtils.dpToPx(150f).toFloat(), 0f)
        transYAnimation2.duration = 315
        val animatorSet = AnimatorSet()
        animatorSet.playSequentially(listOf(transYAnimation, transYAnimation2))
        // setDuration on an AnimatorSet applies to each child, so both steps run 400 ms each in
        // sequence, overriding the 85 and 315 set above.
        animatorSet.duration = 400
        // The key frames keep alpha at 0 for the first two thirds of 400 ms and fade in over the
        // last third.
        val animatorAlpha = ObjectAnimator.ofInt(moodPopDialogBinding.headLottie, "alpha", 0, 0, 0, 255)
        animatorAlpha.duration = 400
        animatorAlpha.start()
        // The gesture guide starts only after the head has settled, so the order is entrance,
        // header, guide.
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {}
            override fun onAnimationEnd(animation: Animator?) {
                playGestureGuide()
            }

            override fun onAnimationRepeat(animation: Animator?) {}
            override fun onAnimationCancel(animation: Animator?) {}
        })
        animatorSet.start()
    }

    // ==================== 各种 Listener 的回调 ====================
    private fun bindFailureListeners() {
        // Both Lottie views report load failures through logPopError instead of throwing.
        moodPopDialogBinding.moodLottie.setFailureListener(failureListener)
        moodPopDialogBinding.headLottie.setFailureListener(failureListener)
    }

    /**
     * Called by the layout manager as the ring changes selection; it vibrates, shows the mood name
     * and loads its animation, but plays nothing until applyMoodSource.
     */
    private fun onMoodSelected(position: Int) {
        if (!guideActive) {
            activity?.let { vibrateContext(it) }
            moodPopDialogBinding.moodNameTv.text = mrMoodPopMo.mrMoodMos?.sources?.get(position)?.name
            try {
                val lottieZip = mrMoodPopMo.mrMoodMos?.sources?.get(position)?.ext?.lottieZip()
                moodPopDialogBinding.moodLottie.setAnimation(FileInputStream(lottieZip), lottieZip?.name)
                moodPopDialogBinding.moodLottie.repeatCount = LottieDrawable.INFINITE
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Prints the stack trace and writes an empty message under the "moodPop" tag.
     */
    private fun logPopError(it: Throwable) {
        it.printStackTrace()
        SLogHolder.logger.e("moodPop", "")
    }

    // ==================== 各 Animator 的动画回调 ====================
    private var closing = false

    /**
     * Header taps, mask taps, back, the forget button, the delayed auto-close and postMoment can
     * all call this; the flag lets only the first start the dismiss animation.
     */
    private fun closeSelf() {
        if (closing) return
        closing = true
        dismiss()
    }

    /**
     * Slides the content up from 331dp minus 50 px, then bounces it 50 px down and back; header
     * and dim animations start at the same time.
     */
    private fun startEntranceAnimation() {
        val transYAnimation = ObjectAnimator.ofFloat(
            moodPopDialogBinding.contentLayout,
            "translationY",
            (DisplayUtils.dpToPx(331f) - 50).toFloat(), 0f
        )
        transYAnimation.duration = 85
        val translateRangeAnimation = ObjectAnimator.ofFloat(moodPopDialogBinding.contentLayout, "translationY", 0f, 50f, 0f)
        translateRangeAnimation.duration = 170
        val animatorSet = AnimatorSet()
        val animatorList = ArrayList<Animator>()
        animatorList.add(transYAnimation)
        animatorList.add(translateRangeAnimation)
        animatorSet.playSequentially(animatorList)
        // Each of the two child animations takes this 255 ms, so the slide and bounce together
        // take 510 ms.
        animatorSet.duration = 255
        animatorSet.start()
        startHeaderAnimation()
        fadeInDim()
    }

    /**
     * Always returns true, so the back key never reaches the default handling; it closes the
     * dialog only after the guide.
     */
    private fun onBackKey(di: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && !guideActive)
            closeSelf()
        return true
    }

    /**
     * Shows the coin Lottie, hides it again when it ends, and plays the coin sound.
     */
    private fun playCoinAnimation() {
        moodPopDialogBinding.coinLottie.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {

            }

            override fun onAnimationEnd(animation: Animator?) {
                moodPopDialogBinding.coinLottie.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationRepeat(animation: Animator?) {

            }

        })
        moodPopDialogBinding.coinLottie.playAnimation()
        moodPopDialogBinding.coinLottie.visibility = View.VISIBLE
        // Sound is skipped only when the ringer is fully silent; vibrate mode still plays it.
        playSoundIfNotSilent()
    }

    /**
     * Either ends the guide at once when its flag is stored, or animates the seek bar as a hint
     * and stores the flag when that ends.
     */
    private fun playGestureGuide() {
        if (KeyValueStoreProvider.getStore().getBoolean(guideKey, false)) {
            moodPopDialogBinding.guideLayout.visibility = View.GONE
            guideActive = false
        } else {
            activity?.let {
                // Each progress set below fires SeekListener.onProgressChanged, so the ring
                // scrolls along with the hint.
                moodPopDialogBinding.moodSeekBar.thumb = it.getDrawable(R.drawable.c_sq_mood_seekbar_icon_gesture)
                val startFrameAnim = ValueAnimator.ofInt(50, 0)
                startFrameAnim.duration = 350
                startFrameAnim.addUpdateListener { animation: ValueAnimator ->
                    onGuideStartFrame(
                        animation
                    )
                }
                val pauseFrameAnim = ValueAnimator.ofInt(0, 0)
                pauseFrameAnim.duration = 10
                pauseFrameAnim.addUpdateListener { animation: ValueAnimator ->
                    onGuidePauseFrame(
                        animation
                    )
                }
                moodPopDialogBinding.moodSeekBar.setOnClickListener { view: View -> onSeekClick(view) }
                val endFrameAnim = ValueAnimator.ofInt(0, 50)
                endFrameAnim.duration = 350
                endFrameAnim.addUpdateListener { animation: ValueAnimator -> onGuideEndFrame(animation) }
                val animatorSet = AnimatorSet()
                // Progress goes 50 to 0, holds at 0, then returns to 50, the centre position set
                // in initViews.
                animatorSet.playSequentially(listOf(startFrameAnim, pauseFrameAnim, endFrameAnim))
                // Each of the three steps takes 700 ms, because the set duration overrides each
                // child duration.
                animatorSet.duration = 700
                animatorSet.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        // Stored before guideActive is cleared, so later opens skip the guide and
                        // use the default mood position in initViews.
                        KeyValueStoreProvider.getStore().putBoolean(guideKey, true)
                        guideActive = false
                        moodPopDialogBinding.guideLayout.visibility = View.GONE
                        activity?.let {
                            moodPopDialogBinding.moodSeekBar.thumb = it.getDrawable(R.drawable.c_sq_mood_seekbar_icon)
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
                animatorSet.start()
            }
        }
    }

    /**
     * The start, pause and end frame handlers are identical: each writes the animated value to the
     * seek bar as progress.
     */
    private fun onGuideStartFrame(animation: ValueAnimator) {
        val alpha = animation.animatedValue as Int
        moodPopDialogBinding.moodSeekBar.progress = alpha
    }

    private fun onGuidePauseFrame(animation: ValueAnimator) {
        val alpha = animation.animatedValue as Int
        moodPopDialogBinding.moodSeekBar.progress = alpha
    }

    private fun onGuideEndFrame(animation: ValueAnimator) {
        val alpha = animation.animatedValue as Int
        moodPopDialogBinding.moodSeekBar.progress = alpha
    }


    private fun onSeekClick(view: View?) {
    }

    /**
     * Mirror of fadeInDim, run alongside the slide-out in dismiss.
     */
    private fun fadeOutDim() {
        val dimAnimator: ValueAnimator = ValueAnimator.ofInt(33, 0)
        dimAnimator.setDuration(300)
        dimAnimator.addUpdateListener { animation: ValueAnimator ->
            updateDimAlphaOut(animation)
        }
        dimAnimator.start()
    }

    private fun updateDimAlphaOut(animation: ValueAnimator) {
        val alpha = animation.animatedValue as Int
        moodPopDialogBinding.maskView.setBackgroundColor(Color.argb(alpha, 0, 0, 0))
    }

    private fun playSoundIfNotSilent() {
        activity?.let {
            val audioManager = it.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            if (audioManager.ringerMode != AudioManager.RINGER_MODE_SILENT) {
                // create may return null, in which case no sound plays; the player releases itself
                // on completion.
                MediaPlayer.create(it, R.raw.soulcoin)?.apply {
                    setOnCompletionListener { player -> player.release() }
                    start()
                }
            }
        }
    }


    /**
     * The picture path, the tag and from_type 6 go to the post screen, and the dialog closes at
     * once.
     */
    private fun postMoment(path: String) {
        SoulRouter.instance().build("/post/postMoment")
            .withString("path", path)
            .withString("tag", "心情POP")
            .withInt("from_type", 6)
            .navigate()
        closeSelf()
    }


    /**
     * Every close path comes through here via closeSelf; the real fragment dismissal waits until
     * the 300 ms slide-out ends.
     */
    override fun dismiss() {
        val dismissAnim = ObjectAnimator.ofFloat(
            moodPopDialogBinding.rootLayout,
            "translationY",
            0f,
            DisplayUtils.getScreenHeight().toFloat()
        )
        dismissAnim.setDuration(300)
        dismissAnim.interpolator = AccelerateInterpolator()
        dismissAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // Dismissal uses the allowing-state-loss variant and catches any exception, since the
            // animation can end after the host has saved its state.
            override fun onAnimationEnd(animation: Animator) {
                try {
                    super@MoodPopDialog.dismissAllowingStateLoss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Only dialogs with no callBack report closing, with enabled telling whether a
                // post or share button was pressed.
                if (callBack == null) {
                    EventBusHelper.post(MoodCloseEvent().apply {
                        this.enabled = clicked
                    })
                }
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        dismissAnim.start()
        fadeOutDim()
    }

    /**
     * A single 100 ms pulse, given whenever the ring selection changes after the guide.
     */
    fun vibrateContext(context: Context) {//震动反馈
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(100) //震动时长
        }
    }

    /**
     * Runs on successful check-in and only when the notice vibration switch is on.
     */
    private fun vibrate2() {
        if (NoticeSettings.getSwitch(NoticeSettings.Key.VIBRATE)) {
            val vibrator1: Vibrator = MartianApp.getInstance()
                .getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // Values alternate off and on in ms: start at once, buzz 180, pause 80, buzz 120.
            val pattern = longArrayOf(
                0,
                180,
                80,
                120
            ) // 停止 开启 停止 开启
            val audioAttributes: AudioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_ALARM)
                .build()

            // Repeat index -1 plays the pattern once.
            vibrator1.vibrate(pattern, -1, audioAttributes)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (ABTestManager.getValue("2086", Char::class, ConfigDefaultProvider.defaultValue(Char::class), false) == 'e') {
            // Under 'e', a close where the mood animation is not visible counts as a close without
            // a finished pick; applyMoodSource makes it visible.
            if (moodPopDialogBinding.moodLottie.visibility != View.VISIBLE) {
                val current: Int = SKV.single().getInt(getCloseCountKey(), 0)
                SKV.single().putInt(getCloseCountKey(), current + 1)
            }
        }
    }


    /**
     * 请求签到
     *
     * @param imageUrl 心情地址
     * @param desc     心情描述
     */
    fun requestSignIn(imageUrl: String, desc: String) {
        // The mood picture URL and name are sent as the check-in body.
        val params = LinkedHashMap<String, Any>()
        params["moodLogoUrl"] = imageUrl
        params["moodDesc"] = desc
        PublishLibApiService
            .signIn(params).toNetworkResult()
            .onSuccess { data ->
                activity?.let {
                    vibrate2()
                    // A reward of 2 selects the second coin animation; any other value uses the
                    // first.
                    if (data.coin == 2) {
                        moodPopDialogBinding.coinLottie.imageAssetsFolder = "lot_mood_pop_jinbi2"
                        moodPopDialogBinding.coinLottie.setAnimation("lot_mood_pop_jinbi2.json")
                    } else {
                        moodPopDialogBinding.coinLottie.imageAssetsFolder = "lot_mood_pop_jinbi1"
                        moodPopDialogBinding.coinLottie.setAnimation("lot_mood_pop_jinbi1.json")
                    }
                    callBack?.onCallBack(JSCallData(1, "", ""))
                    // Set only on success, so a failed check-in does not set skip-pop.
                    MoodPopManager.setSkipPop(true)
                    playCoinAnimation()
                }
            }
            .onError { }
            .apply()
    }

    /**
     * The timestamp is written on every start, including returns to the dialog, not only the first
     * show.
     */
    override fun onStart() {
        KeyValueStoreProvider.getStore().putLong(MoodPopManager.getPopKey(), System.currentTimeMillis())
        super.onStart()
        val dialog = dialog
        val decorView = dialog?.window?.decorView
        val attributes = dialog?.window?.attributes
        // -1 is MATCH_PARENT, so the dialog window fills the screen.
        attributes?.width = -1
        attributes?.height = -1
        // Copying the activity's window flags and system UI visibility keeps bars and fullscreen
        // state the same as behind the dialog.
        attributes?.flags = activity?.window?.attributes?.flags!!
        // -1 clears the window animation; entrance and exit are played by the animators instead.
        attributes?.windowAnimations = -1
        dialog?.window?.attributes = attributes
        decorView?.systemUiVisibility =
            activity?.window?.decorView?.systemUiVisibility
                ?: 0
        dialog?.setOnKeyListener { di: DialogInterface, keyCode: Int, event: KeyEvent ->
            onBackKey(di, keyCode, event)
        }
        // After the guide has finished guideActive is false, so a later onStart does not replay
        // the entrance.
        if (guideActive)
            startEntranceAnimation()

    }

    /**
     * Adds the fragment without the default show, and commitAllowingStateLoss avoids an exception
     * when the host state is already saved.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        val ft: FragmentTransaction = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()

    }

    /**
     * One listener shared by both Lottie views, attached in bindFailureListeners.
     */
    private var failureListener = LottieListener<Throwable> { logPopError(it) }

    /**
     * ref carries the expected file name from downloadMood, which the post path is built from
     * instead of the downloaded file.
     */
    class DownloadCallback(
        private val postAfter: Boolean,
        private val moodDialog: MoodPopDialog,
        private val ref: Ref.ObjectRef<String>
    ) : AbstractDownloadListener() {
        override fun onDownloadFailed(type: Int, msg: String) {
            super.onDownloadFailed(type, msg)
        }

        override fun onDownloadSuccess(file: File) {
            super.onDownloadSuccess(file)
            // Marks the file under its saved name; the cache check in downloadMood finds it later
            // only if this equals MoodPopManager.getFileName(url).
            KeyValueStoreProvider.getStore().putBoolean(file.name, true)
            if (postAfter)
                moodDialog.postMoment("${MoodPopManager.getPopDir()}${File.separator}${ref.element}")
        }
    }

    /**
     * Drives the ring from the seek bar and runs the pick once the user releases it.
     */
    class SeekListener(
        private val ref: Ref.IntRef,
        private val moodDialog: MoodPopDialog
    ) : SeekBar.OnSeekBarChangeListener {

        /**
         * Runs once the ring has settled on a mood; it hides the ring and bar, so the user picks
         * only once per dialog.
         */
        private fun applyMoodSource(dialog: MoodPopDialog) {
            val current = dialog.mrMoodPopMo.getMoodSourceMo(dialog.moodLayoutManager.selectedPosition)
            if (current != null) {
                dialog.moodPopDialogBinding.moodNameTv.text = current.name
                try {
                    dialog.moodPopDialogBinding.moodLottie.setAnimation(FileInputStream(current.ext!!.lottieZip()), current.ext!!.lottieZip().name)
                    dialog.moodPopDialogBinding.moodLottie.repeatCount = LottieDrawable.INFINITE
                    dialog.moodPopDialogBinding.moodLottie.playAnimation()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                // The mood's pictureId selects which head animation replaces the current one.
                val headingSource = dialog.findHeadSource(current.ext!!.pictureId)
                if (headingSource != null) {
                    val iconFile = headingSource.ext?.lotFile
                    if (iconFile != null) {
                        dialog.loadLotFile(iconFile)
                    }
                }
                dialog.moodPopDialogBinding.moodRv.visibility = View.INVISIBLE
                dialog.moodPopDialogBinding.moodLottie.visibility = View.VISIBLE
                dialog.moodPopDialogBinding.moodSeekBar.visibility = View.INVISIBLE
                // The check-in is sent as soon as a mood is picked, before any post choice.
                dialog.requestSignIn(current.ext!!.smallPicture, current.name)
                MoodPopManager.trackMoodChoice(current.id.toString())
                val moodPicList = dialog.moodPostPicMap[current.id]
                if (moodPicList != null && moodPicList.isNotEmpty()) {
                    // One picture is picked at random for this mood and used for both the
                    // pre-download and the post buttons. Example: a list of 3 gives index 0, 1 or
                    // 2.
                    val index = Random().nextInt(moodPicList.size)
                    val randMoodPic = moodPicList[index]
                    // Pre-downloads without posting so a later button press can post from the
                    // cache at once.
                    dialog.downloadMood(randMoodPic)
                    dialog.moodPopDialogBinding.postMoodBtn.setOnClickListener { view ->
                        onPostClick(
                            dialog,
                            randMoodPic,
                            view
                        )
                    }
                    dialog.moodPopDialogBinding.shareOneBtn.setOnClickListener { view ->
                        onEditClick(
                            dialog,
                            randMoodPic,
                            view
                        )
                    }
                    dialog.moodPopDialogBinding.forgetBtn.setOnClickListener { view: View ->
                        onShareClick(
                            dialog,
                            view
                        )
                    }
                    // Under 'd' or 'e', with no callBack, the choice layout stays up and the
                    // dialog waits for a button instead of closing itself.
                    if (ABTestManager.getValue("2086", Char::class, ConfigDefaultProvider.defaultValue(Char::class), false) == 'd'
                        || ABTestManager.getValue("2086", Char::class, ConfigDefaultProvider.defaultValue(Char::class), false) == 'e'
                    ) {
                        if (dialog.callBack == null) {
                            dialog.moodPopDialogBinding.postChoiceLayout.visibility = View.VISIBLE
                            return
                        }
                    }
                    // With sendPost 1 and no callBack, 'c' shows the choice layout and other
                    // values show only the post button; otherwise the dialog closes after 3
                    // seconds.
                    if (current.ext!!.sendPost == 1 && dialog.callBack == null) {
                        if (ABTestManager.getValue("2086", Char::class, ConfigDefaultProvider.defaultValue(Char::class), false) == 'c') {
                            dialog.moodPopDialogBinding.postChoiceLayout.visibility = View.VISIBLE
                        } else {
                            dialog.moodPopDialogBinding.postMoodBtn.visibility = View.VISIBLE
                        }
                    } else {
                        dialog.moodPopDialogBinding.postMoodBtn.postDelayed({ closeAfterDelay(dialog) }, 3000L)
                    }
                } else {
                    // A mood with no pictures cannot be posted, so the dialog closes after 3
                    // seconds.
                    dialog.moodPopDialogBinding.postMoodBtn.postDelayed({ closeAfterDelayFallback(dialog) }, 3000L)
                }
            }
        }

        /**
         * Marks clicked so the close event reports it, then posts from cache or downloads first.
         */
        private fun onPostClick(dialog: MoodPopDialog, url: String, view: View) {
            dialog.clicked = true
            MoodPopManager.trackShareMood()
            dialog.downloadMood(url, true)
        }

        /**
         * Same result as onPostClick; only the tracked event differs by the experiment value.
         */
        private fun onEditClick(dialog: MoodPopDialog, picUrl: String, view: View) {
            dialog.clicked = true
            if (ABTestManager.getValue("2086", Char::class, ConfigDefaultProvider.defaultValue(Char::class), false) == 'e') {
                MoodPopManager.trackShareOneE()
            } else if (ABTestManager.getValue("2086", Char::class, ConfigDefaultProvider.defaultValue(Char::class), false) == 'd') {
                MoodPopManager.trackShareOneD()
            } else {
                MoodPopManager.trackShareOne()
            }
            dialog.downloadMood(picUrl, true)
        }


        /**
         * Tracks by experiment value and closes without posting, leaving clicked unchanged.
         */
        private fun onShareClick(dialog: MoodPopDialog, view: View) {
            if (ABTestManager.getValue("2086", Char::class, ConfigDefaultProvider.defaultValue(Char::class), false) == 'e') {
                MoodPopManager.trackForgetItE()
            } else if (ABTestManager.getValue("2086", Char::class, ConfigDefaultProvider.defaultValue(Char::class), false) == 'd') {
                MoodPopManager.trackForgetItD()
            } else {
                MoodPopManager.trackForgetIt()
            }
            dialog.closeSelf()
        }

        private fun closeAfterDelay(dialog: MoodPopDialog) {
            dialog.closeSelf()
        }

        private fun closeAfterDelayFallback(dialog: MoodPopDialog) {
            dialog.closeSelf()
        }

        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Progress is turned into an absolute offset and the current offset is subtracted,
            // giving a relative scroll. Example: progress 75 of 1440 gives 1080; at offset 720 it
            // scrolls 360.
            val scrollOffset = (progress * ref.element / 100) - moodDialog.moodLayoutManager.getScrollOffset()
            moodDialog.mMoodRv.scrollByInternal(scrollOffset.toInt(), 0, null, 0)
        }

        /**
         * Hides and pauses the previous mood animation while dragging and restores the normal
         * thumb.
         */
        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            moodDialog.activity?.let {ctx->
                moodDialog.moodPopDialogBinding.moodLottie.visibility = View.INVISIBLE
                moodDialog.moodPopDialogBinding.moodLottie.pauseAnimation()
                moodDialog.moodPopDialogBinding.moodSeekBar.thumb = ctx.getDrawable(R.drawable.c_sq_mood_seekbar_icon)
                moodDialog.moodPopDialogBinding.moodNameTv.text = moodDialog.mrMoodPopMo.mrMoodMos?.sources?.get(moodDialog.moodLayoutManager.selectedPosition)?.name
            }
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            // Under 'e', touching the bar resets the close counter, unless it has already reached
            // 3.
            if (ABTestManager.getValue("2086", Char::class, ConfigDefaultProvider.defaultValue(Char::class), false) == 'e' && SKV.single().getInt(getCloseCountKey(), 0) < 3) {
                SKV.single().putInt(getCloseCountKey(), 0)
            }
            // The pick is applied only after the layout manager has snapped to the current item,
            // so selectedPosition in applyMoodSource is final.
            moodDialog.moodLayoutManager.focusCurrent { applyMoodSource(moodDialog) }
        }
    }
}
