/*
 * Component service contract for a chat-room view cell. The host passes a fragment, a container
 * ViewGroup and its ViewPager2 to initView, then forwards pause, resume, destroy and tab-refresh
 * events, and asks for scrolling to the top or to a given page.
 */
package cn.syvefen.android.client.component.middle.platform.service;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import cn.cynevel.android.component.IComponentService;

public interface ChatRoomCell extends IComponentService {

    /**
     * 初始化
     *
     * @param fragment
     * @param constraint
     */
    void initView(Fragment fragment, ViewGroup constraint, ViewPager2 mVpPagerAll);

    /**
     * onPause
     */
    void onPause();

    /**
     * onResume
     */
    void onResume();

    /**
     * onDestroy
     */
    void onDestroy();

    /**
     * onRefreshTab
     */
    void onRefreshTab();

    /**
     * Differs from scrollAllTabToTop, which takes a pageScroll flag and is documented as acting on
     * the session tab list.
     */
    void scrollToTop();

    /**
     * 会话tab列表置顶
     */
    void scrollAllTabToTop(boolean pageScroll);

    /**
     * 切换
     *
     * @param currentItem
     */
    void scrollRoom(int currentItem);
}
