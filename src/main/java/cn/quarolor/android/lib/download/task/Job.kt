/*
 * Base class for download jobs. It keeps a state that only startTask and cancel change, so isValid
 * is true only after startTask and before cancel. Subclasses build their tasks, use start to
 * decide between removing the job and calling Downloader's runNext, and are told about task
 * progress through checkJobStatus. checkPermission and removeJob are the shared ways out when a
 * job cannot run.
 */
package cn.quarolor.android.lib.download.task

import permission.ArrayUtils
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import cn.quarolor.android.lib.download.DownloadManager2
import cn.quarolor.android.lib.download.Downloader
import cn.quarolor.android.lib.download.strategy.JobPriority
import cn.quarolor.android.lib.download.strategy.JobState
import message.report
import java.io.Serializable

abstract class Job : Serializable {

    /**
     * Starts as DEFAULT, so isValid stays false until startTask runs.
     */
    private var jobState = JobState.DEFAULT

    abstract fun checkJobStatus(task: DownloadTask)

    abstract fun start()

    open fun startTask() {
        jobState = JobState.STARTED
    }

    open fun cancel() {
        jobState = JobState.CANCEL
    }

    fun isValid(): Boolean {
        return jobState == JobState.STARTED
    }

    open fun removeJob() {
        Downloader.getInstance().cancel(this)
    }

    open fun checkPermission(): Boolean {
        val havePermission = hasPermissions(DownloadManager2.getContext(), ArrayUtils.getPermissions(DownloadManager2.getContext()))
        if (havePermission.not()) {
            report("没有下载权限，请先获取后再试")
            return false
        }
        return true
    }

    /**
     * A null context fails the check. Below Android M every permission counts as granted.
     * Otherwise one denied permission fails the whole check, and an empty array passes.
     */
    private fun hasPermissions(context: Context?, permissions: Array<String>): Boolean {
        if (context == null) return false
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) return false
        }
        return true
    }

    abstract fun getPriority(): JobPriority

    open fun getId(): Int = 0
}
