/*
 * Glide target that shows a loaded drawable in the imgGrade image of the given view, and starts
 * playback when the drawable is an animated WebP.
 */
package cn.syvefen.cpnt_welnelor.alletor.right

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import cn.syvefen.cpnt_welnelor.R
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 等级图片Target
 */
class GradeImageTarget(private val view: View) : CustomTarget<Drawable>() {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // The view must contain imgGrade: without a ?. here, a null lookup result throws a
        // NullPointerException.
        view.findViewById<ImageView>(R.id.imgGrade).setImageDrawable(resource)
        if (resource is WebpDrawable) {
            resource.start()
        }
    }

    /**
     * Leaves imgGrade showing its last drawable when the request is cleared.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
