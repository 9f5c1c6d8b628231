/*
 * Collects download callbacks for three engines, zego, agora and volc, through the single
 * forwarding object in listener, keeps a downloading flag and a success flag for each engine, and
 * passes every callback on to each registered GlobalDownloadListener. Each forwarding method first
 * checks whether it runs on the main looper. If it does, it updates the flags and calls the
 * listeners at once. If not, it wraps its arguments in a task, posts that task through
 * LightExecutor.getMainHandler(), and the task later does the same work, so the flags change only
 * right before the listeners are called.
 */
package cn.syvefen.cpnt_welnelor.util

import android.os.Looper
import androidx.annotation.UiThread
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.lib.executors.LightExecutor
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

object DownloadManager2 {
    /**
     * Every callback sent here is forwarded to all entries of listeners; this object is never
     * itself added to listeners.
     */
    val listener: GlobalDownloadListener = ForwardingListener()

    /**
     * Set true by a start callback and false by success or failure, while progress callbacks leave
     * it unchanged; volatile so other threads read the latest value in isDownloading.
     */
    @Volatile
    private var zegoDownloading: Boolean = false

    @Volatile
    private var agoraDownloading: Boolean = false

    @Volatile
    private var volcDownloading: Boolean = false

    /**
     * True after a success callback and false after a failure; a later start callback does not
     * reset these, so after one success and a new start both zegoSuccess and zegoDownloading read
     * true until the new download ends.
     */
    var zegoSuccess: Boolean = false
        private set
    var agoraSuccess: Boolean = false
        private set
    var volcSuccess: Boolean = false
        private set

    /**
     * CopyOnWriteArrayList lets a listener register or unregister from inside a callback: the for
     * loops iterate over a snapshot, so the change takes effect from the next dispatch and no
     * ConcurrentModificationException is thrown. add allows duplicates, so a listener registered
     * twice gets each callback twice.
     */
    @Volatile
    private var listeners: MutableList<GlobalDownloadListener> = CopyOnWriteArrayList()

    /**
     * 当前是否正在下载
     */
    fun isDownloading(): Boolean {
        // True while any one engine is between its start and its success or failure; right after a
        // worker thread reports a start, this still returns false until the posted start task has
        // run.
        return zegoDownloading || agoraDownloading || volcDownloading
    }

    /**
     * 注册
     */
    @UiThread
    fun registerDownloadListener(listener: GlobalDownloadListener?) {
        logInfo(this, "Download", "registerDownloadListener listener = $listener")
        // A null listener is only logged and ignored.
        listener?.let {
            listeners.add(it)
        }
    }

    /**
     * 反注册
     */
    @UiThread
    fun unregisterDownloadListener(listener: GlobalDownloadListener?) {
        logInfo(this, "Download", "unRegisterDownloadListener listener = $listener")
        listener?.let {
            // remove drops one occurrence, so a listener registered twice needs two calls before
            // it stops receiving callbacks.
            listeners.remove(it)
        }
    }

    // 非主线程的回调会转到主线程再分发给各监听者
    private class ForwardingListener : GlobalDownloadListener {

        /**
         * Each task captures the callback arguments at call time and repeats the flag update and
         * loop of the matching forwarding method's main-thread branch, so a change to one must be
         * mirrored in the other.
         */
        private class ZegoProgressTask(
            private val progress: Float,
            private val bytes: Long
        ) :
            Runnable {
            override fun run() {
                for (listener in listeners) {
                    listener.zegoDownloading(progress, bytes)
                }
            }
        }

        private class ZegoFailedTask(private val code: Int, private val msg: String) : Runnable {

            override fun run() {
                zegoDownloading = false
                zegoSuccess = false
                for (listener in listeners) {
                    listener.zegoDownloadFailed(code, msg)
                }
            }
        }

        /**
         * The flag is set before the loop, so a listener reading isDownloading inside
         * zegoDownloadStart already sees true.
         */
        private class ZegoStartTask(private val totalBytes: Long) : Runnable {
            override fun run() {
                zegoDownloading = true
                for (listener in listeners) {
                    listener.zegoDownloadStart(totalBytes)
                }
            }
        }

        private class ZegoSuccessTask(private val file: File) : Runnable {
            override fun run() {
                // Both flags change before the listeners run, so zegoDownloadSuccess handlers
                // already see zegoDownloading false and zegoSuccess true.
                zegoDownloading = false
                zegoSuccess = true
                for (listener in listeners) {
                    listener.zegoDownloadSuccess(file)
                }
            }
        }

        /**
         * Progress tasks only dispatch, so a progress report that runs before its start task does
         * not mark the engine as downloading.
         */
        private class AgoraProgressTask(private val progress: Float, private val bytes: Long) :
            Runnable {
            override fun run() {
                for (listener in listeners) {
                    listener.agoraDownloading(progress, bytes)
                }
            }
        }

        private class AgoraFailedTask(private val code: Int, private val msg: String) :
            Runnable {

            override fun run() {
                agoraDownloading = false
                agoraSuccess = false
                for (listener in listeners) {
                    listener.agoraDownloadFailed(code, msg)
                }
            }
        }

        private class AgoraStartTask(private val totalBytes: Long) : Runnable {
            override fun run() {
                agoraDownloading = true
                for (listener in listeners) {
                    listener.agoraDownloadStart(totalBytes)
                }
            }
        }

        private class AgoraSuccessTask(private val file: File) : Runnable {
            override fun run() {
                agoraDownloading = false
                agoraSuccess = true
                for (listener in listeners) {
                    listener.agoraDownloadSuccess(file)
                }
            }
        }

