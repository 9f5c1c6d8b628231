/*
 * Process-wide download scheduler that holds pending jobs in three priority queues, together with
 * a shared OkHttpClient and the loading dialog. Builders from singleDownload, url and
 * multiDownload produce jobs. enqueue files each job by its priority, and runNext takes the next
 * one, high before normal before low, and starts it. cancel and cancelAll mark jobs cancelled and
 * drop them from the queues.
 */
package cn.quarolor.android.lib.download

import androidx.fragment.app.DialogFragment
import cn.quarolor.android.lib.download.bean.CustomUrl
import cn.quarolor.android.lib.download.builder.MultiDownloadBuilder
import cn.quarolor.android.lib.download.builder.SingleDownloadBuilder
import cn.quarolor.android.lib.download.dialog.DefaultLoading
import cn.quarolor.android.lib.download.strategy.JobPriority
import cn.quarolor.android.lib.download.task.Job
import cn.quarolor.android.lib.download.task.MultiDownloadJob
import cn.quarolor.android.lib.download.task.SingleDownloadJob
import java.util.concurrent.LinkedBlockingQueue
import okhttp3.OkHttpClient

/**
 *下载器
 */
@Suppress("MemberVisibilityCanBePrivate")
class Downloader private constructor() {
    // 低优先级的任务队列
    private val lowJobs: Lazy<LinkedBlockingQueue<Job>> = lazy { LinkedBlockingQueue() }
    /**
     * The queues are created on first access through their getters; cancelAll touches all three,
     * so it creates any queue not yet used.
     */
    private val normalJobs: Lazy<LinkedBlockingQueue<Job>> = lazy { LinkedBlockingQueue() }
    private val highJobs: Lazy<LinkedBlockingQueue<Job>> = lazy { LinkedBlockingQueue() }
    /**
     * Once created, one client is shared by every caller of getHttpClient.
     */
    private val httpClient: Lazy<OkHttpClient> = lazy { OkHttpClient() }
    /**
     * This stays null until setDialog is called, so dismissLoading does nothing before then.
     */
    private var dialog: DialogFragment? = null

    private fun getHighJobs(): LinkedBlockingQueue<Job> {
        return highJobs.value
    }

    private fun getLowJobs(): LinkedBlockingQueue<Job> {
        return lowJobs.value
    }

    private fun getNormalJobs(): LinkedBlockingQueue<Job> {
        return normalJobs.value
    }

    fun getHttpClient(): OkHttpClient {
        return httpClient.value
    }

    fun dismissLoading() {
        dialog?.dismiss()
    }

    /**
     * 任务的入队逻辑，根据优先级的不同进队列
     *
     * @param job
     */
    fun enqueue(job: Job) {
        // A priority outside LOW, NORMAL and HIGH falls to the else branch, so the job is not
        // queued and runNext never starts it.
        when (job.getPriority()) {
            JobPriority.LOW -> getLowJobs().offer(job)
            JobPriority.NORMAL -> getNormalJobs().offer(job)
            JobPriority.HIGH -> getHighJobs().offer(job)
            else -> {}
        }
    }

    /**
     * 取消job，并将其从对应优先级的队列中移除
     */
    fun cancel(job: Job) {
        // The job is cancelled even when it is no longer queued, for example after runNext polled
        // it; in that case remove just returns false.
        job.cancel()
        when (job.getPriority()) {
            JobPriority.LOW -> getLowJobs().remove(job)
            JobPriority.NORMAL -> getNormalJobs().remove(job)
            JobPriority.HIGH -> getHighJobs().remove(job)
            else -> {}
        }
    }

    /**
     * 取消所有任务
     */
    fun cancelAll() {
        getLowJobs().forEach {
            it.cancel()
        }
        getLowJobs().clear()

        getNormalJobs().forEach {
            it.cancel()
        }
        getNormalJobs().clear()

        getHighJobs().forEach {
            it.cancel()
        }
        getHighJobs().clear()
    }

    /**
     * 外部传入一个loading dialog，为空时使用默认的loading
     */
    fun setDialog(dialog: DialogFragment?) {
        // Passing null selects DefaultLoading.instance, so after any call to setDialog the field
        // is non-null.
        this.dialog = dialog ?: DefaultLoading.instance
    }

    /**
     * 启动下一个任务，按高、中、低优先级依次取
     */
    internal fun runNext() {
        // poll returns null on an empty queue, so the chain falls through to the next priority.
        // For example, with high empty and normal holding A then B, this returns A and leaves B
        // for the next call.
        val nextJob: Job? =
            getHighJobs().poll() ?: (getNormalJobs().poll() ?: (getLowJobs().poll()))
        // A polled job of neither type is removed from its queue but not started; a null result
        // does nothing.
        when (nextJob) {
            is SingleDownloadJob -> nextJob.startTask()
            is MultiDownloadJob -> nextJob.startTask()
        }
    }


    /**
     * 开始一个单文件下载任务
     */
    fun singleDownload(url: String): SingleDownloadBuilder {
        return SingleDownloadBuilder(url)
    }

    /** Same as [singleDownload]: the name callers use. */
    fun url(url: String): SingleDownloadBuilder = singleDownload(url)

    /**
     * 开始多文件下载任务
     */
    fun multiDownload(urls: List<CustomUrl>): MultiDownloadBuilder {
        return MultiDownloadBuilder(urls)
    }

    companion object {

        /**
         * lazy uses synchronized initialization by default, so concurrent first calls share one
         * instance.
         */
        private val instanceLazy: Lazy<Downloader> = lazy { Downloader() }

        fun getInstance(): Downloader {
            return instanceLazy.value
        }
    }
}
