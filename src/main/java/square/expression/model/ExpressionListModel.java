/*
 * Wraps two expression requests in RxJava Observables: one page of expressions for an id and a
 * cursor, and a pack's info looked up by numeric id. Each subscription starts its own request.
 * Success is forwarded with onNext and failure with tryOnError, and onComplete is never called.
 */
package square.expression.model;

import cn.syvefen.android.square.expression.ExpressionRequest;
import cn.syvefen.android.square.expression.bean.EmoticonBag;
import cn.syvefen.android.square.expression.bean.Expression;
import cn.syvefen.lib.basic.mvp.IModel;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.List;

public class ExpressionListModel implements IModel {

    public Observable<List<Expression>> observeExpressions(String id, String nextCursor) {
        return Observable.create(emitter -> fetchExpressions(id, nextCursor, emitter));
    }

    private void fetchExpressions(String id, String nextCursor, ObservableEmitter<List<Expression>> emitter) throws Exception {
        ExpressionRequest.addExpression(id, nextCursor, new SimpleHttpCallback<List<Expression>>() {

            @Override
            public void onError(int code, String error) {
                // Failure is passed on to subscribers as an error.
                super.onError(code, error);
                // If the subscriber is already disposed, tryOnError drops the error instead of
                // passing it to RxJavaPlugins.onError, which is where plain onError would send it.
                emitter.tryOnError(new Exception(error));
            }

            @Override
            public void onNext(List<Expression> data) {
                emitter.onNext(data);
            }

        });
    }

    public Observable<EmoticonBag> observeBag(long id) {
        return Observable.create(emitter -> fetchBag(id, emitter));
    }

    private void fetchBag(long id, ObservableEmitter<EmoticonBag> emitter) throws Exception {
        // The numeric id is sent as its decimal string, so 42 becomes "42".
        ExpressionRequest.getExpressionPackInfo(String.valueOf(id), new SimpleHttpCallback<EmoticonBag>() {
            @Override
            public void onNext(EmoticonBag data) {
                emitter.onNext(data);
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                emitter.tryOnError(new Exception(error));
            }
        });
    }
}
