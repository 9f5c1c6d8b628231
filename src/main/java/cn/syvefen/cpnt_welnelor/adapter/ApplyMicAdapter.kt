/*
 * Binds each RoomUser to an ApplyMicView card and hands it the shared DataBus, which may be null.
 * LoadMoreModule adds the adapter library's paging support.
 */
package cn.syvefen.cpnt_welnelor.adapter

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.widget.ApplyMicView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ApplyMicAdapter(
    private val dataBus: DataBus?,
    data: MutableList<RoomUser>,
) : BaseQuickAdapter<RoomUser, BaseViewHolder>(R.layout.c_vp_item_apply_mic_card, data),
    LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: RoomUser) {
        // getViewOrNull skips binding on a row that lacks applyMicView, where getView would throw
        // instead.
        helper.getViewOrNull<ApplyMicView>(R.id.applyMicView)?.bind(dataBus, item)
    }
}
