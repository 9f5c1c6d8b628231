/*
 * View contract for login screens: the calls that show dialogs for unregistered or banned numbers,
 * messages and alerts, stop animation and hide the keyboard.
 */
package cn.syvefen.android.component.login.view;

import cn.syvefen.lib.basic.mvp.IView;

import javax.annotation.Nonnull;

/**
 * 登录view接口
 */
public interface ILoginView extends IView {

    /**
     * 显示UnRegister弹框
     */
    void showUnRegisterDialog(String mobile, String strippedMobile);

    /**
     * 显示消息
     */
    void showMessage(@Nonnull String message);


    /**
     * Asks the view to stop the animation it is currently running.
     */
    void cancelAnim();

    /**
     * 显示封禁弹框
     */
    void showBanDialog(String message, String title, String mobile);

    /**
     * 显示弹框
     */
    void showP1Message(String message, String title, String mobile);

    /**
     * 隐藏输入法
     */
    void hideSoftKeyboard();
}
