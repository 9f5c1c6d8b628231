/*
 * Extends Executor with a delayed form of execute and a way to cancel a given Runnable.
 */
package cn.syvefen.lib.executors.scheduler;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

/**
 * 主线程调度器接口
 *
 */
public interface MainExecutor extends Executor {

    void execute(@NonNull Runnable command, long delayMillis);

    void cancel(@NonNull Runnable command);
}
