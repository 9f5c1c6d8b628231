package app.usergroup;

import cn.syvefen.android.component.home.user.view.IUserGroupParentView;
import cn.syvefen.lib.basic.mvp.BasePresenter;
import cn.syvefen.lib.basic.mvp.IModel;

/**
 * Presenter of the group tab of the follow page. The tab itself only hosts the group list and the
 * search; its pages load through their own presenters, so this one holds the view and no model.
 */
public class UserGroupParentPresenter extends BasePresenter<IUserGroupParentView, IModel> {

    public UserGroupParentPresenter(IUserGroupParentView view) {
        super(view);
    }

    @Override
    protected IModel createModel() {
        return null;
    }
}
