/*
 * Room-list fragment base that calls requestData on every resume, so returning to the screen
 * reloads the list.
 */
package cn.syvefen.cpnt_welnelor.fragment;

import cn.syvefen.android.client.component.middle.platform.base.BaseFragment;

public abstract class BaseRoomListFragment extends BaseFragment {

    @Override
    public void onResume() {
        super.onResume();
        requestData();
    }

    protected abstract void requestData();
}
