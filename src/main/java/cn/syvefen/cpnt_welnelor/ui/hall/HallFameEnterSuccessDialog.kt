/*
 * Shows a dimmed dialog filled from a string map given to create. The "title" key replaces the
 * heading. The "awards" key holds a JSON array whose first entry fills the medal row and whose
 * second entry fills the ID card row. create sets extras before initView reads it.
 */
package cn.syvefen.cpnt_welnelor.ui.hall

import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.cpnt_welnelor.bean.HallFameAwardBean
import cn.syvefen.cpnt_welnelor.databinding.CVpDialogHallFameSuccessBinding
import cn.syvefen.android.lib.common.utils.GsonTool
import com.bumptech.glide.Glide

/**
 * 排位申请状态弹框
 */
class HallFameEnterSuccessDialog : BaseBindingDialogFragment<CVpDialogHallFameSuccessBinding>() {

    /**
     * Assigned only in create; when null, initView binds nothing.
     */
    private var extras: Map<String, String>? = null

    override fun dimAmount(): Float {
        return 0.6f
    }

    override fun initView() {
        extras?.let { ext ->
            ext["title"]?.takeIf { it.isNotBlank() }?.let {
                binding.tvTitle.text = it
            }
            // A blank or missing awards value leaves both rows as laid out. Entries after the
            // second are ignored, and with a single entry only the medal row changes.
            ext["awards"]?.takeIf { it.isNotBlank() }?.let { jsonStr ->
                val list = GsonTool.jsonToArrayEntity(jsonStr, HallFameAwardBean::class.java)
                if (list.isNotEmpty()) {
                    list[0].let {
                        binding.tvMedalTitle.text = it.itemName
                        binding.tvMedalDesc.text = it.itemDesc
                        Glide.with(binding.imgMedal).load(it.itemUrl).into(binding.imgMedal)
                    }
                }
                if (list.size > 1) {
                    list[1].let {
                        binding.tvIdcardTitle.text = it.itemName
                        binding.tvIdcardDesc.text = it.itemDesc
                        Glide.with(binding.imgIdCard).load(it.itemUrl).into(binding.imgIdCard)
                    }
                }
            }

            // This listener is attached inside the extras block, so the confirm-invite button
            // closes the dialog only when extras were given.
            binding.tvConfirmInvite.setOnClickListener {
                dismiss()
            }
        }
    }

    companion object {
        fun create(extMap: Map<String, String>?): HallFameEnterSuccessDialog {
            val dialog = HallFameEnterSuccessDialog()
            dialog.extras = extMap
            return dialog
        }
    }
}
