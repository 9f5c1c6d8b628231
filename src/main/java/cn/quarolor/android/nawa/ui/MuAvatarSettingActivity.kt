/*
 * Shows a 3D avatar on a texture view, with a tab pager of settings (actions and background
 * colors), a color slider and a capture button that saves a PNG and opens a save screen. initView
 * reads the avatar from the extras, creates the two view models and the renderer, wires the views,
 * observes the data and then asks for the settings and the avatar. The pager adapter reports the
 * user's choices back through the IAvatarSettingListener overrides, which update the background,
 * the slider and the avatar's action. A capture runs in steps: flash animation, frame grab, scale
 * and fill on the io thread, file write, then the save route with request code 2023. Entry is also
 * chained: the intro animation view's end starts the panel and side-background animations, and the
 * panel's start switches the camera preset.
 */
package cn.quarolor.android.nawa.ui

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import cn.quarolor.android.nawa.model.AvatarBgColorMo
import cn.quarolor.android.nawa.model.AvatarSettingMo
import cn.quarolor.android.nawa.model.MetaHumanMo
import cn.quarolor.android.nawa.ui.adapter.MuAvatarSettingAdapter
import cn.quarolor.android.nawa.ui.listener.IAvatarSettingListener
import cn.quarolor.android.nawa.ui.viewmodel.MuAvatarSettingViewModel
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingActivity
import cn.syvefen.android.client.component.middle.platform.utils.notice.NoticeSettings
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.BitmapUtils
import cn.syvefen.android.lib.common.utils.SimpleAnimationListener
import cn.syvefen.android.lib.common.utils.SimpleAnimatorListener
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmMetaAvatarSettingActivityBinding
import cn.syvefen.lib.sensetime.ui.avatar.AvatarRenderer2
import cn.syvefen.lib.sensetime.ui.avatar.CameraPresets
import cn.syvefen.lib.storage.helper.StorageDirs
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.isVisible
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router
import com.soulface.pta.entity.AvatarAnimation
import app.selvavex.AiModelPaths
import app.eventbus.EventBusHelper
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import events.UserKeys
import density.DensityUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

@StatusBar(dark = false,show = false)
@Router(path = "/avatar/setting")
class MuAvatarSettingActivity : BaseBindingActivity<LCmMetaAvatarSettingActivityBinding>(), IPageParams, IAvatarSettingListener {

    // 当前选中的颜色滑块索引 0-100
    private var colorIndex = 0
    /**
     * Set only by setCurrentIndex from the pager adapter and forwarded to the save screen as the
     * "colorIndex" extra.
     */
    private var currentColorIndex = 0
    /**
     * Index of the last action chosen in onActionChange, forwarded as the "actionIndex" extra.
     */
    private var actionIndex = 0
    /**
     * Its avatarPtaData is what the renderer finally displays; selectAvatar in initView starts
     * that load.
     */
    private var metaHumanBundleViewModel: MetaHumanBundleViewModel? = null

    /**
     * Created in setupRenderer; its scene is started in onResume and exited in onPause.
     */
    private var avatarRenderer: AvatarRenderer2? = null
    private var settingViewModel: MuAvatarSettingViewModel? = null

    // 当前颜色
    private var currentBgColor: AvatarBgColorMo? = null
    private var pagerAdapter: MuAvatarSettingAdapter? = null
    /**
     * Taken from the settings data and forwarded unchanged to the save screen.
     */
    private var tagList: ArrayList<String>? = null

    /**
     * Read from the extras under KEY_HUMAN and may be null; passed as is to selectAvatar.
     */
    private var metaHumanMo: MetaHumanMo? = null

