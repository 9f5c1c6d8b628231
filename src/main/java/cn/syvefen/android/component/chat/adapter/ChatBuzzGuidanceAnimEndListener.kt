package cn.syvefen.android.component.chat.adapter

import android.view.View
import androidx.core.view.ViewPropertyAnimatorListenerAdapter

// Invokes the end callback once the animation of the last item has finished.
class ChatBuzzGuidanceAnimEndListener : ViewPropertyAnimatorListenerAdapter() {
    var index = 0
    lateinit var adapter: ChatBuzzGuidanceAdapter
    var endCallback: (() -> Unit)? = null
    override fun onAnimationEnd(view: View?) {
        super.onAnimationEnd(view)
        // index must be set to the animated item's position and adapter assigned beforehand; only
        // the last position fires endCallback, so empty data never fires it.
        if (index == adapter.data.size - 1) {
            endCallback?.invoke()
        }
    }
}
