/*
 * Shows audio effects with a name and an image chosen by status. Status 0 uses the non-use picture
 * and status 1 the use picture. Any other status leaves the image as the row last showed it.
 */
package cn.syvefen.cpnt_welnelor.adapter

import android.widget.ImageView
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.AudioEffectModel
import cn.syvefen.cpnt_welnelor.util.loadImage
import cn.syvefen.cpnt_welnelor.util.loadImageWithDefault
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SoundEffectAdapter(
    items: MutableList<AudioEffectModel>,
) : BaseQuickAdapter<AudioEffectModel, BaseViewHolder>(R.layout.c_vp_item_window_tip_effect, items) {

    override fun convert(holder: BaseViewHolder, item: AudioEffectModel) {
        val ivImage = holder.getView<ImageView>(R.id.ivImage)
        when (item.getStatus()) {
            0 -> {
                // When a local non-use resource id is non-zero, the fixed effect icon drawable is
                // passed as the default instead of loading the remote non-use picture.
                if (item.getLocalNonUseRes() != 0) {
                    ivImage.loadImageWithDefault("", R.drawable.c_vp_gift_audio_effect_icon)
                } else
                    ivImage.loadImage(item.getNonusePicture())
            }

            1 -> {
                // The same rule applies for the use state: a non-zero local use resource shows the
                // fixed icon, otherwise getUsePicture() is loaded.
                if (item.getLocalUseRes() != 0) {
                    ivImage.loadImageWithDefault("", R.drawable.c_vp_gift_audio_effect_icon)
                } else ivImage.loadImage(item.getUsePicture())
            }
        }
        holder.setText(R.id.tvName, item.getName())
    }
}
