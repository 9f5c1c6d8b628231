/*
 * Shows an avatar head on a transparent GL texture view, lets the user turn it with a one-finger
 * horizontal drag, and saves the edited avatar as an engine bundle with a clipped thumbnail. The
 * renderer's callbacks drive the engine. On a surface change it sizes the view and reapplies the
 * stored avatar. Each frame is rendered only after the view model reports the head bundle at 100
 * percent, which is when editFaceParameter is created. Saving runs in a fixed order: pose the
 * head, read a frame back, clip it, save the bundle, then record the icon and bundle name and
 * upload. The inherited ratio field holds the current turn as a fraction of a full circle, and
 * every pose change resets it.
 */
package cn.syvefen.lib.sensetime.ui.avatar

import android.graphics.Bitmap
import android.opengl.EGLConfig
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.view.GestureDetectorCompat
import androidx.lifecycle.ViewModelProvider
import app.selvavex.AiModelPaths
import cn.quarolor.android.nawa.model.AspectColorMo
import cn.quarolor.android.nawa.model.AspectPropMo
import cn.quarolor.android.nawa.model.AvatarBundleMo
import cn.quarolor.android.nawa.model.RingCustomAvatarData
import cn.syvefen.android.lib.utils.LogUtil
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.soulface.pta.shape.EditFaceParameter
import com.soulface.pta.shape.EditFacePointFactory
import com.soulface.utils.BitmapUtils
import com.soulface.utils.FileUtils
import com.soulface.utils.MediaLog
import com.soulface.utils.MiscUtil
import cn.syvefen.lib.sensetime.ui.view.AvatarBGLTextureView
import com.airbnb.lottie.LottieAnimationView
import app.util2.CollectionUtils2
import app.util2.DisplayUtils
import kotlin.math.abs

class AvatarDriveBActivity2 : AbsAvatarDriveActivity() {
    var avatarEngine: AvatarEngine? = null
        private set
    private var textureRenderer: AvatarTextureRenderer? = null
    /**
     * Stays null until bundleLiveData reports 100 percent, so its null check both blocks rendering
     * before the head model is ready and keeps that setup from running twice.
     */
    private var editFaceParameter: EditFaceParameter? = null
    private var gestureDetector: GestureDetectorCompat? = null
    private var viewModel: NawaAvatarMakeViewModel? = null
    /**
     * Starts at 0. The first onScroll only sets it to 1 and is ignored, and nothing shown sets it
     * back.
     */
    private var scrollState = 0
    /**
     * Assigned just before the engine save starts and read again in onSuccess to record which file
     * was written.
     */
    private lateinit var saveBundleName: String

    override fun getLayoutId(): Int = R.layout.c_pt_activity_avatar_drive_b

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EditFacePointFactory.init(this, true)
        // A non-opaque TextureView lets the layout behind it show around the head.
        findViewById<AvatarBGLTextureView>(R.id.mGLTextureView).isOpaque = false
        textureRenderer = AvatarTextureRenderer(findViewById<AvatarBGLTextureView>(R.id.mGLTextureView))
        textureRenderer?.setStatusListener(rendererListener)
        textureRenderer?.setReadBitmapListener(bitmapListener)

