/*
 * Binds the match list cell for view type 1. An item with matchId -200 becomes a create entry, and
 * any other item is shown through KToolMatchListItemView. convert switches between two containers
 * inside one layout, so each bind sets both visibilities, because the holder may be reused for the
 * other kind. The create entry's state is read through getAlleTorDriver(dataBus) on every bind, so
 * it follows the current room info rather than anything kept in the provider.
 */
package cn.syvefen.cpnt_welnelor.adapter

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.MatchListJsonBean.MatchListBean
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.widget.KToolMatchListItemView
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureInvisible
import cn.syvefen.lib.utils.ext.ensureVisible
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CreateMatchItemProvider(
    private val dataBus: DataBus?
) : BaseItemProvider<MatchListBean>() {
    override val layoutId: Int
        get() = R.layout.c_vp_create_item_provider_layout

    /**
     * The multi-type adapter hands this provider every item whose reported type is 1;
     * TitleItemProvider and MatchItemProvider take 2 and 3.
     */
    override val itemViewType: Int
        get() = 1

    override fun convert(
        helper: BaseViewHolder,
        item: MatchListBean
    ) {
        if (item.matchId == -200) {
            // 创建趴体
            helper.getView<View>(R.id.cur_party_create_match_container).ensureVisible()
            helper.getView<View>(R.id.cur_party_match_item_view).ensureGone()
            bindCreateItem(helper)
        } else {
            helper.getView<View>(R.id.cur_party_create_match_container).ensureGone()
            // 普通趴体
            val matchListItemView: KToolMatchListItemView =
                helper.getView(R.id.cur_party_match_item_view)
            matchListItemView.ensureVisible()
            matchListItemView.bindData(item)
        }
    }

    /**
     * Creating is enabled only when a driver is found, it reports room info, and that info marks
     * the user as owner. A null dataBus or driver falls into the disabled branch: dimmed '暂无'
     * text, and cover views made invisible rather than gone, so they keep their space.
     */
    private fun bindCreateItem(holder: BaseViewHolder) {
        val context = holder.itemView.context
        val driver = getAlleTorDriver(dataBus)
        val info = driver?.myInfoInRoom

        // 只有当 driver、info 都不为空，且 info.isOwner 为 true 时才能创建
        val canCreate = (driver != null && info != null && info.isOwner)

        if (canCreate) {
            val resId =
                context.resources.getDrawable(R.drawable.c_vp_icon_plus)
            // setCompoundDrawables draws with the drawable's current bounds, so the bounds are set
            // first. 16dp is converted with the system display metrics, so at density 3.0 the icon
            // is 48 by 48 pixels.
            resId?.setBounds(
                    0,
                    0,
                    TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 16f,
                            Resources.getSystem().displayMetrics
                    ).toInt(),
                    TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 16f,
                            Resources.getSystem().displayMetrics
                    ).toInt()
            )
            val textView =
                holder.getView<TextView>(R.id.create_title)
            textView.setCompoundDrawables(resId, null, null, null)
            textView.alpha = 1f
            textView.text = "创建比赛"
            textView.isEnabled = true
            // 显示封面区
            holder.getView<View>(R.id.cover_grid).ensureVisible()
            holder.getView<View>(R.id.cover_mic).ensureVisible()
        } else {
            val textView = holder.getView<TextView>(R.id.create_title)
            // The icon is cleared explicitly because a recycled holder may still carry it from an
            // enabled bind.
            textView.setCompoundDrawables(null, null, null, null)
            textView.alpha = 0.5f
            textView.text = "暂无"
            textView.isEnabled = false
            // 隐藏封面区
            holder.getView<View>(R.id.cover_grid).ensureInvisible()
            holder.getView<View>(R.id.cover_mic).ensureInvisible()
        }
    }
}
