/*
 * Hosts a ShareSendView for a Post in a bottom-anchored dialog that is full width, 174 dp tall and
 * has no dim. The caller sets post and the send and destroy listeners before the view is created,
 * because onCreateView copies them into the view once. getContentText reads the typed text back
 * from that view. The destroy listener fires when the fragment is destroyed.
 */
package cn.syvefen.android.chatroom.dialog

import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.square.ShareSendView
import cn.syvefen.android.square.post.bean.Post

class ShareSendDialog : DialogFragment() {
    private var sendListener: (() -> Unit)? = null
    private var destroyListener: (() -> Unit)? = null

    var post: Post? = null

    fun getContentText(): String? {
        // Returns null if the view has not been created yet or is not a ShareSendView.
        return (view as? ShareSendView)?.etContent?.text?.toString()
    }

    fun setDestroyListener(listener: () -> Unit) {
        destroyListener = listener
    }

    fun setSendListener(listener: () -> Unit) {
        sendListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // When the fragment has no context, no view is created.
        return context?.let {
            ShareSendView(it).apply {
                setBackgroundResource(R.drawable.bg_s00_corner_12_top)
                setSendListener(sendListener)
                updateCover(post)
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // The callback runs after the superclass has finished its own destroy work.
        destroyListener?.invoke()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 174f, Resources.getSystem().displayMetrics).toInt())
            // With no window background, only the view's own rounded-top background is visible.
            window.setBackgroundDrawable(null)
            window.setAttributes(window.attributes)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.let { window ->
            window.attributes = window.attributes.apply {
                // Gravity and dim are set here, in onViewCreated, which runs before onStart sizes
                // the window.
                this.gravity = android.view.Gravity.BOTTOM
                this.dimAmount = 0f
            }
        }
    }

    companion object {
        /**
         * Returns a bare instance, so post and the listeners must be set on it before it is shown.
         */
        fun create(): ShareSendDialog {
            return ShareSendDialog()
        }
    }
}
