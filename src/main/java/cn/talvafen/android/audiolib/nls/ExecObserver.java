/*
 * Wraps an IExec as an RxJava observer: each onNext runs the task, and a thrown exception is
 * passed to onError instead of propagating. Both onError and onComplete only dispose the
 * subscription.
 */
package cn.talvafen.android.audiolib.nls;

import io.reactivex.observers.DisposableObserver;

class ExecObserver<T> extends DisposableObserver<T> {
        public IExec task;

        public ExecObserver(IExec task) {
            this.task = task;
        }

        @Override
        public void onNext(T o) {
            if (task != null) {
                try {
                    task.exec();
                } catch (Exception e) {
                    onError(e);
                }
            }
        }

        @Override
        public void onError(Throwable e) {
           if(!isDisposed()) dispose();
        }

        @Override
        public void onComplete() {
            if(!isDisposed()) dispose();
        }
    }
