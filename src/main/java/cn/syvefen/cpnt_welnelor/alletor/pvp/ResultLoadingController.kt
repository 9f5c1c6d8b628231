/*
 * Shows a loading overlay in a parent view and counts down on a main-thread handler. Each tick
 * shows the image for the current count and schedules the next tick one second later. show
 * attaches a new overlay and starts the countdown; when the count reaches 0 the stored callback
 * removes the overlay and then runs the caller's onFinish. The handler and show share countdown,
 * loadingBinding and onFinish, so calling show again restarts from 3.
 */
package cn.syvefen.cpnt_welnelor.alletor.pvp

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.ViewGroup
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.databinding.CVpPvpResultLoadingBinding

/**
 * 战斗结果 Loading 控制器。
 * 显示 loading 视图并按 3-2-1 每秒切换倒计时图，结束后移除视图并回调。
 */
class ResultLoadingController {

    private var loadingBinding: CVpPvpResultLoadingBinding? = null
    private var onFinish: Runnable? = null
    private var countdown = 3

    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Trace: the first tick sees 3, shows image 3 and drops to 2. Ticks at 1 s and 2 s
            // show images 2 and 1. The tick at 3 s sees 0, runs the finish callback and schedules
            // nothing more.
            if (countdown <= 0) {
                onFinish?.run()
                return
            }
            loadingBinding?.let { binding ->
                setLoadingImage(binding)
            }
            countdown--
            sendEmptyMessageDelayed(0, 1000)
        }
    }

    private fun setLoadingImage(binding: CVpPvpResultLoadingBinding) {
        when (countdown) {
            3 -> binding.ivLoading.setImageResource(R.drawable.c_vp_pvp_result_loading3)
            2 -> binding.ivLoading.setImageResource(R.drawable.c_vp_pvp_result_loading2)
            1 -> binding.ivLoading.setImageResource(R.drawable.c_vp_pvp_result_loading1)
        }
    }

    /**
     * 在 parent 中显示 loading 倒计时，结束后移除 loading 视图并执行 onFinish。
     */
    fun show(parent: ViewGroup, onFinish: Runnable?) {
        // An overlay from an earlier show is detached first, so repeated calls leave only one
        // overlay.
        loadingBinding?.root?.let { (it.parent as? ViewGroup)?.removeView(it) }
        loadingBinding = CVpPvpResultLoadingBinding.inflate(LayoutInflater.from(parent.context), parent, true)
        startCountdown { remove(parent, onFinish) }
    }

    private fun remove(parent: ViewGroup, onFinish: Runnable?) {
        loadingBinding?.root?.let { parent.removeView(it) }
        onFinish?.run()
    }

    private fun startCountdown(onFinish: Runnable) {
        countdown = 3
        this.onFinish = onFinish
        // Pending ticks are cleared so that a restart does not run two countdowns at once; the
        // first tick is then sent immediately.
        handler.removeMessages(0)
        handler.sendEmptyMessage(0)
    }
}
