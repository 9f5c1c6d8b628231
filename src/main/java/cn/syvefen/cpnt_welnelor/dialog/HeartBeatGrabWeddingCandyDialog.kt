/*
 * Shows a full-screen, centered, dimmed dialog with a Lottie candy animation that the user taps to
 * grab a wedding candy. newInstance supplies the DataBus, and the animation path must be set
 * before initView runs, the request id before the first tap. A tap sends the grab request through
 * the view model with the bus and id. The observed result closes the dialog and goes to the result
 * callback. If the animation asset cannot be loaded, a static drawable is drawn into the same
 * view.
 */
package cn.syvefen.cpnt_welnelor.dialog

import android.graphics.Bitmap
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Checkable
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.base.BaseVmDialogFragment
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.databinding.CVpHeartBeatGrabWeddingCandyBinding
import cn.syvefen.cpnt_welnelor.mvvm.HeartBeatWeddingCandyVM
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 抢喜糖地图
 */
class HeartBeatGrabWeddingCandyDialog : BaseVmDialogFragment<CVpHeartBeatGrabWeddingCandyBinding, HeartBeatWeddingCandyVM>() {
    private var animationPath: String? = null
    private var requestId: String? = null
    /**
     * Receives each non-null grab result after dismiss has been called, and a null callback drops
     * the result.
     */
    private var resultCallback: ((RequestResult<HashMap<String, String>>) -> Unit)? = null
	private var dataBus: DataBus? = null

    companion object {
        fun newInstance(dataBus: DataBus): HeartBeatGrabWeddingCandyDialog {
            val dialog = HeartBeatGrabWeddingCandyDialog()
			dialog.dataBus = dataBus
            return dialog
        }
    }

    fun setResultCallback(callback: ((RequestResult<HashMap<String, String>>) -> Unit)?) {
        resultCallback = callback
    }

    fun setRequestId(id: String?) {
        requestId = id
    }

    fun setAnimationPath(path: String?) {
        animationPath = path
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun canceledOnTouchOutside(): Boolean {
        return false
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    override fun dimAmount(): Float {
        return 0.6f
    }

    override fun initView() {
        // Clicks within 800 ms of the previous one are ignored
        val candyView = binding.lottieCandy
        candyView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Passes after more than 800 ms since the last accepted tap, or whenever the view is
            // Checkable. Only accepted taps store the time, so taps at 0, 500 and 900 ms are
            // accepted, ignored and accepted.
            if (currentTimeMillis - candyView.getLastClickTime() > 800L || candyView is Checkable) {
                candyView.setLastClickTime(currentTimeMillis)
                //抢喜糖
				requestId?.let { id ->
					viewModel.grabWeddingCandy(dataBus, id)
				}
            }
        }

        //播放抢喜糖动画
        playAnimation(animationPath)

		viewModel.grabWeddingCandyData.observe(this) { result ->
			onGrabResult(result)
		}
    }

    private fun onGrabResult(result: RequestResult<HashMap<String, String>>?) {
        // A null result leaves the dialog open.
        result ?: return
        // Dismiss comes first, so the callback runs while the dialog is already closing.
        dismiss()
        resultCallback?.let { it(result) }
    }

    private fun loadFallbackImage() {
        // Skipped when GlideUtils reports the view's context as destroyed.
        if (GlideUtils.isContextDestroyed(binding.lottieCandy.context)) return

        Glide.with(binding.lottieCandy)
            .asBitmap()
            .load(R.drawable.c_vp_heart_beat_grab_wedding_candy_map)
            .into(object : SimpleTarget<Bitmap>() {
                // The decoded bitmap replaces the view's content directly.
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    binding.lottieCandy.setImageBitmap(resource)
                }
            })
    }

    private fun playAnimation(path: String?) {
        // Loads the asset asynchronously, and the listeners then choose between the composition
        // and the fallback image.
        LottieCompositionFactory.fromAsset(context, path)
            .addFailureListener { throwable -> onAnimationError(throwable) }
            .addListener { composition -> onAnimationLoaded(composition) }

        // Playback is started at once, and onAnimationLoaded starts it again after the composition
        // is set.
        binding.lottieCandy.playAnimation()
    }

    private fun onAnimationError(throwable: Throwable) {
        loadFallbackImage()
    }

    /**
     * A null composition also leads to the fallback image.
     */
    private fun onAnimationLoaded(composition: LottieComposition?) {
        if (composition != null) {
            binding.lottieCandy.setComposition(composition)
            binding.lottieCandy.playAnimation()
        } else {
            loadFallbackImage()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
