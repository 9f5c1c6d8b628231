/*
 * Captures an image URL as a function that, given an ImageView, loads that URL into the view
 * through Glide with a corner transform.
 */
package cn.syvefen.android.component.chat.utils

import android.widget.ImageView
import com.bumptech.glide.Glide
import transform.RoundedCornersTransform

private class SceneReachImageLoader(private val url: String) : (ImageView) -> Unit {
    override fun invoke(img: ImageView) {
        // RoundedCornersTransform gets 12 and sets only the top-left and top-right flags, leaving
        // both bottom corners unset.
        Glide.with(img).load(url).transform(
            RoundedCornersTransform(
                12,
                /* topLeft = */ true,
                /* topRight = */ true,
                /* bottomLeft = */ false,
                /* bottomRight = */ false
            )
        ).into(img)
    }
}
