/*
 * Wraps two expression-pack requests in RxJava Observables: collecting a pack by id, and querying
 * packs with a parameter map. Each subscription starts a new request and forwards the callback
 * results into its emitter. onComplete is never called.
 */
package square.expression.model;

import cn.syvefen.android.square.expression.ExpressionRequest;
import cn.syvefen.android.square.expression.bean.EmoticonBag;
import cn.syvefen.lib.basic.mvp.IModel;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.List;
import java.util.Map;

public class EmoticonBagModel implements IModel {

    public Observable<Boolean> observeCollect(String bagId) {
        return Observable.create(emitter -> collectBag(bagId, emitter));
    }

    /**
     * A failed collect request is sent to the subscriber as false, not as an error. The isDisposed
     * check stops false from being sent to a subscriber that has already gone.
     */
    private void collectBag(String bagId, ObservableEmitter<Boolean> emitter) throws Exception {
        ExpressionRequest.downloadExpressionPack(bagId, new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                if (emitter.isDisposed()) {
                    return;
                }
                emitter.onNext(false);
            }

            @Override
            public void onNext(Object obj) {
                emitter.onNext(true);
            }

        });
    }

    public Observable<List<EmoticonBag>> observeBagsByParams(Map<String, Object> params) {
        return Observable.create(emitter -> fetchBagsByParams(params, emitter));
    }

    private void fetchBagsByParams(Map<String, Object> params, ObservableEmitter<List<EmoticonBag>> emitter) throws Exception {
        ExpressionRequest.queryAllExpressionPack(params, new SimpleHttpCallback<List<EmoticonBag>>() {
            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                if (emitter.isDisposed()) {
                    return;
                }
                // Unlike the collect request, a failed query reaches the subscriber as an error
                // carrying the server message.
                emitter.onError(new Exception(error));
            }

            @Override
            public void onNext(List<EmoticonBag> bags) {
                emitter.onNext(bags);
            }
        });
    }
}
