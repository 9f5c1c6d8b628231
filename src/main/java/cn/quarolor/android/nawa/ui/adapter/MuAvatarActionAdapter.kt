/*
 * Binds avatar actions to cells: the action image, the vBg selection overlay, and a tag image that
 * is fetched into ivBgTag only when NetworkHelper reports no Wi-Fi connection. A full bind does
 * all of this. A bind with payloads reloads the tag image and, for "REFRESH", updates only the
 * overlay.
 */
package cn.quarolor.android.nawa.ui.adapter

import android.view.View
import android.widget.ImageView
import cn.quarolor.android.nawa.model.AvatarActionMo
import cn.quarolor.android.widget.image.MateImageView
import cn.syvefen.lib.sensetime.R
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import utils.ContextUtils.NetworkHelper

class MuAvatarActionAdapter : BaseQuickAdapter<AvatarActionMo, BaseViewHolder>(
    R.layout.l_cm_meta_avatar_action_item
) {

    override fun convert(holder: BaseViewHolder, item: AvatarActionMo) {
        holder.getView<View>(R.id.vBg).visibility =
            if (item.isSelected) View.VISIBLE else View.GONE
        holder.getView<MateImageView>(R.id.mivAction).loadUrl(item.actionImgUrl)
        val ivTag = holder.getView<ImageView>(R.id.ivBgTag)
        if (!NetworkHelper.isConnectedByWifi(ivTag.context)) {
            Glide.with(ivTag).load(item.tagUrl).into(ivTag)
        }
        
        loadTagImage(holder, item)
    }

    /**
     * Called for binds that carry payloads; the action image is not reloaded here, so a selection
     * change does not fetch it again.
     */
    override fun convert(
        holder: BaseViewHolder,
        item: AvatarActionMo,
        payloads: List<Any>
    ) {
        super.convert(holder, item, payloads)
        
        // 无论何时重绘，都确保角标图标正确加载
        loadTagImage(holder, item)
        
        if (payloads.contains("REFRESH")) {
            holder.getView<View>(R.id.vBg).visibility =
                if (item.isSelected) View.VISIBLE else View.GONE
        }
    }
    
    /**
     * Glide.with(ivTag) ties the request to the view's lifecycle, and loading into the same view
     * replaces any request still pending for it.
     */
    private fun loadTagImage(holder: BaseViewHolder, item: AvatarActionMo) {
        val ivTag = holder.getView<ImageView>(R.id.ivBgTag)
        if (!NetworkHelper.isConnectedByWifi(ivTag.context)) {
            Glide.with(ivTag).load(item.tagUrl).into(ivTag)
        }
    }

    companion object {

    }
}
