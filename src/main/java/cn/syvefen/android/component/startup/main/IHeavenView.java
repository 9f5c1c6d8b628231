/*
 * Gives the main-screen presenter its host activity, whether it is showing, fragment access, the
 * unread count and tab bar skin updates.
 */
package cn.syvefen.android.component.startup.main;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import cn.syvefen.android.component.startup.tabbarskin.TabBarSkin;
import cn.syvefen.lib.basic.mvp.IView;

public interface IHeavenView extends IView {
    Activity getHostActivity();
    boolean isShowing();
    FragmentManager getHeavenChildFragmentManager();
    void refreshImMsgUnreadMsgCount(int unreadMsgCount);
    void applyTabBarSkin(TabBarSkin skin);
}
