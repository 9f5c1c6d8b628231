package cn.syvefen.cpnt_welnelor.alletor.plugin

/**
 * What the KTV plugin keeps about its room: the room id (set when the room is created), the
 * user's guard renewal state and the chorus song now on.
 */
class KtvRepository {
    var roomId: String? = null
    var enableRenewGuard: EnableRenewGuard? = null
    var curChorusSong: KTVSongInfo? = null

    fun clear() {
        roomId = null
        enableRenewGuard = null
        curChorusSong = null
    }
}
