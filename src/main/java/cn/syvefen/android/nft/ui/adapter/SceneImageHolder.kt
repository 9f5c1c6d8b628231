/*
 * Supplies one page of an image banner for a SceneResult. createView builds a full-size,
 * center-cropped ImageView and stores it in a field, and UpdateUI later loads the scene's
 * showImage into that same view with Glide. createView must run before UpdateUI for each holder,
 * because UpdateUI does nothing while the field is still null.
 */
package cn.syvefen.android.nft.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import cn.syvefen.android.camera.cpnt.R
import cn.syvefen.android.middle.scene.SceneResult
import com.bigkoo.convenientbanner.holder.Holder
import com.bumptech.glide.Glide
import utils.ContextUtils

class SceneImageHolder : Holder<SceneResult> {
    private var imageView: ImageView? = null

    override fun UpdateUI(context: Context?, i: Int, data: SceneResult?) {
        // Copied to a local so the null check smart-casts, which the mutable field itself cannot
        // do.
        val imageView = imageView
        if (imageView != null && ContextUtils.NetworkHelper.isContextValid(context)) {
            Glide.with(imageView)
                .asDrawable()
                .load(data?.showImage ?: "")
                .placeholder(R.drawable.placeholder_loading)
                .error(R.drawable.placeholder_loading)
                .into(imageView)
        }
    }

    override fun createView(context: Context?): View? {
        imageView = ImageView(context)
        imageView!!.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView?.scaleType = ImageView.ScaleType.CENTER_CROP
        return imageView
    }
}
