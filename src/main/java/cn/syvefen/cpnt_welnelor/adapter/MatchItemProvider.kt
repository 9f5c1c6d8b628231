/*
 * Binds match list cells for view type 3. An item with matchId -200 shows the empty layout, and
 * any other item is bound into KToolMatchListItemView. Both branches set both views, since a
 * recycled holder may have shown the other state. Hidden views are made invisible, not gone, so
 * the cell keeps its size.
 */
package cn.syvefen.cpnt_welnelor.adapter

import android.view.View
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.MatchListJsonBean.MatchListBean
import cn.syvefen.cpnt_welnelor.widget.KToolMatchListItemView
import cn.syvefen.lib.utils.ext.ensureInvisible
import cn.syvefen.lib.utils.ext.ensureVisible
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class  MatchItemProvider(
    private val dataBus: DataBus?
) : BaseItemProvider<MatchListBean>() {
    override val layoutId: Int
        get() = R.layout.c_vp_match_item_provider_layout

    override val itemViewType: Int
        get() = 3

    override fun convert(
        helper: BaseViewHolder,
        item: MatchListBean
    ) {
        if (item.matchId == -200) {
            helper.getView<View>(R.id.empty_layout).ensureVisible()
            helper.getView<View>(R.id.match_item_view).ensureInvisible()
        } else {
            helper.getView<View>(R.id.empty_layout).ensureInvisible()
            // 普通趴体
            val matchListItemView: KToolMatchListItemView =
                    helper.getView(R.id.match_item_view)
            matchListItemView.ensureVisible()
            matchListItemView.bindData(item)

        }
    }
}
