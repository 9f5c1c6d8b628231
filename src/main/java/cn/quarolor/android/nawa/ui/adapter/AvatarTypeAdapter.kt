/*
 * Binds each avatar category tab as an icon cell that is one eighth of the screen wide and 48 dp
 * tall. The icon background is chosen from the item's componentType through AvatarResources.
 * Selection is shown by the icon's isSelected flag: bindView clears it, and onItemSelected sets it
 * on the chosen tab.
 */
package cn.quarolor.android.nawa.ui.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import cn.quarolor.android.nawa.model.MakeBundleMo
import cn.quarolor.android.nawa.util.AvatarResources
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder
import cn.syvefen.android.lib.common.base.BaseSingleSelectAdapter
import cn.syvefen.lib.sensetime.R
import density.DensityUtils

class AvatarTypeAdapter(context: Context, data: List<MakeBundleMo>) :
    BaseSingleSelectAdapter<MakeBundleMo, EasyViewHolder>(context, R.layout.c_pt_recycler_body_type, data) {
    override fun bindView(holder: EasyViewHolder, item: MakeBundleMo, position: Int, payload: List<Any>) {
        val densityUtil = DensityUtils
        // A new params object is built on each bind. For example, a 1080 px screen gives 1080 / 8
        // = 135 px, and integer division drops any remainder.
        val layoutParams: RelativeLayout.LayoutParams = RelativeLayout.LayoutParams(
            densityUtil.getScreenWidth() / 8, densityUtil.dpToPx(48f)
        )
        holder.obtainView<RelativeLayout>(R.id.ll_avatar_type).layoutParams = layoutParams
        val ivAvatarType = holder.obtainView<ImageView>(R.id.iv_avatar_type)
        val componentType: Int = item.componentType
        // The flag is cleared on every bind, so a reused holder does not keep an earlier tab's
        // selected state.
        ivAvatarType.isSelected = false
        ivAvatarType.setBackgroundResource(AvatarResources.getAvatarDrawableRes(componentType))
    }

    override fun onCreateViewHolder(itemView: View): EasyViewHolder = EasyViewHolder.newInstance(itemView)

    override fun onItemSelected(holder: EasyViewHolder, position: Int) {
        holder.obtainView<ImageView>(R.id.iv_avatar_type).isSelected = true
    }
}
