/*
 * Full-screen dialog that shows a scene's splash image and closes itself after a countdown or when
 * the skip text is tapped. The SceneResult travels in the arguments Bundle and is read back in
 * initView. initView loads showImage with Glide, wires the skip listener and starts the timer.
 * Both paths close through dismissFlash, which removes the fragment only if it was added under the
 * tag RoomListFlashFragment. onDestroyView cancels the timer, so no tick or finish runs against a
 * view that is gone.
 */
package cn.syvefen.cpnt_welnelor.fragment

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.middle.scene.SceneResult
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.databinding.CVpRoomListFlashBinding
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import com.bumptech.glide.Glide

class RoomListFlashFragment : BaseBindingDialogFragment<CVpRoomListFlashBinding>() {

    companion object Factory {
        @JvmStatic
        fun newInstance(sceneResult: SceneResult?) = RoomListFlashFragment().apply {
            arguments = Bundle().apply {
                putSerializable("sceneResult", sceneResult)
            }
        }
    }

    private var countDownTimer: CountDownTimer? = null

    private fun dismissFlash() {
        (activity?.supportFragmentManager?.findFragmentByTag("RoomListFlashFragment"))?.let {
            activity?.supportFragmentManager?.beginTransaction()?.remove(it)?.commitAllowingStateLoss()
        }
    }

    override fun initView() {
        // Lets the dialog draw behind a transparent status bar by laying out full screen and
        // drawing the system bar background itself.
        dialog?.window?.let {
            it.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            it.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            it.statusBarColor = Color.TRANSPARENT
            it.setType(WindowManager.LayoutParams.TYPE_APPLICATION)
        }
        val sceneResult = arguments?.getSerializable("sceneResult").let { it as? SceneResult }

        Glide.with(binding.ivFlash).load(sceneResult?.showImage).into(binding.ivFlash)
        binding.tvSkip.setOnClickListener(FlashClickListener(binding.tvSkip, 500, this))

        // Duration in seconds is playCount when it is positive, otherwise 3. A playCount of 5
        // gives a 5000 ms timer that ticks every 1000 ms.
        val time = if ((sceneResult?.playCount ?: 0) > 0) sceneResult?.playCount ?: 0 else 3

        countDownTimer = object : CountDownTimer(time * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // The label is only updated while the dialog is resumed, and shows whole seconds
                // left, truncated by integer division.
                if (isResumed) {
                    binding.tvSkip.text = getString(
                        R.string.c_vp_room_list_flash_step,
                        millisUntilFinished / 1000
                    )
                }
            }

            /**
             * This does not run after a manual skip, since the countdown is cancelled when the
             * view is destroyed.
             */
            override fun onFinish() {
                dismissFlash()
            }
        }.start()
    }

    override fun dimAmount() = 0.6f
    override fun getDialogHeight(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    override fun onDestroyView() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }

    /**
     * Taps that come within 500 ms of the last tap stored on the view are ignored, so repeated
     * taps do not issue repeated removals.
     */
    class FlashClickListener(private val view: View, private val delay: Long, private val fragment: RoomListFlashFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            val currentTime = System.currentTimeMillis()
            if (currentTime - view.getLastClickTime() > delay) {
                view.setLastClickTime(currentTime)

                fragment.dismissFlash()
            }

        }
    }
}
