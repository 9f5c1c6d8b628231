package cn.syvefen.android.square.api.tag.bean

/** A card recommended on a circle's page: cardType 0 a voice party, 1 a text group. */
data class RecCard(
    var id: Long = 0,
    var title: String? = null,
    var cardType: Int = 0,
    var memberNum: Int = 0,
)
