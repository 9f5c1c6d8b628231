/*
 * Base MVP presenter: the constructor stores the view and builds the model through the subclass's
 * createModel. subscribe tracks each request's Disposable in one CompositeDisposable, and
 * detachView drops the view and disposes them all. getHandler prefers the view's own Handler; the
 * lifecycle hooks are empty for subclasses to override.
 */
package cn.syvefen.lib.basic.mvp;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter holding its view and the model made by createModel(). Requests started with
 * subscribe/addSubscription run on the io scheduler, answer on the main thread and are disposed
 * with detachView().
 */
public abstract class BasePresenter<V, M extends IModel> implements IPresenter {
    protected V view;
    protected M model;
    /**
     * clear() at detach disposes everything but leaves the container usable, so requests
     * subscribed later are still tracked.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    private Handler handler;

    public BasePresenter(V view) {
        this.view = view;
        // createModel runs inside this constructor, before subclass field initialisers, so it must
        // not rely on subclass fields.
        this.model = createModel();
    }

    protected abstract M createModel();

    protected V getMView() {
        return view;
    }

    protected <T> void subscribe(Observable<T> observable, Observer<? super T> observer) {
        Observable<T> scheduled = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        // An observer that is itself a Disposable is tracked directly. Any other observer's
        // Disposable is caught by doOnSubscribe when the subscription starts.
        if (observer instanceof Disposable) {
            subscriptions.add((Disposable) observer);
        } else {
            scheduled = scheduled.doOnSubscribe(new Consumer<Disposable>() {
                @Override
                public void accept(Disposable disposable) throws Exception {
                    subscriptions.add(disposable);
                }
            });
        }
        scheduled.subscribe(observer);
    }

    protected <T> void addSubscription(Observable<T> observable, Observer<? super T> observer) {
        subscribe(observable, observer);
    }

    @Override
    public void detachView() {
        view = null;
        // Disposes all tracked requests, so their observers get no more callbacks after detach.
        subscriptions.clear();
    }

    @Override
    public Handler getHandler() {
        // An IView supplies its own Handler. Otherwise one main-looper Handler is made on the
        // first call and reused.
        if (view instanceof IView) {
            return ((IView) view).getHandler();
        }
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }
}
