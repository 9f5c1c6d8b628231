package cn.syvefen.lib.sensetime.ui.page.editfunc;

/**
 * Base of the edit functions' controllers that need no start-up work: init does nothing, and each
 * controller ends its own work in destroy.
 */
public abstract class EditFuncPresenter implements BaseEditFuc.IEditFucPresenter {
    @Override
    public void init() {
    }

    @Override
    public abstract void destroy();
}
