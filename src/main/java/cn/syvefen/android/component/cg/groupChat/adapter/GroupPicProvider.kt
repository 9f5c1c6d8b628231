/*
 * Renders a group chat picture message on top of what the base prompt provider draws. It reads a
 * url and image sizes from the message's data map and replaces missing or non-positive sizes with
 * defaults. A one-shot layout listener then sets the ImageView height to match the image's aspect
 * ratio at the measured width, and only then loads the url with Glide. Items with no data map, an
 * empty map or an empty url keep only the base rendering.
 */
package cn.syvefen.android.component.cg.groupChat.adapter

import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.syvefen.android.component.cg.adapter.baseProvider.GroupPromptProvider
import cn.syvefen.android.component.cg.bean.ChatMsgEntity
import cn.syvefen.android.component.chat.R
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bumptech.glide.Glide

class GroupPicProvider : GroupPromptProvider() {

    override fun convert(helper: BaseViewHolder, item: ChatMsgEntity) {
        super.convert(helper, item)

        val dataMap = item.data?.groupMsg?.dataMap ?: return
        if (dataMap.isEmpty()) return
        val url = dataMap["url"] ?: ""
        if (url.isEmpty()) return



        // Sizes stay strings; a missing, non-numeric, zero or negative value becomes "230" for
        // width or "100" for height, so imageW "abc" turns into "230".
        var imageW = dataMap["imageW"]
        var imageH = dataMap["imageH"]
        if ((imageW?.toIntOrNull() ?: 0) <= 0) {
            imageW = "230"
        }
        if ((imageH?.toIntOrNull() ?: 0) <= 0) {
            imageH = "100"
        }
        val picIv = helper.getView<ImageView>(R.id.image)
        // The view's width is only known after layout, so the height is worked out in the listener
        // and not here.
        picIv.viewTreeObserver.addOnGlobalLayoutListener(
            ImageLayoutListener(
                picIv, url, imageH, imageW
            )
        )
    }

    override val layoutId: Int get() {
        return R.layout.c_ct_lol_pic
    }

    override val itemViewType: Int get() {
        return 1026
    }

    private class ImageLayoutListener(
        private val imageView: ImageView,
        private val imageUrl: String,
        private val imageHeight: String?,
        private val imageWidth: String?
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            // Unregistering first makes each registered listener size the view only once.
            imageView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val width = imageView.width
            val layoutParams = imageView.layoutParams as ConstraintLayout.LayoutParams
            // Height is width * imageH / imageW in integer math, so width 460 with sizes 230x100
            // gives 46000 / 230 = 200.
            val scaledHeight = width * (imageHeight?.toIntOrNull() ?: 100)
            layoutParams.height = scaledHeight / (imageWidth?.toIntOrNull()?.takeIf { it > 0 } ?: 230)
            Glide.with(imageView.context).load(imageUrl).into(imageView)
        }
    }
}
