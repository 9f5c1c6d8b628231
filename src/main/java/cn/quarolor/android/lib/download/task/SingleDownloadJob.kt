/*
 * Wraps one DownloadTask as a job that runs in SERIAL mode. build creates the task from a URL, an
 * optional option and a listener. start removes the job when there is no task or the permission
 * check fails, and otherwise asks Downloader to runNext. startTask marks the job started and posts
 * the task's start to the main thread after option.delay, which is 0 when unset. checkJobStatus
 * ends the job on any call, without looking at whether the task finished.
 */
package cn.quarolor.android.lib.download.task

import android.annotation.SuppressLint
import cn.quarolor.android.lib.download.Downloader
import cn.quarolor.android.lib.download.listener.DownloadListener
import cn.quarolor.android.lib.download.option.DownloadOption
import cn.quarolor.android.lib.download.strategy.DownloadMode
import cn.quarolor.android.lib.download.strategy.JobPriority
import cn.syvefen.lib.executors.LightExecutor
import message.report
import task.NamedTask

class SingleDownloadJob : Job() {
    var task: DownloadTask? = null
    private var option = DownloadOption.create()
    private var needCheckPermission = false

    private var priority = JobPriority.NORMAL

    /**
     * 构建单任务执行的Job
     * @param url 任务的url
     * @param option 任务的配置
     * @param listener 下载监听
     */
    fun build(url: String, option: DownloadOption?, listener: DownloadListener? = null): SingleDownloadJob {
        if (option != null) {
            this.option = option
            priority = option.priority
        }
        task = DownloadTask().apply {
            taskUrl = url
            // md5 comes from the option, so it is null when build gets no option.
            md5 = option?.md5
            this.listener = listener
            option?.let {
                saveDir = it.saveDir
                // fileName is taken from the option as it is, with no getFilename() fallback as in
                // MultiDownloadJob.
                fileName = it.fileName
                pointDigit = it.pointDigit
                this@SingleDownloadJob.needCheckPermission = it.needCheckPermission
                callbackOnUIThread = option.callbackOnUIThread
            }
        }
        return this
    }

    override fun checkJobStatus(task: DownloadTask) {
        Downloader.getInstance().dismissLoading()
        Downloader.getInstance().runNext()
    }

    override fun getPriority(): JobPriority = option.priority

    override fun start() {
        if (task == null) {
            removeJob()
            Downloader.getInstance().dismissLoading()
            report("任务异常")
            return
        }
        if (needCheckPermission && !checkPermission()) {
            Downloader.getInstance().dismissLoading()
            removeJob()
            return
        }
        Downloader.getInstance().runNext()
    }

    @SuppressLint("CheckResult")
    override fun startTask() {
        super.startTask()
        val delay = option.delay ?: 0L
        // This local val hides the task property, which is why execute reaches the property
        // through this@SingleDownloadJob.
        val task = object : NamedTask("DownloadSingleJob") {
            override fun execute() {
                // If task is null when the delayed run fires, nothing starts.
                this@SingleDownloadJob.task?.start(this@SingleDownloadJob, option.apply { downloadMode = DownloadMode.SERIAL })
            }
        }
        LightExecutor.executeInMainDelayed(task, delay)
    }
}
