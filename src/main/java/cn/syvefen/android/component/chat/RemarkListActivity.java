/*
 * Shows a paged list of users from FollowApis.loadRemarkList and lets the user follow or unfollow
 * each row, or jump to the profile, gift-wall or home screens. init wraps a UserFollowNewAdapter
 * in an NBLoadMoreAdapter, and both load-more and retry call loadFirstPage, which asks for 30
 * users starting at pageCursor. onFirstPageLoaded appends the rows and moves pageCursor forward,
 * so each later call continues where the last page ended. Row clicks reach onFollowItemAction,
 * which either navigates, opens an unfollow confirm dialog or sends a follow request. The follow
 * and unfollow callbacks change the row's followState in place and refresh only that row.
 */
package cn.syvefen.android.component.chat;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.melvono.lib.ring_view.search.CommonSearchView;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Avatar;
import cn.syvefen.android.component.chat.api.FollowApis;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.view.CommonGuideDialog;
import cn.syvefen.android.net.HttpResult;
import cn.syvefen.android.platform.adapter.NBLoadMoreAdapter;
import cn.syvefen.android.user.IUserComponentService;
import cn.syvefen.android.user.adapter.UserFollowNewAdapter;
import cn.syvefen.android.user.api.bean.UserBean;
import cn.syvefen.android.user.api.bean.UserFollowBean;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.annotation.Router;

import app.context.AppHolder;
import app.profile.UserSession;
import app.user.UserRequests;

import com.syvefen.ringgift.track.GiftTracker;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;
import com.walid.rxretrofit.obserable.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

import web.UrlBuilder;

import app.util2.CollectionUtils2;
import app.util2.ToastUtils;

@Router(path = "/user/RemarkListActivity")
public class RemarkListActivity extends BaseActivity {

    /**
     * Cursor for the next page. It keeps its initial value until a non-empty page arrives, and
     * onFirstPageLoaded uses that to tell "nothing ever loaded" apart from "no more pages".
     */
    private String pageCursor = "";
    private CommonSearchView searchView;
    private NBLoadMoreAdapter<UserBean, EasyViewHolder> loadMoreAdapter;
    private UserFollowNewAdapter followAdapter;

    /**
     * Puts the footer in status 1; a footer click that reports type 1 makes onLoadMoreAction call
     * loadFirstPage again from the same cursor.
     */
    private void onLoadFailed(Throwable obj) throws Exception {
        loadMoreAdapter.setStatus(1);
    }

    @SuppressLint({"AutoDispose", "CheckResult"})
    private void loadFirstPage() {
        // Every page, not only the first, is requested here: size 30 from the current pageCursor.
        // observableToMain delivers the result on the main thread before the adapters are touched.
        FollowApis.loadRemarkList(pageCursor, 30).compose(RxSchedulers.observableToMain()).subscribe(
                result -> onFirstPageLoaded(result), obj -> onLoadFailed(obj));
    }

    @Override
    protected void bindEvent() {
        searchView = (CommonSearchView)findViewById(R.id.searchLayout);
       searchView.setEditClick(()->{
           openFollowSearch();
       });
      $clicks(R.id.fans_back,this::onBackClicked);
      $clicks(R.id.btn_click,view -> {
          openHomepage(view);
      });


    }

    /**
     * The layout's buttons are wired in bindCancelFollowDialog through the setConfig callback.
     * index is the adapter position that is updated after a successful unfollow.
     */
    private void showCancelFollowDialog(String userIdEcpt, int index) {
        CommonGuideDialog dialog = new CommonGuideDialog(this, R.layout.c_ct_dialog_cancel_follow);
        dialog.setBgTransparent();
        dialog.setConfig((dialog2) -> bindCancelFollowDialog(userIdEcpt, index, dialog2), false);
        dialog.show();
    }

    private void openFollowSearch() {
       Intent mIntent = new Intent(this,FollowSearchActivity.class);
       startActivity(mIntent);
       overridePendingTransition(0,0);
    }

    private void onBackClicked(Object o) throws Exception {
      finish();
    }

    /**
     * The view argument is ignored. SINGLE_TOP with CLEAR_TOP reuses a homepage already in the
     * back stack and closes the activities above it; home_idex is set to 0.
     */
    private static void openHomepage(Object o) throws Exception {
        SoulRouter.instance()
                .build("/common/homepage")
                .withInt("home_idex",0)
                .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigate();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_ct_act_remark_list);

        RecyclerView recyclerView = findViewById(R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        followAdapter = new UserFollowNewAdapter(getContext());
        loadMoreAdapter = new NBLoadMoreAdapter<>(followAdapter);
        // Load-more and the first load share one method; pageCursor decides which page comes back.
        loadMoreAdapter.setOnLoadMoreListener(() -> loadFirstPage());
        loadMoreAdapter.setOnLoadMoreViewClickListener((v, status) -> onLoadMoreAction(v, status));
        followAdapter.setItemClickListener((item, position, followState) -> onFollowItemAction(item, position, followState));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(loadMoreAdapter);
        loadFirstPage();

    }

    private static void dismissDialog(Dialog dialog,View view1) {
        dialog.dismiss();
    }

