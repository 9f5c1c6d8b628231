/*
 * Runs the avatar dress-up screen. It reads the launch extras and gets a MetaHumanMo either from
 * the MODEL_DATA extra or from a fetched image list, where a deep clone of the cached default is
 * the fallback. It then attaches an AvatarBodyFragment and registers the renderer's camera
 * listener. Single-pointer horizontal drags on the GLTextureView add to a shared rotation, and
 * every camera-preset method resets that rotation to zero. Saving starts with
 * registerReadBitmapListener: the renderer hands over a bitmap, the activity saves a bundle, then
 * stores a thumbnail and passes the updated model to the fragment for upload.
 */
package cn.syvefen.lib.sensetime.ui.avatar

import android.content.Intent
import android.graphics.Bitmap
import android.opengl.EGLConfig
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.view.GestureDetectorCompat
import androidx.lifecycle.ViewModelProvider
import app.selvavex.AiModelPaths
import app.api2.AvatarRepository
import avatar.AvatarBundleHelper
import app.route.interceptor.DressupInterceptor
import cn.quarolor.android.nawa.model.AspectMo
import cn.quarolor.android.nawa.model.MetaHumanMo
import cn.quarolor.android.nawa.response.ImageListResponse
import cn.quarolor.android.nawa.util.AvatarModelCache
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity
import cn.syvefen.android.core.GLTextureView
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.utils.LogUtil
import cn.syvefen.lib.basic.mvp.IPresenter
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.annotation.Router
import com.soulface.pta.shape.EditFaceParameter
import com.soulface.pta.shape.EditFacePointFactory
import com.soulface.utils.BitmapUtils
import com.soulface.utils.FileUtils
import com.soulface.utils.MediaLog
import com.soulface.utils.MiscUtil
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import app.util2.DisplayUtils

/**
 * 装扮页面
 */
@Router(path = "/meta/dressup", interceptors = [DressupInterceptor::class])
class AvatarBodyActivity : BaseActivity<IPresenter?>(), IPageParams {
    /**
     * Created or looked up in setupAvatarScene. While it is non-null, it takes back presses,
     * per-frame point updates and save results.
     */
    private var bodyFragment: AvatarBodyFragment? = null
    /**
     * The model being edited. It is replaced by the fetch result, MODEL_DATA, onNewIntent,
     * applyMetaHumanMo and a successful save.
     */
    private var metaHumanMo: MetaHumanMo? = null

    /**
     * A missing componentType extra becomes the text "null", whose toInt() throws, so the catch
     * fallback to AvatarBundleHelper.getFaceTypeCount() covers absence as well as bad values.
     */
    private var componentType = 0
    private var bundleId: String? = null
    /**
     * Holds -1 when the meta_source extra is absent; the value 1 switches id() to the customize
     * page id.
     */
    private var metaSource = 0
    private var source = 0

    private var makeViewModel: NawaAvatarMakeViewModel? = null
    /**
     * Created once, by the first AspectMo that reports 100 percent; the null check in
     * onAspectLoaded stops later 100 percent updates from creating another.
     */
    private var editFaceParameter: EditFaceParameter? = null
    private var gestureDetector: GestureDetectorCompat? = null
    /**
     * The scene angle is rotation * 360 degrees, so 0.25 gives 90 degrees and 1.0 is one full
     * turn.
     */
    private var rotation = 0f // 当前旋转比例，乘以360为角度
    /**
     * Only 0 and 1 are used. The first scroll event sets it to 1 and is used up without rotating;
     * later scrolls rotate the model.
     */
    private var touchMode = 0 //touch模式 0 空闲 1模型左右旋转

    private var avatarRenderer: AvatarBodyRenderer? = null
    private lateinit var saveBundleName: String
    /**
     * Built from the companion offsets when the instance is made: {0, 80, 190} by default.
     * adjustForAspectRatio replaces it on tall screens.
     */
    private var bodyPositions = floatArrayOf(0f, lowerBodyOffset.toFloat(), upperBodyOffset.toFloat())

