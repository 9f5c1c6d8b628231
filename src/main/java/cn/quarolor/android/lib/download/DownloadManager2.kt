/*
 * Static entry point that hands out the Downloader singleton, forwards cancellation to it, and
 * keeps the Application returned as the context.
 */
package cn.quarolor.android.lib.download

import android.app.Application
import android.content.Context
import cn.quarolor.android.lib.download.task.Job

object DownloadManager2 {

    /**
     * Nothing in this object assigns it again, so isEnabled returns true.
     */
    private var enabled: Boolean = true

    @JvmStatic
    fun isEnabled(): Boolean {
        return enabled
    }

    fun getDownloader(): Downloader {
        return Downloader.getInstance()
    }
    /**
     * 取消所有(job == null)或者某个下载任务
     *
     * @param job
     */
    fun cancel(job: Job?) {
        // A null job cancels every queued job at every priority.
        if (job == null) {
            Downloader.getInstance().cancelAll()
        } else {
            Downloader.getInstance().cancel(job)
        }

    }

    /**
     * Calling getContext before setApplication throws, because this lateinit property is still
     * uninitialized.
     */
    private lateinit var mApplication: Application

    fun getContext(): Context {
        return mApplication
    }

    fun setApplication(application: Application) {
        this.mApplication = application
    }
}
