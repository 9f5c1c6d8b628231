/*
 * Makes sure font files are present under the app's files directory in fonts/, downloading them
 * when missing or incomplete. Completeness is tracked by a boolean in SKV keyed by the font's file
 * name, which FontProgressListener sets once a download reports full progress. ensureFontFile
 * reads that flag to decide whether an existing file can be kept.
 */
package cn.syvefen.android.utils

import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.lib.basic.app.MartianApp
import io.github.lizhangqu.coreprogress.ProgressUIListener
import java.io.File

object FontDownloader {
    /**
     * Downloads into the same directory that ensureFontFile checks, so the two paths must stay
     * identical.
     */
    private fun downloadFont(url: String, fontFileName: String) {
        NetWorkUtils.downloadToDir(
            url,
            MartianApp.getInstance().getFilesDir().toString() + "/fonts/",
            fontFileName,
            FontProgressListener(fontFileName)
        )
    }

    fun ensureFontFile(url: String, fontFileName: String) {
        //判断字体文件是否存在
        val file = File(
            MartianApp.getInstance().getFilesDir().toString() + "/fonts/",
            fontFileName
        )
        // A missing file is fetched again even if its completion flag is still true from an
        // earlier run.
        if (!file.exists()) {
            downloadFont(url, fontFileName)
        } else if (file.exists() && SKV.single().getBoolean(fontFileName, false) == false) {
            //文件存在但不完整
            file.delete()
            // The flag stays false until the new download reaches full progress, so an interrupted
            // retry is caught on the next call.
            downloadFont(url, fontFileName)
        }
    }

    /**
     * 预下载字体
     */
    fun preloadFonts() {
        // Each call is independent, so one font can be present while the other is still
        // downloading.
        ensureFontFile(
            "https://china-img.cdn.example/app-source-prod/app-1/5/Alibaba-PuHuiTi-Bold.ttf",
            "Alibaba-PuHuiTi-Bold.ttf"
        )
        ensureFontFile(
            "https://img.cdn.example/app-source-prod/app-1/19/Alibaba-PuHuiTi-Heavy.ttf",
            "Alibaba-PuHuiTi-Heavy.ttf"
        )
    }

    class FontProgressListener internal constructor(private val fontFileName: String) : ProgressUIListener() {
        override fun onUIProgressChanged(
            numBytes: Long,
            totalBytes: Long,
            percent: Float,
            speed: Float
        ) {
            // Marks completion only when progress equals exactly 1f; any lower value leaves the
            // file treated as incomplete.
            if (percent == 1f) {
                SKV.single().putBoolean(fontFileName, true)
            }
        }
    }
}
