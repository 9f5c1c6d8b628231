package cn.syvefen.android.component.chat.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import cn.melvono.lib.ring_view.CommonNavigateBar
import cn.syvefen.android.component.chat.R

/**
 * The title bar of the private chat: back on the left, the peer's name with a second line for
 * countdowns (time left of a limited or delayed-open chat) in the middle, and "more" on the right;
 * in a mask chat the right button opens the mask panel instead.
 */
class EaseNavigateBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CommonNavigateBar(context, attrs, defStyleAttr) {

    private val titleText = TextView(context).apply {
        gravity = Gravity.CENTER
        isSingleLine = true
        textSize = 16f
    }
    private val countText = TextView(context).apply {
        gravity = Gravity.CENTER
        isSingleLine = true
        textSize = 11f
        visibility = View.GONE
    }
    private val backButton: ImageButton = addLeftBackButton()
    private val moreButton: ImageButton = addRightButton(R.drawable.c_ct_chat_icon_more_red, R.id.item_right_more)
    private var maskRightListener: OnClickListener? = null
    private var moreListener: OnClickListener? = null
    private var userRole = 0

    init {
        val center = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(titleText)
            addView(countText)
        }
        setCenterView(center)
        moreButton.setOnClickListener { v ->
            // A masked peer (role 2) gets the mask panel, everyone else the chat menu.
            if (userRole == 2 && maskRightListener != null) maskRightListener?.onClick(v)
            else moreListener?.onClick(v)
        }
    }

    fun setTitle(title: CharSequence?) {
        titleText.text = title ?: ""
    }

    fun setGoBackOnClickListener(listener: OnClickListener?) {
        backButton.setOnClickListener(listener)
    }

    fun setMoreClickListener(listener: OnClickListener?) {
        moreListener = listener
    }

    fun setMaskRightOnClickListener(listener: OnClickListener?) {
        maskRightListener = listener
    }

    /** The peer's role; 2 is a masked user. */
    fun setUserRole(role: Int) {
        userRole = role
    }

    fun setNavBackGround(color: Int) {
        setBackgroundColor(color)
        val light = Color.luminance(color) < 0.5f
        titleText.setTextColor(if (light) Color.WHITE else Color.BLACK)
        countText.setTextColor(if (light) Color.WHITE else Color.DKGRAY)
    }

    /** Shows the time left of a time-limited chat under the title; empty hides it. */
    fun showCountTime(message: String?) {
        countText.text = message ?: ""
        countText.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** Shows "message" with the seconds left until the chat opens (delaySeconds <= 0 hides it). */
    fun showDelayOpenTime(message: String?, delaySeconds: Int) {
        if (delaySeconds <= 0) {
            showCountTime(null)
            return
        }
        showCountTime("${message ?: ""} ${delaySeconds}s")
    }
}
