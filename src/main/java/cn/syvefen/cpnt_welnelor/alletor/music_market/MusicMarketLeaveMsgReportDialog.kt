/*
 * Shows a bottom-anchored dialog, dimmed to 0.6, with a report action and a cancel action. Both
 * buttons ignore repeat taps through a per-view last-click time and both dismiss the dialog; only
 * report also runs dismissCallback.
 */
package cn.syvefen.cpnt_welnelor.alletor.music_market

import android.view.Gravity
import android.widget.Checkable
import android.widget.TextView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime

class MusicMarketLeaveMsgReportDialog :BaseKotlinDialogFragment(){

    /**
     * Set by the caller before showing; invoked only after a report tap, not by cancel.
     */
    var dismissCallback:(()->Unit)? =null

    companion object {
    }

    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_music_market_leave_msg_report
    }

    override fun initView() {
        super.initView()
        mRootView.findViewById<TextView>(R.id.tvReport).setOnClickListener {
            // ignore repeated clicks within 800 ms
            val currentTimeMillis = System.currentTimeMillis()
            // Example: last stored time 10,000 ms, tap at 10,500 gives 500, not above 800, so it
            // is ignored; a tap at 10,900 passes and 10,900 is stored. A Checkable view skips the
            // time check.
            if (currentTimeMillis - getLastClickTime(it) > 800L || it is Checkable) {
                setLastClickTime(it, currentTimeMillis)
                dismiss()
                // Runs after dismiss() is requested; a null callback makes the tap only close the
                // dialog.
                dismissCallback?.invoke()
            }
        }

        mRootView.findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - getLastClickTime(it) > 800L || it is Checkable) {
                setLastClickTime(it, currentTimeMillis)
                dismiss()
            }
        }
    }

    override fun windowAnimation(): Int {
        return R.style.dialog_translate_animation
    }
    override fun dimAmount(): Float {
        return 0.6f
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM
    }


    override fun windowMode() = 1
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
