/*
 * Loads expression filters once, when the object is built, through an ExpressionLoader callback.
 * On success the loader's filters list is kept in filterList. On failure nothing happens, so
 * filterList stays null.
 */
package cn.syvefen.lib.sensetime.ui.page.launch_expression;

import cn.syvefen.android.lib.common.callback.CallBackObject;
import cn.syvefen.lib.basic.mvp.IModel;
import cn.syvefen.lib.sensetime.bean.FilterParams;

import avatar.ExpressionLoader;

import java.util.List;

class FilterListModel implements IModel {

    private List<FilterParams> filterList;

    FilterListModel() {
        ExpressionLoader expressionLoader = new ExpressionLoader();
        expressionLoader.load(new CallBackObject() {
            @Override
            public <T> void callSuc(T t) {
                // This runs only if the load succeeds, so filterList is null until then.
                filterList = expressionLoader.filters;
            }

            @Override
            public <T> void callFailure(T t) {

            }
        });
    }
}