    // 是否展示
    private var showCount = false
    /**
     * Defaults to true until settings arrive; it decides whether myMaterialText is shown when the
     * panel animation ends, and it is forwarded to the save screen.
     */
    private var paySwitch = true
    /**
     * Slider value, seeded into the SeekBar before its listener is attached and reset to 100 after
     * each save.
     */
    private var colorProgress = 100
    /**
     * Path of the current action; empty means no action has been chosen, and then
     * updateAvatarAction plays nothing.
     */
    private var action = ""
    /**
     * Runs the delayed entry steps; onDestroy removes all of its pending callbacks.
     */
    private val uiHandler = Handler()
    /**
     * Holds the save subscriptions so that onDestroy can cancel a save that is still in progress.
     */
    private val disposables = CompositeDisposable()

    companion object {
        private const val KEY_HUMAN = "key_human"
    }

    /**
     * 拍照动画
     */
    private val captureAnimation: Animation by lazy {
        // Plays over the capture view when the user takes a shot. The save starts only when this
        // animation ends, so the frame is grabbed after the flash has finished.
        AnimationUtils.loadAnimation(this, R.anim.anim_capture).apply {
            fillAfter = true
            interpolator = null
            setAnimationListener(object : SimpleAnimationListener() {
                override fun onAnimationEnd(animation: Animation?) {
                    ensureGone(binding.captureView)
                    // When the texture view yields no bitmap, nothing is saved and no error is
                    // shown.
                    val bitmap = binding.avatarTextureView.bitmap
                    if (bitmap != null) {
                        saveAvatar(bitmap)
                    }
                }
            })
        }
    }

    /**
     * 入场动画
     */
    private val enterAnimation: Animation by lazy {
        // Slides the bottom panel in; it is started by the intro animation's end listener set in
        // setupClickListeners.
        AnimationUtils.loadAnimation(this, R.anim.act_avatar_panel_in).apply {
            fillAfter = true
            interpolator = null
            setAnimationListener(object : SimpleAnimationListener() {
                override fun onAnimationEnd(animation: Animation?) {
                    // The avatar background appears 50 ms after the panel settles. It is posted on
                    // uiHandler, so it is dropped if the activity is destroyed first.
                    uiHandler.postDelayed({
                        ensureVisible(binding.avatarBg)
                    }, 50)
                    // Removes the animation that fillAfter holds, leaving the panel at its
                    // laid-out position.
                    binding.bottomContainer.clearAnimation()
                    ensureVisible(binding.backButton)
                    ensureVisible(binding.titlePole)
                    ensureVisible(binding.titleImage)
                    if (paySwitch) {
                        ensureVisible(binding.myMaterialText)
                    } else {
                        ensureGone(binding.myMaterialText)
                    }

                    ensureVisible(binding.avatarPole)
                    ensureVisible(binding.takeOneShotContainer)
                }

                override fun onAnimationStart(animation: Animation?) {
                    super.onAnimationStart(animation)
                    // 20 ms after the panel starts moving, the camera switches from the
                    // SCENE_CONFIGS[11] preset stored in setupRenderer to SCENE_CONFIGS[12].
                    // showCount makes that switch happen once per activity instance, while the
                    // show event is logged every time this animation starts.
                    uiHandler.postDelayed({
                        if (!showCount) {
                            avatarRenderer?.setCameraConfig(CameraPresets.SCENE_CONFIGS[12], true)
                            showCount = true
                        }
                        RingAnalyticsV2.getInstance().onEvent("exp", "camera_house_show", mapOf<String, Any>())
                    }, 20)
                }
            })
        }
    }

    /**
     * 左背景出现
     */
    private val avatarBgLeftAnimation: Animation by
    lazy {
        // Side background slide-ins, started together with the panel; each one clears its held
        // animation and stays visible when it ends.
        AnimationUtils.loadAnimation(this, R.anim.act_avatar_bg_left_in).apply {
            fillAfter = true
            interpolator = null
            setAnimationListener(object : SimpleAnimationListener() {
                override fun onAnimationEnd(animation: Animation?) {
                    binding.leftBg.clearAnimation()
                    ensureVisible(binding.leftBg)
                }
            })
        }
    }

