/*
 * Presenter with empty init and destroy, created by the mosaic mode.
 */
package cn.syvefen.android.mediaedit.redit;

class NoOpEditPresenterE implements AbsEditFuc.IEditFucPresenter {
    @Override
    public void init() {

    }

    @Override
    public void destroy() {

    }
}
