/*
 * A select fragment that supplies no presenter and has an empty data-loading step; subclasses may
 * override either.
 */
package cn.syvefen.cpnt_welnelor.fragment;

import cn.syvefen.android.client.component.middle.platform.base.BaseSelectFragment;
import cn.syvefen.lib.basic.mvp.IPresenter;

public class BaseInviteSelectFragment extends BaseSelectFragment {

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
    }
}
