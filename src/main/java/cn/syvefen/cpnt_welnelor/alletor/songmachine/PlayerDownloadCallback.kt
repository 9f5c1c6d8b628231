/*
 * Finishes the song image download. On failure it only clears the loading flag. On success it
 * unpacks the archive into the image directory if needed. It then clears the loading flag, marks
 * preloading as done and refreshes the icons.
 */
package cn.syvefen.cpnt_welnelor.alletor.songmachine

import android.os.Handler
import android.os.Looper
import app.download.AbstractDownloadListener
import cn.syvefen.cpnt_welnelor.util.CommonUtil
import java.io.File

internal class PlayerDownloadCallback(private val floatView: SongMachineFloatView) :
    AbstractDownloadListener() {
    override fun onDownloadFailed(errorCode: Int, msg: String) {
        floatView.isSongLoading = false
    }

    override fun onDownloadSuccess(file: File) {
        // 下载成功，如果没有解压则解压
        // Fewer than three entries, or a missing directory, counts as not yet unzipped.
        if (!File(floatView.songImageDir).isDirectory ||
            (File(floatView.songImageDir).listFiles()?.size ?: 0) < 3
        ) {
            // Unzipping runs on the callback's own thread, before anything is posted.
            CommonUtil.unzipFile(file, floatView.songImageDir)
        }
        // These flag writes and the icon refresh run on the main thread, after the unzip has
        // finished.
        Handler(Looper.getMainLooper()).post {
            floatView.isSongLoading = false
            floatView.isPreloaded = true
            floatView.refreshIcons()
        }
    }
}
