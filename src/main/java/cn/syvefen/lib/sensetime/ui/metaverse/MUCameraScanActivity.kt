/*
 * Runs a front-camera face scan that takes a photo once the user's face has stayed fully inside an
 * on-screen frame for a two-second countdown, then opens the detection route. EffectCamera shows
 * the preview and, through the render listener set in initCamera, sends face-tracking results to
 * onTrackStatus. That method moves a three-value state between no face, face outside the frame and
 * counting down, and swaps the hint image as it goes. When the timer finishes it sets pictureTaken
 * and requests a picture. onTokenSuccess caches the bitmap in MetaState and navigates, while
 * onTokenFailed or onResume clear pictureTaken so tracking resumes.
 */
package cn.syvefen.lib.sensetime.ui.metaverse

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.FrameLayout
import app.meta.MetaState
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinActivity
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.lib.basic.annotation.RegisterEventBus
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.permissions.Permissions
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.bean.DoAvatarFinish
import cn.syvefen.lib.sensetime.databinding.LCmMetaUniverseCameraActivityBinding
import cn.syvefen.sl_cv_core.config.CVExternalLibraryLoader
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router
import com.quarolor.slmediasdkandroid.capture.EffectCamera
import com.quarolor.slmediasdkandroid.capture.OnPictureTokenListener
import com.quarolor.slmediasdkandroid.capture.config.Config
import com.quarolor.slmediasdkandroid.capture.config.Size
import com.quarolor.slmediasdkandroid.capture.render.OnRenderListener
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.AudioParams
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.RecordParams
import com.quarolor.slmediasdkandroid.shortVideo.videoParamsUtils.VideoParams
import app.permission.result.PermissionResult
import app.permission.request.PermissionCallback
import org.greenrobot.eventbus.Subscribe
import app.util2.DisplayUtils

@RegisterEventBus
@StatusBar(show = false)
@Router(path = "/avatar/scan")
class MUCameraScanActivity : BaseKotlinActivity(), IPageParams, OnRenderListener, OnPictureTokenListener {

    private lateinit var viewBinding: LCmMetaUniverseCameraActivityBinding
    /**
     * Value of the "scene" intent extra; it may be null and is passed unchanged as "scene" to the
     * detection route.
     */
    private var sceneName: String? = null
    /**
     * Replaced on each startCountDown, so an earlier timer must be cancelled through stopCountDown
     * first or it could still fire.
     */
    private var countDownTimer: CountDownTimer? = null

    companion object {
        /**
         * Delay in milliseconds between the face settling inside the frame and the capture.
         */
        private const val COUNT_DOWN_MILLIS = 2000L

        /**
         * Values kept in state: no face tracked, face tracked but not fully inside faceFrameView,
         * and capture countdown running.
         */
        private const val STATE_FACE_NORMAL = 0 //面对镜头
        private const val STATE_FACE_FIXED = 1 //端正人脸
        private const val STATE_FACE_COUNT_DOWN = 2 //倒计时
    }

    /**
     * While true, every tracking frame is ignored, so no second countdown can start during a
     * capture.
     */
    private var pictureTaken = false //是否已经截图
    private var state = STATE_FACE_NORMAL

    /**
     * Every use goes through ?., so calls made while this is null do nothing to the camera.
     */
    private var camera: EffectCamera? = null

    override fun getLayoutId(): Int {
        return R.layout.l_cm_meta_universe_camera_activity
    }

    /**
     * Closes this screen when a DoAvatarFinish event arrives; the event's contents are not read.
     */
    @Subscribe
    fun handleEvent(finish: DoAvatarFinish?) {
        finish()
    }

    override fun initView() {
        // use viewbind
        viewBinding = LCmMetaUniverseCameraActivityBinding.bind(
                findViewById(R.id.flContentView)
        )
        sceneName = intent.getStringExtra("scene")

        // 沉浸式状态栏适配
        val params = viewBinding.topBar.layoutParams
        if (params != null) {
            // The cast throws if topBar's parent does not give it FrameLayout params; the top
            // margin keeps the bar clear of the status bar area.
            val layoutParams = params as FrameLayout.LayoutParams
            layoutParams.topMargin = DisplayUtils.loadStatusBarHeight()
            viewBinding.topBar.layoutParams = layoutParams
        }

        viewBinding.topBar.getBackView().setOnClickListener(this::onBackClick)
        viewBinding.switchCameraView.setOnClickListener(this::onSwitchCameraClick)
        viewBinding.openPermissionView.setOnClickListener(this::onPermissionClick)
        // 初始化相机
        initCamera()

        // The camera is set up before this check, so the overlay only covers the preview until
        // requestCameraPermission succeeds.
        if (Permissions.areAllGranted(this, arrayOf(Manifest.permission.CAMERA))) {
            viewBinding.permissionLayout.visibility = View.GONE
        } else {
            viewBinding.permissionLayout.visibility = View.VISIBLE
        }
        viewBinding.extraLayout.visibility = View.GONE
    }

