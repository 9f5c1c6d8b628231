/*
 * Presenter for edit functions that need no setup or teardown; both lifecycle methods are empty.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.funcs;

import cn.syvefen.lib.sensetime.ui.page.editfunc.BaseEditFuc;

class NoOpFuncPresenter implements BaseEditFuc.IEditFucPresenter {
    @Override
    public void init() {
        //do nothing
    }

    @Override
    public void destroy() {
        //do nothing
    }
}
