/*
 * Bottom-anchored dialog that shows a single text passed to newInstance. The text travels in the
 * arguments bundle, initView copies it into soupBase, and onViewCreated puts it in the view. The
 * base class must therefore call initView before onViewCreated for the text to appear. show adds
 * the fragment with state loss allowed and runs the transaction at once.
 */
package cn.syvefen.cpnt_welnelor.alletor.soup

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.client.component.middle.platform.utils.DpUtils
import cn.syvefen.cpnt_welnelor.R
import app.util2.DisplayUtils

/**
 * 海龟汤汤底展示弹窗
 */
class TurtleSoupBaseDialog : BaseKotlinDialogFragment() {

    override fun getLayoutId(): Int = R.layout.c_vp_turtle_soup_base_dialog

    /**
     * Empty until initView runs; a missing argument also leaves it empty.
     */
    private var soupBase: String = ""

    companion object {
        fun newInstance(soupBase: String): TurtleSoupBaseDialog {
            return TurtleSoupBaseDialog().apply {
                arguments = Bundle().apply {
                    putString("soupBase", soupBase)
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        soupBase = arguments?.getString("soupBase") ?: ""
    }

    override fun onStart() {
        super.onStart()
        // Set on every start, so the instance is kept across configuration changes from then on.
        retainInstance = true
        dialog?.window?.let {
            it.attributes = it.attributes.apply {
                // Same height rule as the clue dialog: the real screen height minus dpToPx(258f).
                height = DisplayUtils.getRealScreenHeight() - DpUtils.dpToPx(258f)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 设置标题
        requireView().findViewById<TextView>(R.id.tv_title).text = getString(R.string.c_vp_turtle_soup_base)
        
        // 设置汤底内容
        requireView().findViewById<TextView>(R.id.tv_soup_base).text = soupBase

        // 关闭按钮
        requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }
    }

    /**
     * commitAllowingStateLoss does not throw when state is already saved.
     * executePendingTransactions attaches the dialog before show returns.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().apply {
            add(this@TurtleSoupBaseDialog, tag)
        }.commitAllowingStateLoss()
        manager.executePendingTransactions()
    }

    override fun windowMode(): Int = 1

    override fun gravity(): Int = Gravity.BOTTOM

    override fun windowAnimation(): Int = R.style.dialog_translate_animation

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
