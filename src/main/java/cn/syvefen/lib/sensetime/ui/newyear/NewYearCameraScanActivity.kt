/*
 * Shows a face-tracking camera preview and takes one picture on its own once a detected face lines
 * up with the on-screen frame. Renderer callbacks arrive in onTrackStatus. There, scanState moves
 * between its three states, the tip images are swapped, and a two-second timer is started or
 * stopped. When the timer finishes, captureTaken blocks further tracking and takePicture runs.
 * onTokenSuccess then caches the bitmap in MetaState and opens NewYearDetectionActivity, while
 * onTokenFailed and onResume clear the flag so another capture can happen. Any of three subscribed
 * events closes the screen.
 */
package cn.syvefen.lib.sensetime.ui.newyear

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.FrameLayout
import app.meta.MetaState
import app.permission.request.PermissionCallback
import app.permission.result.PermissionResult
import app.util2.DisplayUtils
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.lib.basic.annotation.RegisterEventBus
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.basic.utils.ActivityUtils
import cn.syvefen.lib.permissions.Permissions
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.bean.DoAvatarFinish
import cn.syvefen.lib.sensetime.databinding.ActNewYearCameraScanBinding
import cn.syvefen.lib.sensetime.event.NewYearRetryEvent
import cn.syvefen.lib.sensetime.event.NewYearVideoMergeFailedEvent
import cn.syvefen.sl_cv_core.config.CVExternalLibraryLoader
import com.quarolor.slmediasdkandroid.capture.EffectCamera
import com.quarolor.slmediasdkandroid.capture.OnPictureTokenListener
import com.quarolor.slmediasdkandroid.capture.config.Config
import com.quarolor.slmediasdkandroid.capture.config.Size
import com.quarolor.slmediasdkandroid.capture.render.OnRenderListener
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.AudioParams
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.RecordParams
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.VideoParams
import org.greenrobot.eventbus.Subscribe
import kotlin.math.max
import kotlin.math.min

@StatusBar(show = false)
@RegisterEventBus
class NewYearCameraScanActivity : BaseKotlinActivity(), OnRenderListener, OnPictureTokenListener, IPageParams {
    /**
     * Created in initCamera; every later use goes through safe calls, so callbacks that arrive
     * before creation do nothing.
     */
    private var effectCamera: EffectCamera? = null
    private var scanState = 0  // 0: 未检测到人脸，1: 检测到人脸但未对准取景框，2: 倒计时拍摄
    private lateinit var viewBinding: ActNewYearCameraScanBinding
    /**
     * Holds the latest timer from startCountdown; each start overwrites the reference, which is
     * why the old one is stopped first.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Once set, face tracking callbacks are ignored until onResume or a failed capture clears it,
     * so only one picture is taken per visit.
     */
    private var captureTaken = false

    override fun getLayoutId(): Int = R.layout.act_new_year_camera_scan

    override fun initView() {
        viewBinding = ActNewYearCameraScanBinding.bind(findViewById(R.id.flContentView))

        // Moves the title bar down by the status bar height; if its layout params are null, the
        // margin is left alone.
        viewBinding.titleBar.apply {
            (layoutParams as FrameLayout.LayoutParams?)?.let {
                it.topMargin = DisplayUtils.loadStatusBarHeight()
                layoutParams = it
            }
        }
        viewBinding.titleBar.getBackView().setOnClickListener { onBackPressed() }

        viewBinding.lottieSwitchCamera.setOnClickListener {
            viewBinding.lottieSwitchCamera.playAnimation()
            effectCamera?.cameraManager?.switchCamera()
        }

        viewBinding.btnOpenPermission.setOnClickListener {
            requestCameraPermission()
        }

        // initCamera runs before the permission check, so the camera object already exists when
        // onGranted resumes it.
        initCamera()

        if (Permissions.areAllGranted(this, arrayOf(Manifest.permission.CAMERA))) {
            viewBinding.permissionLayout.setVisibility(View.GONE)
        } else {
            viewBinding.permissionLayout.setVisibility(View.VISIBLE)
        }
    }

    /**
     * Page identifier for the IPageParams contract; onResume passes this activity to onPageStart.
     */
    override fun id(): String = "pta_camera"

