/*
 * Hosts the ad board layout and forwards taps on its close button and product image to callback,
 * passing the current model along with product taps. Each tap's time is stored on the view that
 * was tapped, so the two buttons are throttled separately.
 */
package cn.syvefen.cpnt_welnelor.alletor.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.cpnt_welnelor.databinding.CVpViewAdvertisingBoardBinding
import cn.syvefen.cpnt_welnelor.alletor.data.AdvertisingBoardModel
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime

/**
 * 广告位view
 */
class AdvertisingBoardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Read only when a product tap passes the throttle, so it can be set or replaced any time
     * before that; a null model is passed on as null.
     */
    var model: AdvertisingBoardModel? = null

    var callback: AdBoardCallback? = null

    private val binding =
        CVpViewAdvertisingBoardBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    override fun onFinishInflate() {
        super.onFinishInflate()
        // clicks within 800ms of the previous one are ignored
        val closeView = binding.rlClose
        closeView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // The stored time changes only when a tap is accepted, so a run of rapid taps keeps
            // being measured from the last accepted one; a Checkable view skips the time check.
            if (currentTimeMillis - closeView.getLastClickTime() > 800L || closeView is Checkable) {
                closeView.setLastClickTime(currentTimeMillis)
                callback?.onClickClose()
            }
        }
        val productionView = binding.ivProduction
        productionView.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - productionView.getLastClickTime() > 800L || productionView is Checkable) {
                productionView.setLastClickTime(currentTimeMillis)
                callback?.onClickProduction(model)
            }
        }
    }



}
