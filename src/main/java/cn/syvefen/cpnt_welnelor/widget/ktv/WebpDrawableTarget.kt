/*
 * Glide target that puts the loaded drawable into borderImage and starts it when it is an animated
 * WebP. When the request is cleared, a WebP animation on the image is stopped before the
 * placeholder is set.
 */
package cn.syvefen.cpnt_welnelor.widget.ktv

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * @Description: 将图片设置到ImageView，WebP动图自动播放
 */
class WebpDrawableTarget(
    private val borderImage: ImageView
) : CustomTarget<Drawable>() {
    
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        borderImage.setImageDrawable(resource)
        // Only a WebpDrawable is started; any other drawable is just set on the image.
        if (resource is WebpDrawable) {
            resource.start()
        }
    }
    
    /**
     * The drawable on the ImageView is replaced by the placeholder when the request is cleared.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        (borderImage.drawable as? WebpDrawable)?.stop()
        borderImage.setImageDrawable(placeholder)
    }
}
