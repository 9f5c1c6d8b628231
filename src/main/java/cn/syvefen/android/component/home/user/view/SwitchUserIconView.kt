/*
 * Icon with a message badge that stays hidden until setMessageCount receives a positive count.
 */
package cn.syvefen.android.component.home.user.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import cn.syvefen.android.component.home.R
import cn.syvefen.lib.utils.ext.ensureInvisible
import cn.syvefen.lib.utils.ext.ensureVisible

class SwitchUserIconView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private var messageCountView: TextView? = null

    init {
        inflate(context, R.layout.c_usr_switch_layout, this)
        messageCountView = findViewById(R.id.msg_num)
        messageCountView.ensureInvisible()
    }

    /**
     * Counts above 99 are capped, so 150 shows "99+" and 42 shows "42"; zero or negative counts
     * hide the badge.
     */
    fun setMessageCount(count: Int) {
        if (count > 0) {
            val countString = if (count > 99) {
                "99+"
            } else {
                count.toString()
            }
            messageCountView.ensureVisible()
            messageCountView?.text = countString
        } else {
            messageCountView.ensureInvisible()
        }
    }
}
