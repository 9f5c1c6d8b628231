/*
 * Supplies the header cell for view type 2 in the match list; convert binds nothing, so the title
 * shows only what its layout defines.
 */
package cn.syvefen.cpnt_welnelor.adapter

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.MatchListJsonBean.MatchListBean
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class TitleItemProvider(
    private val dataBus: DataBus?
) : BaseItemProvider<MatchListBean>() {
    override val layoutId: Int
        get() = R.layout.c_vp_other_match_title_layout

    override val itemViewType: Int
        get() = 2

    override fun convert(
        helper: BaseViewHolder,
        item: MatchListBean
    ) {

    }
}
