/*
 * Runs IExec tasks once each through RxJava, by emitting a single item to an ExecObserver: submit
 * runs the task on an io thread, runOnMain on the Android main thread.
 */
package cn.talvafen.android.audiolib.nls;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

class TaskRunner {
    /**
     * Weak references only track submitted observers; cleared entries are pruned on each submit,
     * so the list does not keep tasks alive.
     */
    private static List<WeakReference<ExecObserver>> pending = new ArrayList<>();

    public static synchronized boolean submit(IExec task) {
        ExecObserver<Boolean> entry = new ExecObserver<>(task);
        for (int i = pending.size() - 1; i >= 0; i--) {
            if (pending.get(i).get() == null) {
                pending.remove(i);
            }
        }
        pending.add(new WeakReference<>(entry));
        // A single item means exec runs once, and onComplete then disposes the observer.
        Observable<Boolean> flowable = Observable.just(true);
        flowable.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(entry);
        return true;
    }

    public static void runOnMain(IExec task) {
        ExecObserver<Boolean> entry = new ExecObserver<>(task);
        Observable<Boolean> flowable = Observable.just(true);
        flowable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entry);
    }
}
