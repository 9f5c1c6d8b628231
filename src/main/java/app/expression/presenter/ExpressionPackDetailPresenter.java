/*
 * Drives the pack-detail screen through ExpressionPackDetailView: adding expressions to a pack,
 * loading one pack and downloading it. Adding and loading go through ExpressionListModel
 * observables with subscribe() and BooleanConsumer. Downloading calls ExpressionRequest directly
 * with an HTTP callback and shows a toast for either outcome.
 */
package app.expression.presenter;

import cn.syvefen.android.component.setting.expression.view.ExpressionPackDetailView;
import cn.syvefen.android.square.expression.ExpressionRequest;
import cn.syvefen.android.square.expression.bean.EmoticonBag;
import cn.syvefen.android.square.expression.bean.Expression;
import cn.syvefen.lib.basic.mvp.BasePresenter;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import app.rxutil.BooleanConsumer;

import java.util.List;

import square.expression.model.ExpressionListModel;

import app.util2.ToastUtils;

public class ExpressionPackDetailPresenter extends BasePresenter<ExpressionPackDetailView, ExpressionListModel> {

    public ExpressionPackDetailPresenter(ExpressionPackDetailView view) {
        super(view);
    }

    public void addExpressions(String packId, List<String> expressionIds) {
        // Joins the expression ids with commas, so ["a1", "b2"] becomes "a1,b2". An empty list
        // sends "".
        StringBuilder str = new StringBuilder();
        for (int i = 0; i < expressionIds.size(); i++) {
            if (i == expressionIds.size() - 1) {
                str.append(expressionIds.get(i));
            } else {
                str.append(expressionIds.get(i)).append(",");
            }
        }
        // The view receives the list of expressions the model returns, not the ids that were sent.
        subscribe(model.observeExpressions(packId, str.toString()), new BooleanConsumer<List<Expression>>() {
            @Override
            public void onNext(List<Expression> object) {
                super.onNext(object);
                ((ExpressionPackDetailView) view).addExpressionSuccess(object);
            }
        });

    }

    /**
     * 加载单个表情包
     */
    public void loadPackDetail(long packId) {
        subscribe(model.observeBag(packId), new BooleanConsumer<EmoticonBag>() {
            @Override
            public void onNext(EmoticonBag bag) {
                super.onNext(bag);
                ((ExpressionPackDetailView) view).getPackDetail(bag);
            }
        });
    }

    /**
     * 下载表情包
     *
     * @param pack 表情包
     */
    public void downloadPack(final EmoticonBag pack) {
        // pack.id is sent as a string. On success the toast appears before the view is told; on
        // failure only a toast is shown and the view is not called.
        ExpressionRequest.downloadExpressionPack(pack.id + "", new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                ToastUtils.showText("下载失败");
            }

            @Override
            public void onNext(Object o) {
                ToastUtils.showText("下载成功");
                ((ExpressionPackDetailView) view).downloadPackSuccess(pack);
            }
        });
    }

    @Override
    protected ExpressionListModel createModel() {
        return new ExpressionListModel();
    }
}
