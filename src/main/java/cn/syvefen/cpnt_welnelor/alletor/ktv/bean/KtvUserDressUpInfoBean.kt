package cn.syvefen.cpnt_welnelor.alletor.ktv.bean

import java.io.Serializable

/**
 * The KTV stage dress-up a singer wears: the stage (platform) image, the ambient light layer and
 * the background; each is a [Decoration] whose URL may be missing (the panel then shows its
 * default art, or no light).
 */
class KtvUserDressUpInfoBean : Serializable {
    var songStageDecoration: Decoration? = null
    var ambientLightingDecoration: Decoration? = null
    var ambientBgDecoration: Decoration? = null

    /** One dress-up item: its product id and the image shown. */
    class Decoration : Serializable {
        var productId: String? = null
        var decorationUrl: String? = null
    }
}
