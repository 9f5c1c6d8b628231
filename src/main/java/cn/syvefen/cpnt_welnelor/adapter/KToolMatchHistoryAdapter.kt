package cn.syvefen.cpnt_welnelor.adapter

import android.view.ViewGroup
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_welnelor.bean.MatchListJsonBean.MatchListBean
import cn.syvefen.cpnt_welnelor.widget.KToolMatchListItemView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 *  KToolMatchHistoryAdapter is extended from BaseQuickAdapter class. This class is used to display a list of matches.
 *  Functions
 *  convert(holder: BaseViewHolder, item: MatchListBean)
 *  This function is used to bind the data from the MatchListBean object to the view holder
 *  through KToolMatchListItemView.bindData().
 *  createBaseViewHolder(parent: ViewGroup, layoutResId: Int): BaseViewHolder
 *  This function creates a new view holder instance using a KToolMatchListItemView as the item view.
 */
class KToolMatchHistoryAdapter(private var dataBus: DataBus?) :
    BaseQuickAdapter<MatchListBean, BaseViewHolder>(0), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: MatchListBean) {
        // This cast holds only because createBaseViewHolder always supplies a
        // KToolMatchListItemView.
        val kToolMatchListItemView = (holder.itemView) as KToolMatchListItemView
        kToolMatchListItemView.bindData(item)
    }

    override fun createBaseViewHolder(parent: ViewGroup, layoutResId: Int): BaseViewHolder {
        // The layout id is ignored and each row gets a new KToolMatchListItemView.
        return super.createBaseViewHolder(KToolMatchListItemView(parent.context))
    }

}
