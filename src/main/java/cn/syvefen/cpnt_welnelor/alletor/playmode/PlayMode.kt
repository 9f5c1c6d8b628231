/*
 * Lists play modes with an integer type; several modes share one value.
 */
package cn.syvefen.cpnt_welnelor.alletor.playmode

enum class PlayMode(val type: Int) {
    PK(1),
    Auction(1),
    SpeedMatch(1),
    TurtleSoup(1),
    PVP(1),
    HeartBeat(2),
    H5Game(2),
    KTV(3)
}