        avatarEngine = AvatarEngine()
        // Drag distances are divided by the screen width, so one full-width drag equals one full
        // turn.
        val width = resources.displayMetrics.widthPixels
        gestureDetector = GestureDetectorCompat(this, object : GestureDetector.SimpleOnGestureListener() {
            override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                // Skipping the first scroll event of the activity drops the jump from touch-down
                // to the point where scrolling was detected.
                if (scrollState != 1) {
                    scrollState = 1
                    return false
                }

                // distanceX is the previous x minus the current x, so a rightward drag gives a
                // positive value; 108 px on a 1080 px screen gives 0.1, which is 36 degrees.
                var increase = -distanceX / width
                // Keeps the total turn within ±0.25 (±90 degrees). A step that would cross the
                // limit is dropped whole, not trimmed: from 0.2, a step of 0.1 reaches 0.3 and is
                // ignored.
                if (abs(ratio + increase) > 0.25f) {
                    return distanceX != 0f
                }

                avatarEngine!!.setRotationDelta(360 * increase)
                ratio += increase
                return distanceX != 0f
            }

            override fun onSingleTapUp(e: MotionEvent): Boolean {
                return false
            }

        })

        // Returning true always claims the touch, but only single-pointer events while isEnabled
        // reach the detector.
        findViewById<AvatarBGLTextureView>(R.id.mGLTextureView).setOnTouchListener { _, event ->
            if (isEnabled && event.pointerCount == 1) {
                gestureDetector!!.onTouchEvent(event)
            }
            true
        }
    }

    override fun onPause() {
        super.onPause()
        this.textureRenderer?.pauseScene()
    }

    override fun onResume() {
        super.onResume()
        this.textureRenderer?.resumeScene()
    }

    /**
     * Applies the same filter to touches that land outside the texture view.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (isEnabled) {
            if (event!!.pointerCount == 1) {
                gestureDetector!!.onTouchEvent(event)
            }
        }
        return super.onTouchEvent(event)
    }

    private val rendererListener = object : AvatarRenderer.OnCameraRendererStatusListener {
        override fun onSurfaceCreated(config: EGLConfig?) {
            LogUtil.logLocal("config = $config")
        }

        override fun onSurfaceChanged(i: Int, i1: Int) {
            // The drive canvas is shown only when makeFragment reports isDirty, and hidden when
            // there is no fragment.
            avatarEngine!!.setDriveCanvasVisible(makeFragment?.isDirty ?: false)
            avatarEngine!!.setView(i, i1)
            runOnUiThread {
                // Runs after every resize: it reapplies the stored avatar and turns the head back
                // to the angle held in ratio.
                applyCustomAvatar(avatarModel!!.userOwnAvatarInfo!!)
                if (ratio != 0.0f && avatarEngine != null) {
                    avatarEngine!!.setRotation(ratio * 360)
                }
            }
        }

        override fun onSurfaceDestroy() {}
        // The camera arguments are not used here, and the return value is always 0.
        override fun onDrawFrame(cameraNV21Byte: ByteArray?, cameraTextureId: Int, cameraWidth: Int, cameraHeight: Int, rotation: Int): Int {
            makeFragment?.let { fragment ->
                avatarEngine?.let {
                    if (it.faceCount > 0) { // 检测到人脸才进行选择操作
                        fragment.onSelectionChanged(findViewById<AvatarBGLTextureView>(R.id.mGLTextureView).width, findViewById<AvatarBGLTextureView>(R.id.mGLTextureView).height)
                    }
                }
            }
            // Frames are skipped until the one-time setup in initViews has run.
            if (avatarEngine != null && editFaceParameter != null) {
                avatarEngine!!.renderFrame()
            }

            return 0
        }

        override fun onCameraChange(cameraType: Int, cameraWidth: Int) {}
    }

    override fun createMakeFragment(): AbsAvatarMakeFragment {
        return AvatarMakeBFragment2()
    }

    /**
     * Receives the frame read back by saveAvatar and starts the bundle save from it.
     */
    private val bitmapListener: BitmapUtils.OnReadBitmapListener = object : BitmapUtils.OnReadBitmapListener {
        override fun onReadBitmapListener(bitmap: Bitmap?, bitmapWidth: Int, bitmapHeight: Int, pixelBuffer: Int) {
            runOnUiThread {
                // Falls back to one third of the screen width when the reported width is 0 or
                // less.
                val width = if (bitmapWidth > 0) bitmapWidth else DisplayUtils.getScreenWidth() / 3
                // Crops a square around the face. For width 1080: left margin 162, top margin
                // 1080*1.25*0.2-100 = 170, side 1080-2*162 = 756.
                val leftMargin = (width * 0.15).toInt()
                val topMargin = (width * 1.25 * 0.2 - 100).toInt()
                val size = width - leftMargin * 2
                val b = BitmapUtils.clip(bitmap!!, leftMargin, topMargin, size, size, true)
                // The timestamp makes every save write a new bundle file instead of overwriting an
                // older one.
                saveBundleName = "SLRE_Avatar_2_1_" + System.currentTimeMillis() + ".bundle"
                avatarEngine!!.saveAvatarBundle(avatarModel!!.userOwnAvatarInfo,
                    AiModelPaths.getEffectDir() + saveBundleName, object : OnSaveBundleCallback {
                        override fun onFailed() {
                            runOnUiThread {
                                MediaLog.w("NAWA", "引擎保存头套失败")
                                ToastPresenter.showString("保存失败，请重试")
                                makeFragment?.dismissLoadingDialog()
                            }
                        }

                        override fun onSuccess() {
                            runOnUiThread {
                                try {
                                    // Replacing userOwnAvatarInfo must come first, because the
                                    // icon path and bundle name are set on the new object and
                                    // would be lost if set before it.
                                    avatarModel!!.userOwnAvatarInfo = makeFragment!!.getCurrentAvatarData()
                                    avatarModel!!.userOwnAvatarInfo!!
                                            .setAvatarIcon(MiscUtil.saveBitmap(b,
                                                    FileUtils.getThumbnailDir(this@AvatarDriveBActivity2).absolutePath,
                                                    FileUtils.getUUID32() + ".png"))
                                    avatarModel!!.userOwnAvatarInfo!!.bundleName = saveBundleName
                                    makeFragment!!.uploadAvatarIcon()
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                    MediaLog.w("NAWA", "保存头套失败:" + e.message)
                                    ToastPresenter.showString("保存失败，请重试")
                                    makeFragment?.dismissLoadingDialog()
                                }
                            }
                        }
                    })
            }
        }
    }

    override fun initViews() {
        viewModel = ViewModelProvider(this)[NawaAvatarMakeViewModel::class.java]
        viewModel!!.percentLiveData.observe(this) {
            it?.let {
                // The loading animation shows only while progress is strictly between 0 and 100;
                // null, 0 and 100 all hide it.
                if (it in 1..99) {
                    findViewById<LottieAnimationView>(R.id.lavLoading).visibility = View.VISIBLE
                } else {
                    findViewById<LottieAnimationView>(R.id.lavLoading).visibility = View.GONE
                }
            } ?: run {
                findViewById<LottieAnimationView>(R.id.lavLoading).visibility = View.GONE
            }
        }
        viewModel!!.bundleLiveData.observe(this) {
            it?.let {
                // Later emissions at 100 are ignored once editFaceParameter exists.
                if (it.percent == 100 && editFaceParameter == null) {
                    val dir: String = AiModelPaths.getHeadModelDir()
                    avatarEngine?.setBaseHeadPath(dir)
                    // The engine reaches the renderer only after its base head path is set, so no
                    // frame renders without a head model.
                    textureRenderer!!.setAvatarEngine(avatarEngine)

                    editFaceParameter = EditFaceParameter(this, avatarEngine)
                    makeFragment?.faceParameter = editFaceParameter
                    avatarEngine?.faceParameter = editFaceParameter
                }
            }
        }
    }

    /**
     * Small frontal pose; resetting ratio to 0 recentres the ±0.25 drag range.
     */
    override fun showProgress() {
        if (avatarEngine != null) {
            MediaLog.d("NAWA", "切换头套至小头正脸")
            avatarEngine!!.setPosition(0f, 90f, -1200f)
            avatarEngine!!.setRotation(0f)
            ratio = 0f
        }
    }

    /**
     * Large frontal pose, with the same ratio reset.
     */
    override fun hideProgress() {
        if (avatarEngine != null) {
            MediaLog.d("NAWA", "切换头套至大头正脸")
            avatarEngine!!.setPosition(0f, 10f, -800f)
            avatarEngine!!.setRotation(0f)
            ratio = 0f
        }
    }

    /**
     * Large side pose. From ratio -0.15 a drag can turn 0.1 further left (to -0.25) or 0.4 to the
     * right (to +0.25).
     */
    override fun onSaveAvatar() {
        if (avatarEngine != null) {
            MediaLog.d("NAWA", "切换头套至大头侧脸")
            avatarEngine!!.setPosition(0f, 10f, -800f)
            avatarEngine!!.setRotation(-45f)
            ratio = -0.15f
        }
    }

    /**
     * Returns early on empty data; otherwise goes through slots 0 to 17. An empty slot is cleared
     * with a blank AspectPropMo by its index. A filled slot is applied by its componentType:
     * dataType 0 sets a component bundle, 1 sets facepup info, and any other type only gets its
     * color.
     */
    override fun applyCustomAvatar(customAvatarData: RingCustomAvatarData) {
        if (CollectionUtils2.isEmpty(customAvatarData.data)) {
            return
        }

        for (i in 0..17) {
            val bundleMo: AvatarBundleMo? = customAvatarData.getAvatarBundle(i)
            if (bundleMo == null) {
                avatarEngine!!.setComponentBundle(i, AspectPropMo())
            } else {
                val aspect: Int = bundleMo.componentType
                var aspectColor: AspectColorMo? = bundleMo.color
                if (bundleMo.dataType == 0) {
                    avatarEngine!!.setComponentBundle(aspect, bundleMo.bundleInfo)
                } else if (bundleMo.dataType == 1) {
                    avatarEngine!!.setFacepupInfo(bundleMo.facepupInfo)
                }
                if (aspectColor != null) {
                    avatarEngine!!.setComponentColor(aspect, aspectColor)
                }
            }
        }
    }

    override fun resetAvatar() {
        textureRenderer?.reset()
    }

    /** The fragment's edits go to the engine through this; null until the engine exists. */
    fun getAvatarController(): AvatarController? {
        return avatarEngine?.let { AvatarController(it) }
    }

    /**
     * Hides the drive canvas and returns to the small frontal pose.
     */
    override fun stopDrive() {
        avatarEngine?.setDriveCanvasVisible(false)
        showProgress()
    }

    override fun startFrontDrive() {
        avatarEngine?.setDriveCanvasVisible(true)
        hideProgress()
    }

    /**
     * The same pose as onSaveAvatar, but with the drive canvas shown.
     */
    override fun startSideDrive() {
        avatarEngine?.let {
            it.setDriveCanvasVisible(true)
            it.setPosition(0f, 10f, -800f)
            it.setRotation(-45f)
            ratio = -0.15f
        }
    }

    /** Turns the head for the icon, then reads the next frame back; bitmapListener saves it. */
    override fun saveAvatar() {
        onSaveAvatar()
        textureRenderer?.readBitmap()
    }

    /** Turning the head by dragging is off while face points are edited. */
    override fun setNormalMode(normal: Boolean) {
        // Both touch handlers check isEnabled before passing events to the gesture detector.
        isEnabled = normal
    }

    companion object

}
