/*
 * Clickable horizontal row that inflates its own layout and reports a tap anywhere on it through
 * an optional listener.
 */
package cn.syvefen.android.component.home.user.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import cn.syvefen.android.component.home.R

/**
 * 添加账号View
 *
 */
class RingUserAccountAddView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Set by the host; while it is null, taps are ignored.
     */
    var mOnUserAccountAddClickListener: OnUserAccountAddClickListener? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL

        // Passing this as the root attaches the inflated children directly to this LinearLayout.
        inflate(context, R.layout.c_usr_soul_user_account_add_view, this)
        setOnClickListener {
            this.onAddClick(it)
        }
    }

    private fun onAddClick(view: View) {
        mOnUserAccountAddClickListener?.onUserAccountAddClick()
    }

    interface OnUserAccountAddClickListener {
        fun onUserAccountAddClick()
    }
}
