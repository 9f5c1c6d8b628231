/*
 * Supplies parsed lyrics for an id from three sources in turn: an in-memory LruCache, a disk file
 * that UserKeys looks up as "<id>.krc", and finally a download from the url. Only one download is
 * tracked at a time, through the shared downloadJob and disposable. Each new request cancels the
 * previous one before startDownload passes the name from an io thread to the main thread. From
 * there LyricDownloadSubscriber builds and starts the job. On success, LyricDownloadListener
 * parses the file, caches the result and calls back. The init block configures UserKeys with
 * saveDir.
 */
package cn.syvefen.cpnt_welnelor.widget.lrc

import android.util.LruCache

import app.context.AppHolder

import cn.quarolor.android.lib.download.DownloadManager2
import cn.quarolor.android.lib.download.listener.DownloadListener
import cn.quarolor.android.lib.download.option.DownloadOption
import cn.quarolor.android.lib.download.task.SingleDownloadJob
import cn.syvefen.cpnt_welnelor.widget.lrc.bean.LrcData
import cn.syvefen.lib.storage.helper.StorageDirs

import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.subscribers.DisposableSubscriber

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import daldalin.DaldaLin
import daldalin.UserKeys

import java.io.File
import java.io.FileInputStream

import kotlin.jvm.internal.Ref

/**
 * @desc：歌词获取
 */
internal object LyricManager {

    /**
     * Keeps at most five parsed entries, counted one per entry.
     */
    private val lruCache: LruCache<String, LrcData?> by lazy {
        LruCache(5)
    }
    private var downloadJob: SingleDownloadJob? = null
    private var disposable: Disposable? = null

    private val saveDir: String
        get() =  StorageDirs.getCacheDir(AppHolder.getContext(), "Lyric").absolutePath + "/"

    /**
     * Disposing first stops a pending onNext from starting the old job. Clearing the listener
     * keeps a cancelled job from reaching an earlier caller's callback. downloadJob itself stays
     * set until the next build replaces it.
     */
    private fun cancelDownload() {
        disposable?.dispose()
        disposable = null
        downloadJob?.task?.retryCount = 1
        downloadJob?.task?.listener = null
        downloadJob?.cancel()
        downloadJob?.removeJob()
    }

    /**
     * A null url returns before cancelling and without invoking the caller's callback.
     */
    private fun startDownload(url: String?, name: String?, listener: DownloadListener) {
        if (url == null) return
        cancelDownload()
        disposable = Flowable.just(name)
            .subscribeOn(Schedulers.io()).map {
                it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(LyricDownloadSubscriber(url, listener))
    }

    private class LyricDownloadSubscriber(
        private val url: String,
        private val listener: DownloadListener
    ) : DisposableSubscriber<String?>() {
        override fun onNext(fileName: String?) {

            // The file is saved as "<name>.krc" in saveDir, which is the same name loadLyric later
            // asks UserKeys for. The job's callbacks are requested on the UI thread.
            downloadJob = DownloadManager2.getDownloader().url(url)
                .listener(listener)
                .config(DownloadOption().apply {
                    this.fileName = "$fileName.krc"
                    saveDir(LyricManager.saveDir)
                    this.callbackOnUIThread = true
                    this.checkLocalSameFile = true
                })
                .build()
            downloadJob?.task?.retryCount = 2
            downloadJob?.start() // 调用start就是实际开始下载
        }

        override fun onError(t: Throwable) {}
        override fun onComplete() {}
    }

    private class LyricDownloadListener(private val callback: (LrcData?) -> Unit, private val ref: Ref.ObjectRef<LrcData?>, private val id: String?) : DownloadListener {
        override fun downloadUrl(url: String) {}
        override fun onDownloadStart(totalLength: Long) {}
        override fun onDownloading(progress: Float, downloadLength: Long) {}
        override fun onDownloadFailed(errorCode: Int, msg: String) {
            callback.invoke(null)
        }

        /**
         * Parses the downloaded file, caches the result under the id and invokes the callback.
         * Only after that does it hand the file to UserKeys for later disk lookups.
         */
        override fun onDownloadSuccess(file: File) {
            ref.element = LrcParser().parseFile(file)
            lruCache.put(id, ref.element)
            callback.invoke(ref.element)
            UserKeys.getInstance().addDiskFile("$id.krc", FileInputStream(file))
        }
    }

    /**
     * On a cache or disk hit, the callback runs before this method returns. Otherwise it runs
     * later from the download listener, with null if the download fails.
     */
    fun loadLyric(url: String?, id: String?, lrcDataCallBack: (LrcData?) -> Unit) {
        var ref  = Ref.ObjectRef<LrcData?>()
        ref.element = lruCache[id]
        if (ref.element != null) {
            lrcDataCallBack.invoke(ref.element)
            return
        }
        val diskFile = UserKeys.getInstance().getDiskFile("$id.krc")
        if (diskFile?.exists() == true) {
            ref.element = LrcParser().parseFile(diskFile)
            lruCache.put(id, ref.element)
            lrcDataCallBack.invoke(ref.element)
            return
        }
        startDownload(url, id, LyricDownloadListener(lrcDataCallBack, ref, id))
    }


    /**
     * Runs once, on first access to this object, before loadLyric can query UserKeys.
     */
    init {
        UserKeys.getInstance().init(
            DaldaLin.DaldaLinBuilder()
                .setPages(saveDir)
                .setSampleCount(10) // 修改统计上报的收集数量
                .setLimit(1024 * 1024) // 修改存储空间限制
                .setEnabled(true) // 是否开启控制
                .build()
        )
    }

}
