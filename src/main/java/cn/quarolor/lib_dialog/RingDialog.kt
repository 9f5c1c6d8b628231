/*
 * Shows a configurable fragment dialog built from an AttributeConfig. newInstance turns the
 * attributes into a DialogConfig via RingConfigUtil and copies the mask color; provideConfig,
 * createInjector and bindConfig expose that config to the base class. onCreateView uses the base
 * view or inflates dialog_soul, onViewCreated caches the container, and onStart paints the mask
 * and centers content that has an image. show and dismiss log calls made off the main thread but
 * still proceed, tolerating state loss.
 */
package cn.quarolor.lib_dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import cn.quarolor.lib_dialog.base.ClosePos
import cn.quarolor.lib_dialog.base.DialogConfig
import cn.quarolor.lib_dialog.base.DialogInjector
import cn.quarolor.lib_dialog.base.ElementsDialog
import cn.quarolor.lib_dialog.element.ElementLpConfig
import cn.quarolor.lib_dialog.util.RingConfigUtil
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.cynevel.insight.log.core.SLogHolder

open class RingDialog : ElementsDialog() {

    /**
     * Assigned only in newInstance; an instance built with the plain constructor keeps null here.
     */
    private var config2: DialogConfig? = null

    private var contentView: View? = null

    private var contentContainer: ViewGroup? = null

    /**
     * Falls back to looking up dialogContainer on the root view when onViewCreated has not cached
     * it; requireView throws if no view exists yet.
     */
    override fun getContainerView(): ViewGroup = contentContainer ?: requireView().findViewById(R.id.dialogContainer)


    override fun provideConfig() = config2
    override fun createInjector(config: DialogConfig?): DialogInjector {
        // The !! throws NullPointerException when config or its data is null, so an instance
        // without config2 fails here.
        val list = config?.getData()!!.toList()
        return DataDialogInjector(list)
    }

    override fun bindConfig(config: DialogConfig?) {
        // For any other position or a null config, no close icon is made visible.
        when (config?.close()) {
            ClosePos.TOP -> requireView().findViewById<View>(R.id.iv_close_top_end).visibility = View.VISIBLE
            ClosePos.BOTTOM -> requireView().findViewById<View>(R.id.iv_close_bottom).visibility = View.VISIBLE
            else -> {
            }
        }
        // The same listener goes on both close icons, whichever of them is visible.
        if (config?.closeListener() != null) {
            requireView().findViewById<View>(R.id.iv_close_top_end).setOnClickListener(config?.closeListener())
            requireView().findViewById<View>(R.id.iv_close_bottom).setOnClickListener(config?.closeListener())
        }
        // With no content view the config receives null instead of the text button.
        config?.setRightTextBtn(contentView?.findViewById<TextView>(R.id.tv_text_btn))
    }

    open fun showDialog(fm: FragmentManager) {
        this.show(fm, "")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments bundle carries nothing, so keeping this instance across configuration
        // changes is what preserves config2.
        retainInstance = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        contentView = super.onCreateView(inflater, container, savedInstanceState)
        // Falls back to dialog_soul when the base class supplies no view.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.dialog_soul, container, false)
        }
        return contentView
    }

    override fun onStart() {
        super.onStart()
        // 设置遮罩色
        if (backgroundColor.isNotEmpty()) {
            dialog?.window?.apply {
                this.setBackgroundDrawable(ColorDrawable(Color.parseColor(backgroundColor)))
            }

            // The status bar gets the same color so the mask reaches over it too.
            dialog?.window?.statusBarColor = Color.parseColor(backgroundColor)
        }
        // 带图片时内容区域居中显示
        if ((config2 as DialogConfigBuilder?)?.hasImageUrl == true && null != contentView) {
            val lp = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            lp.gravity = Gravity.CENTER
            contentView?.layoutParams = lp
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cached for getContainerView; stays null if contentView is null or lacks dialogContainer.
        contentContainer = contentView?.findViewById<LinearLayout>(R.id.dialogContainer)
    }


    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Off-thread calls are logged with code 100709001, but the transaction still runs.
            if (Looper.getMainLooper() != Looper.myLooper()) {
                SLogHolder.log.writeClientError(
                    100709001,
                    "dialog " + this.javaClass.simpleName + " show on wrong thread " + Thread.currentThread().name
                )
            }
            val ft = manager.beginTransaction()
            // add，属于强制显示弹窗
            ft.add(this, tag)
            // commitAllowingStateLoss does not throw after onSaveInstanceState, and
            // executePendingTransactions applies the add before show returns.
            ft.commitAllowingStateLoss()
            manager.executePendingTransactions()
        } catch (e: Throwable) {
            SLogHolder.log.e("RingDialog_Show", "dialog " + this.javaClass.simpleName + " show exception:" + e.message)
            e.printStackTrace()
        }
    }

    override fun dismiss() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            // 调用弹窗dismiss时，不是在主线程
            SLogHolder.log.writeClientError(
                100709001,
                "dialog " + this.javaClass.simpleName + " dismiss on wrong thread " + Thread.currentThread().name
            )
        }
        // Dismisses even after state is saved, then drops contentView so this object no longer
        // holds the dismissed view.
        dismissAllowingStateLoss()
        contentView = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    companion object {
        @JvmStatic
        fun newInstance(
            attr: AttributeConfig
        ): RingDialog {
            val args = Bundle()
            val fragment =
                RingDialog()
            fragment.config2 = RingConfigUtil.create(attr, fragment)
            fragment.arguments = args
            // Copies the mask color that onStart reads.
            fragment.backgroundColor = attr.backgroundColor
            return fragment
        }
    }

    /**
     * Mask color for onStart; an empty string skips both the window and status-bar coloring.
     */
    private var backgroundColor: String = "#99000000"

    /**
     * Holder of dialog options passed to RingConfigUtil.create; members declared val keep their
     * initializer values.
     */
    class AttributeConfig {


        var type: RingDialogType = RingDialogType.P1
        var title: CharSequence = ""
        var content: CharSequence = ""
        var isCancelable: Boolean = false // back包括机身自带的back，点击外部事件等 默认false为无法返回
        var cancelText: String = ""
        var cancelListener: () -> Unit = {}
        val cancelSubText: String = ""
        val cancelListener2: () -> Unit = {}
        var confirmText: String = ""
        var confirmListener: () -> Unit = {}
        var isCloseVisible: Boolean = false
        val headImageRes: Int = R.drawable.empty_head_img_h168
        var layoutConfig: ElementLpConfig? = null
        val hint: CharSequence? = null
        var extraText: String = ""
        val subListener: () -> Unit = {}
        var isFullWidth: Boolean = false
        var closeListener: () -> Unit = {}
        val backgroundColor: String = "#99000000"
        var subText: String = ""
        val topIconRes: Int? = null
        val bottomIconRes: Int? = null
        val iconClickListener: View.OnClickListener? = null
        val dismissListener: () -> Unit = {}
    }
}
