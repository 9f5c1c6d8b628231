package cn.syvefen.lib.executors.run.task

import androidx.annotation.CallSuper
import androidx.annotation.RestrictTo
import androidx.annotation.Size
import androidx.annotation.WorkerThread

import cn.syvefen.lib.executors.run.MateThreadPriority

/**
 * Callers submit this as a Runnable, and run() is the entry point. Work goes in execute(), and any
 * override of run() must call super. name() must be 3 to 10 characters long.
 */
interface IMateTask : Runnable {
    /**
     * This is where your task should do the actual work
     */
    @WorkerThread
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    fun execute()

    /**
     * Returns the thread name which should execute this task.
     *
     * @return the name of the thread which should execute this task.
     */
    @Size(min = 3, max = 10)
    fun name(): String

    /**
     * Returns the priority of this task.
     *
     * @return The priority of this task.
     */
    fun priority(): MateThreadPriority

    /**
     * Do not override this method in case you want to execute some custom runnable.
     */
    @CallSuper
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    override fun run()
}
