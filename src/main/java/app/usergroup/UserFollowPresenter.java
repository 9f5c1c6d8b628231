/*
 * Presenter for a follow-list view that sends follow requests and list queries through request
 * helpers and reports each outcome to the view. Each public method starts one asynchronous call,
 * and its callback picks the view method. Success passes the fetched bean, or the caller's state
 * value, back to the view, and an error signals failure. No model is built, so the view reference
 * is the only state the callbacks share.
 */
package app.usergroup;

import app.context.AppHolder;
import app.user.UserRequests;
import app.user.api.UserApiHelper;

import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.user.view.IUserFollowView;
import cn.syvefen.android.user.api.bean.UserFollowBean;
import cn.syvefen.lib.basic.mvp.BasePresenter;
import cn.syvefen.lib.basic.mvp.IModel;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import app.util2.ToastUtils;

public class UserFollowPresenter extends BasePresenter<IUserFollowView, IModel> {
    /**
     * Set once in the constructor; every callback in this class reports through it.
     */
    private IUserFollowView followView;

    public UserFollowPresenter(IUserFollowView view) {
        super(view);
        this.followView = view;

    }

    /**
     * followState is not sent with the request. It is only handed back to followUserSuccess after
     * a success toast. An error calls followError and shows no toast.
     */
    public void followUser(final String followId, final int followState) {
        UserRequests.followUser3(followId, new SimpleHttpCallback<Object>() {

            @Override
            public void onError(int code, String msg) {
                followView.followError();
            }

            @Override
            public void onNext(Object result) {
                ToastUtils.showText(AppHolder.getContext().getString(R.string.c_usr_square_follow_suc));
                followView.followUserSuccess(followState);

            }

        });
    }

    /**
     * Passes dateline and reverse unchanged to fetchRankList. A bean goes to getUserFollowSuccess,
     * and an error goes to showError after the callback's default error handling.
     */
    public void fetchUserFollow(final String userIds, int type, String dateline, String reverse) {
        UserApiHelper.fetchRankList(userIds, type, dateline, reverse, new SimpleHttpCallback<UserFollowBean>() {
            @Override
            public void onNext(UserFollowBean bean) {
                followView.getUserFollowSuccess(bean);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                followView.showError();
            }
        });
    }

    /**
     * Reports like fetchUserFollow but goes through fetchFollowUserList, with typeVal as the first
     * argument and typeDate in the dateline position.
     */
    public void fetchUserFollowByType(String userId, int type, final String typeDate, final String typeVal, String reverse) {
        UserApiHelper.fetchFollowUserList(typeVal, userId, type, typeDate, reverse, new SimpleHttpCallback<UserFollowBean>() {
            @Override
            public void onNext(UserFollowBean bean) {
                followView.getUserFollowSuccess(bean);
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                followView.showError();
            }
        });
    }

    /**
     * Returns null, so this presenter has no model, and the base class's model stays null.
     */
    @Override
    protected IModel createModel() {
        return null;
    }
}
