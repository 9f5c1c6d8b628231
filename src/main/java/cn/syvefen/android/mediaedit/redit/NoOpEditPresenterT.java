/*
 * Presenter with empty init and destroy, created by the clip edit mode.
 */
package cn.syvefen.android.mediaedit.redit;

class NoOpEditPresenterT implements AbsEditFuc.IEditFucPresenter {
    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }
}
