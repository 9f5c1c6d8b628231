/*
 * A Glide request listener that sets an animated WebP result to a loop count of one, so the
 * animation plays through once and then stops.
 */
package cn.quarolor.android.nawa.ui.adapter

import android.graphics.drawable.Drawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

// WebP动画只播放一次
class WebpLoopOnceListener internal constructor() : RequestListener<Drawable> {
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        if (resource is WebpDrawable) {
            resource.setLoopCount(1)
        }
        // Returning false lets Glide still deliver the resource to its target; drawables that are
        // not WebP pass through unchanged.
        return false
    }

    /**
     * The failure is not consumed, so Glide's usual error handling applies.
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean = false
}
