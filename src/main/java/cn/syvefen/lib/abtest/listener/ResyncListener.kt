package cn.syvefen.lib.abtest.listener

/** Told on the main thread when a re-sync of the experiments ended, and whether it worked. */
interface ResyncListener {
    fun complete(success: Boolean)
}
