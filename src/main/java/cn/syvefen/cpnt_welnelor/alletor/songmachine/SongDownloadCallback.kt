/*
 * Finishes the player animation download. On failure it clears only the animation loading flag. On
 * success it unpacks the archive into the animation directory if needed. It then clears that flag,
 * marks a song as playing and starts the animation at the stored index.
 */
package cn.syvefen.cpnt_welnelor.alletor.songmachine

import android.os.Handler
import android.os.Looper
import app.download.AbstractDownloadListener
import cn.syvefen.cpnt_welnelor.util.CommonUtil
import java.io.File

internal class SongDownloadCallback(
    private val floatView: SongMachineFloatView,
    private val index: Int
) : AbstractDownloadListener() {

    override fun onDownloadFailed(errorCode: Int, msg: String) {
        floatView.isAnimLoading = false
    }

    override fun onDownloadSuccess(file: File) {
        // 下载成功，如果没有解压则解压
        // Fewer than three entries, or a missing directory, counts as not yet unpacked.
        if (!File(floatView.songAnimDir).isDirectory ||
            (File(floatView.songAnimDir).listFiles()?.size ?: 0) < 3
        ) {
            CommonUtil.unzipFile(file, floatView.songAnimDir)
        }
        // The flag changes and the animation start are posted to the main thread, so they run
        // after the unzip.
        Handler(Looper.getMainLooper()).post {
            floatView.isAnimLoading = false
            floatView.hasPlayingSong = true
            floatView.playPlayerAnimation(index)
        }
    }
}