    private fun requestCameraPermission() {
        Permissions.requestPermissions(this, object : PermissionCallback() {
            override fun onDenied(result: PermissionResult) {
                viewBinding.permissionLayout.setVisibility(View.VISIBLE)
            }

            override fun onGranted(result: PermissionResult) {
                // Re-checks the list from preparePermissions; the camera is resumed and the prompt
                // hidden only when camera access is granted.
                val allGranted = Permissions.areAllGranted(this@NewYearCameraScanActivity, preparePermissions())
                if (allGranted) {
                    effectCamera?.onResume()
                    viewBinding.permissionLayout.setVisibility(View.GONE)
                } else {
                    viewBinding.permissionLayout.setVisibility(View.VISIBLE)
                }
            }

            override fun preparePermissions(): Array<String> = arrayOf(Manifest.permission.CAMERA)
        })
    }

    fun initCamera() {
        effectCamera = EffectCamera(this, true, viewBinding.textureView)

        effectCamera?.cvInit(CVExternalLibraryLoader().checkCVSoFile(StableSolibUtils.getArchSoDir("cveffectsdk")))
        val recordParams = RecordParams().apply {
            videoParams = VideoParams().apply { gop = 10 }
            audioParams = AudioParams().apply { bitrate = 64 }
            videoResolution = 2
            setFrontCamera(true)
            setTouchFocus(true)
            setAutoFocus(true)
            isShowFacePoints = false
        }

        // The expected size is the screen width and real height, the same values onTrackStatus
        // uses to scale face coordinates.
        val config = Config.Builder()
            .setCameraFacing(1)
            .setFlashMode(0)
            .setExceptSize(Size(DisplayUtils.getScreenWidth(), DisplayUtils.getRealScreenHeight()))
            .setRecordParams(recordParams)
            .build()

        effectCamera?.initCameraConfig(config)
        effectCamera?.setIsBeautyOn(1)
        // Registers this activity so render and face tracking callbacks, including onTrackStatus,
        // reach it.
        effectCamera?.renderer?.setRenderListener(this)
    }

    override fun onRenderStart() {
    }

    /**
     * faceRect holds left, top, width and height as fractions of the screen. A face off the frame
     * moves to state 1 and cancels any countdown, losing all faces moves to state 0, and a face on
     * the frame starts a countdown only when not already in state 2, so a steady face does not
     * restart it.
     */
    override fun onTrackStatus(faceCount: Int, faceRect: FloatArray) {
        if(captureTaken) return
        // Arrays with fewer than four values are dropped before any view or state change.
        if (faceRect.size < 4) return

        val screenW = DisplayUtils.getScreenWidth()
        val screenH = DisplayUtils.getRealScreenHeight()

        // Example: on a 1080 by 2400 screen, [0.25, 0.2, 0.5, 0.3] maps to left 270, top 480,
        // right 810, bottom 1200.
        val faceR = RectF(
            faceRect[0] * screenW,
            faceRect[1] * screenH,
            (faceRect[0] + faceRect[2]) * screenW,
            (faceRect[1] + faceRect[3]) * screenH
        )

        val rect = Rect()
        // Screen coordinates of the visible frame view, in the same space as the scaled face
        // rectangle.
        viewBinding.faceFrame.getGlobalVisibleRect(rect)
        val targetR = RectF(rect)
        val isOverlap = isFaceOverlapping(faceR, targetR)

        if (faceCount > 0 && !isOverlap) {
            viewBinding.faceFrame.setVisibility(View.VISIBLE)
            viewBinding.noFaceView.setVisibility(View.GONE)
            // The tip image is only reset when entering state 1, so repeated frames do not reload
            // it.
            if (scanState != 1) viewBinding.ivScanTip.setImageResource(R.drawable.img_nawa_scanning_sentence_fixedhead)
            if (scanState == 2) stopCountdown()
            scanState = 1

        } else if (faceCount <= 0 && scanState != 0) {
            viewBinding.faceFrame.setVisibility(View.GONE)
            viewBinding.noFaceView.setVisibility(View.VISIBLE)
            viewBinding.ivScanTip.setImageResource(R.drawable.img_nawa_scanning_sentence_facethecamera)
            if (scanState == 2) stopCountdown()
            scanState = 0

        } else if (faceCount > 0 && scanState != 2) {
            viewBinding.faceFrame.setVisibility(View.VISIBLE)
            viewBinding.noFaceView.setVisibility(View.GONE)
            viewBinding.ivScanTip.setImageResource(R.drawable.img_nawa_scanning_sentence_countdown)
            // Cancels any leftover timer before the new one replaces the field reference.
            stopCountdown()
            startCountdown()
            scanState = 2
        }
    }

