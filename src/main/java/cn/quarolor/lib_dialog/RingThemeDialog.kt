/*
 * A full-screen fragment dialog that turns an AttributeConfig into an ordered element list plus
 * close and dismiss settings, leaving rendering to the ElementsDialog base. create() builds the
 * fragment and runs configFromAttribute to produce a DialogConfigBuilder whose button listeners
 * capture this fragment. It then stores that builder in dialogConfig. The base reads the builder
 * through provideConfig, builds views via createInjector into getContainerView, and wires the
 * close icons through bindConfig. show and dismiss log a client error when called off the main
 * thread, but still go ahead.
 */
package cn.quarolor.lib_dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentManager
import cn.quarolor.lib_dialog.base.ClosePos
import cn.quarolor.lib_dialog.base.DialogConfig
import cn.quarolor.lib_dialog.base.DialogInjector
import cn.quarolor.lib_dialog.base.ElementsDialog
import cn.cynevel.insight.log.core.SLogHolder

open class RingThemeDialog : ElementsDialog() {
    companion object {
        @JvmStatic
        fun create(attributeConfig: AttributeConfig): RingThemeDialog {
            // The bundle stays empty; all settings live in the dialogConfig field rather than in
            // the arguments.
            val bundle = Bundle()
            val fragment = RingThemeDialog()
            val builder = fragment.configFromAttribute(attributeConfig)
            // Assigned before the fragment is returned, so provideConfig already has it when the
            // base class asks.
            fragment.dialogConfig = builder
            fragment.arguments = bundle
            return fragment
        }
    }
    /**
     * Texts and layout flags are read once, when create builds the element list. The button and
     * close listeners call the getters and read the dismiss flags at click time, so those values
     * can still change the outcome after create.
     */
    class AttributeConfig {

        /**
         * 标题内容
         */
        internal var title: String = ""
            private set

        internal var message: CharSequence = ""
            private set

        private var cancelText: String = ""
        private var cancelListener: () -> Unit = {}

        private var confirmText: String = ""
        private var confirmListener: () -> Unit = {}

        private var messageHidden = false
        private var titleHidden = false

        private var canceledOnTouchOutside = false

        /**
         * Read by the bottom close-button listener at click time; true by default, so closing
         * dismisses the dialog.
         */
        private var dismissOnClose = true
        private var closeCustomListener: () -> Unit = {}

        // 弹窗消失时的监听器
        private var dismissListener: () -> Unit = {}

        /**
         * 是否是单个按钮显示
         */
        private var singleButton = false

        /**
         * 是否只显示单个确认按钮
         */
        private var singleConfirmButton = false

        /**
         * Both default to false, so cancel and confirm buttons run their listener without
         * dismissing unless this is set.
         */
        internal var dismissOnCancel = false
            private set

        internal var dismissOnConfirm = false
            private set

        /**
         * Layout choice in configFromAttribute gives titleOnly precedence, then messageOnly, then
         * mixedLayout, then the default title-and-message layout.
         */
        private var mixedLayout = false
        private var messageOnly = false
        private var titleOnly = false
        private var showCloseButton = false

        fun getConfirmText() = confirmText
        fun getConfirmListener() = confirmListener

        fun getCancelText() = cancelText
        fun getCancelListener() = cancelListener

        fun isDismissOnClose(): Boolean = dismissOnClose
        fun getCloseCustomListener() = closeCustomListener

        fun getDismissListener() = dismissListener

        fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean) {
            this.canceledOnTouchOutside = canceledOnTouchOutside
        }

        fun setCancelText(text: String) {
            this.cancelText = text
        }

        fun setDismissOnCancel(dismissOnCancel: Boolean) {
            this.dismissOnCancel = dismissOnCancel
        }

        fun setDismissOnConfirm(dismissOnConfirm: Boolean) {
            this.dismissOnConfirm = dismissOnConfirm
        }

        fun setMixedLayout(mixedLayout: Boolean) {
            this.mixedLayout = mixedLayout
        }

        fun setSingleConfirmButton(singleConfirmButton: Boolean) {
            this.singleConfirmButton = singleConfirmButton
        }

        fun setMessageOnly(messageOnly: Boolean) {
            this.messageOnly = messageOnly
        }

        fun setTitleOnly(titleOnly: Boolean) {
            this.titleOnly = titleOnly
        }

        fun setShowCloseButton(showCloseButton: Boolean) {
            this.showCloseButton = showCloseButton
        }

