/*
 * Runs IExec tasks one at a time on a per-instance single-thread executor and tracks those still
 * queued. Each observer removes itself after its exec runs. If the list is then empty, it runs the
 * single pending exec left by runWhenIdle. runWhenIdle runs at once when nothing is queued,
 * otherwise it parks the exec. The task list and pending slot are guarded by the instance lock.
 */
package task;

import com.soulface.utils.MediaLog;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import project.android.fastimage.utils.thread.IExec;
import io.reactivex.schedulers.Schedulers;

public class TaskDispatcher {

    /**
     * 使用单线程调度。
     * 任何时刻只能调度一个任务。
     */

    private Executor executor = Executors.newSingleThreadExecutor();

    /**
     * Copy-on-write lets cancelAll iterate while observers remove themselves from the executor
     * thread.
     */
    private List<ExecObserver> tasks = new CopyOnWriteArrayList<>();

    public void cancelAll() {
        for (ExecObserver task : tasks) {
            // Verbose tasks are not disposed and still run. The list is cleared anyway, so when
            // one finishes it sees an empty list and can start the pending exec.
            if (!task.verbose && !task.isDisposed()) {
                task.dispose();
            }
        }
        MediaLog.d("Video_Match", "clear all task finished");
        tasks.clear();
    }

    /**
     * Holds only one exec, so a second runWhenIdle while busy replaces the first. cancelAll does
     * not clear it.
     */
    private IExec pending;

    public void runWhenIdle(IExec exec) {
        boolean idle;
        synchronized (this) {
            idle = tasks.size() == 0;
            if (!idle) {
                pending = exec;
            }
        }
        if (idle) {
            // Runs on the caller's thread outside the lock.
            exec.exec();
        }
    }

    public boolean run(IExec exec) {
        return submit(exec, false);
    }

    public boolean submit(IExec exec, boolean verbose) {

        ExecObserver<Boolean> observer = new ExecObserver<Boolean>(exec, verbose) {
            @Override
            public void onNext(Boolean aBoolean) {
                super.onNext(aBoolean);
                IExec toRun = null;
                synchronized (TaskDispatcher.this) {
                    // Removal happens after super.onNext has run the exec, so the pending exec
                    // waits until this task is done.
                    tasks.remove(this);
                    if (tasks.size() == 0 && pending != null) {
                        toRun = pending;
                        pending = null;
                    }
                }
                if (toRun != null) {
                    toRun.exec();
                }
            }
        };

        // Added before subscribing, so the observer is already listed when onNext tries to remove
        // it.
        tasks.add(observer);

        Observable.just(true)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(executor))
                .subscribe(observer);

        return true;
    }
}
