/*
 * Binds meta-human templates to list cells. Every item shows a static avatar, and only selected
 * items also show the vBg overlay and an animated avatar limited to one loop. A full bind sets
 * everything. A bind carrying the "REFRESH" payload switches only the selection visuals: it
 * restarts or reloads the animation and fades it in, or it stops the animation and hides it.
 */
package cn.quarolor.android.nawa.ui.adapter

import android.animation.ObjectAnimator
import android.view.View
import cn.quarolor.android.nawa.model.MetaHumanTemplateMo
import cn.quarolor.android.widget.image.MateImageView
import cn.syvefen.lib.sensetime.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * @Description 形象列表
 */
class MetaHumanSelectAdapter : BaseQuickAdapter<MetaHumanTemplateMo, BaseViewHolder>(
    R.layout.l_cm_meta_human_select_template_item
) {

    override fun convert(holder: BaseViewHolder, item: MetaHumanTemplateMo) {
        holder.getView<View>(R.id.vBg).visibility =
            if (item.isSelected) View.VISIBLE else View.GONE
        holder.getView<MateImageView>(R.id.mivStaticPic)
            .setPlaceHolder(R.drawable.l_cm_img_meta_selectrole_selections_bg)
            .loadUrl(item.avatarIcon)
        // Unselected cells hide the animated view without starting a load, so only selected items
        // fetch avatarAnima.
        if (item.isSelected) {
            holder.getView<MateImageView>(R.id.mivDynamicPic)
                .addListener(WebpLoopOnceListener())
                .loadUrl(item.avatarAnima)
            holder.getView<MateImageView>(R.id.mivDynamicPic).visibility = View.VISIBLE
        } else {
            holder.getView<MateImageView>(R.id.mivDynamicPic).visibility = View.GONE
        }
    }

    /**
     * Only the "REFRESH" payload is handled here, and the static image is not reloaded on this
     * path.
     */
    override fun convert(holder: BaseViewHolder, item: MetaHumanTemplateMo, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        if (payloads.contains("REFRESH")) {
            if (item.isSelected) {
                holder.getView<View>(R.id.vBg).visibility = View.VISIBLE
                val dynamicImage = holder.getView<MateImageView>(R.id.mivDynamicPic)
                val currentDrawable = dynamicImage.drawable
                
                // 尝试从第一帧开始播放
                if (currentDrawable is com.bumptech.glide.integration.webp.decoder.WebpDrawable && !currentDrawable.isRunning) {
                    currentDrawable.startFromFirstFrame()
                } else {
                    dynamicImage
                        .addListener(WebpLoopOnceRetryListener())
                        .loadUrl(item.avatarAnima)
                }
                
                // 淡入动画
                ObjectAnimator.ofFloat(dynamicImage, "alpha", 0f, 1f)
                    .setDuration(200)
                    .start()
                
                dynamicImage.visibility = View.VISIBLE
            } else {
                holder.getView<View>(R.id.vBg).visibility = View.GONE
                val dynamicImage = holder.getView<MateImageView>(R.id.mivDynamicPic)

                val currentDrawable = dynamicImage.drawable
                // Stopping the animation keeps a deselected cell's WebP from running while it is
                // hidden.
                if (currentDrawable is com.bumptech.glide.integration.webp.decoder.WebpDrawable && currentDrawable.isRunning) {
                    currentDrawable.stop()
                }
                dynamicImage.visibility = View.GONE
            }
        }
    }

    companion object {

    }
}
