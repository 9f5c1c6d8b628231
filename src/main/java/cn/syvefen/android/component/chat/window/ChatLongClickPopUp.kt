/*
 * Shows a long-press menu for a chat message as a popup above the pressed view, with a small
 * pointer triangle moved horizontally to sit under the anchor's middle. addMenuItems inflates one
 * row per item into the container found in onViewCreated. Each row's tap goes through a debounced
 * listener that calls the registered callback and then dismisses the popup. Show and dismiss each
 * fade and scale from the bottom centre over 150 ms. A keyboard-hidden report also closes the
 * popup.
 */
package cn.syvefen.android.component.chat.window

import android.content.Context
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.cynevel.insight.log.core.SLogHolder
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.ScaleConfig
import razerdp.util.animation.AlphaConfig
import razerdp.util.animation.AnimationHelper

class ChatLongClickPopUp(context: Context) : BasePopupWindow(context) {

    /**
     * Holds the last keyboard state passed to onPopupStateChanged; it starts true, and once it is
     * false onPopupLayout stops moving the pointer.
     */
    private var visible: Boolean? = true

    interface OnMenuItemClickListener {
        fun onMenuItemClick(view: View?, item: MenuItem2?, position: Int)
    }

    /**
     * One menu entry: the title text and icon drawable resource fill the row, and id is not read
     * here but reaches the listener inside the item.
     */
    class MenuItem2(val title: String?, val iconRes: Int, val id: Int)

    private val enterScale = ScaleConfig()
    private val exitScale = ScaleConfig()

    init {

        /**
         * Grows from zero to full size around the bottom centre, so the menu seems to rise from
         * the anchor below it.
         */
        enterScale.scaleX(0f, 1f).sclaeY(0f, 1f).pivot(0.5f, 1f)

        // the dismiss pivot is only reachable through the superclass's private fields
        val field = ScaleConfig::class.java.superclass?.getDeclaredField("pivotX2")
        val field2 = ScaleConfig::class.java.superclass?.getDeclaredField("pivotY2")
        if (field != null && field2 != null) {
            field.isAccessible = true
            field2.isAccessible = true
            // Same zero-to-one range as the enter scale. Only when both fields are found do the
            // reflected pivots get set to bottom centre; otherwise the exit scale keeps its
            // default pivot.
            exitScale.scaleX(0f, 1f).sclaeY(0f, 1f)
            field.set(exitScale, 0.5f)
            field2.set(exitScale, 1f)
        }

    }

    private var onMenuItemClickListener: OnMenuItemClickListener? = null

    /**
     * Returns the popup itself so setup calls can be chained.
     */
    fun setOnMenuItemClickListener(listener: OnMenuItemClickListener?) = apply {
        this.onMenuItemClickListener = listener
    }

    private var container: LinearLayout? = null
    private var triangle: ImageView? = null


    override fun onCreateContentView(): View {
        return createPopupById(R.layout.c_ct_long_click_menu_single)
    }

    override fun onDismiss() {
        super.onDismiss()
        setBackground(null)
    }

    override fun onCreateShowAnimation(): Animation {
        val animation = AnimationHelper.asAnimation()
            .withAlpha(AlphaConfig.IN)
            .withScale(enterScale)
            .toShow()
        animation.setDuration(150L)
        return animation
    }