        fun setTitle(title: String) {
            this.title = title
        }

        fun setMessage(message: CharSequence) {
            this.message = message
        }

        fun setConfirmText(text: String) {
            this.confirmText = text
        }

        fun setCancelListener(listener: () -> Unit) {
            this.cancelListener = listener
        }

        fun setConfirmListener(listener: () -> Unit) {
            this.confirmListener = listener
        }

        fun isMessageHidden(): Boolean = messageHidden

        fun isTitleHidden(): Boolean = titleHidden

        fun isCanceledOnTouchOutside() = canceledOnTouchOutside

        fun isMixedLayout() = mixedLayout

        fun isSingleButton() = singleButton

        fun isSingleConfirmButton() = singleConfirmButton

        fun isMessageOnly() = messageOnly

        fun isTitleOnly() = titleOnly

        fun isShowCloseButton() = showCloseButton

    }

    /**
     * Set only by create. If the fragment is built another way, provideConfig yields null,
     * createInjector gets an empty list and bindConfig reveals no close icon.
     */
    private var dialogConfig: DialogConfigBuilder? = null

    open fun showDialog(manager: FragmentManager) {
        // Uses an empty tag through the overridden show below.
        show(manager, "")
    }

    override fun createInjector(dialogConfig: DialogConfig?): DialogInjector {
        // Copies the builder's list so the injector holds its own ArrayList; a null config gives
        // an empty list and so no elements.
        val source = dialogConfig?.getData()?.let { ArrayList(it) } ?: ArrayList()
        val injector = DataDialogInjector(source)
        return injector
    }

    override fun getContainerView(): ViewGroup? {
        // Null until the view is inflated, since it looks the container up in the inflated layout.
        return view?.findViewById<LinearLayout>(R.id.dialogContainer)
    }

    override fun provideConfig(): DialogConfig? {
        return dialogConfig
    }

    override fun bindConfig(dialogConfig: DialogConfig?) {
        if (dialogConfig != null) {
            // Only TOP and BOTTOM reveal an icon; any other position leaves both icons as the
            // layout defines them.
            when (dialogConfig.close()) {
                ClosePos.TOP -> requireView().findViewById<ImageView>(R.id.iv_close_top_end).visibility = View.VISIBLE
                ClosePos.BOTTOM -> requireView().findViewById<ImageView>(R.id.iv_close_bottom).visibility = View.VISIBLE
                else -> {}
            }
        }

        // The top icon always just dismisses, whatever closeListener is. The bottom icon uses
        // closeListener when one is set and otherwise falls back to dismiss.
        requireView().findViewById<ImageView>(R.id.iv_close_top_end).setOnClickListener { dismiss() }
        dialogConfig?.closeListener()?.let {
            requireView().findViewById<ImageView>(R.id.iv_close_bottom).setOnClickListener(it)
        } ?: run {
            requireView().findViewById<ImageView>(R.id.iv_close_bottom).setOnClickListener { dismiss() }
        }
    }

    override fun dismiss() {
        // An off-main-thread call is only logged, with a fixed error code; the dismissal still
        // goes ahead.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            SLogHolder.logger.writeClientError(
                100709001,
                "dialog ${this.javaClass.simpleName} dismiss on wrong thread ${Thread.currentThread().name}"
            )
        }
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retaining the instance across configuration changes keeps the dialogConfig field and the
        // listeners that capture this fragment alive together.
        setRetainInstance(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Makes the window full-screen and applies the same parsed colour as both window
        // background and status bar. dialog and window may be null at this point, so each call is
        // null-safe.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#99000000")))
        dialog?.window?.statusBarColor = Color.parseColor("#99000000")

        // The layout must contain dialogContainer and both close icons that bindConfig looks up
        // with requireView.
        return inflater.inflate(R.layout.dialog_soul, container, false)
    }

    override fun show(manager: FragmentManager, dialogTag: String?) {
        try {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                SLogHolder.logger.writeClientError(
                    100709001,
                    "dialog ${this.javaClass.simpleName} show on wrong thread ${Thread.currentThread().name}"
                )
            }
            // A manual transaction with commitAllowingStateLoss avoids the exception thrown when
            // committing after the state is saved. Executing pending transactions attaches the
            // fragment before show returns.
            val ft = manager.beginTransaction()
            ft.add(this, dialogTag)
            ft.commitAllowingStateLoss()
            manager.executePendingTransactions()
        } catch (throwable: Throwable) {
            SLogHolder.logger.e(
                "ThemeDialog_Show", "dialog ${this.javaClass.simpleName} show exception:${throwable.message}"
            )
            throwable.printStackTrace()
        }
    }

    /**
     * 根据 AttributeConfig 构建对话框配置
     *
     * @param attributeConfig 标题、文案、按钮及监听器等属性
     * @return 配置好的DialogConfigBuilder对象
     */
    private fun configFromAttribute(
        attributeConfig: AttributeConfig
    ): DialogConfigBuilder {
        return DialogConfigBuilder().apply {
            if (attributeConfig.isTitleOnly()) {
                // Title-only mode renders the title text through addMessage, with 24 above and
                // below.
                addMessage(attributeConfig.title)
                setElementMargins(24, 24)
            } else if (attributeConfig.isMessageOnly()) {
                addMessage(attributeConfig.message)
                setElementMargins(24, 24)
            } else {
                if (attributeConfig.isMixedLayout()) {
                    // Mixed layout puts the title at (24, 12) followed by a multi-line text at (0,
                    // 24).
                    addTitle(attributeConfig.title)
                    setElementMargins(24, 12)
                    addTextLine(attributeConfig.message)
                    setElementMargins(0, 24)
                } else {
                    // In the default layout with both parts shown, the title gets (24, 0) and the
                    // message (12, 24). With the title hidden, the message takes a top margin of
                    // 24 instead.
                    if (!attributeConfig.isTitleHidden()) {
                        addTitle(attributeConfig.title)
                        setElementMargins(24, 0)
                    }
                    if (!attributeConfig.isMessageHidden()) {
                        addMessage(attributeConfig.message)
                        setElementMargins(if (attributeConfig.isTitleHidden()) 24 else 12, 24)
                    }
                }
            }
            // 按钮生成
            if (attributeConfig.isSingleConfirmButton()) {
                // A single confirm button is checked first, then a single primary button carrying
                // the cancel text, and otherwise a cancel/confirm pair of table buttons.
                addSecondaryButton(
                    text = attributeConfig.getConfirmText(),
                    onClickListener = {
                        if (attributeConfig.dismissOnConfirm) {
                            // When enabled, dismissal happens before the user's confirm listener
                            // runs; the cancel paths below follow the same order.
                            this@RingThemeDialog.dismiss()
                        }
                        attributeConfig.getConfirmListener().invoke()
                    }
                )
                setElementMargins(0, 24)
            } else if (attributeConfig.isSingleButton()) {
                addPrimaryButton(
                    text = attributeConfig.getCancelText(),
                    onClickListener = {
                        if (attributeConfig.dismissOnCancel) {
                            this@RingThemeDialog.dismiss()
                        }
                        attributeConfig.getCancelListener().invoke()
                    }
                )
                setElementMargins(0, 24)
            } else {
                addButton(
                    true,
                    attributeConfig.getCancelText(),
                    R.style.No_Button_1,
                    onClickListener = {
                        if (attributeConfig.dismissOnCancel) {
                            this@RingThemeDialog.dismiss()
                        }
                        attributeConfig.getCancelListener().invoke()
                    }
                )
                // Called right after the cancel button, so only that button gets (0, 24) here; the
                // confirm button is added afterwards with no margin call.
                setElementMargins(0, 24)
                addButton(
                    true, attributeConfig.getConfirmText(), R.style.Yes_Button_1, onClickListener = {
                        if (attributeConfig.dismissOnConfirm) {
                            this@RingThemeDialog.dismiss()
                        }
                        attributeConfig.getConfirmListener().invoke()
                    })
            }

            // 关闭按钮
            if (attributeConfig.isShowCloseButton()) {
                // The close button is always placed at BOTTOM. bindConfig attaches this listener
                // to the bottom icon, while the top icon keeps its plain dismiss.
                setCloseButton(ClosePos.BOTTOM, View.OnClickListener {
                    if (attributeConfig.isDismissOnClose()) {
                        this@RingThemeDialog.dismiss()
                    }
                    attributeConfig.getCloseCustomListener().invoke()
                })
            }
            // 可以点击外部
            if (attributeConfig.isCanceledOnTouchOutside()) {
                enableCancelOnTouchOutside()
            }
            // Wrapping the getter in a lambda looks the dismiss listener up each time this lambda
            // runs, rather than capturing it now.
            setDismissListener(dismissListener = { attributeConfig.getDismissListener().invoke() })
        }
    }
}
