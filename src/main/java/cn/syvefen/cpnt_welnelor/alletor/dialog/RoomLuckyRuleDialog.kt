/*
 * Shows a full-screen bottom dialog whose rule text arrives as an HTML string under the "content"
 * argument. initViews binds the layout, sizes and wires a close strip, and then renders the text.
 * onDialogStart stretches the window to match the parent once, guarded by mAlreadySetLayout.
 */
package cn.syvefen.cpnt_welnelor.alletor.dialog

import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.WindowManager
import cn.syvefen.android.lib.common.base.BaseBottomDialogFragment
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.databinding.CVpDialogLuckyBagRuleBinding
import app.util2.DisplayUtils

class RoomLuckyRuleDialog : BaseBottomDialogFragment() {

    companion object

    private var binding: CVpDialogLuckyBagRuleBinding? = null
    private var content: String? = null

    override fun getLayoutId(): Int = R.layout.c_vp_dialog_lucky_bag_rule

    override fun initViews(view: View?) {
        view?.let {
            binding = CVpDialogLuckyBagRuleBinding.bind(it).also { b ->
                b.tslLayout?.setDialogFragment(this)
            }
            setupCloseButton()
        }
        arguments?.let {
            // A value under "content" that is not a String throws ClassCastException; an absent or
            // null value leaves the layout's own text in tvRule.
            content = it["content"] as String?
        }
        content?.let{
            binding?.tvRule?.text = Html.fromHtml(it)
        }
    }

    override fun onDialogStart() {
        // The flag stops the full-screen layout from being reapplied on every later start.
        if (dialog?.window != null && !mAlreadySetLayout) {
            dialog!!.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            mAlreadySetLayout = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        afterViewCreated()
    }

    private fun afterViewCreated() {
    }

    private fun setupCloseButton() {
        // For a 2000 px screen with a 100 px status bar, the strip is (2000 − 100) × 0.3 = 570 px
        // tall after toInt truncation.
        binding?.touchClose?.apply {
           visibility = View.VISIBLE
            // Tapping area takes 30% of the screen height below the status bar
            this.layoutParams.height = ((DisplayUtils.getScreenHeightCompat() - DisplayUtils.loadStatusBarHeight()) * 0.3).toInt()
            setOnClickListener {
                this@RoomLuckyRuleDialog.dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
