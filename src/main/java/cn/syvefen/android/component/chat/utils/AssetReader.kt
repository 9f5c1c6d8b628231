/*
 * Reads a whole file from the app's assets into one string, line by line. Any exception is
 * printed, and whatever was read before the failure is returned.
 */
package cn.syvefen.android.component.chat.utils

import app.context.AppHolder
import java.io.BufferedReader
import java.io.InputStreamReader

class AssetReader {

    /**
     * 读取assets中的文件
     *
     */
    fun readAsset(assert: String): String {
        val sb = StringBuilder()
        try {
            val manager = AppHolder.getApplication().assets
            val inputStream = manager.open(assert)
            val reader = InputStreamReader(inputStream)
            val br = BufferedReader(reader)
            var line: String? = null
            while ((br.readLine().also { line = it }) != null) {
                // Lines are joined with no separator, so "a" and "b" on two lines come back as
                // "ab".
                sb.append(line)
            }
            br.close()
            reader.close()
            inputStream.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return sb.toString()
    }
}
