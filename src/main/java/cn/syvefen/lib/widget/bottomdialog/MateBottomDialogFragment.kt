/*
 * Builds a bottom sheet dialog shell that subclasses fill with their own content view. onCreate
 * sets the frame style and theme, onCreateDialog makes a MateBottomSheetDialog and sets its
 * dragging and collapsed height, then onCreateView inflates the shared header layout, sizes it,
 * wires its buttons and adds the subclass content. The height properties are checked in a fixed
 * order in both places: minHeight, then layoutHeight, then peekHeight (the last only for the
 * dialog). Click and dismiss listeners are stored in fields and only forwarded when they are
 * non-null.
 */
package cn.syvefen.lib.widget.bottomdialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.StringRes
import cn.syvefen.lib.widget.R
import cn.syvefen.lib.widget.databinding.WidgetBottomSheetDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class MateBottomDialogFragment : BottomSheetDialogFragment() {
    /**
     * Stays null until onCreateView runs, so the title and footer setters do nothing if they are
     * called earlier.
     */
    private var binding: WidgetBottomSheetDialogBinding? = null
    private var leftClickListener: View.OnClickListener? = null
    private var rightClickListener: View.OnClickListener? = null
    private var bottomSheetDialog: MateBottomSheetDialog? = null
    private var dismissListener: DialogInterface.OnDismissListener? = null

    /**
     * 内容视图创建
     * @param inflater 填充器
     * @param container 内容容器
     * @return 内容View
     */
    abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View

    fun getBinding(): WidgetBottomSheetDialogBinding? {
        return binding
    }
    /**
     * Only used when both minHeight and layoutHeight are 0 or less.
     */
    open val peekHeight: Int
        /**
         * 默认折叠高度
         */
        get() = 0


    open val layoutHeight: Int
        /**
         * 固定高度
         */
        get() = 0

    open val minHeight: Int
        /**
         * 最小高度
         */
        get() = 0

    /**
     * Controls both whether the sheet can be dragged and whether vIndicate is visible.
     */
    open val isDividerShown: Boolean
        get() = true


    fun setDismissListener(dismissListener: DialogInterface.OnDismissListener?) {
        this.dismissListener = dismissListener
    }

    fun setLeftClickListener(leftClickListener: View.OnClickListener?) {
        this.leftClickListener = leftClickListener
    }

    fun setRightClickListener(rightClickListener: View.OnClickListener?) {
        this.rightClickListener = rightClickListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // theme is read in onCreateDialog, which the fragment calls after onCreate, so the style
        // must be set here.
        setStyle(STYLE_NO_FRAME, R.style.Widget_Bottom_Sheet_Dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = MateBottomSheetDialog(
            requireContext(),
            theme
        )

        bottomSheetDialog = dialog
        bottomSheetDialog!!.behavior.isDraggable = isDividerShown
        // The first positive value wins, e.g. minHeight 300 with layoutHeight 500 gives a peek
        // height of 300; if all three are 0, the behavior keeps its own default.
        if (minHeight > 0) {
            bottomSheetDialog!!.behavior.peekHeight = minHeight
        } else if (layoutHeight > 0) {
            bottomSheetDialog!!.behavior.peekHeight = layoutHeight
        } else if (peekHeight > 0) {
            bottomSheetDialog!!.behavior.peekHeight = peekHeight
        }

        return bottomSheetDialog!!
    }

    @CallSuper
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = WidgetBottomSheetDialogBinding.inflate(inflater, container, false)
        // minHeight also takes priority here; layoutHeight replaces the root's layout params with
        // full width and that fixed height.
        if (minHeight > 0) {
            binding?.root?.minimumHeight = minHeight
        } else if (layoutHeight > 0) {
            val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layoutHeight)
            binding?.root?.layoutParams = params
        }
        // The crossed helper names cancel out: both left views end at leftClickListener and both
        // right views end at rightClickListener.
        binding?.leftButton?.setOnClickListener { v: View -> onRightButtonClick(v) }
        binding?.leftImageButton?.setOnClickListener { v: View -> onRightButtonTap(v) }
        binding?.rightButton?.setOnClickListener { v: View -> onLeftButtonClick(v) }
        binding?.rightImageButton?.setOnClickListener { v: View -> onLeftButtonTap(v) }
        binding?.title?.paint?.setFakeBoldText(true)
        if (isDividerShown) {
            binding?.vIndicate?.visibility = View.VISIBLE
        } else {
            // INVISIBLE hides the indicator but keeps its space in the layout.
            binding?.vIndicate?.visibility = View.INVISIBLE
        }
        // contentLayout is passed only as the parent for inflation; the subclass must return a
        // view without a parent, since addView throws on a view that already has one.
        val view: View = createContentView(
            inflater,
            binding?.contentLayout
        )
        binding?.contentLayout?.addView(view)
        return binding?.root
    }

    private fun onLeftButtonClick(view: View) {
        if (rightClickListener != null) {
            rightClickListener!!.onClick(view)
        }
    }

    private fun onRightButtonClick(view: View) {
        if (leftClickListener != null) {
            leftClickListener!!.onClick(view)
        }
    }

    private fun onLeftButtonTap(view: View) {
        if (rightClickListener != null) {
            rightClickListener!!.onClick(view)
        }
    }

    private fun onRightButtonTap(view: View) {
        if (leftClickListener != null) {
            leftClickListener!!.onClick(view)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The fragment's own dismiss handling runs before the external listener is told.
        super.onDismiss(dialog)
        if (dismissListener != null) {
            dismissListener!!.onDismiss(dialog)
        }
    }

    protected fun setTitleRes(@StringRes titleRes: Int) {
        binding?.title?.setText(titleRes)
    }

    protected fun setTitle(title: CharSequence) {
        binding?.title?.text = title
    }

    /**
     * Changes the visibility of titleLayout.
     */
    protected fun setFooterVisibility(visibility: Int) {
        binding?.titleLayout?.visibility = visibility
    }

}
