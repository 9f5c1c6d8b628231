package cn.syvefen.android

/** Receives the DNS resolver's log lines (tag, message). */
fun interface SDnsLogHandler {
    fun onLog(tag: String, message: String)
}
