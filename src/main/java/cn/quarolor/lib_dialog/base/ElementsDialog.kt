/*
 * Base DialogFragment whose content comes from a subclass-supplied DialogConfig. onCreate caches
 * the config. onViewCreated has the subclass's injector fill the container and then binds the
 * config. onStart sets the width, centres the container and wires outside clicks. A missing
 * config, container or root view dismisses the dialog, and every dismiss invokes the config's
 * dismiss listener if one is set.
 */
package cn.quarolor.lib_dialog.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import cn.quarolor.lib_dialog.R
import dimen.DimenUtils

abstract class ElementsDialog : DialogFragment() {

    private var injector: DialogInjector? = null

    private var config: DialogConfig? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Animation_Dialog)
        // provideConfig is called only here; every later hook reads this cached value.
        config = provideConfig()
        if (config == null){
            // The state-loss variant still dismisses if state has already been saved.
            dismissAllowingStateLoss()
        }
    }


    abstract fun provideConfig(): DialogConfig?

    /**
     * 获取容器View
     */
    abstract fun getContainerView(): ViewGroup?

    /**
     *  创建填充器
     */
    abstract fun createInjector(config: DialogConfig?): DialogInjector

    /**
     *  绑定Config 数据
     */
    abstract fun bindConfig(config: DialogConfig?)


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        config?.dismissListener()?.invoke()
    }

    override fun onStart() {
        super.onStart()
        // Returning null when the container is missing, or when the root view is null, makes the
        // elvis below dismiss the dialog.
        run {
            val llContent = getContainerView() ?: return@run null
            //清除窗口内边距 设置固定宽度
            dialog?.window?.decorView?.setPadding(0, 0, 0, 0)
            llContent.layoutParams?.width = DimenUtils.dp(295)
            if (config?.isTransform() == true) {
                context?.let {
                    llContent.background = ContextCompat.getDrawable(it, R.drawable.bg_soul_dialog_transparent)
                }
            }
            // 测量完成前先隐藏内容
            view?.visibility = View.INVISIBLE

            view?.run {
                // Posted so that it runs after layout, when the measured sizes are real. For
                // example, a 1080px-wide root and an 885px container give paddingX 97.
                post {
                    // 居中实际内容，再上移 30dp
                    val paddingX = (width - llContent.measuredWidth) / 2
                    // If the container is taller than the root, this goes negative and the content
                    // shifts upward.
                    val paddingY = ((height - llContent.measuredHeight) / 2) - DimenUtils.dp(30)

                    setPadding(paddingX, paddingY, 0, 0)
                    visibility = View.VISIBLE
                }
                // Only clicks that reach the root view land here, and they close the dialog only
                // when the config allows it.
                setOnClickListener {
                    // 点击内容外部时，按需关闭弹窗
                    if (config?.isCanceledOnTouchOutside() == true) {
                        dismiss()
                    }
                }
            }

        } ?: dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        config?.let {
            if (it.getData() == null) return@let
            getContainerView()?.run {
                // The injector fills the container before bindConfig runs, so binding can rely on
                // the views already being there.
                injector = createInjector(config)
                injector?.fillView(this)
                bindConfig(config)
            } ?: dismissAllowingStateLoss()
        }
    }
}
