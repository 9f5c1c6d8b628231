/*
 * Binds group medal items into a grid whose cells are sized and spaced in code. The isDark flag,
 * fixed at construction, switches every cell to a compact form: a circle-cropped image, hidden
 * validity and wear labels, and a 90 dp height instead of 141 dp. Horizontal margins depend on the
 * position counted in threes, which gives the first and third cell of each three a 20 dp outer
 * margin.
 */
package cn.syvefen.cpnt_welnelor.ui.chatroom.dialog

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.context.AppHolder
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.util.RoomDialogUtil
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quarolor.component.componentlib.service.welnelor.GroupMedalModel
import transformations.CircleTransformation
import app.util2.DisplayUtils

class UserMedalAdapter(data: MutableList<GroupMedalModel>, private val isDark: Boolean) :
    BaseQuickAdapter<GroupMedalModel, BaseViewHolder>(R.layout.c_vp_item_medal, data) {

    /**
     * These getters redo the dp-to-pixel conversion on each access.
     */
    private val defaultItemHeight: Int
        get() = DisplayUtils.dpToPx(141f).toInt()

    private val darkItemHeight: Int
        get() = DisplayUtils.dpToPx(90f).toInt()

    override fun convert(holder: BaseViewHolder, item: GroupMedalModel) {
        val rlItem = holder.getView<ConstraintLayout>(R.id.rl_item)
        val ivMedal = holder.getView<ImageView>(R.id.ivMedal)
        val tvMedalName = holder.getView<TextView>(R.id.tvMedalName)
        val tvMedalTime = holder.getView<TextView>(R.id.tvMedalTime)
        val tvPick = holder.getView<TextView>(R.id.tvPick)
        if (isDark) {
            tvMedalTime.ensureGone()
            tvPick.ensureGone()
            Glide.with(ivMedal)
                .load(item.bigImg)
                .apply(RequestOptions.bitmapTransform(CircleTransformation()))
                .into(ivMedal)
        } else {
            tvMedalTime.ensureVisible()
            tvPick.ensureVisible()
            Glide.with(ivMedal)
                .load(item.bigImg)
                .fitCenter()
                .into(ivMedal)
        }
        // The cast needs rl_item's layout params to be RecyclerView.LayoutParams. The cell gets a
        // wrap-content width and a height that depends on the mode.
        val layoutParams = rlItem.layoutParams as RecyclerView.LayoutParams
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.height = if (isDark) darkItemHeight else defaultItemHeight
        // outer columns of the 3-column grid get a wider edge margin
        if (holder.layoutPosition % 3 == 0) {
            layoutParams.rightMargin = DisplayUtils.dpToPx(8f).toInt()
            layoutParams.leftMargin = DisplayUtils.dpToPx(20f).toInt()
        } else if ((holder.layoutPosition + 1) % 3 == 0) {
            layoutParams.rightMargin = DisplayUtils.dpToPx(20f).toInt()
            layoutParams.leftMargin = DisplayUtils.dpToPx(8f).toInt()
        } else {
            layoutParams.rightMargin = DisplayUtils.dpToPx(8f).toInt()
            layoutParams.leftMargin = DisplayUtils.dpToPx(8f).toInt()
        }
        rlItem.layoutParams = layoutParams
        tvMedalName.text = item.medalName
        // The validity text is computed against the time of binding, so it refreshes only when the
        // item is rebound.
        tvMedalTime.text = RoomDialogUtil.getValidityText(item.expireTime, System.currentTimeMillis())
        // Both the selected state and the text of the wear label follow isWear.
        tvPick.isSelected = item.isWear
        if (item.isWear) {
            tvPick.text = AppHolder.getContext().getResources().getString(R.string.c_vp_already_wear)
        } else {
            tvPick.text = AppHolder.getContext().getResources().getString(R.string.c_vp_wear)
        }
    }
}
