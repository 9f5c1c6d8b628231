/*
 * Adds an ImageView extension that loads a URL through ImageLoader with optional placeholder and
 * error drawables. A null or 0 resource id means no such drawable, and nothing is loaded once the
 * view's context counts as destroyed.
 */
package app.image2

import android.widget.ImageView
import utils.ContextUtils
import com.bumptech.glide.request.RequestOptions
import image.ImageLoader

fun ImageView.loadImage(
    imageUrl: String?,
    placeHolder: Int? = 0,
    errorHolder: Int? = 0,
) {
    var options = RequestOptions()

    placeHolder
        ?.takeIf {
            it != 0
        }?.let {
            options = options.placeholder(it)
        }

    errorHolder
        ?.takeIf {
            it != 0
        }?.let {
            options = options.error(it)
        }

    if (ContextUtils.isContextDestroyed(this.context)) return

    ImageLoader.with(this)
        .load(imageUrl)
        .apply(options)
        .into(this)
}
