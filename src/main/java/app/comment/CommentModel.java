/*
 * Wraps callback-style comment requests in RxJava Observables. Each public method defers its
 * request into Observable.create, so nothing is sent until subscription, and each subscription
 * sends a new request. Responses are pushed to the emitter, and failures become a Throwable
 * carrying the server's error text.
 */
package app.comment;

import app.comment2.CommentRequests;

import cn.syvefen.android.square.comment.bean.CommentInfo;
import cn.syvefen.android.square.bean.HotComment;
import cn.syvefen.lib.basic.mvp.IModel;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentModel implements IModel {

    /**
     * Bridges getComments2 to the emitter: each response list goes to onNext, and a failure
     * becomes onError with the error message unless the subscriber has already disposed.
     */
    private void requestComments(final long id, Map<String, Object> params, final ObservableEmitter<List<CommentInfo>> emitter) throws Exception {
        CommentRequests.getComments2(id, params, new SimpleHttpCallback<List<CommentInfo>>() {
            @Override
            public void onNext(List<CommentInfo> comments) {
                emitter.onNext(comments);
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // RxJava 2 would route an onError on a disposed emitter to the global error
                // handler, so the error is dropped here instead.
                if(emitter.isDisposed()) {
                    return;
                }
                emitter.onError(new Throwable(error));
            }
        });
    }

    private void requestHotComments(int pageIndex, int show, long postId, final ObservableEmitter<HotComment> emitter) throws Exception {
        Map<String, Object> map = new HashMap<>();
        // Page size is fixed at 50, and type is added only when show is not -1; show=-1 with
        // pageIndex=2 sends {pageSize=50, pageIndex=2}.
        map.put("pageSize", 50);
        map.put("pageIndex", pageIndex);
        if (show != -1) {
            map.put("type", show);
        }
        CommentRequests.getHotComments2(postId, map, null,new SimpleHttpCallback<HotComment>() {
            @Override
            public void onNext(HotComment commentHot) {
                emitter.onNext(commentHot);
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                if(emitter.isDisposed()) {
                    return;
                }
                emitter.onError(new Throwable(error));
            }
        });
    }

    public Observable<List<CommentInfo>> getComments(long id, int pageIndex, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("type", type);
        return getCommentsByParams(id, params);
    }

    public Observable<List<CommentInfo>> getCommentsByParams(long id, Map<String, Object> params) {
        return Observable.create(emitter -> requestComments(id, params, emitter));
    }

    /**
     * situation is not forwarded; only pageIndex, show and postId reach the request.
     */
    public Observable<HotComment> getHotComments(long postId, int pageIndex, int situation, int show) {
        return Observable.create(emitter -> requestHotComments(pageIndex, show, postId, emitter));
    }
}