    /**
     * Plays the same fade pair on close that init sets on open.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out)
    }

    override fun id(): String {
        return if (metaSource == 1) {
            "meta_customize_edit"
        } else
            "meta_edit"
    }

    override fun init(savedInstanceState: Bundle?) {
        overridePendingTransition(R.anim.anim_alpha_in, R.anim.anim_alpha_out)
    }

    override fun hasSwipe(): Boolean {
        return false
    }

    /**
     * Once the fragment exists, back presses go only to it, so the fragment decides whether the
     * page closes.
     */
    override fun onBackPressed() {
        if (bodyFragment != null) {
            bodyFragment!!.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The renderer must exist before any branch below calls setupAvatarScene or applyMetaHumanMo,
     * because both dereference it with !!. The layout, ViewModel and gesture setup run at once,
     * even while the fetch is still pending.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showStatusBar(false)
        // On notched screens the fullscreen flag is cleared, so the window does not cover the
        // notch area.
        if (DisplayUtils.hasNotch(this)) { // 适配刘海屏
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        window.setBackgroundDrawable(null)
        setContentView(R.layout.c_pt_activity_avatar_body)
        mGLTextureView = findViewById<View>(R.id.mGLTextureView) as GLTextureView
        // A non-opaque texture lets the layout behind it show through transparent pixels of the
        // render.
        mGLTextureView!!.isOpaque = false
        avatarRenderer = AvatarBodyRenderer(mGLTextureView!!, true)
        componentType = try {
            intent.extras?.get("componentType").toString().toInt()
        } catch (e: Exception) {
            AvatarBundleHelper.getFaceTypeCount()
        }
        // The "bundleId" key is checked first. If only "bundleID" is present, the companion
        // bundleKey switches to it, and getBundleKey() returns that value for every later instance
        // in the process.
        bundleId = if (intent.extras?.get(bundleKey) != null) {
            try {
                intent.extras?.get(bundleKey).toString()
            } catch (e: Exception) {
                null
            }
        } else if (intent.extras?.get("bundleID") != null) {
            try {
                bundleKey = "bundleID"
                intent.extras?.get("bundleID").toString()
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        metaSource = intent.getIntExtra("meta_source", -1)
        // Defaults to 0 when the source extra is absent; otherwise the extra's text is parsed as
        // an integer.
        source = if (intent.extras?.get("source") != null) {
            intent.extras?.get("source").toString().toInt()
        } else {
            0
        }
        // Without MODEL_DATA, the page needs a non-zero componentType or a bundleId; otherwise it
        // closes at once.
        if (intent.getSerializableExtra("MODEL_DATA") == null) {
            if (componentType == 0 && bundleId == null) {
                finish()
            } else {
                // Success picks the first avatar with status 1, falling back to the default clone.
                // An error also uses the default clone. Both paths set up the scene and then apply
                // the model. A null response does nothing.
                AvatarRepository.fetchImageList(object : SimpleHttpCallback<ImageListResponse>() {
                    override fun onNext(listResponse: ImageListResponse?) {
                        if (listResponse != null) {
                            metaHumanMo = if (listResponse.avatarList != null) {
                                val find = listResponse.avatarList!!.firstOrNull { it.status == 1 }
                                if (find != null) {
                                    find
                                } else {
                                    AvatarModelCache.getDefaultMetaHuman().deepClone() as MetaHumanMo
                                }
                            } else {
                                AvatarModelCache.getDefaultMetaHuman().deepClone() as MetaHumanMo
                            }
                            setupAvatarScene(savedInstanceState)
                            applyMetaHumanMo(metaHumanMo!!)
                        }
                    }

                    override fun onError(code: Int, msg: String?) {
                        super.onError(code, msg)
                        metaHumanMo = AvatarModelCache.getDefaultMetaHuman().deepClone() as MetaHumanMo
                        setupAvatarScene(savedInstanceState)
                        applyMetaHumanMo(metaHumanMo!!)
                    }
                })
            }
        } else {
            // Here the scene is set up at once, and the model is applied later, when
            // onSurfaceChanged fires.
            metaHumanMo = intent.getSerializableExtra("MODEL_DATA") as MetaHumanMo
            setupAvatarScene(savedInstanceState)
        }
        adjustForAspectRatio()
        observeViewModel()
        EditFacePointFactory.init(this, true)
        // The screen width turns drag pixels into a fraction of a turn.
        val width = resources.displayMetrics.widthPixels
        gestureDetector = GestureDetectorCompat(this, object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(event: MotionEvent): Boolean {
                    return false
                }

                // Android's distanceX is the previous x minus the current x. Dragging right by 108
                // px on a 1080 px screen gives distanceX -108, so dX = 0.1 and the angle grows by
                // 36 degrees.
                override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                    if (touchMode != 1) {
                        touchMode = 1
                        return false
                    }
                    val dX = -distanceX / width // 得到百分比
                    rotation += dX
                    scene()!!.setRotation(rotation * 360)
                    // Reports the event as handled only when it had horizontal movement.
                    return distanceX != 0f
                }
            })
        // Touches on the texture go to handleTouch, which always consumes them.
        mGLTextureView!!.setOnTouchListener { v, event -> handleTouch(v, event) }
    }

    private lateinit var readBitmapListener: BitmapUtils.OnReadBitmapListener
    private val cameraListener: AvatarRenderer.OnCameraRendererStatusListener = object : AvatarRenderer.OnCameraRendererStatusListener {
        override fun onCameraChange(textureId: Int, textureWidth: Int) {}
        override fun onSurfaceCreated(config: EGLConfig?) {
            LogUtil.logLocal("config = $config")
        }

        // Once the renderer holds at least one scene, each frame asks the fragment to re-place its
        // points using the texture view's current size. The return value is always 0.
        override fun onDrawFrame(cameraNV21Byte: ByteArray?, cameraTextureId: Int, cameraWidth: Int, cameraHeight: Int, tag: Int): Int {
            val fragment = bodyFragment
            val renderer = avatarRenderer
            if (fragment != null && renderer != null) {
                if (renderer.sceneCount > 0) {
                    fragment.updatePointPositions(mGLTextureView!!.width, mGLTextureView!!.height)
                }
            }
            return 0
        }

        // Posted to the UI thread, it reapplies the current model and, when it is non-zero, the
        // drag rotation. This listener is registered only after setupAvatarScene has checked
        // metaHumanMo, so the !! here sees a model.
        override fun onSurfaceChanged(width: Int, height: Int) {
            runOnUiThread {
                applyMetaHumanMo(metaHumanMo!!)
                if (rotation != 0f && avatarRenderer != null) scene()!!.setRotation(rotation * 360)
            }
        }

        override fun onSurfaceDestroy() {}
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A new intent without MODEL_DATA closes the page. Otherwise the new model takes the
        // current metaId and body dress-up, so the outfit edited here is kept. Without a current
        // metaId, the new model keeps its own.
        val newMetaHuman = intent?.extras?.get("MODEL_DATA") as MetaHumanMo?
        if (newMetaHuman == null) {
            finish()
            return
        }
        // The current id and dress-up are read before metaHumanMo is replaced, so they can be
        // copied onto the new model.
        val sMetaId = metaHumanMo?.metaId
        val dressupInfo = metaHumanMo?.bodyAvatarModel
        metaHumanMo = newMetaHuman
        if (sMetaId != null) metaHumanMo!!.metaId = sMetaId
        metaHumanMo!!.bodyAvatarModel = dressupInfo
        bodyFragment?.setHumanMo(metaHumanMo!!)
    }

    /**
     * exitScene here pairs with startScene in onResume; both are skipped while the renderer is
     * null.
     */
    override fun onPause() {
        super.onPause()
        scene()?.exitScene()
    }

    override fun onResume() {
        super.onResume()
        scene()?.startScene()
        RingAnalyticsV2.getInstance().onPageStart(this)
    }

    /**
     * When swiping is enabled, only single-pointer events reach the gesture detector. The result
     * is always the base class's answer.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (swipeEnabled) {
            if (event!!.pointerCount != 1) {
                return super.onTouchEvent(event)
            }
            gestureDetector!!.onTouchEvent(event)
        }
        return super.onTouchEvent(event)
    }

    override fun createPresenter(): IPresenter? {
        return null
    }

    override fun params(): Map<String, Any> {
        return HashMap()
    }

    override fun bindEvent() {}
    fun scene(): AvatarBodyRenderer? {
        return avatarRenderer
    }

    /**
     * Always returns true, so the texture view keeps receiving the rest of the gesture even when
     * swiping is disabled or several pointers are down.
     */
    private fun handleTouch(v: View, event: MotionEvent): Boolean {
        if (swipeEnabled) {
            if (event.pointerCount != 1) {
                return true
            }
            gestureDetector!!.onTouchEvent(event)
        }
        return true
    }

    /**
     * 监听头套下载
     * @param aspectMo 下载进度
     */
    private fun onAspectLoaded(aspectMo: AspectMo?) {
        // Acts only on a finished download and only once; null or partial progress is ignored.
        if (aspectMo != null && aspectMo.percent == 100 && editFaceParameter == null) {
            "基础资源加载完成，传递基础头路径:" + AiModelPaths.getHeadModelDir()
            scene()?.setResourcePath(AiModelPaths.getWholeBodyDir())
            // The shared EditFaceParameter is built on the renderer and then given to both the
            // fragment and the renderer.
            editFaceParameter = EditFaceParameter(this, avatarRenderer)
            bodyFragment?.setEditFaceParameter(editFaceParameter)
            avatarRenderer?.setEditParameter(editFaceParameter)
        }
    }

    /**
     * 设置fragment
     * @param savedInstanceState bundle
     */
    private fun setupAvatarScene(savedInstanceState: Bundle?) {
        // A model without a head or body part closes the page with a toast, before any fragment is
        // created.
        if (metaHumanMo == null || metaHumanMo!!.headAvatarModel == null || metaHumanMo!!.bodyAvatarModel == null) {
            MediaLog.w("NAWA", "初始头套数据异常")
            ToastPresenter.showString("资源加载失败，请重新进入")
            finish()
            return
        }
        AvatarBundleHelper.ensureDefaultBodyBundles(metaHumanMo!!)
        // On a fresh start, the fragment is added, or shown if it already exists. After
        // recreation, the fragment manager restores it, so it is only looked up.
        // commitAllowingStateLoss lets the commit go ahead even if it comes after state has been
        // saved, such as from a late fetch callback.
        if (savedInstanceState == null) {
            val ft = supportFragmentManager.beginTransaction()
            if (bodyFragment == null) {
                bodyFragment = AvatarBodyFragment.newInstance(metaHumanMo, componentType, bundleId, metaSource, source)
                ft.add(
                        R.id.fl_fragment,
                        bodyFragment!!, bodyFragment!!.logTag
                )
            } else {
                ft.show(bodyFragment!!)
            }
            ft.commitAllowingStateLoss()
            bodyFragment?.animateHideFace()
        } else {
            bodyFragment = supportFragmentManager.findFragmentById(R.id.fl_fragment) as? AvatarBodyFragment
        }
        // Registered last, after the model checks above.
        scene()!!.setCameraStatusListener(cameraListener)
    }

    /**
     * 监听头套下载进度
     */
    private fun observeViewModel() {
        // The ViewModel is scoped to this activity, and its observer follows the activity
        // lifecycle.
        makeViewModel = ViewModelProvider(this)[NawaAvatarMakeViewModel::class.java]
        makeViewModel!!.bundleLiveData.observe(this) { aspectMo: AspectMo? -> onAspectLoaded(aspectMo) }
    }

    /**
     * 适配全面屏手机，调整人像位置
     */
    private fun adjustForAspectRatio() {
        // A 1080x2400 screen gives 2.22, which is over 2, so lowerBodyOffset becomes 230 and the
        // third position becomes 209. The companion value stays changed for later instances.
        val aspectRatio = DisplayUtils.getScreenHeight() / DisplayUtils.getScreenWidth().toFloat()
        if (aspectRatio > 2) {
            lowerBodyOffset = 190 + 40
            bodyPositions = floatArrayOf(0f, lowerBodyOffset.toFloat(), (upperBodyOffset + 19).toFloat())
        }
    }

    /**
     * 眼睛正面
     */
    fun showEyeFront() {
        // Like the other focus methods below, it does nothing without a renderer. It moves the
        // camera and resets rotation to 0, so the next drag starts from the new view.
        if (avatarRenderer == null) return
        MediaLog.d("NAWA", "切换至眼睛正")
        avatarRenderer!!.focusEyeFront()
        rotation = 0f
    }

    /**
     * 眼睛侧面
     */
    fun showEyeSide() {
        if (avatarRenderer == null) return
        MediaLog.d("NAWA", "切换至眼睛侧")
        avatarRenderer!!.focusEyeSide()
        rotation = 0f
    }

    /**
     * 显示正脸
     */
    fun showFaceFront() {
        if (avatarRenderer == null) return
        MediaLog.d("NAWA", "切换至正脸")
        avatarRenderer!!.focusFaceFront()
        rotation = 0f
    }

    /**
     * 显示侧脸
     */
    fun showFaceSide() {
        if (avatarRenderer == null) return
        MediaLog.d("NAWA", "切换至侧脸")
        avatarRenderer!!.focusFaceSide()
        rotation = 0f
    }

    /**
     * 显示半身
     */
    fun showHalfBody() {
        if (avatarRenderer == null) return
        MediaLog.d("NAWA", "切换至半身")
        // Half body, full body and screenshot mode use different numbered renderer presets rather
        // than named focus methods.
        scene()!!.focusCameraPreset6(false, true)
        rotation = 0f
    }

    /**
     * 嘴巴正面
     */
    fun showMouthFront() {
        if (avatarRenderer == null) return
        MediaLog.d("NAWA", "切换至嘴巴正")
        avatarRenderer!!.focusMouthFront()
        rotation = 0f
    }

    /**
     * 嘴巴侧面
     */
    fun showMouthSide() {
        if (avatarRenderer == null) return
        MediaLog.d("NAWA", "切换至嘴巴侧")
        avatarRenderer!!.focusMouthSide()
        rotation = 0f
    }

    /**
     * 鼻子正面
     */
    fun showNoseFront() {
        if (avatarRenderer == null) return
        MediaLog.d("NAWA", "切换至鼻子正")
        avatarRenderer!!.focusNoseFront()
        rotation = 0f
    }

    /**
     * 鼻子侧面
     */
    fun showNoseSide() {
        if (avatarRenderer == null) return
        MediaLog.d("NAWA", "切换至鼻子侧")
        avatarRenderer!!.focusNoseSide()
        rotation = 0f
    }

    /**
     * 显示全身
     */
    fun showFullBody() {
        if (avatarRenderer == null) return
        MediaLog.d("NAWA", "切换至全身")
        scene()!!.focusCameraPreset5(false, true)
        rotation = 0f
    }

    /**
     * The renderer must already exist. The model is stored before it is applied, so later surface
     * changes reapply the same one.
     */
    fun applyMetaHumanMo(metaHumanMo: MetaHumanMo) {
        this.metaHumanMo = metaHumanMo
        AvatarBundleHelper.applyMetaHumanAvatar(avatarRenderer!!, metaHumanMo)
    }

    /**
     * visible takes a View visibility constant; the height is set in pixels through the
     * FrameLayout params.
     */
    fun setEditBackground(height: Int, visible: Int) {
        val flEditBg = findViewById<FrameLayout>(R.id.flEditBg)
        val flLayoutParams = flEditBg.layoutParams as FrameLayout.LayoutParams
        flLayoutParams.height = height
        flEditBg.layoutParams = flLayoutParams
        flEditBg.visibility = visible
    }

    /**
     * Gates both touch paths: onTouchEvent and handleTouch.
     */
    private var swipeEnabled = true
    fun setSwipeEnabled(enabled: Boolean) {
        swipeEnabled = enabled
    }

    /**
     * When a bitmap arrives, a time-stamped bundle is saved into the effect directory on the UI
     * thread. Both save callbacks also post back to the UI thread. On failure, or on any exception
     * after a save succeeds, the user sees a toast and the fragment's dress block is reset.
     */
    inner class ReadBitmapListener : BitmapUtils.OnReadBitmapListener {
        override fun onReadBitmapListener(bitmap: Bitmap?, left: Int, top: Int, i2: Int) {
            runOnUiThread {
                // Set before saveBundle starts, so onSuccess can write this name into the head
                // model.
                saveBundleName = "SLRE_Avatar_2_1_" + System.currentTimeMillis() + ".bundle"
                avatarRenderer!!.saveBundle(metaHumanMo!!, AiModelPaths.getEffectDir() + saveBundleName, object : OnSaveBundleCallback {
                    override fun onFailed() {
                        runOnUiThread {
                            MediaLog.w("NAWA", "引擎保存头套失败")
                            ToastPresenter.showString("保存失败，请重试")
                            bodyFragment?.resetDressBlock()
                        }
                    }

                    override fun onSuccess() {
                        runOnUiThread {
                            try {
                                // The saved record is the fragment's current model, with the new
                                // thumbnail path and head bundle name. Any exception here is
                                // logged and reported, and the upload is skipped.
                                metaHumanMo = bodyFragment!!.currentMetaHuman
                                // The thumbnail gets a random 32-character name in the thumbnail
                                // directory, and its path becomes avatarIcon.
                                metaHumanMo!!.avatarIcon = MiscUtil.saveBitmap(bitmap, FileUtils.getThumbnailDir(this@AvatarBodyActivity).absolutePath, FileUtils.getUUID32() + ".png")
                                metaHumanMo!!.headAvatarModel!!.bundleName = saveBundleName
                                bodyFragment!!.uploadAvatarIcon(metaHumanMo!!)
                            } catch (e: Exception) {
                                e.printStackTrace()
                                MediaLog.w("NAWA", "保存头套失败:" + e.message)
                                ToastPresenter.showString("保存失败，请重试")
                                bodyFragment?.resetDressBlock()
                            }
                        }
                    }
                })
            }
        }
    }

    /**
     * 注册后台保存截图的监听
     */
    fun registerReadBitmapListener() {
        // Needs the renderer created in onCreate. It must be called before a save, or no bitmap
        // reaches ReadBitmapListener.
        readBitmapListener = ReadBitmapListener()
        avatarRenderer!!.setReadBitmapListener(readBitmapListener)
    }

    /**
     * 截图模式
     */
    fun enableScreenshotMode() {
        if (avatarRenderer == null) return
        MediaLog.d("NAWA", "截图模式")
        scene()!!.focusCameraPreset8(false)
        rotation = 0f
    }

    /**
     * Companion state is shared by every instance. bundleKey and lowerBodyOffset are changed by
     * instances and keep those values afterwards.
     */
    companion object {
        /** 传入 bundle id 所用的 extra key */
        private var bundleKey: String = "bundleId"
        fun getBundleKey(): String {
            return bundleKey
        }

        /**
         * 80 by default; 230 after a tall screen has been seen.
         */
        private var lowerBodyOffset = 190 - 110

        fun getLowerBodyOffset(): Int {
            return lowerBodyOffset
        }

        /**
         * Not reassigned here; the tall-screen layout uses it plus 19.
         */
        private var upperBodyOffset = 190
    }

    /**
     * Assigned in onCreate. The listener callbacks and the touch setup dereference it with !!.
     */
    private var mGLTextureView: GLTextureView? = null
}