        private class VolcProgressTask(private val progress: Float, private val bytes: Long) :
            Runnable {
            override fun run() {
                for (listener in listeners) {
                    listener.volcDownloading(progress, bytes)
                }
            }
        }

        private class VolcFailedTask(private val code: Int, private val msg: String) :
            Runnable {

            override fun run() {
                volcDownloading = false
                volcSuccess = false
                for (listener in listeners) {
                    listener.volcDownloadFailed(code, msg)
                }
            }
        }

        private class VolcStartTask(private val totalBytes: Long) : Runnable {
            override fun run() {
                volcDownloading = true
                for (listener in listeners) {
                    listener.volcDownloadStart(totalBytes)
                }
            }
        }

        private class VolcSuccessTask(private val file: File) : Runnable {
            override fun run() {
                volcDownloading = false
                volcSuccess = true
                for (listener in listeners) {
                    listener.volcDownloadSuccess(file)
                }
            }
        }

        /**
         * Looper.myLooper() is null on a thread without a looper, which also differs from the main
         * looper and takes the posting branch.
         */
        override fun zegoDownloadFailed(code: Int, msg: String) {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                LightExecutor.getMainHandler().post(ZegoFailedTask(code, msg))
            } else {
                // Main-thread branch: runs synchronously, so the flags and all listeners are
                // updated before this call returns.
                zegoDownloading = false
                zegoSuccess = false
                for (listener in listeners) {
                    listener.zegoDownloadFailed(code, msg)
                }
            }
        }

        /**
         * For example, a worker calling zegoDownloadStart(1000) only posts a ZegoStartTask, and
         * zegoDownloading stays false until that task runs.
         */
        override fun zegoDownloadStart(totalBytes: Long) {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                LightExecutor.getMainHandler().post(ZegoStartTask(totalBytes))
            } else {
                zegoDownloading = true
                for (listener in listeners) {
                    listener.zegoDownloadStart(totalBytes)
                }
            }
        }

        override fun zegoDownloadSuccess(file: File) {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                LightExecutor.getMainHandler().post(ZegoSuccessTask(file))
            } else {
                zegoDownloading = false
                zegoSuccess = true
                for (listener in listeners) {
                    listener.zegoDownloadSuccess(file)
                }
            }
        }

        /**
         * Progress and byte values are passed through unchanged, with no range check and no flag
         * update.
         */
        override fun zegoDownloading(progress: Float, bytes: Long) {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                LightExecutor.getMainHandler().post(ZegoProgressTask(progress, bytes))
            } else {
                for (listener in listeners) {
                    listener.zegoDownloading(progress, bytes)
                }
            }
        }

        /**
         * Same pattern as the zego methods, using agoraDownloading, agoraSuccess and the Agora
         * task classes.
         */
        override fun agoraDownloadFailed(code: Int, msg: String) {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                LightExecutor.getMainHandler().post(AgoraFailedTask(code, msg))
            } else {
                agoraDownloading = false
                agoraSuccess = false
                for (listener in listeners) {
                    listener.agoraDownloadFailed(code, msg)
                }
            }
        }

        override fun agoraDownloadStart(totalBytes: Long) {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                LightExecutor.getMainHandler().post(AgoraStartTask(totalBytes))
            } else {
                agoraDownloading = true
                for (listener in listeners) {
                    listener.agoraDownloadStart(totalBytes)
                }
            }
        }

        override fun agoraDownloadSuccess(file: File) {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                LightExecutor.getMainHandler().post(AgoraSuccessTask(file))
            } else {
                agoraDownloading = false
                agoraSuccess = true
                for (listener in listeners) {
                    listener.agoraDownloadSuccess(file)
                }
            }
        }

        override fun agoraDownloading(progress: Float, bytes: Long) {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                LightExecutor.getMainHandler().post(AgoraProgressTask(progress, bytes))
            } else {
                for (listener in listeners) {
                    listener.agoraDownloading(progress, bytes)
                }
            }
        }

        /**
         * Same pattern again for volc, using volcDownloading, volcSuccess and the Volc task
         * classes.
         */
        override fun volcDownloadFailed(code: Int, msg: String) {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                LightExecutor.getMainHandler().post(VolcFailedTask(code, msg))
            } else {
                volcDownloading = false
                volcSuccess = false
                for (listener in listeners) {
                    listener.volcDownloadFailed(code, msg)
                }
            }
        }

        override fun volcDownloadStart(totalBytes: Long) {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                LightExecutor.getMainHandler().post(VolcStartTask(totalBytes))
            } else {
                volcDownloading = true
                for (listener in listeners) {
                    listener.volcDownloadStart(totalBytes)
                }
            }
        }

        override fun volcDownloadSuccess(file: File) {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                LightExecutor.getMainHandler().post(VolcSuccessTask(file))
            } else {
                volcDownloading = false
                // A success after an earlier failure sets volcSuccess back to true, so only the
                // last finished download decides the flag.
                volcSuccess = true
                for (listener in listeners) {
                    listener.volcDownloadSuccess(file)
                }
            }
        }

        /**
         * Like the other progress methods, this only dispatches and never touches volcDownloading.
         */
        override fun volcDownloading(progress: Float, bytes: Long) {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                LightExecutor.getMainHandler().post(VolcProgressTask(progress, bytes))
            } else {
                for (listener in listeners) {
                    listener.volcDownloading(progress, bytes)
                }
            }
        }

    }
}
