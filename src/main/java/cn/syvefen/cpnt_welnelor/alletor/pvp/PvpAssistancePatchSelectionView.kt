/*
 * Builds a support amount from tapped gear values, capped at the debris balance of the
 * configuration model, and on confirm sends it in a support request for the current round.
 * setAssistancePatchConfigurationModel should run first: it stores the model that supplies the cap
 * and the target, resets the count and loads the gear list. Confirm and cancel each ignore repeat
 * clicks for 500 ms. Cancel and a successful submit both reset the amount and call
 * hideAssistancePatchView.
 */
package cn.syvefen.cpnt_welnelor.alletor.pvp

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.utils.toAutoDispose
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.PvpAssistancePanelConfigurationModel
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.databinding.CVpViewPvpAssistanceFeeGearSelectionBinding
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.getService
import cn.syvefen.cpnt_welnelor.alletor.pvp.adapter.PvpAssistanceFeeGearSelectedAdapter
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import app.party.api.AlleTorRequests
import alletor.slice.SliceRegistry
import app.util2.ToastUtils
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.SimpleHttpCallback

class PvpAssistancePatchSelectionView @JvmOverloads constructor(
    context: Context,
    var dataBus: DataBus? = null,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Passing this as the parent attaches the inflated layout directly to this ConstraintLayout.
     */
    private val binding: CVpViewPvpAssistanceFeeGearSelectionBinding =
        CVpViewPvpAssistanceFeeGearSelectionBinding.inflate(LayoutInflater.from(context), this)

    private val mAdapter by lazy {
        PvpAssistanceFeeGearSelectedAdapter()
    }
    private var configModel: PvpAssistancePanelConfigurationModel? = null
    /**
     * Set by the host; called after cancel and after a successful submit.
     */
    var hideAssistancePatchView: (() -> Unit)? = null

    init {
        setBackgroundResource(R.drawable.c_vp_bg_pvp_assistance_fee_gear)
        isClickable = true
        // Clicks within 500 ms of the previous one are ignored
        binding.tvConfirm.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - binding.tvConfirm.getLastClickTime() > 500L) {
                binding.tvConfirm.setLastClickTime(currentTimeMillis)
                submitSupport()
            }
        }
        binding.tvCancel.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - binding.tvCancel.getLastClickTime() > 500L) {
                binding.tvCancel.setLastClickTime(currentTimeMillis)
                resetSupport()
                hideAssistancePatchView?.invoke()
                PvpAnalytics.trackClick(dataBus, "zhuli_suipiantouru_quxiao")
            }
        }
        binding.feeGearView.layoutManager = FlexboxLayoutManager(context).apply {
            justifyContent = JustifyContent.CENTER
        }
        // Each tap adds the item's numeric value to the running total. With a balance of 50 and a
        // total of 40, tapping "20" gives 60 > 50, so the total is clamped to 50 and a toast is
        // shown. Tapping "5" instead gives 45. With no model set the cap is 0, so any positive tap
        // clamps the total to 0.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (adapter.itemCount > position) {
                val item = adapter.getItem(position)
                if (item is String && item.isNotEmpty()) {
                    if (supportAmount + item.toInt() > (configModel?.debrisBalance ?: 0)) {
                        supportAmount = configModel?.debrisBalance ?: 0
                        ToastUtils.showFormattedText("助力金额已超自身余额")
                    } else {
                        supportAmount += item.toInt()
                    }
                }
                // The views refresh even when the item is not a non-empty String and the total is
                // unchanged.
                updateSupportViews()
            }
        }
        binding.feeGearView.adapter = mAdapter
    }

    /**
     * Running total. The click handler keeps it between 0 and the balance, and confirm stays
     * enabled only while it is above 0.
     */
    private var supportAmount: Int = 0
    private fun resetSupport() {
        supportAmount = 0
        binding.tvNum.text = "0"
        binding.tvConfirm.isEnabled = false
    }

    private fun submitSupport() {
        // A zero total never reaches the request or the analytics event.
        if (supportAmount <= 0) return
        PvpAnalytics.trackClick(dataBus, "zhuli_suipiantouru_queren")
        // If the pvp info, the room id or the round id is missing, or the context is not a
        // LifecycleOwner, the method returns without sending a request and without telling the
        // user.
        val pvpSlice = getAlleTorDriver(dataBus)?.getService(SliceRegistry.pvpKey)
        val pvpInfo = pvpSlice?.pvpInfo ?: return
        val roomId = getAlleTorDriver(dataBus)?.roomId ?: return
        val roundId = pvpInfo.pkRoundInfo?.roundId ?: return
        val lifecycleOwner = context as? LifecycleOwner ?: return
        val map = mapOf(
            "roomId" to roomId,
            "targetUserIdEcpt" to configModel?.targetUserIdEcpt,
            "supportNum" to supportAmount,
            "supportMode" to "1",
            "roundId" to roundId
        )
        // toAutoDispose ties the subscription to the hosting lifecycle owner. A false result keeps
        // the total and shows the server message.
        AlleTorRequests.pvpSupport2(map).toAutoDispose(lifecycleOwner).subscribe(
            HttpSubscriber.create(object : SimpleHttpCallback<RequestResult<Any>>() {
                override fun onNext(t: RequestResult<Any>?) {
                    if (t?.result == true) {
                        resetSupport()
                        hideAssistancePatchView?.invoke()
                    } else {
                        ToastUtils.showFormattedText(t?.resMsg)
                    }
                }

                override fun onError(code: Int, errorMsg: String?) {
                    // The base error handling runs before the error message is shown.
                    super.onError(code, errorMsg)
                    ToastUtils.showFormattedText(errorMsg)
                }
            })
        )
    }

    private fun updateSupportViews() {
        binding.tvNum.text = supportAmount.toString()
        binding.tvConfirm.isEnabled = supportAmount > 0
    }

    @SuppressLint("SetTextI18n")
    fun setAssistancePatchConfigurationModel(model: PvpAssistancePanelConfigurationModel?) {
        // A null model is ignored, so the previous configuration and total stay in place.
        if (model != null) {
            configModel = model
            resetSupport()
            binding.tvName.text = "支持 ${model.targetUserSignature}"
            binding.tvFeeGear.text = "碎片余额 ${model.debrisBalance}"
            // A null gear list leaves the adapter's previous items showing.
            model.supportGearConfigList?.let {
                mAdapter.setNewInstance(it)
            }
        }
    }
}
