/*
 * A presenter whose init and destroy do nothing, for edit functions that need no presenter work.
 */
package cn.syvefen.lib.sensetime.ui.page.editfunc.funcs;

import cn.syvefen.lib.sensetime.ui.page.editfunc.BaseEditFuc;

/**
 * 空presenter
 */
class EmptyEditFuncPresenter implements BaseEditFuc.IEditFucPresenter {

    @Override
    public void init() {
    }

    @Override
    public void destroy() {
    }
}
