/*
 * Threading and animation helpers: background work whose results come back on the main thread,
 * delayed tasks on a chosen scheduler, a map put that skips nulls, and reflective read and write
 * of ValueAnimator's process-wide duration scale. The subscriptions are not kept, so callers
 * cannot cancel them.
 */
package cn.syvefen.cpnt_welnelor.util

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.os.Looper

import cn.syvefen.lib.executors.LightExecutor
import cn.cynevel.insight.log.core.SLogHolder

import io.reactivex.Observable
import io.reactivex.Scheduler

import java.util.concurrent.TimeUnit

import io.reactivex.android.schedulers.AndroidSchedulers

fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

fun <T : Any> runInBg(block: () -> T?) = runInBgWithResult(block, LightExecutor.ioScheduler())

@SuppressLint("CheckResult")
fun <T : Any> runInBgWithResult(
        block: () -> T?,
        scheduler: Scheduler = LightExecutor.ioScheduler(),
        success: (T?) -> Unit = {},
        error: () -> Unit = {}
) {
    // In RxJava 2 a null result from fromCallable is signalled as an error, so a null from block
    // calls error() rather than success(null).
    Observable.fromCallable {
        block()
    }.subscribeOn(scheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                success(it)
            }, {
                error()
            })
}

@SuppressLint("CheckResult")
fun runDelayed(delayTime: Long, needUIThread: Boolean?, block: () -> Unit) {
    // With null, the task goes to the main thread if called from it, otherwise it runs on the
    // computation scheduler.
    val scheduler = if (needUIThread == null) {
        if (isMainThread()) AndroidSchedulers.mainThread() else LightExecutor.computationScheduler()
    } else {
        if (needUIThread) AndroidSchedulers.mainThread() else LightExecutor.computationScheduler()
    }
    Observable.timer(delayTime, TimeUnit.MILLISECONDS)
            .observeOn(scheduler)
            .subscribe {
                block()
            }
}



fun HashMap<String,Any>.putIfNotNull(key: String, o: Any?) {
    // A null value is skipped and leaves any existing entry for the key unchanged.
    o?.also { put(key, o) }
}
/**
 * 启用缩放时间
 */
@SuppressLint("SoonBlockedPrivateApi")
fun Any.resetDurationScale() {
    try {
        // sDurationScale is a static field, hence the null receiver below; the extension's own
        // receiver is not used.
        val f = ValueAnimator::class.java.getDeclaredField("sDurationScale")
        f.isAccessible = true
        f.setFloat(null, 1f)
    } catch (e: Exception) {
        e.printStackTrace()
        SLogHolder.log.d("giftStorm", e.message)
    }
}

/**
 * 设置动画时长缩放
 */
@SuppressLint("SoonBlockedPrivateApi")
fun Any.setDurationScale(scale: Float) {
    try {
        val f = ValueAnimator::class.java.getDeclaredField("sDurationScale")
        f.isAccessible = true
        // The scale multiplies animator durations process-wide, e.g. 2f makes a 300 ms animation
        // take 600 ms.
        f.setFloat(null, scale)
    } catch (e: Exception) {
        e.printStackTrace()
        SLogHolder.log.d("giftStorm", e.message)
    }
}


@SuppressLint("SoonBlockedPrivateApi")
fun Any.getDurationScale(): Float {
    return try {
        val f = ValueAnimator::class.java.getDeclaredField("sDurationScale")
        f.isAccessible = true

        f.getFloat(null)
    } catch (e: Exception) {
        e.printStackTrace()
        SLogHolder.log.d("giftStorm", e.message)
        // If the field cannot be read, the normal scale 1f is returned.
        1f
    }
}
