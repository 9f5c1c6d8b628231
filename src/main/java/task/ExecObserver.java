/*
 * Observer that runs its IExec on the first onNext and then disposes itself, so any later items
 * are ignored. Completion and errors only dispose it. An exception from exec is routed to onError
 * and goes no further.
 */
package task;

import io.reactivex.observers.DisposableObserver;

import logging.Logger;

import project.android.fastimage.utils.thread.IExec;

public class ExecObserver<T> extends DisposableObserver<T> {

    public IExec exec;

    /**
     * Turns on hash-code logging before exec runs; TaskDispatcher also uses it to exempt a task
     * from cancelAll.
     */
    public boolean verbose;

    public ExecObserver(IExec exec) {
        this.exec = exec;
    }

    public ExecObserver(IExec exec, boolean verbose) {
        this.exec = exec;
        this.verbose = verbose;
    }

    @Override
    public void onComplete() {
        if (!isDisposed()) {
            dispose();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (!isDisposed()) {
            dispose();
        }
    }

    @Override
    public void onNext(T t) {
        if (exec != null) {
            try {
                if (verbose) {
                    Logger.log("next:" + exec.hashCode());
                }
                exec.exec();
                dispose();
            } catch (Exception e) {
                // Disposes the observer, since onError does nothing else.
                onError(e);
            }
        }
    }
}
