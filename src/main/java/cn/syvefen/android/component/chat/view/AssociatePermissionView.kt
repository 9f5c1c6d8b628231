/*
 * Inflates a permission prompt board with a close icon and an open button. Tapping the close icon
 * records a click event and hides the soft keyboard. Tapping the open button hides the keyboard
 * and then runs the caller's callback.
 */
package cn.syvefen.android.component.chat.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder
import cn.syvefen.android.component.chat.R

class AssociatePermissionView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context!!, attrs, defStyle) {

    private var openButton: View? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.c_ct_board_asscoiate_permission, this, true)
        openButton = view.findViewById(R.id.openBtn)
        val close = view.findViewById<View>(R.id.img_close)
        close.setOnClickListener {
            PlatformTrackRecorder.recordClick("buzz_law_chat_close_click")
            // The context must be an Activity, or this cast throws.
            KeyboardUtils2.hideSoftInput(context as Activity, true)
        }
    }

    /**
     * Until this is called, tapping the open button does nothing. A later call replaces the
     * earlier callback, and the keyboard is hidden before the callback runs.
     */
    fun setOpenClickListener(listener: () -> Unit){
        openButton?.setOnClickListener {
            KeyboardUtils2.hideSoftInput(context as Activity, true)
            listener.invoke()
        }
    }

}