    /**
     * Returns true when intersection over union exceeds 0.15, and false for a null rectangle or no
     * overlap. Example: face 270..810 by 480..1200 and frame 240..840 by 600..1400 share 540 by
     * 600 = 324000. Their union is 388800 + 480000 - 324000 = 544800, giving an IoU of about 0.59,
     * so the result is true.
     */
    private fun isFaceOverlapping(faceRect: RectF?, targetRect: RectF?): Boolean {
        if (faceRect == null || targetRect == null) return false
        val left = max(faceRect.left, targetRect.left)
        val right = min(faceRect.left + faceRect.width(), targetRect.left + targetRect.width())
        val top = max(faceRect.top, targetRect.top)
        val bottom = min(faceRect.top + faceRect.height(), targetRect.top + targetRect.height())

        if (left >= right || bottom <= top) return false

        val intersectionArea = (right - left) * (bottom - top)
        val faceArea = faceRect.width() * faceRect.height()
        val targetArea = targetRect.width() * targetRect.height()
        val unionArea = faceArea + targetArea - intersectionArea
        val iou = intersectionArea / (unionArea + 1e-16)

        return iou > 0.15
    }

    private fun startCountdown() {
        // Fires onFinish after 2000 ms; the once-a-second ticks do nothing.
        countDownTimer = object : CountDownTimer(2000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}

            override fun onFinish() {
                // The flag is raised before takePicture so tracking frames that arrive during
                // capture are ignored; scanState starts from 0 once the flag is cleared.
                captureTaken = true
                scanState = 0
                effectCamera?.takePicture(this@NewYearCameraScanActivity)
                stopCountdown()
            }
        }

        viewBinding.lottieCountDown.setImageAssetsFolder("")
        viewBinding.lottieCountDown.setAnimation("meta/l_cm_mu_camera_count_down.json")
        // Rewinds the animation so each countdown plays from its beginning.
        viewBinding.lottieCountDown.setProgress(0.0f)
        countDownTimer?.start()
        viewBinding.lottieCountDown.playAnimation()
        viewBinding.lottieCountDown.setVisibility(View.VISIBLE)
    }

    fun stopCountdown() {
        viewBinding.lottieCountDown.setVisibility(View.GONE)
        viewBinding.lottieCountDown.cancelAnimation()
        countDownTimer?.cancel()
    }

    override fun onTokenSuccess(bitmap: Bitmap?) {
        val map = mutableMapOf<String, Any>()
        RingAnalyticsV2.getInstance().onEvent("exp", "pta_camera_success", map)
        // Hands the picture to MetaState before opening the detection screen; onDestroy clears it
        // again.
        MetaState.setCachedBitmap(bitmap)
        navigateToDetection()
    }

    override fun onTokenAndSavedSuccess(token: String?) {
    }

    override fun onTokenFailed(token: String?) {
        // Clearing the flag lets the next aligned face start another countdown and capture.
        captureTaken = false
    }

    fun navigateToDetection() {
        ActivityUtils.startActivity(NewYearDetectionActivity::class.java)
    }

    /**
     * Each of these subscribed events closes this screen.
     */
    @Subscribe
    fun handleEvent(event: DoAvatarFinish?) {
        finish()
    }

    @Subscribe
    fun handleEvent(event: NewYearRetryEvent?) {
        finish()
    }

    @Subscribe
    fun handleEvent(event: NewYearVideoMergeFailedEvent) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the timer here keeps onFinish from calling takePicture after the camera
        // manager is destroyed.
        countDownTimer?.cancel()
        MetaState.setCachedBitmap(null)
        effectCamera?.cameraManager?.destroy()
    }

    override fun onPause() {
        super.onPause()
        effectCamera?.onPause()
    }

    override fun onResume() {
        super.onResume()
        RingAnalyticsV2.getInstance().onPageStart(this)
        // Resetting the flag allows a new capture each time the screen comes back to the
        // foreground.
        captureTaken = false
        effectCamera?.onResume()
    }

    /**
     * No extra analytics parameters are sent with this page.
     */
    override fun params(): MutableMap<String, Any> {
        return mutableMapOf()
    }

    companion object {

    }
}
