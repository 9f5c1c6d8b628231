/*
 * Fetches the files a text-to-speech reply needs: a fixed default audio bundle and the reply's bs
 * file in the avatar bundle directory, and its audio file in the meta resource directory.
 * loadAsync runs downloadAndInstall on an IO thread. That method downloads what
 * collectMissingFiles reports, checks MD5s, unzips archives and then moves the bs file into the
 * unpacked default bundle. Progress and availability are written onto the response object itself.
 * Any exception reaches onDownloadError through doOnError, which resets them.
 */
package cn.quarolor.android.nawa.service

import avatar.CacheFileHelper
import cn.quarolor.android.nawa.response.TextToSpeechResponse
import cn.quarolor.android.nawa.util.NawaCacheManager
import cn.syvefen.lib.sensetime.ui.avatar.camera.CameraDownloadUtils
import cn.syvefen.lib.sensetime.ui.avatar.camera.ZipExtractor
import io.github.lizhangqu.coreprogress.ProgressUIListener
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import java.io.File

object SpeechResourceLoader {
    /**
     * Matches by suffix only and ignores case, so ".MP3" counts as audio, and so does a name
     * ending in "mp3" with no dot.
     */
    private fun isAudioUrl(url: String): Boolean =
        url.endsWith("m4a", ignoreCase = true) || url.endsWith("wav", ignoreCase = true) || url.endsWith(
            "mp3",
            ignoreCase = true
        )

    /**
     * Needs both URLs to be non-empty; otherwise it returns false and leaves isExist unchanged.
     * The result depends only on the URL strings, not on any file on disk.
     */
    fun ensureExists(data: TextToSpeechResponse): Boolean {
        if (data.audioUrl.isNotEmpty() && data.bsUrl.isNotEmpty()) {
            data.isExist = hasRequiredUrls(data)
            return data.isExist ?: false
        }
        return false
    }

    /**
     * Sets isExist to whether both URLs are non-empty and returns the same value; no file is
     * checked.
     */
    fun hasRequiredUrls(data: TextToSpeechResponse): Boolean {
        return if (data.audioUrl.isNotEmpty() && data.bsUrl.isNotEmpty()) {
            data.isExist = true
            true
        } else {
            data.isExist = false
            false
        }
    }

    fun loadAsync(data: TextToSpeechResponse): Flowable<TextToSpeechResponse> {
        return Flowable.just(data)
            .observeOn(Schedulers.io())
            .doOnNext { downloadAndInstall(it) }
            .doOnError { onDownloadError(data, it) }
    }

    private fun downloadAndInstall(data: TextToSpeechResponse) {
        // Only entries that failed isBundleReady are in the map, so an empty map means all three
        // files are already valid.
        val downloadMap = collectMissingFiles(data)
        if (downloadMap.isEmpty()) {
            data.percent = 100
            data.isExist = true
            return
        }

        // With 3 files the step is 33, giving 2, 35, 68, 99, and 100 only after the move below
        // succeeds.
        data.percent = 2
        val keySet = downloadMap.keys
        val iter: Iterator<String> = keySet.iterator()
        val progressStep = 100 / downloadMap.size
        val avatarBundleDir = NawaCacheManager.avatarBundleDir
        val metaResourceDir = NawaCacheManager.metaResourceDir
        while (iter.hasNext()) {
            val url = iter.next()
            val checkMd5 = downloadMap[url]
            val isAudioUrl = isAudioUrl(url)
            // Audio files go to the meta resource directory and everything else to the avatar
            // bundle directory, matching where collectMissingFiles looked for them.
            val targetDir = if (isAudioUrl) metaResourceDir else avatarBundleDir
            val destPath = NawaCacheManager.getLocalPath(targetDir, url)
            val downloaded = CameraDownloadUtils().downloadSync(url, destPath, object : ProgressUIListener() {
                override fun onUIProgressChanged(numBytes: Long, totalBytes: Long, percent: Float, speed: Float) {}
            })
            if (!downloaded || !NawaCacheManager.isBundleReady(targetDir, url, checkMd5)) {
                data.percent = 0
                throw IllegalStateException("网络异常，请稍候重试:$url,$checkMd5 ")
            }
            // The default bundle is a zip and is extracted in place, which is where the code below
            // expects the bs target folder.
            if (url.endsWith(".zip")) {
                val unzipped = ZipExtractor.unzipFile(destPath, targetDir)
                if (!unzipped) {
                    throw IllegalStateException("解压失败，请稍候重试")
                }
            }
            data.percent = (data.percent + progressStep).coerceAtMost(99)
        }
        // Move the downloaded bs file into the animation folder of the unpacked default audio bundle
        val sourceBs = NawaCacheManager.getFileForUrl(avatarBundleDir, data.bsUrl)
        // The target is the local path of the default bundle URL with its ".zip" suffix removed,
        // followed by a fixed Animation3D0/VirtualManAnimation_0 subpath and bundle file name.
        val targetBs = NawaCacheManager.getLocalPath(avatarBundleDir, "https://assets.example/app-source-prod/app-1/5/default_audio_bs.zip".substring(0,"https://assets.example/app-source-prod/app-1/5/default_audio_bs.zip".length-".zip".length)) +
                File.separator + "Animation3D0" + File.separator + "VirtualManAnimation_0" +
                File.separator + "VirtualManAnimation_0.bundle"
        // Any existing bundle file is deleted first so the move replaces it.
        val targetFile = File(targetBs).apply {
            if (exists()) delete()
        }
        try {
            CacheFileHelper.moveFile(sourceBs, targetFile)
        } catch (e: Exception) {
            throw IllegalStateException("移动文件失败")
        }

        data.percent = 100
        data.isExist = true
    }

    /**
     * Returns an empty map unless both URLs are set. MD5s from extra are lowercased before the
     * check and stored with their URL, and a missing extra gives a null MD5. Insertion order makes
     * the default bundle download first, then bs, then audio.
     */
    fun collectMissingFiles(data: TextToSpeechResponse): Map<String, String?> {
        val downloadMap: MutableMap<String, String?> = LinkedHashMap()
        if (data.audioUrl.isNotEmpty() && data.bsUrl.isNotEmpty()) {
            val avatarBundleDir = NawaCacheManager.avatarBundleDir
            val metaResourceDir = NawaCacheManager.metaResourceDir
            if (!NawaCacheManager.isBundleReady(
                    avatarBundleDir,
                    "https://assets.example/app-source-prod/app-1/5/default_audio_bs.zip",
                    "b7db4d4ac5ddacc66ee8cff4d86c87df"
                )
            ) {
                downloadMap["https://assets.example/app-source-prod/app-1/5/default_audio_bs.zip"] =
                    "b7db4d4ac5ddacc66ee8cff4d86c87df"
            }
            if (!NawaCacheManager.isBundleReady(
                    avatarBundleDir,
                    data.bsUrl,
                    data.extra?.bsMD5?.lowercase()
                )
            ) {
                downloadMap[data.bsUrl] = data.extra?.bsMD5?.lowercase()
            }
            if (!NawaCacheManager.isBundleReady(
                    metaResourceDir,
                    data.audioUrl,
                    data.extra?.audioMD5?.lowercase()
                )
            ) {
                downloadMap[data.audioUrl] = data.extra?.audioMD5?.lowercase()
            }
        }
        return downloadMap
    }

    /**
     * Only resets the response's fields; the error itself continues downstream to the subscriber.
     */
    private fun onDownloadError(data: TextToSpeechResponse, error: Throwable) {
        data.percent = 0
        data.isExist = false
    }
}
