/*
 * Presenter binding this page's IView to an ExpressionModel; createModel builds a new model, which
 * starts loading filters.
 */
package cn.syvefen.lib.sensetime.ui.page.edt_expression;

import cn.syvefen.lib.basic.mvp.BasePresenter;

class ExpressionPresenter extends BasePresenter<IView, ExpressionModel> {

    ExpressionPresenter(IView view) {
        super(view);
    }

    @Override
    protected ExpressionModel createModel() {
        return new ExpressionModel();
    }
}
