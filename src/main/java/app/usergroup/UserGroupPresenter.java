package app.usergroup;

import java.util.ArrayList;

import app.chat.group.ChatGroupRepository;
import app.http.HttpCallback;
import cn.syvefen.android.chat.bean.FollowGroupModel;
import cn.syvefen.android.component.home.user.view.IUserGroupView;
import cn.syvefen.lib.basic.mvp.BasePresenter;
import cn.syvefen.lib.basic.mvp.IModel;

/**
 * The group chats I follow, a page after the lastId cursor (0 = first page): the cached page
 * and then the server's reach getUserGroupSuccess; a failed request reaches showError.
 */
public class UserGroupPresenter extends BasePresenter<IUserGroupView, IModel> {

    public UserGroupPresenter(IUserGroupView view) {
        super(view);
    }

    public void loadUserGroups(long lastId, int pageSize) {
        ChatGroupRepository.getMyGroupFollows(lastId, pageSize, new HttpCallback<ArrayList<FollowGroupModel>>() {
            @Override
            public void onData(ArrayList<FollowGroupModel> groups) {
                if (groups != null && view != null) {
                    view.getUserGroupSuccess(groups);
                }
            }

            @Override
            public void onNext(ArrayList<FollowGroupModel> groups) {
                if (view != null) {
                    view.getUserGroupSuccess(groups);
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                if (view != null) {
                    view.showError();
                }
            }
        });
    }

    /** Requests go through ChatGroupRepository, so there is no model. */
    @Override
    protected IModel createModel() {
        return null;
    }
}
