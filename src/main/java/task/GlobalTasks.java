/*
 * Static runner that wraps each IExec in an ExecObserver, records it, and emits one value observed
 * on a single-thread executor. Execs therefore run one after another in submission order.
 * cancelAll disposes queued observers so their execs never run, then empties the list.
 */
package task;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import project.android.fastimage.utils.thread.IExec;
import io.reactivex.schedulers.Schedulers;

public class GlobalTasks {
    /**
     * 使用单线程调度。
     * 任何时刻只能调度一个任务。
     */

    private static Executor executor = Executors.newSingleThreadExecutor();

    /**
     * Entries are removed only by cancelAll, including observers that have already finished.
     */
    private static List<ExecObserver> tasks = new ArrayList<>();

    public static void cancelAll() {
        for (ExecObserver task : tasks) {
            if (!task.isDisposed()) {
                task.dispose();
            }
        }
        tasks.clear();
    }

    public static boolean run(IExec exec) {

        ExecObserver<Boolean> observer = new ExecObserver<>(exec);

        tasks.add(observer);

        Observable.just(true)
                .subscribeOn(Schedulers.from(executor))
                .observeOn(Schedulers.from(executor))
                .subscribe(observer);

        // Returns true unconditionally; the exec runs later on the executor thread.
        return true;
    }
}
