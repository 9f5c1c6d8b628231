package cn.syvefen.android.component.cg.view

import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.TextView
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.cynevel.insight.log.core.SLogHolder
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.ScaleConfig
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper

/**
 * A long-click menu popup built on BasePopupWindow. onViewCreated sets top, centered gravity and a
 * transparent background, caches the item container and the triangle pointer, and makes the window
 * non-focusable. It also subscribes to keyboard changes, and onDismiss removes that subscription.
 * addMenuItems inflates one row per item, and each row forwards debounced clicks to the listener
 * from setOnItemClickListener. That listener is read at click time, so the two calls may come in
 * either order. On each layout, onPopupLayout shifts the triangle sideways to point at the
 * anchor's center, but only until the keyboard reports hidden.
 */
class GroupChatLongClickPopUp(context: Context) : BasePopupWindow(context) {

    private var menuContainer: LinearLayout? = null
    private var triangleView: View? = null
    private var onItemClickListener: ((MenuItem2, index: Int) -> Unit)? = null
    private var isSoftInputVisible: Boolean? = true

    private fun onSoftInputChanged(rect: Rect, visible: Boolean) {
        isSoftInputVisible = visible
        // When the keyboard hides, update() re-runs the popup layout.
        if (!visible) {
            update()
        }
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        setPopupGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL) // 可以附着显示
        setBackgroundColor(0)
        menuContainer = contentView.findViewById(R.id.container)
        triangleView = contentView.findViewById(R.id.triangle)
        popupWindow.isFocusable = false
        setOnKeyboardChangeListener { rect, visible ->
            onSoftInputChanged(rect, visible)
        }
    }

    override fun onPopupLayout(popupRect: Rect, anchorRect: Rect) {
        super.onPopupLayout(popupRect, anchorRect)
        val gravity = computeGravity(popupRect, anchorRect)
        // Starts true, so triangle placement runs until the keyboard first reports hidden; after
        // that every layout returns here.
        if (isSoftInputVisible == false) {
            return
        }
        // The vertical cases only log; only the horizontal gravity moves the triangle.
        when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
            Gravity.TOP -> {
                SLogHolder.logger.dOnlyPrint("derek110", "Gravity.TOP")
            }
            Gravity.BOTTOM ->
                SLogHolder.logger.dOnlyPrint("derek110", "Gravity.BOTTOM")
            Gravity.CENTER_VERTICAL -> {
                SLogHolder.logger.dOnlyPrint("derek110", "Gravity.CENTER_VERTICAL")
            }
        }
        when (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
            Gravity.LEFT -> {
                val location = IntArray(2)
                triangleView?.getLocationOnScreen(location)
                val x = location[0]
                // Centers the triangle on the anchor: anchor left 100, width 200, triangle at
                // screen x 40, width 20 gives 100-40+100-10 = 150, so its left edge moves to 190
                // and its center to 200. A null triangle counts as width 1, which halves to 0.
                triangleView?.translationX =
                    (anchorRect.left - x + anchorRect.width() / 2 - (triangleView?.width
                        ?: 1) / 2).toFloat()
                SLogHolder.logger.dOnlyPrint("derek110", "Gravity.LEFT")
            }
            Gravity.RIGHT -> {
                val location = IntArray(2)
                triangleView?.getLocationOnScreen(location)
                val x = location[0]
                // Mirror of the left case: anchor right 300, width 200, triangle x 400, width 20
                // gives -(400-300+100+10) = -210, moving its left edge to 190 and its center to
                // 200.
                triangleView?.translationX = -(x - anchorRect.right + anchorRect.width() / 2 + (triangleView?.width
                    ?: 1) / 2).toFloat()
                SLogHolder.logger.dOnlyPrint("derek110", "Gravity.RIGHT")
            }
        }
    }

    override fun onCreateShowAnimation(): Animation {
        val animation: Animation
        animation = AnimationHelper.asAnimation()
            .withAlpha(AlphaConfig.IN)
            .withScale(ScaleConfig.CENTER)
            .toShow()

        // Show and dismiss both use a 150 ms alpha-and-scale animation from the center.
        animation.setDuration(150L)

        return animation
    }

    override fun onCreateDismissAnimation(): Animation {
        val animation: Animation
        animation = AnimationHelper.asAnimation()
            .withAlpha(AlphaConfig.OUT)
            .withScale(ScaleConfig.CENTER)
            .toDismiss()
        animation.setDuration(150L)
        return animation
    }

    override fun onCreateContentView(): View {
        val contentView = createPopupById(R.layout.c_ct_long_click_meneu)
        return contentView
    }

    fun addMenuItems(listMenuItems: List<MenuItem2>?): GroupChatLongClickPopUp {
        // A null list adds nothing; rows are appended after any rows already present.
        listMenuItems?.forEachIndexed { index, action ->
            val view = LayoutInflater.from(context)
                .inflate(R.layout.c_ct_long_click_menu_item, null)
            val textView = view.findViewById<TextView>(R.id.textview)
            textView.text = action.title
            view.setOnClickListener {
                val currentClickTime = System.currentTimeMillis()
                val lastClickTime = view.lastClickTime
                // The debounce stamp is updated even for ignored clicks: clicks at 1000, 1300 and
                // 1600 ms fire only the first, because each gap is 300 ms.
                if (currentClickTime - lastClickTime >= 500L) {
                    // Passes the item's position in this list, not MenuItem2.index.
                    onItemClickListener?.invoke(action, index)
                }
                view.lastClickTime = currentClickTime
            }
            menuContainer?.addView(view)
        }
        return this
    }

    fun setOnItemClickListener(onClickListener: ((MenuItem2, index: Int) -> Unit)?): GroupChatLongClickPopUp {
        this.onItemClickListener = onClickListener
        return this
    }

    override fun onDismiss() {
        super.onDismiss()
        // Removes the keyboard listener registered in onViewCreated.
        setOnKeyboardChangeListener(null)
    }

    /**
     * Holds a nullable title shown as the row text and an index that the click handler does not
     * read.
     */
    class MenuItem2(val title: String?, val index: Int)
}
