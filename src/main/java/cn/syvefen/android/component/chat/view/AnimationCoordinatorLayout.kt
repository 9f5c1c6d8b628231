/*
 * Runs one short attention animation at a time on the layout itself: slide in, pulse, shake left
 * or right, or bounce. Each one may also trigger a vibration. Every public animation first calls
 * resetAnimation, which cancels the current AnimatorSet, drops any recorded pending runnable and
 * restores translation and scale. It then builds a fresh AnimatorSet, stores it in animatorSet and
 * starts it, so the next call or a detach can cancel it. Detaching from the window runs the same
 * reset.
 */
package cn.syvefen.android.component.chat.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.media.AudioManager
import android.os.Vibrator
import android.util.AttributeSet
import android.view.animation.BounceInterpolator
import android.view.animation.LinearInterpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.util2.DensityUtils2
import cn.syvefen.android.client.component.middle.platform.utils.notice.NoticeSettings
import logging.Logger

class AnimationCoordinatorLayout : CoordinatorLayout {

	/**
	 * Only the most recent set is kept; resetAnimation cancels the previous one before it is
	 * replaced.
	 */
	private var animatorSet: AnimatorSet? = null
	private var pendingRunnable: Runnable? = null
	/**
	 * Converted from dp to pixels once per instance; shakeDistance is the peak offset of each
	 * shake, bounceDistance the start and overshoot offset of bounce.
	 */
	private var shakeDistance = DensityUtils2.dpToPx(24.0f).toFloat() // 左右抖动距离
	private var bounceDistance = DensityUtils2.dpToPx(10.0f).toFloat() // 左右抖动距离
	/**
	 * Starting offset of slideIn, 80dp away from the resting position.
	 */
	private var slideDistance = DensityUtils2.dpToPx(80.0f).toFloat() // 侧滑距离



	private var vibrator: Vibrator? = null
	private var audioManager: AudioManager? = null

	constructor(context: Context) : this(context, null)

	constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

	/**
	 * The vibrator and audio manager are looked up once here; if the audio manager is null,
	 * vibrateIfEnabled returns before it vibrates.
	 */
	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
		// 初始化震动
		vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
		// 初始化音频管理器
		audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
	}

	/**
	 * 重置
	 */
	private fun resetAnimation() {
		cancelAnimator()
		removePendingCallback()
		translationY = 0f
		translationX = 0f
		scaleX = 1f
		scaleY = 1f
	}

	/**
	 * 停止所有动画
	 */
	private fun cancelAnimator() {
		animatorSet?.cancel()
	}

	/**
	 * 移除待执行的回调
	 */
	private fun removePendingCallback() {
		// Cancels the recorded runnable on the view's handler, if one was recorded.
		pendingRunnable?.let { handler.removeCallbacks(it) }

	}

	/**
	 * 是否可震动
	 */
	private fun vibrateIfEnabled() {
		// Without an audio manager the ringer mode cannot be checked, so no vibration happens.
		if (audioManager == null) return
		try {
			// 检查是否静音和振动模式
			val audioMode = audioManager?.ringerMode
			// 如果不是静音模式
			if (audioMode != AudioManager.RINGER_MODE_SILENT) {
				// 检查振动开关
				if (NoticeSettings.getSwitch(NoticeSettings.Key.VIBRATE)) {
					// 短震动
					val pattern = longArrayOf(0, 180, 80, 120) // 开始延迟，振动，停顿，短振动
					// Waits 0 ms, vibrates 180 ms, pauses 80 ms, then vibrates 120 ms. The repeat
					// index -1 plays the pattern once, 380 ms in total.
					vibrator?.vibrate(pattern, -1)
				}
			}
		} catch (e: Exception) {
			Logger.d(e.message!!)
		}
	}

	/**
	 * 侧滑进入
	 */
	fun slideIn(isFromLeft: Boolean) {
		resetAnimation()
		animatorSet = AnimatorSet()
		// Example: from the left, the view starts 80dp to the left (negative X) and slides to 0
		// over 400 ms at constant speed.
		val initialX = if (isFromLeft) -slideDistance else slideDistance
		val slideAnimator = ObjectAnimator.ofFloat(this, "translationX", initialX, 0f)
		animatorSet?.apply {
			play(slideAnimator)
			// The vibration fires while the set is being configured, just before start, not when
			// the motion ends.
			vibrateIfEnabled()
			interpolator = LinearInterpolator()
			duration = 400
			start()
		}
	}

	/**
	 * 缩放
	 */
	fun pulse() {
		// 2次缩放
		resetAnimation()
		animatorSet = AnimatorSet()

		// Keyframes 0.92, 1.0, 0.92, 1.0 make three equal segments of about 267 ms over 800 ms, so
		// the view dips twice and ends at full size.
		val scaleX = ObjectAnimator.ofFloat(this, "scaleX", 0.92f, 1.0f, 0.92f, 1.0f)
		val scaleY = ObjectAnimator.ofFloat(this, "scaleY", 0.92f, 1.0f, 0.92f, 1.0f)

		animatorSet?.apply {
			play(scaleX).with(scaleY)
			vibrateIfEnabled()
			interpolator = LinearInterpolator()
			duration = 800
			start()
		}
	}

	/**
	 * 左右晃动
	 */
	fun shakeLeft() {
		resetAnimation()
		animatorSet = AnimatorSet()
		vibrateIfEnabled()
		// Keyframes 0, -24dp, 0, -24dp, 0 make four segments of about 212 ms over 850 ms, pulling
		// the view left twice before it returns to 0.
		val animator = ObjectAnimator.ofFloat(this, "translationX", 0f, -shakeDistance, 0f, -shakeDistance, 0f)
		animatorSet?.apply {
			play(animator)
			addListener(BounceEndListener())
			interpolator = LinearInterpolator()
			duration = 850
			start()
		}
	}

	/**
	 * 左右晃动
	 */
	fun shakeRight() {
		resetAnimation()
		animatorSet = AnimatorSet()
		vibrateIfEnabled()
		// Mirrors shakeLeft, moving right by shakeDistance twice, with ShakeEndListener attached.
		val animator = ObjectAnimator.ofFloat(this, "translationX", 0f, shakeDistance, 0f, shakeDistance, 0f)
		animatorSet?.apply {
			play(animator)
			addListener(ShakeEndListener())
			interpolator = LinearInterpolator()
			duration = 850
			start()
		}
	}

	/**
	 * 回弹
	 */
	fun bounce() {
		resetAnimation()
		animatorSet = AnimatorSet()
		// Starts 10dp to the right, passes to 10dp to the left and settles at 0.
		// BounceInterpolator makes the motion rebound as it nears the end of its 600 ms.
		val animator = ObjectAnimator.ofFloat(this, "translationX", bounceDistance, -bounceDistance, 0f)
		animatorSet?.apply {
			play(animator)
			vibrateIfEnabled()
			interpolator = BounceInterpolator()
			duration = 600
			start()
		}
	}

	/**
	 * Resetting on detach cancels any running set and restores the view's transform.
	 */
	override fun onDetachedFromWindow() {
		super.onDetachedFromWindow()
		// 清理资源
		resetAnimation()
	}
}
