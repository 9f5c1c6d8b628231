package cn.syvefen.android.component.home.user.meet

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.syvefen.android.client.component.middle.platform.bean.MeetPopInfo

/**
 * The pop above the own homepage's posts that tells who came to see the user: up to two
 * visitor avatars, a text and a close button. A tap on the pop opens the visitors; the close
 * button only reports the close (the listener hides it).
 */
class MeetPopView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface OnMeetPopListener {
        fun onPopClick()
        fun onCloseClick()
    }

    private val avatar1 = ImageView(context)
    private val avatar2 = ImageView(context)
    private val textView = TextView(context)
    private val closeView = TextView(context).apply { text = "×" }
    private var listener: OnMeetPopListener? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val size = (24 * resources.displayMetrics.density).toInt()
        addView(avatar1, LayoutParams(size, size))
        addView(avatar2, LayoutParams(size, size))
        addView(textView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(closeView)
        setOnClickListener { listener?.onPopClick() }
        closeView.setOnClickListener { listener?.onCloseClick() }
    }

    fun setOnMeetPopListener(listener: OnMeetPopListener?) {
        this.listener = listener
    }

    fun bindData(info: MeetPopInfo) {
        textView.text = info.text ?: ""
        avatar1.visibility = if (TextUtils.isEmpty(info.avatar1)) GONE else VISIBLE
        avatar2.visibility = if (TextUtils.isEmpty(info.avatar2)) GONE else VISIBLE
        avatar1.contentDescription = info.avatar1
        avatar2.contentDescription = info.avatar2
    }
}
