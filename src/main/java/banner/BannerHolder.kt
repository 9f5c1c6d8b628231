/*
 * Supplies one banner page. createView builds a full-width image view that the holder keeps and
 * listens to. UpdateUI loads the item's showImage into it with rounded corners and remembers the
 * item, and a click routes to that item's jumpUrl.
 */
package banner

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import transform.RoundedCornersTransform
import cn.melvono.lib.ring_entity.OperationModel
import cn.cynevel.android.component.SoulRouter
import com.bigkoo.convenientbanner.holder.Holder
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

open class BannerHolder() : Holder<OperationModel?>, View.OnClickListener {
    private var item: OperationModel? = null
    private var imageView: ImageView? = null
    override fun UpdateUI(context: Context?, position: Int, data: OperationModel?) {
        if (context == null) {
            return
        }
        // Binding before createView has run is skipped, leaving item unchanged.
        if (imageView == null) {
            return
        }
        item = data
        val options1 = RequestOptions().transform(RoundedCornersTransform(8))
        Glide.with(context).asDrawable().apply(options1).load(data!!.showImage).into(
            imageView!!
        )
    }

    override fun createView(context: Context?): View {
        imageView = ImageView(context)
        val params: ViewGroup.LayoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        imageView!!.layoutParams = params
        imageView!!.scaleType = ImageView.ScaleType.FIT_XY
        imageView!!.setOnClickListener(this)
        return imageView!!
    }

    override fun onClick(view: View?) {
        // Uses the last item bound; item is null until UpdateUI has run once.
        SoulRouter.instance().build(item?.jumpUrl).navigate()
    }
}
