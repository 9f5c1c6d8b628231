/*
 * A full-screen dialog fragment that builds on ElementsDialog and shows close buttons wherever the
 * DialogConfig asks for them. newInstance keeps the config only in a field, because the arguments
 * bundle is empty; retainInstance keeps that field across configuration changes. The base class
 * may supply the view, and dialog_soul is inflated when it does not. The container found after
 * view creation is what getContainerView hands back. show and dismiss only log when called off the
 * main thread and still go ahead.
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
import androidx.fragment.app.FragmentManager
import cn.quarolor.lib_dialog.base.ClosePos
import cn.quarolor.lib_dialog.base.DialogConfig
import cn.quarolor.lib_dialog.base.DialogInjector
import cn.quarolor.lib_dialog.base.ElementsDialog
import cn.cynevel.insight.log.core.SLogHolder

open class RingDialogFragment : ElementsDialog() {
    companion object {
        /** Kotlin callers reach newInstance as RingDialogFragment.factory.newInstance(...). */
        val factory get() = this

        @JvmStatic
        fun newInstance(config: DialogConfig): RingDialogFragment {
            val bundle = Bundle()
            return RingDialogFragment().apply {
                config3 = config
                arguments = bundle
            }
        }
    }

    private var config3: DialogConfig? = null
    private var containerView: ViewGroup? = null
    private var rootView: View? = null

    override fun createInjector(config: DialogConfig?): DialogInjector {
        // A null config or null data throws here because of !!. The data is copied into a list for
        // DataDialogInjector.
        val appConfigMapList = config?.getData()!!.toList()
        return DataDialogInjector(appConfigMapList)
    }

    open fun showIn(manager: FragmentManager) {
        // Goes through the overridden show below with an empty tag.
        show(manager, "")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Makes the window fill the screen, with a translucent black backdrop and status bar.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#99000000")))
        dialog?.window?.statusBarColor = Color.parseColor("#99000000")
        // The base view wins when it exists; inflating dialog_soul is only the fallback.
        rootView = super.onCreateView(inflater, container, savedInstanceState)
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dialog_soul, container, false)
        }
        return rootView
    }

    override fun onStart() {
        super.onStart()
        // With an image URL, the root is changed to full width and content height and centred,
        // rather than filling the window.
        if ((config3 as DialogConfigBuilder?)?.hasImageUrl() == true) {
            rootView?.apply {
                val params = FrameLayout.LayoutParams(
                    // 窗口宽度填满
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    // 高度根据内容调整
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

                params.gravity = Gravity.CENTER // 居中显示

                layoutParams = params
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cached here so that getContainerView skips a lookup later.
        containerView = rootView?.findViewById<LinearLayout>(R.id.dialogContainer)
    }

    /**
     * Falls back to a fresh lookup when nothing is cached; requireView throws if the fragment has
     * no view yet.
     */
    override fun getContainerView(): ViewGroup = containerView ?: requireView().findViewById(R.id.dialogContainer)
    override fun provideConfig(): DialogConfig? = config3

    override fun bindConfig(config: DialogConfig?) {
        if (config == null) {
            return
        }

        // TOP and BOTTOM each reveal one close button. A click passes that position to the custom
        // listener and then dismisses; any other value shows no button.
        when (config.close()) {
            ClosePos.BOTTOM -> {
                requireView().findViewById<View>(R.id.iv_close_bottom).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.iv_close_bottom)
                    .setOnClickListener {
                        config.closeCustomListener()?.invoke(ClosePos.BOTTOM)
                        dismiss() // 关闭 Dialog
                    }
            }

            ClosePos.TOP -> {
                requireView().findViewById<View>(R.id.iv_close_top_end).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.iv_close_top_end)
                    .setOnClickListener {
                        config.closeCustomListener()?.invoke(ClosePos.TOP)
                        dismiss() // 关闭 Dialog
                    }
            }

            else -> {
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun dismiss() {
        // A wrong thread is only logged, and the dismissal still runs.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            //dialog的重要生命周期都必须在主线程中执行，否则就会报错，如 onDestroyView，dismiss
            SLogHolder.writeClientError(
                100709001,
                "dialog ${this.javaClass.simpleName} dismiss on wrong thread ${Thread.currentThread().name}"
            )
        }
        super.dismiss()
        // Dropped after dismissal so the fragment keeps no reference to the old view.
        rootView = null
    }

    override fun show(manager: FragmentManager, tag: String?) {
        kotlin.runCatching {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                //dialog的重要生命周期都必须在主线程中执行，否则就会报错，如 onDestroyView，dismiss
                SLogHolder.writeClientError(
                    100709001,
                    "dialog ${this.javaClass.simpleName} show on wrong thread ${Thread.currentThread().name}"
                )
            }
            // The add is committed even after state is saved, and executePendingTransactions runs
            // it at once, so the dialog is attached when show returns. Any exception is logged and
            // printed, never rethrown.
            manager.beginTransaction().apply {
                add(this@RingDialogFragment, tag)
                commitAllowingStateLoss()
            }
            manager.executePendingTransactions()
        }.onFailure {
            SLogHolder.e(
                "AppDialog_Show",
                "dialog ${this.javaClass.simpleName} show exception:${it.message}"
            )
            it.printStackTrace()
        }
    }
}
