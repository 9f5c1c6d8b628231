/*
 * Runs a group of DownloadTask objects as one job in parallel. build turns each CustomUrl into a
 * task that shares one option. start only checks that the job can run and asks Downloader to
 * runNext. startTask starts every task on an IO thread in PARALLEL mode. Tasks report back through
 * checkJobStatus, which drops finished tasks. Once the list is empty, it dismisses the loading and
 * lets Downloader run the next job.
 */
package cn.quarolor.android.lib.download.task

import cn.quarolor.android.lib.download.Downloader
import cn.quarolor.android.lib.download.bean.CustomUrl
import cn.quarolor.android.lib.download.option.DownloadOption
import cn.quarolor.android.lib.download.strategy.DownloadMode
import cn.quarolor.android.lib.download.strategy.JobPriority
import cn.syvefen.lib.executors.LightExecutor
import message.report
import task.NamedTask

class MultiDownloadJob : Job() {
    var tasks = mutableListOf<DownloadTask>()
    private var option = DownloadOption.create()
    /**
     * Set only from an option passed to build; without one it stays false and start skips the
     * permission check.
     */
    private var needCheckPermission = false

    private var priority = JobPriority.NORMAL

    /**
     * 构建多个任务的Job
     * @param urls 任务url
     * @param option 下载配置
     */
    fun build(urls: List<CustomUrl>, option: DownloadOption?): MultiDownloadJob {
        if (option != null) {
            this.option = option
            priority = option.priority
        }
        urls.forEach {
            tasks.add(DownloadTask().apply {
                taskUrl = it.url ?: ""
                md5 = it.md5
                listener = it.listener
                // With no option, saveDir, pointDigit and the other settings keep DownloadTask's
                // defaults.
                option?.let { option ->
                    saveDir = option.saveDir
                    // A CustomUrl without a fileName falls back to the task's own getFilename().
                    fileName = it.fileName ?: getFilename()
                    pointDigit = option.pointDigit
                    this@MultiDownloadJob.needCheckPermission = option.needCheckPermission
                    callbackOnUIThread = option.callbackOnUIThread
                }
            })
        }
        return this
    }

    override fun checkJobStatus(task: DownloadTask) {
        // Unfinished tasks stay in the list, so the job ends only once every task has reported a
        // finish.
        if (task.taskFinish) tasks.remove(task)
        if (tasks.isEmpty()) {
            Downloader.getInstance().dismissLoading()
            Downloader.getInstance().runNext()
        }
    }

    override fun getPriority(): JobPriority = option.priority

    override fun start() {
        if (tasks.isEmpty()) {
            Downloader.getInstance().dismissLoading()
            removeJob()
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

    override fun startTask() {
        super.startTask()
        // Iterates over a copy because checkJobStatus removes entries from tasks while tasks are
        // still being started.
        tasks.toList().forEach {
            LightExecutor.executeIo(object : NamedTask("DownloadMultiJob") {
                override fun execute() {
                    // apply changes the shared option object itself, so every task, and anything
                    // that reads option later, sees PARALLEL mode.
                    it.start(this@MultiDownloadJob, option.apply { downloadMode = DownloadMode.PARALLEL })
                }
            })
        }
    }
}