    override fun onCreateDismissAnimation(): Animation {
        val animation = AnimationHelper.asAnimation()
            .withAlpha(AlphaConfig.OUT)
            .withScale(exitScale)
            .toDismiss()
        animation.setDuration(150L)
        return animation
    }


    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        setPopupGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        setBackgroundColor(0)
        container = contentView.findViewById(R.id.container)
        triangle = contentView.findViewById(R.id.triangle)
        // Not focusable, so the chat screen behind keeps input focus while the menu is shown.
        popupWindow.isFocusable = false
        // When the keyboard is reported hidden, visible becomes false and the popup dismisses
        // itself.
        setOnKeyboardChangeListener { rect, show -> onPopupStateChanged(this, rect, show) }
    }

    private fun onPopupStateChanged(up: ChatLongClickPopUp, rect: Rect?, show: Boolean) {
        up.visible = show
        if (!show) {
            up.dismiss()
        }
    }

    override fun onPopupLayout(popupRect: Rect, anchorRect: Rect) {
        super.onPopupLayout(popupRect, anchorRect)
        // When visible is false the method returns early, and the pointer keeps whatever
        // translation it had.
        val gravity = computeGravity(popupRect, anchorRect)
        if (this.visible == false) {
            return
        }
        // Vertical gravity is only logged. Horizontally, a CENTER_HORIZONTAL result matches
        // neither branch below, so the pointer is left where it is.
        when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
            Gravity.BOTTOM ->
                SLogHolder.logger.dOnlyPrint("devtag42", "Gravity.BOTTOM")

            Gravity.TOP ->
                SLogHolder.logger.dOnlyPrint("devtag42", "Gravity.TOP")

            Gravity.CENTER_VERTICAL ->
                SLogHolder.logger.dOnlyPrint("devtag42", "Gravity.CENTER_VERTICAL")
        }
        when (gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
            Gravity.LEFT -> {
                val loc = IntArray(2)
                triangle?.getLocationOnScreen(loc)
                val triangleLeftX = loc[0]
                triangle?.apply {
                    // Distance from the pointer's current left to the anchor's centre. Example:
                    // anchor left 100 and width 200, pointer at x 40 with width 20 give offset 100
                    // − 40 + 100 = 160 and translationX 150, which centres the pointer at x 200.
                    val offset = (anchorRect.left - triangleLeftX + anchorRect.width() / 2)
                    translationX = (offset - width / 2).toFloat()
                }
                SLogHolder.logger.dOnlyPrint("devtag42", "Gravity.LEFT")

            }

            Gravity.RIGHT -> {
                val loc = IntArray(2)
                triangle?.getLocationOnScreen(loc)
                val triangleRightX = loc[0]
                triangle?.apply {
                    // Example: anchor spanning x 150 to 250, pointer at x 300 with width 20 give
                    // offset 300 − 250 + 50 = 100 and translationX −110. The pointer's left moves
                    // to 190, centring it at 200.
                    val offset = triangleRightX - anchorRect.right + anchorRect.width() / 2
                    translationX = -(offset + width / 2).toFloat()
                }
                SLogHolder.logger.dOnlyPrint("devtag42", "Gravity.RIGHT")

            }
        }
    }

    fun addMenuItems(listMenuItems: List<MenuItem2>?): ChatLongClickPopUp {
        listMenuItems?.forEachIndexed { index, item ->
            val contentView = LayoutInflater.from(context).inflate(R.layout.c_ct_long_click_menu_item_single, null)
            contentView.findViewById<TextView>(R.id.textview).text = item.title
            contentView.findViewById<ImageView>(R.id.c_ct_long_click_icon).setImageResource(item.iconRes)
            // Each row gets its own listener carrying its item and index; the row is both the view
            // whose timestamp is checked and the view passed to the callback.
            contentView.setOnClickListener(
                DebouncedClickListener(
                    contentView,
                    500,
                    this,
                    contentView,
                    item,
                    index
                )
            )
            // If container is still null, the row is silently dropped. Indices restart at 0 on
            // each call, so a second call reuses positions that earlier rows already have.
            container?.addView(contentView)
        }
        return this
    }

    /**
     * Ignores taps that arrive within debounceMillis of the previous tap on clickView, using a
     * timestamp stored on that view.
     */
    class DebouncedClickListener(
        private val clickView: View,
        private val debounceMillis: Long,
        private val popUp: ChatLongClickPopUp,
        private val targetView: View,
        private val item: MenuItem2,
        private val position: Int
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTimeMillis = System.currentTimeMillis()
            val lastClickTime = clickView.lastClickTime
            // Example with a 500 ms window and an old stored time: a tap at t=0 fires. A tap at
            // t=300 is ignored because 300 < 500.
            if (currentTimeMillis - lastClickTime >= debounceMillis) {
                // The callback runs before dismiss, so it still sees the popup open.
                popUp.onMenuItemClickListener?.onMenuItemClick(targetView, item, position)
                popUp.dismiss(true)
            }
            // Stored even for ignored taps, so steady tapping keeps extending the window.
            // Continuing the example, a tap at t=700 is measured from 300, and 400 < 500, so it is
            // ignored too.
            clickView.lastClickTime = currentTimeMillis

        }
    }
}
