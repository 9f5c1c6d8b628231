package cn.syvefen.android.nft.service

import cn.quarolor.android.nawa.model.NftShareMo
import cn.cynevel.android.component.IComponentService

/** Opens the share page of a user's digital-item exhibition. */
interface INftExhibitShareService : IComponentService {
    fun openExhibitionShareDialog(shareType: Int, shareMo: NftShareMo)
}
