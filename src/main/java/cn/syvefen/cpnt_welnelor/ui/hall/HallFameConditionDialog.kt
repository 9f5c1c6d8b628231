/*
 * Shows a full-screen dialog dimmed to 0.6 whose confirm text closes it through
 * ThrottleClickListener, so repeated taps within the interval have no effect.
 */
package cn.syvefen.cpnt_welnelor.ui.hall

import android.view.ViewGroup
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.cpnt_welnelor.databinding.CVpDialogHallFameConditionBinding

/**
 * 排位条件弹框
 */
class HallFameConditionDialog: BaseBindingDialogFragment<CVpDialogHallFameConditionBinding>() {

    override fun dimAmount(): Float {
        return 0.6f
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * The dialog passes itself so the listener can call dismiss; with an 800 ms interval, a tap no
     * more than 800 ms after the last recorded one is ignored.
     */
    override fun initView() {
        binding.tvConfirm.setOnClickListener(
            ThrottleClickListener(
                binding.tvConfirm,
                800,
                this
            )
        )
    }

    companion object {
        fun create(): HallFameConditionDialog {
            return HallFameConditionDialog()
        }
    }
}