    /**
     * 返回
     */
    private fun onBackClick(view: View) {
        this.onBackPressed()
    }

    /**
     * 切换摄像头
     */
    private fun onSwitchCameraClick(view: View) {
        viewBinding.switchCameraView.playAnimation()
        // The animation plays even when camera is still null.
        camera?.cameraManager?.switchCamera()
    }

    /**
     * 去开启权限
     */
    private fun onPermissionClick(view: View) {
        requestCameraPermission()
    }

    fun initCamera() {
        // Renders into textureView; the other settings below are applied to this instance in
        // order.
        camera = EffectCamera(this, true, viewBinding.textureView)
        //加载 CV 特效库
        camera?.cvInit(
                CVExternalLibraryLoader().checkCVSoFile(
                        StableSolibUtils.getArchSoDir("cveffectsdk")
                )
        )
        // Record settings are built here and only take effect once they are passed into the Config
        // below; the numeric codes go to the SDK as they stand.
        val recordParams = RecordParams()
        val videoParams = VideoParams()
        videoParams.setGop(10)
        val audioParams = AudioParams()
        audioParams.setBitrate(64)
        recordParams.setAudioParams(audioParams)
        recordParams.setVideoParams(videoParams)
        recordParams.setVideoResolution(2)
        recordParams.setFrontCamera(true)
        //设置触屏聚焦开关
        recordParams.setTouchFocus(true)
        //设置自动聚焦开关
        recordParams.setAutoFocus(true)
        //设置渲染时人脸点位显示开关
        recordParams.setShowFacePoints(false)
        // The expected size is the full real screen, the same width and height that onTrackStatus
        // uses to turn face fractions into pixels.
        val config = Config.Builder()
                .setCameraFacing(1)
                .setFlashMode(0)
                .setExceptSize(
                        Size(DisplayUtils.getScreenWidth(), DisplayUtils.getRealScreenHeight())
                )
                .setRecordParams(recordParams)
                .build()
        // Beauty mode and the render listener are set after this; the listener is what routes
        // tracking results to onTrackStatus.
        camera?.initCameraConfig(config)
        // 开启美颜
        camera?.setIsBeautyOn(1)



        //设置渲染状态监听
        camera?.renderer?.setRenderListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the shared bitmap cached by onTokenSuccess before the camera is destroyed.
        MetaState.setCachedBitmap(null)
        camera?.cameraManager?.destroy()
    }

    override fun onPause() {
        super.onPause()
        // A pending capture is cancelled and the state falls back to no face, so the next tracked
        // face after resuming starts a fresh countdown.
        if (state == STATE_FACE_COUNT_DOWN) {
            stopCountDown()
            state = STATE_FACE_NORMAL
        }
        camera?.onPause()
    }

    override fun onResume() {
        super.onResume()
        RingAnalyticsV2.getInstance().onPageStart(this)
        // Allows tracking to drive a new capture after returning from the detection screen.
        pictureTaken = false
        camera?.onResume()
    }

    override fun onRenderStart() {
    }

    /**
     * Left empty; only the Bitmap callback leads to navigation.
     */
    override fun onTokenAndSavedSuccess(token: String?) {

    }

    override fun onTokenFailed(msg: String?) {
        // Clearing the flag lets the next tracked face start another countdown.
        pictureTaken = false
    }

    override fun onTokenSuccess(path: Bitmap?) {
        // The bitmap is shared through MetaState rather than the route arguments; onDestroy clears
        // it again.
        MetaState.setCachedBitmap(path)
        navigateToDetection()
    }

    override fun onTrackStatus(status: Int) {
        // Delegates to the interface's default; the two-argument overload below does the work.
        super<OnRenderListener>.onTrackStatus(status)
    }

