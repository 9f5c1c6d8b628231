package cn.syvefen.android.square.bean

/** Recommend-feed payloads; Research is the questionnaire the square may show (general/questionnaire/v1). */
class RecommendPost {
    data class Research(
        var id: Long = 0,
        var title: String? = null,
        var url: String? = null,
    )
}
