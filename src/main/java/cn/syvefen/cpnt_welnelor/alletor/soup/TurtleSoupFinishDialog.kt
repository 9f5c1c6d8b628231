/*
 * Centered, undimmed dialog that shows two texts and a confirm button. The texts travel in the
 * arguments bundle and are read by initView. The confirm callback is set through setOnConfirm and
 * lives only on the instance, not in the bundle. Tapping confirm runs the callback, if one is set,
 * then dismisses.
 */
package cn.syvefen.cpnt_welnelor.alletor.soup

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.cpnt_welnelor.R

/**
 * 海龟汤结束弹窗
 */
class TurtleSoupFinishDialog : BaseKotlinDialogFragment() {

    override fun getLayoutId(): Int = R.layout.c_vp_turtle_soup_finish_dialog

    private var soupContent: String = ""
    private var soupBase: String = ""

    /**
     * When this is null, confirm only dismisses.
     */
    private var onConfirm: (() -> Unit)? = null

    companion object {
        fun newInstance(soupContent: String, soupBase: String): TurtleSoupFinishDialog {
            return TurtleSoupFinishDialog().apply {
                arguments = Bundle().apply {
                    putString("soupContent", soupContent)
                    putString("soupBase", soupBase)
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        soupContent = arguments?.getString("soupContent") ?: ""
        soupBase = arguments?.getString("soupBase") ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 设置海龟汤内容
        requireView().findViewById<TextView>(R.id.tv_soup_content).text = soupContent
        
        // 设置汤底内容
        requireView().findViewById<TextView>(R.id.tv_soup_base).text = soupBase

        // 确认按钮
        requireView().findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            // The callback runs before dismiss, while the dialog is still attached.
            onConfirm?.invoke()
            dismiss()
        }
    }

    /**
     * commitAllowingStateLoss does not throw when state is already saved.
     * executePendingTransactions attaches the dialog before show returns.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        manager.beginTransaction().apply {
            add(this@TurtleSoupFinishDialog, tag)
        }.commitAllowingStateLoss()
        manager.executePendingTransactions()
    }

    override fun windowMode(): Int = 4

    override fun gravity(): Int = Gravity.CENTER

    override fun dimAmount(): Float = 0f

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Can be called before or after show, because the click listener reads the field on each tap.
     */
    fun setOnConfirm(onConfirm: (() -> Unit)?) {
        this.onConfirm = onConfirm
    }
}
