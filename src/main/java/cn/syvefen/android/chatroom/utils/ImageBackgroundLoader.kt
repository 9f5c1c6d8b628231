package cn.syvefen.android.chatroom.utils

import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Puts a remote picture (a chat bubble, a relation card frame) behind a view as its background.
 * The default drawable shows at once and stays when there is no url or the load fails.
 */
object ImageBackgroundLoader {

    @JvmStatic
    fun loadBackground(view: View?, url: String?, @DrawableRes defaultRes: Int) {
        view ?: return
        view.setBackgroundResource(defaultRes)
        if (url.isNullOrEmpty()) return
        Glide.with(view).load(url).into(object : CustomViewTarget<View, Drawable>(view) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                view.background = resource
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                view.setBackgroundResource(defaultRes)
            }

            override fun onResourceCleared(placeholder: Drawable?) {
                // The view keeps the background it shows; a recycled row sets its own again.
            }
        })
    }
}
