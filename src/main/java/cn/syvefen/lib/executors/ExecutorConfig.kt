package cn.syvefen.lib.executors

/** Switches of the executor library, set once at start. */
object ExecutorConfig {
    /** Debug checks and logs of the pools (slow tasks, wrong priorities). */
    @JvmStatic
    var debugEnabled = false

    @JvmStatic
    var isDebug = false

    /** Task monitoring (run records of the pools). */
    @JvmStatic
    var monitorEnabled = false

    @JvmStatic
    var superMode = false
}
