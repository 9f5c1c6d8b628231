package cn.syvefen.cpnt_welnelor.alletor.plugin

/** EventBus event: a song was cancelled or deleted, and [waitCount] songs are still waiting. */
class KtvCancelOrDeleteSongEvent(val waitCount: Int)