    /**
     * Maps the tracker's face box (x, y, width, height as fractions of the frame) to screen pixels
     * and starts or cancels the timed capture depending on whether the face sits fully inside
     * faceFrameView. Frames are ignored once a picture has been taken, until onResume or a failed
     * capture clears the flag.
     */
    override fun onTrackStatus(status: Int, faceRect: FloatArray) {
        if (pictureTaken) {
            return
        }
        // The face box needs x, y, width and height; shorter arrays are skipped without changing
        // state.
        if (faceRect.size < 4) {
            return
        }
        val screenWidth = DisplayUtils.getScreenWidth()
        val realScreenHeight = DisplayUtils.getRealScreenHeight()
        // Example: on a 1080 by 2340 screen, [0.25, 0.3, 0.5, 0.4] gives left 270, top 702, right
        // 810 and bottom 1638.
        val faceLandmarkBound = RectF(
                faceRect[0] * screenWidth,
                faceRect[1] * realScreenHeight,
                (faceRect[0] + faceRect[2]) * screenWidth,
                (faceRect[1] + faceRect[3]) * realScreenHeight
        )
        val outRect = Rect()
        // Screen coordinates of the guide frame, so both rectangles share one coordinate space.
        viewBinding.faceFrameView.getGlobalVisibleRect(outRect)
        val faceLayoutBound = RectF(outRect)

        /**
         * 以下逻辑
         * 1、当人脸位置不在框内：显示端正人脸，取消定时拍照；
         * 2、当检测到无人脸：显示面对镜头，取消定时拍照；
         * 3、当人脸位置完全在框内：显示倒计时，配合定时动画，执行定时拍照；
         */
        if (status > 0 && !faceLayoutBound.contains(faceLandmarkBound)) {
            // Face tracked but not fully inside the frame; any running countdown is stopped.
            viewBinding.faceFrameView.visibility = View.VISIBLE
            viewBinding.noFaceFrameView.visibility = View.GONE
            // The image is only set on entering this state, not on every frame.
            if (state != STATE_FACE_FIXED) {
                viewBinding.tipImage.setImageResource(R.drawable.l_cm_mu_nawa_scanning_sentence_fixedhead)
            }
            if (state == STATE_FACE_COUNT_DOWN) {
                stopCountDown()
            }
            state = STATE_FACE_FIXED
            return
        }
        // Runs only on leaving another state, so repeated no-face frames leave the UI alone.
        if (status <= 0 && state != STATE_FACE_NORMAL) {
            viewBinding.faceFrameView.visibility = View.GONE
            viewBinding.noFaceFrameView.visibility = View.VISIBLE
            viewBinding.tipImage.setImageResource(R.drawable.l_cm_mu_nawa_scanning_sentence_facethecamera)
            if (state == STATE_FACE_COUNT_DOWN) {
                stopCountDown()
            }
            state = STATE_FACE_NORMAL
            return
        }
        // The face is tracked and fully inside here. Once counting, further inside frames fall
        // through and leave the timer running.
        if (status > 0 && state != STATE_FACE_COUNT_DOWN) {
            viewBinding.faceFrameView.visibility = View.VISIBLE
            viewBinding.noFaceFrameView.visibility = View.GONE
            viewBinding.tipImage.setImageResource(R.drawable.l_cm_mu_nawa_scanning_sentence_countdown)
            // Cancels any leftover timer before the field is overwritten.
            stopCountDown()
            startCountDown()
            state = STATE_FACE_COUNT_DOWN
            return
        }
    }

    override fun id(): String {
        // Page identifier reported to the analytics page-start call in onResume.
        return "Avatar_Ai_face_recognition"
    }

    override fun params(): Map<String, Any> {
        // No extra analytics parameters are sent.
        return LinkedHashMap()
    }

    /**
     * 跳转人脸检测页面
     */
    fun navigateToDetection() {
        // Forwards the scene received in initView; the bitmap itself travels through MetaState.
        SoulRouter.instance().build("/avatar/detection").withString("scene", sceneName).navigate()
    }

    private fun requestCameraPermission() {
        Permissions.requestPermissions(
                this,
                object : PermissionCallback() {

                    override fun onDenied(result: PermissionResult) {
                        viewBinding.permissionLayout.visibility = View.VISIBLE
                    }

                    override fun onGranted(result: PermissionResult) {
                        // Grant is rechecked against the same list from preparePermissions; the
                        // overlay hides and the camera resumes only if all are granted.
                        val isCameraPermissionGranted = Permissions.areAllGranted(
                                this@MUCameraScanActivity, preparePermissions()
                        )
                        if (isCameraPermissionGranted) {
                            camera?.onResume()
                            viewBinding.permissionLayout.visibility = View.GONE
                        } else {
                            viewBinding.permissionLayout.visibility = View.VISIBLE
                        }
                    }

                    override fun preparePermissions(): Array<String> {
                        return arrayOf(Manifest.permission.CAMERA)
                    }
                }
        )
    }

    private fun startCountDown() {
        // Only onFinish matters; the 1000 ms ticks are ignored and the visible countdown is the
        // Lottie animation.
        countDownTimer = object : CountDownTimer(COUNT_DOWN_MILLIS, 1000) {

            override fun onTick(p0: Long) {

            }

            override fun onFinish() {
                //take picture
                pictureTaken = true
                // Resetting to no face means tracking starts over from the first state if the
                // capture fails and pictureTaken is cleared.
                state = STATE_FACE_NORMAL
                camera?.takePicture(this@MUCameraScanActivity)
                stopCountDown()
            }
        }

        viewBinding.countDownLottie.imageAssetsFolder = ""
        viewBinding.countDownLottie.setAnimation("meta/l_cm_mu_camera_count_down.json")
        // Rewinds so that a restarted countdown plays from its first frame together with the new
        // timer.
        viewBinding.countDownLottie.progress = 0f
        countDownTimer?.start()

        viewBinding.countDownLottie.playAnimation()
        viewBinding.countDownLottie.visibility = View.VISIBLE
    }

    fun stopCountDown() {
        // Hides and stops the animation; the timer cancel is skipped when no timer has been
        // created.
        viewBinding.countDownLottie.visibility = View.GONE
        viewBinding.countDownLottie.cancelAnimation()
        countDownTimer?.cancel()
    }
}
