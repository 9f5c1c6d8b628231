/*
 * Implements the edit presenter interface with empty init and destroy methods.
 */
package cn.syvefen.android.mediaedit.redit;

class NoOpEditPresenterD implements AbsEditFuc.IEditFucPresenter {
    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }
}
