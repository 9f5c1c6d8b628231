/*
 * Downloads a KTV song's audio (.m4a), lyrics (.krc) and XML into a "KTV" cache directory and
 * starts encrypted playback of the local audio. Each kind has its own job and disposable slot: a
 * new request cancels the previous request of that kind, deletes the old cached file on an io
 * thread, then on the main thread a subscriber builds and starts a DownloadManager2 job and stores
 * it back in the slot. Playback needs setPlayLocalUrl to have run first, since playKtvSong does
 * nothing without playUrl; the audio then goes to the engine with a decrypt block keyed by the
 * song id. All state lives in this singleton and is shared by every caller.
 */
package cn.syvefen.cpnt_welnelor.alletor.ktv

import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriverRegistry
import cn.syvefen.cpnt_welnelor.alletor.logError
import android.annotation.SuppressLint
import app.context.AppHolder
import cn.quarolor.android.lib.download.DownloadManager2
import cn.quarolor.android.lib.download.listener.DownloadListener
import cn.quarolor.android.lib.download.option.DownloadOption
import cn.quarolor.android.lib.download.task.SingleDownloadJob
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager
import cn.syvefen.android.lib.media.zego.beans.PlayKTVParams
import cn.syvefen.android.lib.media.zego.interfaces.IMediaPlayerDecryptBlock
import cn.syvefen.cpnt_welnelor.bean.KtvChorusModel
import cn.syvefen.cpnt_welnelor.bean.MyKtvSongInfo
import cn.syvefen.cpnt_welnelor.alletor.AlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.util.SwitchUtil
import cn.syvefen.lib.basic.utils.FileUtil
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.storage.helper.FileHelper
import cn.syvefen.lib.storage.helper.StorageDirs
import cn.quadavan.android.starringpower.StarringCrypt
import task.NamedTask
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.subscribers.DisposableSubscriber
import java.io.File
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object KtvSongDownloader {
    /**
     * Written by the subscribers on the main thread and read by the cancel methods and reset; the
     * slot keeps the last job even after it is cancelled.
     */
    private var songJob: SingleDownloadJob? = null
    private var lyricJob: SingleDownloadJob? = null
    private var xmlJob: SingleDownloadJob? = null

    private var songDisposable: Disposable? = null
    private var lyricDisposable: Disposable? = null
    private var xmlDisposable: Disposable? = null

    private var currentSongId: String? = null
    /**
     * Set only through setPlayLocalUrl and cleared by reset; playKtvSong refuses to play while it
     * is null.
     */
    private var playUrl: String? = null

    fun hasPlayUrl() = !playUrl.isNullOrEmpty()

    // region download

    /**
     * 取消所有下载请求
     */
    fun cancelAllDownloads() {
        cancelSongDownload()
        cancelLyricDownload()
        cancelXmlDownload()
    }

    /**
     * 请求下载歌曲
     */
    @SuppressLint("CheckResult")
    fun downloadSong(url: String?, songId: String, listener: DownloadListener?, cacheName: String?) {
        // A null url returns before cancelling, so a song download already running keeps going.
        if (url == null) return
        cancelSongDownload()
        // The emitted song id becomes the new file name, while the deleted file is named by
        // cacheName: cacheName "a" and songId "b" delete <dir>a.m4a and download <dir>b.m4a.
        songDisposable = Flowable.just(songId)
            .subscribeOn(Schedulers.io())
            .map { id ->
                deleteM4aFile(cacheName, id)
                id
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(KtvSongSubscriber(url, listener))
    }

    /**
     * Disposing first stops a pending subscriber from starting a new job after the cancel; the old
     * task's listener is cleared so it no longer holds the caller's listener.
     */
    private fun cancelSongDownload() {
        songDisposable?.dispose()
        songDisposable = null
        songJob?.task?.retryCount = 1
        songJob?.task?.listener = null
        songJob?.cancel()
        songJob?.removeJob()
    }

    /**
     * 请求下载歌词
     */
    fun downloadLyric(url: String?, songId: String, listener: DownloadListener?, cacheName: String?) {
        // Same flow as downloadSong, with .krc files and the lyric slots.
        if (url == null) return
        cancelLyricDownload()
        lyricDisposable = Flowable.just(songId)
            .subscribeOn(Schedulers.io())
            .map { id ->
                deleteKrcFile(cacheName, id)
                id
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(KtvLyricSubscriber(url, listener))
    }

    private fun cancelLyricDownload() {
        lyricDisposable?.dispose()
        lyricDisposable = null
        lyricJob?.task?.retryCount = 1
        lyricJob?.task?.listener = null
        lyricJob?.cancel()
        lyricJob?.removeJob()
    }

    /**
     * 请求下载XML
     */
    fun downloadXml(url: String?, songId: String, listener: DownloadListener?, cacheName: String?) {
        // Same flow as downloadSong, with .xml files and the XML slots.
        if (url == null) return
        cancelXmlDownload()
        xmlDisposable = Flowable.just(songId)
            .subscribeOn(Schedulers.io())
            .map { id ->
                deleteXmlFile(cacheName, id)
                id
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(KtvXmlSubscriber(url, listener))
    }

    private fun cancelXmlDownload() {
        xmlDisposable?.dispose()
        xmlDisposable = null
        xmlJob?.task?.retryCount = 1
        xmlJob?.task?.listener = null
        xmlJob?.cancel()
        xmlJob?.removeJob()
    }

    /**
     * A null fileName skips deletion; the id is returned unchanged whether or not a file was
     * removed.
     */
    private fun deleteM4aFile(fileName: String?, id: String): String {
        fileName?.let { FileHelper.deleteLocalFile(File(getSaveDir() + it + ".m4a")) }
        return id
    }

    private fun deleteKrcFile(fileName: String?, id: String): String {
        fileName?.let { FileHelper.deleteLocalFile(File(getSaveDir() + it + ".krc")) }
        return id
    }

    private fun deleteXmlFile(fileName: String?, id: String): String {
        fileName?.let { FileHelper.deleteLocalFile(File(getSaveDir() + it + ".xml")) }
        return id
    }

    /**
     * 重置歌曲相关变量
     */
    fun reset() {
        // Only cancels the jobs; disposables, listeners and job registrations stay as they are,
        // unlike in the cancel methods.
        currentSongId = null
        playUrl = null
        songJob?.cancel()
        lyricJob?.cancel()
        xmlJob?.cancel()
    }

    private class KtvResDeleteJob : NamedTask("deleteKtvRes") {
        override fun execute() {
            // Removes the whole KTV cache directory, so every cached audio, lyric and XML file
            // goes, not just the current song's.
            FileUtil.deleteDir(getSaveDir())
        }
    }

    /**
     * 删除歌曲缓存
     */
    fun deleteKtvResAsync() {
        // Queued on the io executor and returns at once, so files may still exist right after this
        // call.
        LightExecutor.executeIo(KtvResDeleteJob())
    }

    // endregion

    // region play

    /**
     * 播放歌曲
     */
    fun playKtvSong(
        role: Int,
        songId: String?,
        model: KtvChorusModel?,
        curSingerUid: String?,
        audioUniId: String?,
    ) {
        // 已经在播放，直接返回
        if (RoomChatEngineManager.getInstance().isAudioPlaying()) {
            return
        }
        // 本地未下载，不播放
        if (playUrl == null) {
            return
        }
        // currentSongId changes only once both checks pass.
        currentSongId = songId
        val bean = PlayKTVParams()
        bean.role = role
        bean.url = playUrl
        // A null model sends empty strings for the chorus channel id and token.
        bean.chorusChannelId = model?.chorusTokenId ?: ""
        bean.chorusToken = model?.chorusToken ?: ""
        bean.curSingerUidEcpt = curSingerUid
        bean.audioUniId = audioUniId
        bean.playbackSignalVolume = SwitchUtil.getKtvPlaybackSignalVolume()
        // The song id is the decryption key for the audio stream, so the id must match the one the
        // file was encrypted with.
        bean.fileReader = KtvAudioDecryptBlock(songId)
        RoomChatEngineManager.getInstance().playKTVEncryptAudio(bean)
    }

    /**
     * The engine hands the audio bytes to decryptAudio; on any Throwable the input bytes come back
     * unchanged (an empty array for null input), so playback continues instead of failing.
     */
    class KtvAudioDecryptBlock(private val key: String?) : IMediaPlayerDecryptBlock {
        override fun decryptAudio(pcmByteArray: ByteArray?): ByteArray {
            return try {
                StarringCrypt.KtvAesDecrypt(key?.toByteArray(), pcmByteArray)
            } catch (e: Throwable) {
                e.printStackTrace()
                logError(this, "room ktv", "aesDecrypt exception ")
                return pcmByteArray ?: ByteArray(0)
            }
        }
    }

    // endregion

    // region internal

    fun setPlayLocalUrl(driver: AlleTorDriver?, playLocalUrl: String) {
        // playUrl is updated even when no driver resolves; the song block gets the path only when
        // one does.
        AlleTorDriverRegistry.resolveDriver(driver = driver)?.getX<MyKtvSongInfo>(RoomBlocks.myKtvSongBlock)?.playLocalUrl = playLocalUrl
        playUrl = playLocalUrl
    }

    private class KtvSongSubscriber(
        private val url: String,
        private val listener: DownloadListener?,
    ) :
        DisposableSubscriber<String>() {
        /**
         * fileName here is the song id emitted by downloadSong; the job is stored before start so
         * cancelSongDownload can reach it.
         */
        override fun onNext(fileName: String?) {
            songJob = DownloadManager2.getDownloader().url(url).listener(listener)
                .config(DownloadOption().apply {
                    this.fileName = "$fileName.m4a"
                    saveDir(getSaveDir())
                    callbackOnUIThread = true
                    checkLocalSameFile = true
                })
                .build()
            songJob?.start()
        }

        override fun onComplete() {
        }

        /**
         * Reached when the io-thread deletion throws; no job is started for that request.
         */
        override fun onError(t: Throwable) {
            logError(this, "ktv player", "downloadSong Failed downloadJob")
        }
    }

    private class KtvLyricSubscriber(
        private val url: String,
        private val listener: DownloadListener?,
    ) :
        DisposableSubscriber<String>() {
        override fun onNext(fileName: String?) {
            lyricJob = DownloadManager2.getDownloader().url(url).listener(listener)
                .config(DownloadOption().apply {
                    this.fileName = "$fileName.krc"
                    saveDir(getSaveDir())
                    callbackOnUIThread = true
                    checkLocalSameFile = true
                })
                .build()
            // Only the lyric job sets a retry count after build; the audio and XML jobs keep the
            // downloader's default.
            lyricJob?.task?.retryCount = 2
            lyricJob?.start()
        }

        override fun onComplete() {
        }

        override fun onError(t: Throwable) {
            logError(this, "ktv player", "downloadLyric Failed downloadJob")
        }
    }

    private class KtvXmlSubscriber(
        private val url: String,
        private val listener: DownloadListener?,
    ) :
        DisposableSubscriber<String>() {
        override fun onNext(fileName: String?) {
            xmlJob = DownloadManager2.getDownloader().url(url).listener(listener)
                .config(DownloadOption().apply {
                    this.fileName = "$fileName.xml"
                    saveDir(getSaveDir())
                    callbackOnUIThread = true
                    checkLocalSameFile = true
                })
                .build()
            xmlJob?.start()
        }

        override fun onComplete() {
        }

        override fun onError(t: Throwable) {
            logError(this, "ktv player", "downloadLyric Failed downloadJob")
        }
    }

    /**
     * Ends with a slash because callers append file names directly to this path.
     */
    private fun getSaveDir() =
        "${StorageDirs.getCacheDir(AppHolder.getContext(), "KTV").absolutePath}/"

    // endregion
}
