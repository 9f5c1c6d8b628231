package cn.syvefen.cpnt_welnelor.alletor.songmachine

import android.os.Handler
import android.os.Looper
import app.download.AbstractDownloadListener
import cn.syvefen.cpnt_welnelor.util.CommonUtil
import java.io.File

internal class PlayerDownloadCallback(private val floatView: SongMachineFloatView) :
    AbstractDownloadListener() {
    override fun onDownloadFailed(errorCode: Int, msg: String) {
        // A failed download only clears the loading state. preLoaded stays unchanged.
        floatView.songLoading = false
    }

    override fun onDownloadSuccess(file: File) {
        // 下载成功，如果没有解压则解压
        if (File(floatView.songImageDir).isDirectory) {
            // Fewer than three entries counts as not yet unzipped. If the directory is missing,
            // unzipping is skipped.
            if ((File(floatView.songImageDir).listFiles()?.size ?: 0) < 3) {
                CommonUtil.unzipFile(file, floatView.songImageDir)
            }
        }
        // Loading state, preLoaded and the icon refresh are applied on the main looper.
        Handler(Looper.getMainLooper()).post {
            floatView.songLoading = false
            floatView.preLoaded = true
            floatView.refreshIcons()
        }
    }
}
