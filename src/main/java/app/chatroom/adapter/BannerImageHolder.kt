/*
 * Binds banner images for a carousel that uses this Holder type: createView builds a full-size,
 * centre-cropped ImageView, and UpdateUI loads the model's showImage into it with Glide.
 * createView must run first, because it is what sets the image view.
 */
package app.chatroom.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import cn.melvono.lib.ring_entity.OperationModel
import cn.syvefen.android.chatroom.R
import com.bigkoo.convenientbanner.holder.Holder
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder

class BannerImageHolder : Holder<OperationModel?> {

    private var imageView: ImageView? = null

    /**
     * UpdateUI does nothing while imageView is still null. A null model still starts a load, with
     * the same loading drawable used as both placeholder and error image.
     */
    override fun UpdateUI(context: Context?, position: Int, model: OperationModel?) {
        imageView?.let {
            Glide.with(it)
                .asDrawable()
                .load(model?.showImage ?: "")
                .placeholder(R.drawable.grchat_cover_loading_pic)
                .error(R.drawable.grchat_cover_loading_pic)
                .into(it)
        }
    }

    override fun createView(context: Context?): View? {
        imageView = ImageView(context)
        imageView?.run {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return imageView
    }
}
