/*
 * Shows a full-screen dialog of hot-score figures from a HotLuckBagPackModel. newInstance stores
 * the model in the fragment arguments, and initView reads it back under the same key. A tap on the
 * container closes the dialog through ThrottledClickListener. dismiss then detaches that listener
 * and drops the model.
 */
package cn.syvefen.cpnt_welnelor.dialog

import android.os.Bundle
import android.view.WindowManager
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.cpnt_welnelor.bean.HotLuckBagPackModel
import cn.syvefen.cpnt_welnelor.databinding.CVpHotValueDetailDialogBinding

class HotValueDetailDialog : BaseBindingDialogFragment<CVpHotValueDetailDialogBinding>() {

    private var packModel: HotLuckBagPackModel? = null

    override fun getDialogHeight(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun getDialogWidth(): Int {
        return WindowManager.LayoutParams.MATCH_PARENT
    }

    override fun initView() {
        // Because this uses as?, a missing or differently typed argument leaves packModel null,
        // and each label below then shows the literal text null.
        packModel = (arguments?.getSerializable("hotLuckPackModel")) as? HotLuckBagPackModel
        binding.tvAvailableHotScore.text = "可用：${packModel?.totalHotScore}"
        binding.tvYesterdayHotScore.text = "${packModel?.yesterdayHotScore}"
        binding.tvTodayHotScore.text = "${packModel?.todayHotScore}"
        binding.tvTodayUseHotScore.text = "${packModel?.todayUseHotScore}"
        // Clicks closer than 800 ms apart are ignored
        binding.clContainer.setOnClickListener(
            ThrottledClickListener(binding.clContainer, 800, this)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun dismiss() {
        super.dismiss()
        binding.clContainer.setOnClickListener(null)
        packModel = null
    }

    companion object {
        /**
         * The key must match the one initView reads, and a null model is stored as it is.
         */
        fun newInstance(hotLuckPackModel: HotLuckBagPackModel?): HotValueDetailDialog {
            return HotValueDetailDialog().apply {
                val bundle = Bundle()
                bundle.putSerializable("hotLuckPackModel", hotLuckPackModel)
                arguments = bundle
            }
        }
    }
}
