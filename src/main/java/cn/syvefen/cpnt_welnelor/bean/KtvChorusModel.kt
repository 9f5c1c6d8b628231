package cn.syvefen.cpnt_welnelor.bean

import java.io.Serializable

/**
 * The chorus session of a KTV song: the id of the RTC channel the chorus singers join
 * ([chorusTokenId]) and the token that admits them ([chorusToken]). Both are null for a solo song.
 */
class KtvChorusModel : Serializable {
    var chorusTokenId: String? = null
    var chorusToken: String? = null
}
