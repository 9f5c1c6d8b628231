/*
 * Shows a bottom-anchored, title-less input dialog. Its text field is prefilled from the fragment
 * arguments and can be length-limited. It asks for the soft keyboard 100 ms after the view is set
 * up and closes itself whenever the keyboard hides. A keyboard listener attached to the top
 * activity drives both the closing and, on two listed device models, a bottom padding on the root
 * layout derived from the keyboard height. The caller's callback is told when the view is set up,
 * and on dismiss it receives the field's text before the listener is removed and nulled.
 */
package cn.syvefen.android.miniprogram.utils.input

import android.app.Activity
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.miniprogram.R
import cn.syvefen.android.miniprogram.databinding.CVpDialogAppletsInputBinding
import app.util2.DensityUtils2
import app.util2.DisplayUtils

class RingAppletsInputDialog: BaseKotlinDialogFragment() {
    private var viewBinding: CVpDialogAppletsInputBinding? = null
    /**
     * Stays true until isNormal measures a nonzero offset, and resetContainer clears the root
     * padding only when it is false.
     */
    private var mIsNormal = true
    /**
     * Offset between the root's measured top and the top it would have if it sat flush above the
     * keyboard, applied as bottom padding on the listed models.
     */
    private var mDeltaY = 0
    private var mKeyboardUtil: AppletsSoftKeyBoardListener? = AppletsSoftKeyBoardListener()
    private var inputActionCallback: InputActionCallback? = null

    /**
     * Builds a new list on every access, and entries are matched exactly against Build.MODEL.
     */
    private val specialMobiles: List<String>
        get() = mutableListOf("COL-AL10", "OPPO A57")

    /**
     * 监听软键盘弹出收起事件
     */
    private fun listenKeyboard() {
        val activity: Activity = AppListenerHelper.getTopActivity() ?: return
        mKeyboardUtil?.setListener(activity, object : AppletsSoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardHide(height: Int) {
                // Closing the keyboard closes the dialog, so onDismiss runs and passes the text to
                // the callback.
                this@RingAppletsInputDialog.dismiss()
            }

            override fun keyBoardShow(height: Int) {
                // At API 27 and below, flContainer is hidden here on every keyboard show, because
                // the focus listener that hides it is only installed above that level.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
                     viewBinding?.flContainer?.visibleOrGone(false)
                }
                if (isNeedToHandle()) {
                    adjustContainer(isNormal(height))
                }
            }
        })
    }

    /**
     * 根据不同情况调整容器位置
     */
    private fun adjustContainer(isNormal: Boolean) {
        if (!isNormal) {
            val rootView: ConstraintLayout? = view?.findViewById(R.id.clRoot)
                rootView?.setPadding(0, 0, 0, mDeltaY)
        }
    }

    /**
     * 作为特殊手机容器滚动的处理
     */
    private fun isNeedToHandle(): Boolean {
        val mobileModel = Build.MODEL
        return specialMobiles.contains(mobileModel)
    }

    /**
     * 是否真实情况
     */
    private fun isNormal(keyBoardHeight: Int): Boolean {
        val root: ConstraintLayout? = view?.findViewById(R.id.clRoot)
        return if (root != null) {
            val location = IntArray(2)
            root.getLocationOnScreen(location)
            // Example: real screen height 2340, keyboard 800, root height 200 and status bar 80
            // give an expected top of 1420. A measured top of 1500 gives mDeltaY = 80, so the root
            // gets 80 px of bottom padding, while a top of 1420 gives 0 and no padding.
            mDeltaY = location[1] - (DisplayUtils.getRealScreenHeight() - keyBoardHeight - root.height + DisplayUtils.loadStatusBarHeight())
            mIsNormal = mDeltaY == 0
            mIsNormal
        } else true
    }

    /**
     * 重置
     */
    private fun resetContainer() {
        if (!mIsNormal) {
            val rootView: ConstraintLayout? = view?.findViewById(R.id.clRoot)
                rootView?.setPadding(0, 0, 0, 0)

        }
    }

    override fun getLayoutId() = R.layout.c_vp_dialog_applets_input

    override fun windowMode() = DialogFragment.STYLE_NO_TITLE

    override fun gravity() = Gravity.BOTTOM

    override fun needEventBus() = false

    override fun initView() {
        super.initView()
        viewBinding = CVpDialogAppletsInputBinding.bind(mRootView)
        viewBinding?.etInputView?.setText(arguments?.getString("content"))
        // A missing bundle gives -1, and a stored 0 or negative value also skips the LengthFilter,
        // so input is then unlimited.
        val maxLength = if (arguments != null) requireArguments().getInt("maxLength") else -1
        if (maxLength > 0 && viewBinding?.etInputView != null) {
            viewBinding?.etInputView?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        }
        // The callback must be set before the view is initialised to receive this call, which uses
        // the default scrollHeight.
        inputActionCallback?.onDialogShow()
        // Registered before showInput, so the first keyboard show reaches keyBoardShow.
        listenKeyboard()
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            viewBinding?.etInputView?.onFocusChangeListener =
                View.OnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        hideEmoji()
                        val length = viewBinding?.etInputView?.text?.length ?: 0
                        // Moves the cursor to the end of any existing text when the field gains
                        // focus.
                        if (length > 0) viewBinding?.etInputView?.setSelection(length)
                    }
                }

        }
        viewBinding?.etInputView?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })
        showInput()
    }

    private fun hideEmoji() {
        viewBinding?.flContainer?.visibleOrGone(false)
    }

    interface InputActionCallback {
        /**
         * Defaults to 270 dp converted to pixels.
         */
        fun onDialogShow(scrollHeight: Int? = DensityUtils2.dpToPx(270f))
        fun onDialogDismiss(content : String?)
    }

    fun setInputActionCallback(callback: InputActionCallback){
        this.inputActionCallback = callback
    }

    /**
     * 展示软件盘
     */
    private fun showInput() {
        hideEmoji()
        // The keyboard request is posted on the root view and runs 100 ms later, not at once.
        mRootView.postDelayed({ AppletsSoftKeyBoardListener.showKeyboard(viewBinding?.etInputView) }, 100)

    }

    /**
     * 隐藏软件盘
     */
    private fun hideInput(){
        mRootView.postDelayed({AppletsSoftKeyBoardListener.hideKeyboard(viewBinding?.etInputView)}, 100)

    }

    override fun dismiss() {
        // Hides the keyboard through the context before the dialog itself is dismissed.
        AppletsSoftKeyBoardListener.hideKeyboard(context)
        super.dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        inputActionCallback?.onDialogDismiss(viewBinding?.etInputView?.text.toString())
        // Once the listener is removed and set to null, later keyboard events no longer reach this
        // dismissed dialog.
        mKeyboardUtil?.removeGlobalListener()
        mKeyboardUtil = null
    }

    companion object {
        /**
         * Packs the arguments that initView reads: content is the initial text, and a maxLength of
         * 0 or less means no limit.
         */
        fun newInstance(inputId: String, content: String, maxLength: Int): RingAppletsInputDialog {
            val bundle = Bundle()
            bundle.putString("inputId", inputId)
            bundle.putString("content", content)
            bundle.putInt("maxLength", maxLength)
            val fragment = RingAppletsInputDialog()
            fragment.arguments = bundle
            return fragment
        }
    }
}
