/*
 * Model behind ExpressionPresenter. Its constructor starts an ExpressionLoader and, on success,
 * keeps the loader's filters list in filterParams; a failure leaves that field null.
 */
package cn.syvefen.lib.sensetime.ui.page.edt_expression;

import avatar.ExpressionLoader;
import cn.syvefen.android.lib.common.callback.CallBackObject;
import cn.syvefen.lib.basic.mvp.IModel;
import cn.syvefen.lib.sensetime.bean.FilterParams;

import java.util.List;

class ExpressionModel implements IModel {

    private List<FilterParams> filterParams;

    ExpressionModel(){
        final ExpressionLoader loader = new ExpressionLoader();
        loader.load(new CallBackObject() {
            @Override
            public <T> void callSuc(T result) {
                ExpressionModel.this.filterParams = loader.filters;
            }

            @Override
            public <T> void callFailure(T msg) {
            }
        });
    }
}