    /**
     * On error only the dialog is closed and the row keeps its state. On success the row is
     * changed only if index is still inside the list and the row is not null.
     */
    private void unfollowUser(String userId, Dialog dialog, int index , View view) {
        SoulRouter.instance().service(IUserComponentService.class).unFollowUser(userId, new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                dialog.dismiss();
            }

            @Override
            public void onNext(Object o) {
                dialog.dismiss();
                if(followAdapter.getDataList().size() > index && null != followAdapter.getDataList().get(index)){
                    // Example: a row at followState 2 becomes 3 after unfollowing, and 1 becomes
                    // 0. followUser reverses this, turning 3 into 2 and any other value into 1.
                    if (followAdapter.getDataList().get(index).followState==1){
                        followAdapter.getDataList().get(index).followState=0;
                    }else  if (followAdapter.getDataList().get(index).followState==2){
                        followAdapter.getDataList().get(index).followState=3;
                    }

                    followAdapter.notifyItemChanged(index);
                }
                ToastUtils.showText("取消关注成功");
            }

        });
    }

    private void bindCancelFollowDialog(String userId, int index , Dialog dialog) {
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(view -> dismissDialog(dialog,view));
        dialog.findViewById(R.id.confirm_btn).setOnClickListener((view) -> unfollowUser(userId, dialog, index,view));
    }

    /**
     * Type 1 reloads from the current cursor, type 3 sets status 3 again, and other types are
     * ignored.
     */
    private void onLoadMoreAction(View view, int type) {
        if (type == 1) {
            loadFirstPage();
        } else if (type == 3) {
            loadMoreAdapter.setStatus(3);
        }
    }

    /**
     * followState4 is the click kind reported by the adapter, not the row's state. Kind 0 opens
     * the user's homepage, with a source label from followStateText. Kind 3 logs a gift-wall click
     * and opens the H5 gift wall for the current user. Other kinds toggle follow from
     * item.followState: 1 or 2 asks to confirm an unfollow, and anything else shows loading and
     * follows.
     */
    private void onFollowItemAction(final UserBean item, int position, int followState4) {
        if (followState4 == 0) {
            SoulRouter.instance().build("/account/userHomepage")
                      .withString("KEY_USER_ID_ECPT", item.userIdEcpt)
                      .withString("KEY_SOURCE", followStateText(item.followState))
                      .navigate();
        } else if (followState4 == 3) {
            Map<String, String> params = new HashMap();
            params.put("origin", "master");
            params.put("targetUserIdEcpt", UserSession.getCurrentUserIdEcpt());
            // avatarName and avatarColor go into the query only when the session has an avatar;
            // UrlBuilder turns the map into the page URL.
            Avatar avatar = UserSession.getAvatar();
            if (avatar != null) {
                params.put("avatarName", avatar.name);
                params.put("avatarColor", avatar.color);
            }
            params.put("tab", "rank");

            GiftTracker.trackGiftWallClick();
            SoulRouter.instance().route("/H5/H5Activity")
                .withString("url", UrlBuilder.buildUrl("https://test-app.example/winnow-star-business/#/profile/gift/wall", params))
                .withBoolean("isShare", false)
                .navigate();

        } else if (item.followState == 1 || item.followState == 2) {
            showCancelFollowDialog(item.userIdEcpt, position);
        } else {
            showLoading(AppHolder.getContext().getString(R.string.follow_msg) + "……");
            followUser(item.userIdEcpt, position);
        }
    }

    /**
     * A non-empty userList sets footer status 2, appends the rows and advances the cursor. Missing
     * or empty data sets status 3, which ends paging. If the cursor has never advanced, it also
     * shows the llEmpty view.
     */
    private void onFirstPageLoaded(HttpResult<UserFollowBean> result) throws Exception {
        UserFollowBean data = result.getData();
        if (data != null && !CollectionUtils2.isEmpty(data.userList)) {
            loadMoreAdapter.setStatus(2);
            followAdapter.addDataList(data.userList);
            pageCursor = data.pageCursor;
        } else {
            if ("".equals(pageCursor)) {
                vh.setVisible(R.id.llEmpty, true);
            }
            loadMoreAdapter.setStatus(3);
        }

    }

    /**
     * pos is a final copy of index used by the anonymous callback. On error a failure toast is
     * shown and loading is hidden. On success the same bounds and null checks as unfollowUser
     * guard the row update.
     */
    public void followUser(String userId, int index) {
        final int pos = index;
        UserRequests.followUser3(userId, new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                ToastUtils.showText(AppHolder.getContext().getString(R.string.square_follow_failed));
                dismissLoading();
            }

            @Override
            public void onNext(Object o) {
                ToastUtils.showText(AppHolder.getContext().getString(R.string.square_follow_suc));
                dismissLoading();
                if (followAdapter.getDataList().size() > pos && null != followAdapter.getDataList().get(pos)) {
                    if(followAdapter.getDataList().get(pos).followState==3){
                        followAdapter.getDataList().get(pos).followState = 2;
                    }else{
                        followAdapter.getDataList().get(pos).followState = 1;
                    }

                    followAdapter.notifyItemChanged(pos);
                }
            }
        });
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }
    /**
     * Maps a row state to the KEY_SOURCE label: 1 gives FOLLOW, 2 gives FOLLOWS, 3 gives FOLLOWED,
     * and any other value keeps the initial FOLLOWS.
     */
    public String followStateText(int followState) {
        String followMsg;
        followMsg = "FOLLOWS";
        switch (followState) {
            case 1:
                followMsg = "FOLLOW";
                break;
            case 2:
                followMsg = "FOLLOWS";
                break;
            case 3:
                followMsg = "FOLLOWED";
                break;
            default:
                break;
        }
        return followMsg;
    }
}
