/*
 * Lists two run modes for tasks: one at a time (serial) or concurrently (parallel).
 */
package cn.quarolor.android.lib.download.strategy

enum class DownloadMode {
    SERIAL, //串行
    PARALLEL//并行
}
