package cn.syvefen.cpnt_welnelor.alletor.pvp

import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.getService
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import com.walid.rxretrofit.HttpSubscriber
import alletor.slice.SliceRegistry

/**
 * PK UI
 */
class PvpView {

    private val mCardList: MutableList<ISeatCard> by lazy { ArrayList() }

    private val mLayoutContainers: MutableList<ViewGroup> by lazy { ArrayList() }

    /**
     * 设置
     */
    inner class FirstClickListener(
        private val view: View,
        private val throttleMs: Long,
        private val pvp: PvpView
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            val now = System.currentTimeMillis()
            // A click counts only if more than throttleMs has passed since the last accepted one;
            // the time is stored on the view itself.
            if (now - view.getLastClickTime() > throttleMs) {
                view.setLastClickTime(now)
                // The view must be an ImageView, or this cast throws ClassCastException.
                val imageView = view as ImageView
                val alleTorDriver = getAlleTorDriver(dataBus)
                // If the driver or the pvp service is missing, a null config is passed on.
                val pkConfigurationModel = alleTorDriver?.let {
                    getService(it, SliceRegistry.pvpServiceId)?.pvpInfo?.pkConfig
                }
                showConfigurationViewFor(pkConfigurationModel, true)
                PvpTracker.trackClick(dataBus, "yaoqing_shezhi")
            }
        }
    }

    /**
     * 退出pk
     */
    inner class SecondClickListener(
        private val view: View,
        private val throttleMs: Long,
        private val pvp: PvpView
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            val now = System.currentTimeMillis()
            if (now - view.getLastClickTime() > throttleMs) {
                view.setLastClickTime(now)
                val textView = view as TextView
                PvpTracker.trackClick(dataBus, "yaoqing_tuichu")
                showExitPkDialog()
            }
        }
    }

    /**
     * 开始助力
     */
    inner class ThirdClickListener(
        private val view: View,
        private val throttleMs: Long,
        private val pvp: PvpView
    ) : View.OnClickListener {

        override fun onClick(v: View?) {
            val now = System.currentTimeMillis()
            if (now - view.getLastClickTime() > throttleMs) {
                view.setLastClickTime(now)
                val textView = view as TextView
                // The stage is chosen by matching the button's current text against these strings;
                // any other text does nothing.
                when (textView.text) {
                    resources.getString(R.string.c_vp_pvp_start_assist) -> {
                        updateRoundStageFor(20)
                        PvpTracker.trackClick(dataBus, "yaoqing_kaishizhuli")
                    }

                    resources.getString(R.string.c_vp_pvp_pet_arrive) -> {
                        updateRoundStageFor(30)
                    }

                    resources.getString(R.string.c_vp_pvp_once_more) -> {
                        updateRoundStageFor(50)
                        PvpTracker.trackClick(dataBus, "jiesuan_zailaiyiju")
                    }
                }
            }
        }
    }


    class ApplySubscriber : HttpSubscriber<RequestResult<Any>>() {
        /**
         * Shows the server message; a null result shows an empty toast.
         */
        override fun success(t: RequestResult<Any>?) {
            toast(t?.resMsg ?: "")
        }

        /**
         * Shows the error message, or an empty toast when it is null.
         */
        override fun error(code: Int, message: String?) {
            toast(message ?: "")
        }
    }


    class SettleSubscriber : HttpSubscriber<RequestResult<Any>>() {
        override fun success(t: RequestResult<Any>?) {
            toast(t?.resMsg ?: "")
        }

        override fun error(code: Int, message: String?) {
            toast(message ?: "")
        }
    }


    /**
     * 等待助力倒计时
     */
    inner class PkCountDownTimer(
        millisInFuture: Long,
        private val pvp: PvpView
    ) : CountDownTimer(millisInFuture, 1000) {
        override fun onFinish() {
            // Once the countdown ends, the hint drops its time suffix.
            binding.helperHintView.text = "等待观战方助力"
        }

        override fun onTick(millisUntilFinished: Long) {
            // Stores the remaining time on every tick, then shows it in the hint.
            setRemainTimeFor(millisUntilFinished)
            val timeText = PvpSeatHelper.formatDuration(millisUntilFinished)
            binding.helperHintView.text = "等待观战方助力（${timeText}）"
        }
    }
}
