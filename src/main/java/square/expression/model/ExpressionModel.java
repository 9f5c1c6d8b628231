/*
 * Wraps expression-pack management requests in RxJava Observables: create, remove a downloaded
 * pack, list downloaded packs, list uploaded packs, rename, and a second removal path.
 * requestWithCallback is the one request that skips Rx and hands the caller's callback straight to
 * the request. The Boolean Observables emit true on success and false on failure and never error.
 * The list Observables emit the list, or an error built from the server message. None of them call
 * onComplete, and each subscription sends a fresh request.
 */
package square.expression.model;

import cn.syvefen.android.square.expression.ExpressionRequest;
import cn.syvefen.android.square.expression.bean.EmoticonBag;
import cn.syvefen.lib.basic.mvp.IModel;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.List;

public class ExpressionModel implements IModel {


    /**
     * The create request returns Void, so success is reported only as true.
     */
    private void postExpression(String id, String name, String desc, ObservableEmitter<Boolean> emitter) throws Exception {
        ExpressionRequest.createExpressionPack(id, name, desc, new SimpleHttpCallback<Void>() {
            @Override
            public void onNext(Void aVoid) {
                emitter.onNext(true);
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                emitter.onNext(false);
            }
        });
    }

    public Observable<Boolean> observePost(String id, String name, String desc) {
        return Observable.create(emitter -> postExpression(id, name, desc, emitter));
    }

    public Observable<Boolean> observeRemove(String id) {
        return Observable.create(emitter -> removeExpression(id, emitter));
    }

    /**
     * This call skips Rx, so the caller's callback receives the result directly. It uses
     * deleteExpressionPack, while observeRemove uses deleteMyDownloadExpressionPack.
     */
    public void requestWithCallback(String bagId, SimpleHttpCallback<Void> callback) {
        ExpressionRequest.deleteExpressionPack(bagId, callback);
    }

    private void removeExpression(String id, ObservableEmitter<Boolean> emitter) throws Exception {
        ExpressionRequest.deleteMyDownloadExpressionPack(id, new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                emitter.onNext(false);
            }

            @Override
            public void onNext(Object obj) {
                emitter.onNext(true);
            }
        });
    }

    private void fetchEmoticonBags(ObservableEmitter<List<EmoticonBag>> emitter) throws Exception {
        ExpressionRequest.queryMyDownloadExpressionPack(new SimpleHttpCallback<List<EmoticonBag>>() {
            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // The message is wrapped in a plain Throwable here, while fetchHotEmoticonBags
                // wraps it in an Exception.
                emitter.onError(new Throwable(error));
            }

            @Override
            public void onNext(List<EmoticonBag> bags) {
                emitter.onNext(bags);
            }

        });
    }

    public Observable<List<EmoticonBag>> observeBags() {
        // The method reference fits ObservableOnSubscribe because fetchEmoticonBags takes only the
        // emitter.
        return Observable.create(this::fetchEmoticonBags);
    }

    private void fetchHotEmoticonBags(ObservableEmitter<List<EmoticonBag>> emitter) throws Exception {
        // Despite the method name, this request lists the user's uploaded packs through
        // queryMyUploadExpressionPack.
        ExpressionRequest.queryMyUploadExpressionPack(new SimpleHttpCallback<List<EmoticonBag>>() {
            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                emitter.onError(new Exception(error));
            }

            @Override
            public void onNext(List<EmoticonBag> bags) {
                emitter.onNext(bags);
            }

        });
    }

    public Observable<List<EmoticonBag>> observeHotBags() {
        return Observable.create(this::fetchHotEmoticonBags);
    }

    public Observable<Boolean> observeUpdate(long bagId, String newName) {
        return Observable.create(emitter -> updateExpression(bagId, newName, emitter));
    }

    /**
     * observeDelete and observeRemove both take a String id, but each sends a different request.
     */
    public Observable<Boolean> observeDelete(String bagId) {
        return Observable.create(emitter -> deleteBag(bagId, emitter));
    }

    private void updateExpression(long bagId, String newName, ObservableEmitter<Boolean> emitter) throws Exception {
        ExpressionRequest.updateExpressionPack(bagId, newName, new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                emitter.onNext(false);
            }

            @Override
            public void onNext(Object obj) {
                emitter.onNext(true);
            }
        });
    }

    private void deleteBag(String bagId, ObservableEmitter<Boolean> emitter) throws Exception {
        // deleteBag goes through updateMyDownloadExpressionPack, not a delete request.
        ExpressionRequest.updateMyDownloadExpressionPack(bagId, new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                emitter.onNext(false);
            }

            @Override
            public void onNext(Object obj) {
                emitter.onNext(true);
            }
        });
    }
}
