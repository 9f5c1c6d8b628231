/*
 * Base select fragment that holds invite texts and the selected and excluded id sets for
 * subclasses, with no presenter and an empty initData.
 */
package cn.syvefen.android.component.chat.fragment;

import cn.syvefen.android.client.component.middle.platform.base.BaseSelectFragment;
import cn.syvefen.lib.basic.mvp.IPresenter;

import java.util.Set;

public class BaseInviteSelectFragment extends BaseSelectFragment {
    protected String title;
    protected String subtitle;
    protected String hint;
    protected String tag;

    protected Set<String> selectedIds;
    protected Set<String> excludedIds;
    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData() {

    }
}
