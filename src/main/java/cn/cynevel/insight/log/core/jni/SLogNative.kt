/*
 * Kotlin bindings to native logging code. Loading the object loads both native libraries. The
 * calls then write message bytes, sync memory to the cache, and list, delete or locate log files
 * per template type.
 */
package cn.cynevel.insight.log.core.jni

import cn.cynevel.insight.log.core.template.SLogTemplate

object SLogNative {

    /**
     * Runs once, on first access to the object; if a load fails, the object and every external
     * call here become unusable.
     */
    init {
        System.loadLibrary("slog-lib")
        System.loadLibrary("slog")
    }

    /**
     * 获取精确的时间戳
     */
    external fun getMicroSecondTime(): Long

    /**
     * 初始化slog 多实例 jni
     */
    external fun init(cacheDir: String, logTemplates: List<SLogTemplate>): Int

    external fun writeMessageData(
        templateType: String,
        messageData: ByteArray?, messageDataSize: Int
    ): Int

    external fun destroy(templateType: String)

    external fun fetchLogFile(templateType: String): Array<String>?

    external fun deleteLogFile(filePath: String?): Int

    external fun deleteAllLogFile(templateType: String): Int

    external fun syncMemToCache(templateType: String): Int

    external fun fetchCacheDir(templateType: String): String
}
