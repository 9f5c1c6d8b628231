package cn.syvefen.cpnt_welnelor.alletor.left.adapter

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.cpnt_welnelor.bean.CommonMessage
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Base of the room message-list row providers: binding a row keeps the row's [CommonMessage]
 * (null when the item carries another bean) for the subclass to read.
 */
abstract class BaseMsgProvider(dataBus: DataBus) : BaseItemProvider<MessageItem>() {

    var commonMessage: CommonMessage? = null

    override fun convert(helper: BaseViewHolder, item: MessageItem) {
        commonMessage = item.data as? CommonMessage
    }
}
