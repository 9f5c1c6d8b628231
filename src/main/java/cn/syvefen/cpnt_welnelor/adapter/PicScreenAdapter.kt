/*
 * Multi-type adapter for image-task cards. getItemType reads each TaskDTO's itemType to choose
 * FullImageProvider (type 1) or ThreeImageProvider (type 2), and both inflate the same layout.
 * After the chosen provider binds, the adapter sizes the row and image1 to image3 from the screen
 * width, so the three tiles fill one row.
 */
package cn.syvefen.cpnt_welnelor.adapter

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.widget.ImageView
import cn.syvefen.android.chatroom.bean.PaintedScreenModel
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.lib.utils.ext.ensureVisible
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import image.ImageLoader
import density.DensityUtils

/**
 * 图片动态adapter
 */
class PicScreenAdapter : BaseProviderMultiAdapter<PaintedScreenModel.TaskDTO>(null) {
    init {
        // The provider view types 1 and 2 must match the itemType values that getItemType returns.
        addItemProvider(FullImageProvider())
        addItemProvider(ThreeImageProvider())
    }

    /**
     * The superclass dispatches to the provider for this item's type, and the sizing then runs for
     * both types. For example, on a 1080 px screen at density 3, parentWidth is 1080 minus 288,
     * which is 792, and imageWidth is (792 minus 24) divided by 3, which is 256.
     */
    override fun convert(helper: BaseViewHolder, item: PaintedScreenModel.TaskDTO) {
        super.convert(helper, item)
        val parentWidth = DensityUtils.getScreenWidth() - dp(48) - dp(48)
        val imageWidth = (parentWidth - dp(4) - dp(4)) / 3
        helper.itemView.layoutParams.width = parentWidth
        helper.itemView.layoutParams.height = imageWidth
        val image1 = helper.getView<ImageView>(R.id.image1)
        val image2 = helper.getView<ImageView>(R.id.image2)
        val image3 = helper.getView<ImageView>(R.id.image3)
        image1.layoutParams.width = imageWidth
        image1.layoutParams.height = imageWidth
        image2.layoutParams.width = imageWidth
        image2.layoutParams.height = imageWidth
        image3.layoutParams.width = imageWidth
        image3.layoutParams.height = imageWidth
    }

    override fun getItemType(data: List<PaintedScreenModel.TaskDTO>, position: Int): Int {
        // itemType is used directly as the view type, so it must be 1 or 2 to reach a provider.
        return data[position].itemType
    }

    class FullImageProvider : BaseItemProvider<PaintedScreenModel.TaskDTO>() {
        override fun convert(helper: BaseViewHolder, item: PaintedScreenModel.TaskDTO) {
            // Loads only the first detail's cardUrl. A null detailDTOList passes null to load.
            val image = helper.getView<ImageView>(R.id.imageFull)
            ImageLoader.with(image)
                .load(item.detailDTOList?.get(0)?.cardUrl)
                .into(image)
            image.ensureVisible()
        }

        override val layoutId: Int
        get() = R.layout.c_vp_pic_screen_item

        override val itemViewType: Int
        get() = 1
    }

    class ThreeImageProvider : BaseItemProvider<PaintedScreenModel.TaskDTO>() {
        //未完成需要变成灰色
        private fun setGrayIfIncomplete(detail: PaintedScreenModel.TaskDTO.DetailDTO?, image: ImageView) {
            // Saturation 0 turns the tile grayscale. The else branch clears the filter so a
            // recycled tile from an incomplete item does not stay gray, and a null detail counts
            // as not gray.
            if (detail != null && !detail.hasComplete) {
                val colorMatrix = ColorMatrix()
                colorMatrix.setSaturation(0f)
                image.setColorFilter(ColorMatrixColorFilter(colorMatrix))
            } else {
                image.setColorFilter(null)
            }
        }

        override fun convert(helper: BaseViewHolder, item: PaintedScreenModel.TaskDTO) {
            val image1 = helper.getView<ImageView>(R.id.image1)
            val image2 = helper.getView<ImageView>(R.id.image2)
            val image3 = helper.getView<ImageView>(R.id.image3)
            // A non-null detailDTOList must hold at least three entries for indexes 0 to 2. A null
            // list gives null details for all three tiles.
            val detail1 = item.detailDTOList?.get(0)
            val detail2 = item.detailDTOList?.get(1)
            val detail3 = item.detailDTOList?.get(2)
            ImageLoader.with(image1)
                .load(detail1?.cardUrl)
                .into(image1)
            ImageLoader.with(image2)
                .load(detail2?.cardUrl)
                .into(image2)
            ImageLoader.with(image3)
                .load(detail3?.cardUrl)
                .into(image3)
            setGrayIfIncomplete(detail1, image1)
            setGrayIfIncomplete(detail2, image2)
            setGrayIfIncomplete(detail3, image3)
            image1.ensureVisible()
            image2.ensureVisible()
            image3.ensureVisible()
        }

        override val layoutId: Int
        get() = R.layout.c_vp_pic_screen_item

        override val itemViewType: Int
        get() = 2
    }
}
