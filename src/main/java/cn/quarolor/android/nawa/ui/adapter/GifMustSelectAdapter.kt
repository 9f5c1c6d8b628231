/*
 * Binds GIF choice rows through BaseQuickAdapter: each row loads avatarUrl, shows "可解锁N天"
 * (unlockable for N days) using availableDays, and shows vBg only when isSelected is true.
 * Selection is stored in the item itself, so changing it needs the item updated and the row bound
 * again.
 */
package cn.quarolor.android.nawa.ui.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import cn.quarolor.android.nawa.model.GifMustSelectMo
import cn.quarolor.android.widget.image.MateImageView
import cn.syvefen.lib.sensetime.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class GifMustSelectAdapter : BaseQuickAdapter<GifMustSelectMo, BaseViewHolder>(
    R.layout.item_gif_must_select_adapter
) {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: GifMustSelectMo) {
        val ivItem = holder.getView<MateImageView>(R.id.ivItem)
        ivItem.loadUrl(item.avatarUrl)
        val tvTime = holder.getView<TextView>(R.id.tvTime)
        tvTime.text = "可解锁${item.availableDays}天"
        val vBg = holder.getView<View>(R.id.vBg)
        vBg.visibility = if (item.isSelected) View.VISIBLE else View.GONE
    }
}
