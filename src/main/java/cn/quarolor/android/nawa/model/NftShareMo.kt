package cn.quarolor.android.nawa.model

import cn.syvefen.android.nft.model.ExhibitionItemMo
import java.io.Serializable

/** What the exhibition share page shows: title lines, the items picked, and whose hall it is. */
class NftShareMo : Serializable {
    var title: String? = null
    var subTitle: String? = null
    var totalNum: Int = 0
    var exhibitList: List<ExhibitionItemMo>? = null
    var targetUserIdEcpt: String? = null
}
