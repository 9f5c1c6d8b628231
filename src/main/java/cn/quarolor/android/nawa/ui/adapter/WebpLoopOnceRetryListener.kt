/*
 * Sets a WebP result's loop count to 1 when a Glide load succeeds. It is attached when a selected
 * cell's animation is reloaded rather than replayed.
 */
package cn.quarolor.android.nawa.ui.adapter

import android.graphics.drawable.Drawable
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

// WebP动画只播放一次
class WebpLoopOnceRetryListener internal constructor() : RequestListener<Drawable> {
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
        // Returning false leaves delivery of the resource to the target with Glide.
        return false
    }

    /**
     * Returning false on failure lets Glide run its normal error fallback.
     */
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean = false
}