    /**
     * 右背景出现
     */
    private val avatarBgRightAnimation: Animation by lazy {
        AnimationUtils.loadAnimation(this, R.anim.act_avatar_bg_right_in).apply {
            fillAfter = true
            interpolator = null
            setAnimationListener(object : SimpleAnimationListener() {
                override fun onAnimationEnd(animation: Animation?) {
                    binding.rightBg.clearAnimation()
                    ensureVisible(binding.rightBg)
                }
            })
        }
    }

    private fun setupClickListeners() {
        // Moves the back button down by the status bar height plus 6 dp. The cast requires the
        // button to sit in a ConstraintLayout and throws otherwise.
        val layoutParams = binding.backButton.layoutParams
        if (layoutParams != null) {
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = DensityUtils.getStatusBarHeight(this) + DensityUtils.dpToPx(6f)
            binding.backButton.layoutParams = params
        }

        binding.backButton.setOnClickListener {
            onBackPressed()
        }

        // Both buttons are debounced at 500 ms; the capture listener gets this activity so it can
        // call playCaptureFeedback.
        binding.myMaterialText.setOnClickListener(DebouncedOpenH5ClickListener(binding.myMaterialText, 500L))

        binding.takeOneShotButton.setOnClickListener(CameraClickListener(binding.takeOneShotButton, 500L, this))
        // The focus animation plays on each action change (see onActionChange) and hides itself
        // when done.
        binding.focusAnimation.addAnimatorListener(object : SimpleAnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                ensureGone(binding.focusAnimation)
            }
        })

        // Start of the entry chain. When the intro animation started in setupRenderer finishes, it
        // hides itself and starts the panel and both side-background animations at the same
        // moment.
        binding.enterAnimation.addAnimatorListener(object : SimpleAnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                ensureGone(binding.enterAnimation)
                binding.bottomContainer.startAnimation(enterAnimation)
                ensureVisible(binding.bottomContainer)
                binding.leftBg.startAnimation(avatarBgLeftAnimation)
                ensureVisible(binding.leftBg)
                binding.rightBg.startAnimation(avatarBgRightAnimation)
                ensureVisible(binding.rightBg)
            }
        })
    }

    /**
     * 设置颜色滑块
     */
    private fun setupSeekBar() {
        // The color controls live only on page index 1, the second tab. Progress is set before the
        // listener is attached, so this first value triggers no color update.
        visibleOrGone(binding.seekContainer, binding.avatarPager.currentItem == 1)
        binding.seekBar.progress = colorProgress
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            @SuppressLint("Range")
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Stored even when no color has been chosen yet, so a later setCurrentColor picks
                // up the slider position.
                colorProgress = progress
                currentBgColor?.let {
                    try {
                        // The slider value becomes the blend fraction, so progress 50 gives 0.5,
                        // the midpoint between the start and end colors. fromUser is not checked,
                        // so a progress set from code, such as the reset after a save, also
                        // recolors and logs an event.
                        val rate = progress / 100.0f
                        val color = interpolateColor(it.startHexValue, it.endHexValue, rate)
                        updateBackgroundColor(progress, color)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
        // Does nothing while currentBgColor is still null, which is the usual case during
        // initView.
        updateGradientBackground()
    }


    /**
     * Makes a new bitmap of the same size and config, fills it with the color, then draws the
     * original on top, so transparent avatar pixels end up showing the background color.
     */
    private fun applyBackgroundColor(color: Int, originBitmap: Bitmap): Bitmap {
        val paint = Paint().apply {
            this.color = color
        }
        val bitmap = Bitmap.createBitmap(
            originBitmap.width,
            originBitmap.height,
            originBitmap.config
        )
        val canvas = Canvas(bitmap)
        canvas.drawRect(0f, 0f, originBitmap.width.toFloat(), originBitmap.height.toFloat(), paint)
        canvas.drawBitmap(originBitmap, 0f, 0f, paint)

        return bitmap
    }

    /**
     * Draws the bitmap through a clamped shader into a rounded rectangle of the same size. With
     * radius 0, as createSaveObservable passes, the result is a plain copy with square corners.
     */
    private fun roundBitmapCorners(bitmap: Bitmap, radius: Int): Bitmap {
        val bWidth = bitmap.width
        val bHeight = bitmap.height
        val paint = Paint().apply {
            isAntiAlias = true
        }
        val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val bitmapOutput = Bitmap.createBitmap(bWidth, bHeight, bitmap.config)
        val canvas = Canvas(bitmapOutput)
        paint.shader = shader
        canvas.drawRoundRect(
            RectF(0f, 0f, bWidth.toFloat(), bHeight.toFloat()),
            radius.toFloat(),
            radius.toFloat(),
            paint
        )
        return bitmapOutput
    }


    /**
     * 设置
     */
    private fun setupViewPager(mo: AvatarSettingMo) {
        // Runs again on every non-null settings emission, each time building a new adapter and new
        // custom tab views. Tab 0 starts selected, bold and underlined; the other underlines are
        // INVISIBLE, not GONE, so every tab keeps the same height.
        pagerAdapter = MuAvatarSettingAdapter(supportFragmentManager, mo, this)
        binding.avatarPager.apply {
            adapter = pagerAdapter
        }
        binding.tabLayout.setupWithViewPager(binding.avatarPager)
        val size = pagerAdapter?.count ?: 0
        for (i in 0 until size) {
            binding.tabLayout.getTabAt(i)?.let { tab ->
                tab.setCustomView(R.layout.l_cm_meta_avatar_setting_tab)
                val view = tab.customView?.findViewById<TextView>(R.id.tv_tab)
                view?.isSelected = i == 0
                val line = tab.customView?.findViewById<View>(R.id.viewLine)
                if (i == 0) {
                    line?.visibility = View.VISIBLE
                    view?.paint?.isFakeBoldText = true
                } else {
                    line?.visibility = View.INVISIBLE
                }

                view?.let {
                    it.text = pagerAdapter?.getPageTitle(tab.position)
                }
                // Logs a 1-based tab number, so the first tab is sent as "tab" 1.
                tab.customView?.setOnClickListener {
                    binding.avatarPager.setCurrentItem(i, true)
                    RingAnalyticsV2.getInstance().onEvent("clk", "camera_house_tab_switch", mapOf("tab" to (i + 1)));
                }
            }
        }
        // This also removes the listener that setupWithViewPager added to move the pager when a
        // tab is selected. Tab taps therefore reach the pager only through the custom views' click
        // listeners above, while swipes still update the tabs.
        binding.tabLayout.clearOnTabSelectedListeners()
        binding.tabLayout.addOnTabSelectedListener(TabSelectionListener())
        binding.avatarPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Keeps the slider visible only on the second page, the same rule setupSeekBar applies
            // at start.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                visibleOrGone(binding.seekContainer, position == 1)
            }
        })
    }

    /**
     * 响应viewmodel流
     */
    private fun observeViewModels() {
        // A null settings value is treated as a network failure and only shows a toast; the pager
        // stays empty.
        settingViewModel?.settingData?.observe(this, Observer {
            if (it != null) {
                setupViewPager(it)
                paySwitch = it.paySwitch
                tagList = it.tagList
            } else {
                ToastPresenter.showString("网络异常，请先检查网络")
            }
        })

        metaHumanBundleViewModel?.avatarPtaData?.observe(this, Observer {
            // The stored action is attached before the avatar is handed to the renderer, so an
            // action picked before the avatar loaded still plays. A null value is passed on to
            // setCurrentPerson as is.
            it?.animation = AvatarAnimation(action, 2)
            avatarRenderer?.setCurrentPerson(it);
        })
    }

    private fun initViewModels() {
        // Both view models are scoped to this activity through ViewModelProvider, so they outlive
        // configuration changes.
        settingViewModel = ViewModelProvider(this)[MuAvatarSettingViewModel::class.java]
        metaHumanBundleViewModel = ViewModelProvider(this)[MetaHumanBundleViewModel::class.java]
    }

    private fun readBundleArgs(bundle: Bundle?) {
        // Yields null when the extra is missing; a value of another type makes the cast throw.
        metaHumanMo = bundle?.getSerializable(KEY_HUMAN) as MetaHumanMo?
    }

    /**更新背景色*/
    private fun updateBackgroundColor(index: Int, color: Int) {
        // This ColorDrawable is what createSaveObservable later reads as the saved image's
        // background. The method logs a click event on every call, whether the change came from
        // the user or from code.
        binding.avatarBg.setBackgroundColor(color)
        colorIndex = index
        val map = HashMap<String, Any>()
        RingAnalyticsV2.getInstance().onEvent("clk", "PFP_3D_Background_CLK", map)
    }

    /**更新动作*/
    private fun updateAvatarAction(action: String) {
        // Plays this.action, which onActionChange sets just before calling here, rather than the
        // argument. Nothing plays while it is empty.
        if (this.action.isNotEmpty()) {
            avatarRenderer?.playAnimation(AvatarAnimation(this.action, 2))
        }

    }

    /**
     * Internal so that CameraClickListener can call it; the actual save starts when
     * captureAnimation ends.
     */
    internal fun playCaptureFeedback() {
        binding.captureView.startAnimation(captureAnimation)
        ensureVisible(binding.captureView)
        if (NoticeSettings.getSwitch(NoticeSettings.Key.VIBRATE)) {
            // A 400 ms vibration, only when the user's vibrate setting is on. API 26 and later use
            // VibrationEffect, and older versions use the millisecond overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val vibrationEffect = VibrationEffect.createOneShot(400, VibrationEffect.DEFAULT_AMPLITUDE)
                (getSystemService(VIBRATOR_SERVICE) as Vibrator).vibrate(vibrationEffect)
            } else {
                (getSystemService(VIBRATOR_SERVICE) as Vibrator).vibrate(400)
            }
        }
    }

    @SuppressLint("AutoDispose")
    private fun saveAvatar(bitmap: Bitmap) {
        // The bitmap work and file write run on the io thread and the result comes back on the
        // main thread. Request code 2023 is the one onActivityResult checks.
        disposables.add(
            createSaveObservable(bitmap, false).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<String>() {
                    override fun onNext(t: String) {
                        SoulRouter.instance().build("/avatar/save").withString("key_avatar_path", t)
                            .withInt("colorIndex", currentColorIndex)
                            .withInt("actionIndex", actionIndex)
                            .withInt("colorProgress", colorIndex)
                            .withBoolean("paySwitch", paySwitch)
                            .withStringArrayList("tagList",tagList)
                            .navigateForResult(2023,this@MuAvatarSettingActivity)
                        // Half a second after the save screen is opened, the slider is reset to
                        // 100, which recolors the background to the end color through the
                        // listener. The pager returns to the first tab and UserKeys is posted.
                        binding.avatarPager.postDelayed({
                            colorProgress = 100
                            binding.seekBar.progress = colorProgress
                            binding.avatarPager.setCurrentItem(0, false)
                            EventBusHelper.post(UserKeys())
                        }, 500)
                    }

                    // Any failure in scaling, filling or writing ends here and only shows a retry
                    // toast.
                    override fun onError(error: Throwable) {
                        error.printStackTrace()
                        ToastPresenter.showString("保存失败，请重试")
                    }

                    override fun onComplete() {
                    }
                })
        )

    }

    /**
     * 更新渐变背景
     */
    @SuppressLint("Range")
    private fun updateGradientBackground() {
        // Recolors the background for the current slider value, then gives the slider track a
        // left-to-right gradient from the start color to the end color. The track has 11 dp
        // corners and a 3 dp white border.
        currentBgColor?.let { bgColor ->
            val color = interpolateColor(
                bgColor.startHexValue, bgColor.endHexValue, binding.seekBar.progress / 100.0f
            )
            updateBackgroundColor(colorProgress, color)

            //设置滑块背景颜色
            try {
                val colors = intArrayOf(
                    Color.parseColor(bgColor.startHexValue), Color.parseColor(bgColor.endHexValue)
                )
                val gradientDrawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors)
                gradientDrawable.cornerRadius = DensityUtils.dpToPxFloat(11f)
                gradientDrawable.shape = GradientDrawable.RECTANGLE //设置形状为矩形
                gradientDrawable.setStroke(DensityUtils.dpToPx(3f), Color.WHITE)
                binding.progressView.background = gradientDrawable
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Scales by newWidth in both directions after taking the top h rows (all rows when h <= 0), so
     * the output is newWidth by newWidth. For example, a 1080×1920 frame with h = 852 becomes
     * 640×640. An h larger than the bitmap height makes createBitmap throw.
     */
    private fun scaleBitmap(bm: Bitmap, newWidth: Int, h: Int): Bitmap {
        return bm.run {
            val width = bm.width
            val height = if (h <= 0) bm.height else h
            val scaleWidth = ((newWidth.toFloat()) / width)
            val scaleHeight = ((newWidth.toFloat()) / height)
            val matrix = Matrix()
            matrix.postScale(scaleWidth, scaleHeight)
            Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true)
        }
    }

    /**
     * The end listener for the intro animation is attached later, in setupClickListeners, within
     * the same initView call; this works because the animation finishes asynchronously.
     */
    private fun setupRenderer() {
        // 半透明窗口
        binding.avatarTextureView.setOpaque(false)
        avatarRenderer = AvatarRenderer2(binding.avatarTextureView, false, true).apply {
            setResourcePath(AiModelPaths.getWholeBodyDir())
            // Only stored here; enterAnimation switches the camera to SCENE_CONFIGS[12] once the
            // panel starts moving.
            storeCameraConfig(CameraPresets.SCENE_CONFIGS[11])
        }

        ensureVisible(binding.enterAnimation);
        binding.enterAnimation.playAnimation();
    }

    /**
     * 获取渐变中间色值
     */
    fun interpolateColor(sColor: String, eColor: String, fraction: Float): Int {
        // Blends each ARGB channel linearly and truncates the results. For "#FF000000" to
        // "#FFFFFFFF" at 0.5, each color channel gives 127.5, which becomes 127, so the result is
        // 0xFF7F7F7F.
        try {
            val startColor = Color.parseColor(sColor)
            val endColor = Color.parseColor(eColor)
            val startR: Int = Color.red(startColor)
            val endR: Int = Color.red(endColor)
            val startB: Int = Color.blue(startColor)
            val endB: Int = Color.blue(endColor)
            val startG: Int = Color.green(startColor)
            val endG: Int = Color.green(endColor)
            val startA: Int = Color.alpha(startColor)
            val endA: Int = Color.alpha(endColor)
            val a = startA + fraction * (endA - startA)
            val r = startR + fraction * (endR - startR)
            val g = startG + fraction * (endG - startG)
            val b = startB + fraction * (endB - startB)
            return Color.argb(a.toInt(), r.toInt(), g.toInt(), b.toInt())
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // The fallback 0xFFFFFF has a zero alpha byte, so a bad color string makes the background
        // fully transparent.
        return 0xFFFFFF
    }

    /**
     * The map step runs on the io thread, and nothing happens until someone subscribes. It reads
     * the avatar background as a ColorDrawable, which updateBackgroundColor provides; if no color
     * was ever set, the cast throws and the error reaches the subscriber. Steps: a 640 square from
     * the top dp(284) rows, background fill, a zero-radius copy, an optional watermark, then the
     * file path.
     */
    fun createSaveObservable(bitmap: Bitmap, waterMark: Boolean): Observable<String> {
        return Observable.just(bitmap).map {
            var bm = it
            val color = binding.avatarBg.background as ColorDrawable
            bm = scaleBitmap(bm, 640, dp(284))
            bm = applyBackgroundColor(color.color, bm)
            bm = roundBitmapCorners(bm, 0)
            if (waterMark) {
                bm = BitmapUtils.addAvatarImageWatermark(
                    this@MuAvatarSettingActivity, bm, BitmapFactory.decodeResource(
                        resources, R.drawable.c_h5_icon_water_logo
                    )
                )
            }
            saveBitmapToFile(bm)
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Writes a PNG named after the current time in milliseconds into the app's "avatar" external
     * files directory and returns its path. Two saves in the same millisecond would write to the
     * same file. PNG is lossless, so the quality value 100 has no effect.
     */
    fun saveBitmapToFile(bitmap: Bitmap): String {
        val fileNAme = System.currentTimeMillis()
        var path = "${StorageDirs.getExternalFilesDir(this@MuAvatarSettingActivity, "avatar")}${File.separator}${fileNAme}.png"
        val file = File(path)
        var outputFile: FileOutputStream? = null
        try {
            // 覆盖写，无缓存
            outputFile = FileOutputStream(file)
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputFile)) {
                throw IOException("compress failed")
            }
        } catch (e: IOException) {
            // IOException is logged and rethrown, so no path is returned.
            e.printStackTrace()
            throw e
        } finally {
            outputFile?.close()
        }

        return path
    }

    override fun initView() {
        // Only the extras and the view models are set up before binding is assigned; everything
        // after it needs binding.
        readBundleArgs(intent.extras)
        // Observers are registered before loadSetting and selectAvatar are called, so the results
        // of both requests reach this activity.
        initViewModels()
        // 绑定content准备好后的view
        binding = LCmMetaAvatarSettingActivityBinding.bind(findViewById(R.id.llContent))
        // 设置3d渲染
        setupRenderer()
        // 设置颜色滑块
        setupSeekBar()
        // 设置点击
        setupClickListeners()
        // 响应数据设置
        observeViewModels()

        // 加载样式设置（动作，tab，颜色，标签）
        settingViewModel?.loadSetting()
        //选择了形象后的处理
        metaHumanBundleViewModel?.selectAvatar(metaHumanMo)
    }

    /**
     * The click event is logged even when the same action is picked again; only the change itself
     * is skipped.
     */
    override fun onActionChange(index: Int, actionPath: String) {
        val map = HashMap<String, Any>()
        RingAnalyticsV2.getInstance().onEvent("clk", "PFP_3D_Action_CLK", map)
        if (this.action == actionPath) {
            return
        }
        // The focus ring is shown only once the bottom panel is visible, so action changes made
        // during the entry sequence play no ring.
        if (isVisible(binding.bottomContainer)) {
            ensureVisible(binding.focusAnimation)
            binding.focusAnimation.playAnimation()
        }
        this.action = actionPath
        actionIndex = index
        updateAvatarAction(actionPath)
    }

    override fun params(): MutableMap<String, Any> {
        return mutableMapOf()
    }

    /**
     * Closes this screen when the save screen returns "isFinish" true for request 2023, whatever
     * the result code.
     */
    override fun onActivityResult(reqCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(reqCode, resultCode, data)
        val b = data?.getBooleanExtra("isFinish", false) ?: false
        if (reqCode == 2023 && b) {
            finish()
        }
    }

    /**
     * A null color only clears currentBgColor; the background and slider track keep their last
     * values.
     */
    override fun setCurrentColor(bgColor: AvatarBgColorMo?) {
        currentBgColor = bgColor
        updateGradientBackground()
    }

    override fun setCurrentIndex(lastBgIndex: Int) {
        currentColorIndex = lastBgIndex;
    }

    override fun hasSwipe(): Boolean {
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels any save still on its way, then drops the delayed entry callbacks so they cannot
        // touch views after destruction.
        disposables.dispose()
        uiHandler.removeCallbacksAndMessages(null);
        showCount = false;
    }

    /**
     * The renderer's scene runs only while the activity is in the foreground: it is exited here
     * and started again in onResume.
     */
    override fun onPause() {
        super.onPause()
        //终止渲染
        avatarRenderer?.exitScene();
    }

    override fun onResume() {
        super.onResume()
        //初始化渲染
        avatarRenderer?.startScene();
    }

    /**
     * Page identifier returned through IPageParams for analytics.
     */
    override fun id(): String {
        return "Avatar_3D_PFP_Widget"
    }
}
