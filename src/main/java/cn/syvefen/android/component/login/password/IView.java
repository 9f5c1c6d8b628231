package cn.syvefen.android.component.login.password;

import cn.syvefen.lib.basic.mvp.ILoadingView;

/**
 * View contract shared by the password login and reset password screens.
 */
interface IView extends ILoadingView, cn.syvefen.lib.basic.mvp.IView {
    //前往我的账号申述页
    void go2Complain(String complainUrl);

    void showBanDialog(String complainUrl);

    void goHomePage();

    void showTipLoading(boolean isShow);
    /** Closes the screen (the activity implementing this view). */
    void finish();
}
