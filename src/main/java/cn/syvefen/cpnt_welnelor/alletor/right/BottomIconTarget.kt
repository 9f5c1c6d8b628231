/*
 * Glide target that shows a loaded drawable in the iconBottom image inside the given view, and
 * starts playback when the drawable is an animated WebP.
 */
package cn.syvefen.cpnt_welnelor.alletor.right

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import cn.syvefen.cpnt_welnelor.R
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class BottomIconTarget (private val view: View) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {

        // 显示底部图标，webp动图则开始播放
        view.findViewById<ImageView>(R.id.iconBottom)?.setImageDrawable(resource)
        // If the iconBottom lookup returns null, no image is set, but a WebP drawable is still
        // started.
        if (resource is WebpDrawable) {
            resource.start()
        }
    }

    /**
     * Leaves the image untouched when Glide clears the request.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }

}
