/*
 * Contract through which CodeLoginPresenter drives the code-entry screen: loading, errors, appeals
 * and the move to the main page; CodeLoginActivity implements it.
 */
package cn.syvefen.android.component.login.code;

import cn.syvefen.lib.basic.mvp.ILoadingView;

interface IView extends ILoadingView,cn.syvefen.lib.basic.mvp.IView{
    void setTip(String phone);
    void showBanDialog(String msg);

    void clearCode();

    void showTipLoading(boolean loading);

    void go2Complain(String failCode);

    void goPlanet();
    /** Closes the screen (the activity implementing this view). */
    void finish();
}
