/*
 * Shows a centered, wrap-content success dialog with a gift image and a message, both taken from a
 * string map. The caller must pass that map to setParams before the dialog's view is set up,
 * because initView reads it just once. The confirm text and the close icon each get a throttled
 * listener that dismisses the dialog. Each view stores its own last click time, so the two buttons
 * are throttled separately.
 */
package cn.syvefen.cpnt_welnelor.dialog

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import cn.syvefen.android.client.component.middle.platform.base.BaseVmDialogFragment
import cn.syvefen.android.client.component.middle.platform.base.vm.BaseViewModel
import cn.syvefen.cpnt_welnelor.databinding.CVpDialogGrabWeddingCandySuccessBinding
import cn.syvefen.cpnt_welnelor.util.CommonUtil
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import com.bumptech.glide.Glide

class HeartBeatGrabWeddingCandySuccessDialog : BaseVmDialogFragment<CVpDialogGrabWeddingCandySuccessBinding, BaseViewModel>() {
    companion object {
        fun newInstance(): HeartBeatGrabWeddingCandySuccessDialog {
            return HeartBeatGrabWeddingCandySuccessDialog()
        }
    }

    /**
     * Only the keys "iconUrl" and "successMsg" are read. If the map is null, or a key is missing,
     * that part of the layout is left as it is.
     */
    private var params: HashMap<String, String>? = null

    fun setParams(params: HashMap<String, String>?) {
        this.params = params
    }

    override fun canceledOnTouchOutside(): Boolean {
        return true
    }

    override fun dimAmount(): Float {
        return 0.6f
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun gravity(): Int {
        return Gravity.CENTER
    }

    override fun initView() {
        // 800 is the throttle interval in milliseconds. A click counts only if more than 800 ms
        // have passed since the last accepted click on the same view.
        val tvConfirmListener = TextDismissClickListener(binding.tvConfirm, 800, this)
        binding.tvConfirm.setOnClickListener(tvConfirmListener)

        val closeListener = ImageDismissClickListener(binding.ivClose, 800, this)
        binding.ivClose.setOnClickListener(closeListener)

        val params = this.params
        if (params != null) {
            val iconUrl = params.get("iconUrl")
            if (iconUrl != null) {
                // Stop setting up the dialog once its context is gone
                if (GlideUtils.isContextDestroyed(binding.imgGift.context)) {
                    // Returning here also skips the subtitle set-up below, so the message is not
                    // shown either.
                    return
                }
                Glide.with(binding.imgGift)
                    .load(iconUrl)
                    .into(binding.imgGift)
            }

            val successMsg = params["successMsg"]
            if (successMsg != null) {
                // Before display, the message goes through CommonUtil.highlightUserName with the
                // colour "#25d4d0".
                binding.tvSubTitle.text = CommonUtil.highlightUserName(successMsg, "#25d4d0")
            }
        }
    }


    class TextDismissClickListener(
        private val target: TextView,
        private val interval: Long,
        private val dialog: HeartBeatGrabWeddingCandySuccessDialog
    ) :
        View.OnClickListener {
        override fun onClick(view: View) {
            val currentClickTime = System.currentTimeMillis()
            // For example, with the last accepted click at 1000 ms, a click at 1500 gives 500,
            // which is not over 800, so it is ignored. A click at 1900 gives 900, so it is
            // accepted and the dialog dismisses. A Checkable target skips the time check.
            if (currentClickTime - target.getLastClickTime() > interval || target is Checkable) {
                target.setLastClickTime(currentClickTime)
                dialog.dismiss()
            }
        }
    }

    /**
     * Works the same way as TextDismissClickListener, but for an ImageView target.
     */
    class ImageDismissClickListener(
        private val target: ImageView,
        private val interval: Long,
        private val dialog: HeartBeatGrabWeddingCandySuccessDialog
    ) :
        View.OnClickListener {
        override fun onClick(view: View) {
            val currentClickTime = System.currentTimeMillis()
            if (currentClickTime - target.getLastClickTime() > interval || target is Checkable) {
                target.setLastClickTime(currentClickTime)
                dialog.dismiss()
            }
        }
    }
}
