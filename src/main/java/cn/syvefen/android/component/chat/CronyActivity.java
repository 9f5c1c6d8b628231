/*
 * Shows the current user's follow list with cursor paging, and lets each row open a profile, open
 * the gift wall, or follow or unfollow that user. init wires a UserFollowNewAdapter inside an
 * NBLoadMoreAdapter whose footer status drives paging: requests fetch 30 users from pageCursor,
 * which starts empty and is replaced by each response's cursor. Follow and unfollow requests
 * update the row's followState in place, 1 to 0 and 2 to 3 on unfollow and back again on follow,
 * then redraw only that row. Unfollow needs confirming in a dialog; follow runs at once under a
 * loading indicator.
 */
package cn.syvefen.android.component.chat;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.context.AppHolder;

import cn.melvono.lib.ring_view.search.CommonSearchView;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.view.CommonGuideDialog;
import cn.syvefen.android.platform.adapter.NBLoadMoreAdapter;
import cn.syvefen.android.user.IUserComponentService;
import cn.syvefen.android.user.adapter.UserFollowNewAdapter;
import cn.syvefen.android.user.api.bean.UserBean;
import cn.syvefen.android.user.api.bean.UserFollowBean;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.annotation.Router;

import com.syvefen.ringgift.track.GiftTracker;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import app.user.UserRequests;

import web.UrlBuilder;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.HashMap;
import java.util.Map;

import app.profile.UserSession;

import app.model3.CameraMessage;

import app.util2.CollectionUtils2;
import app.util2.ToastUtils;

import app.eventbus.EventBusHelper;

import router.RouterBuilder;

import app.group.api.GroupChatApiService;

@Router(path = "/user/CronyActivity")
public class CronyActivity extends BaseActivity {

    private NBLoadMoreAdapter<UserBean, EasyViewHolder> loadMoreAdapter;
    /**
     * Empty before the first page, which is how an empty first response is told apart from the end
     * of the list.
     */
    private String pageCursor = "";
    private UserFollowNewAdapter followAdapter;
    private CommonSearchView searchView;

    // 1: 加载失败, 2: 可加载更多, 3: 已全部加载
    private void onLoadMoreStatus(View view, int which) {
        // A failed load is retried on footer click; status 3 is reapplied so the footer stays at
        // its end state.
        if (which == 1) {
            loadFollowList();
        } else if(which == 3) {
            loadMoreAdapter.setStatus(3);
        }
    }

    private void onFollowItemClick(UserBean data, int pos, int type) {
        // Type 0 opens the user's homepage with a source label from followStateText, type 3 opens
        // the gift wall, any other type toggles following.
        if (type == 0) {
            SoulRouter.instance().build("/account/userHomepage").withString("KEY_USER_ID_ECPT", data.userIdEcpt).withString("KEY_SOURCE", followStateText(data.followState)).navigate();
        } else if (type == 3) {
            Map<String, String> params = new HashMap<>();
            params.put("origin", "master");
            // The gift wall is opened for the current user's own id and avatar, not the clicked
            // row's user.
            params.put("targetUserIdEcpt", UserSession.getCurrentUserIdEcpt());
            params.put("avatarName", UserSession.getAvatar().name);
            params.put("avatarColor", UserSession.getAvatar().color);
            params.put("tab", "rank");

            GiftTracker.trackGiftWallClick();
            SoulRouter.instance().route("/H5/H5Activity").withString("url", UrlBuilder.buildUrl("https://gift.example/winnow-star-business/#/profile/gift/wall", params)).withBoolean("isShare", false).navigate();
        } else {
            // States 1 and 2 count as followed and need a confirm dialog before unfollowing.
            if (data.followState == 1 || data.followState == 2) {
                showCancelFollowDialog(data.userIdEcpt, pos);
            } else {
                showLoading(AppHolder.getContext().getString(R.string.follow_msg) + "……");
                followUser(data.userIdEcpt, pos);
            }
        }
    }

    private void requestFollowList(ObservableEmitter emitter) throws Exception {
        GroupChatApiService.getFollowUserLists("2", pageCursor, 30, "", 1, new SimpleHttpCallback<UserFollowBean>() {
            @Override
            public void onNext(UserFollowBean data) {
                // A non-empty page appends rows, keeps the footer in load-more state and advances
                // the cursor.
                if (data != null && !CollectionUtils2.isEmpty(data.userList)) {
                    loadMoreAdapter.setStatus(2);
                    followAdapter.addDataList(data.userList);
                    pageCursor = data.pageCursor;
                } else {
                    // 首页没有数据显示空页面
                    if ("".equals(pageCursor)) {
                        vh.setVisible(R.id.llEmpty, true);
                    }

                    // An empty or null response always ends paging, on any page.
                    loadMoreAdapter.setStatus(3);
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Status 1 makes the footer clickable for a retry through onLoadMoreStatus.
                loadMoreAdapter.setStatus(1);
            }
        });
    }

    @SuppressLint("AutoDispose")
    private void loadFollowList() {
        // The request is started when the Observable is subscribed; no scheduler is given, so that
        // happens on the calling thread.
        Observable.create(emitter -> requestFollowList(emitter)).subscribe();
    }

    private void showCancelFollowDialog(String blackEcpt, int pos) {
        CommonGuideDialog dialog = new CommonGuideDialog(this, R.layout.c_ct_dialog_cancel_follow);
        dialog.setBgTransparent();
        dialog.setConfig(dialog1 -> bindCancelFollowDialog(blackEcpt, pos, dialog1), false);
        dialog.show();
    }
    private void openSearch() {
        Intent intent = new Intent(this, FollowSearchActivity.class);
        startActivity(intent);
        // Zero animations make the search screen appear without a transition.
        overridePendingTransition(0, 0);
    }
    @Override
    protected void bindEvent() {
        searchView = findViewById(R.id.searchLayout);
        searchView.setEditClick(this::openSearch);
        $clicks(R.id.fans_back, this::onFansBackClick);
        $clicks(R.id.btn_click, this::onHomeClick);
    }

    private void onFansBackClick(Object o) throws Exception {
        finish();
    }

    private void onHomeClick(Object o) throws Exception {
        EventBusHelper.post(new CameraMessage(702));
        Intent intent = new Intent(this, RouterBuilder.getInstance().build("/common/homepage").getTargetClass());
        intent.putExtra("home_idex", 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MartianApp.getInstance().startActivity(intent);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_ct_act_crony);

        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));

        followAdapter = new UserFollowNewAdapter(getContext());
        loadMoreAdapter = new NBLoadMoreAdapter<>(followAdapter);

        // Scrolling to the footer loads the next page from pageCursor.
        loadMoreAdapter.setOnLoadMoreListener(this::loadFollowList);
        loadMoreAdapter.setOnLoadMoreViewClickListener(this::onLoadMoreStatus);
        followAdapter.setItemClickListener(this::onFollowItemClick);

        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(loadMoreAdapter);

        // Fetches the first page with the empty cursor.
        loadFollowList();
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    private static void dismissDialog(Dialog cancelFollowDialog, View view) {
        cancelFollowDialog.dismiss();
    }

    private void unfollowUser(String blackEcpt, Dialog cancelFollowDialog, int pos, View view) {
        SoulRouter.instance().service(IUserComponentService.class).unFollowUser(blackEcpt, new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);
                cancelFollowDialog.dismiss();
            }

            @Override
            public void onNext(Object o) {
                cancelFollowDialog.dismiss();
                //同步关注列表
                if (followAdapter.getDataList().size() > pos && followAdapter.getDataList().get(pos) != null) {
                    // 2 becomes 3 and 1 becomes 0; other states are left as they are.
                    if (followAdapter.getDataList().get(pos).followState == 2) {
                        followAdapter.getDataList().get(pos).followState = 3;
                    } else if(followAdapter.getDataList().get(pos).followState == 1) {
                        followAdapter.getDataList().get(pos).followState = 0;
                    }
                    followAdapter.notifyItemChanged(pos);
                }
                ToastUtils.showText("取消关注成功");
            }
        });
    }

    private void bindCancelFollowDialog(String blackEcpt, int pos, Dialog cancelFollowDialog) {
        cancelFollowDialog.findViewById(R.id.cancel_btn).setOnClickListener(v -> dismissDialog(cancelFollowDialog, v));
        cancelFollowDialog.findViewById(R.id.confirm_btn).setOnClickListener(v -> unfollowUser(blackEcpt, cancelFollowDialog, pos, v));
    }

    public void followUser(String userIdEcpt, int position) {
        UserRequests.followUser3(userIdEcpt, new SimpleHttpCallback<Object>() {
            @Override
            public void onError(int errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);
                // The loading indicator from onFollowItemClick is closed on both failure and
                // success.
                dismissLoading();
                ToastUtils.showText(AppHolder.getContext().getString(R.string.square_follow_failed));
            }

            @Override
            public void onNext(Object responseBody) {
                ToastUtils.showText(AppHolder.getContext().getString(R.string.square_follow_suc));
                dismissLoading();
                if (followAdapter.getDataList().size() > position && followAdapter.getDataList().get(position) != null) {
                    // 3 becomes 2; any other state becomes 1.
                    if (followAdapter.getDataList().get(position).followState == 3) {
                        followAdapter.getDataList().get(position).followState = 2;
                    } else {
                        followAdapter.getDataList().get(position).followState = 1;
                    }
                    followAdapter.notifyItemChanged(position);
                }
            }
        });
    }
    public String followStateText(int followState) {
        // 1 maps to "FOLLOW", 3 to "FOLLOWED", and 0, 2 and any other value to "FOLLOWS".
        switch (followState){
            case 1: return "FOLLOW";
            case 3: return "FOLLOWED";
            case 2: case 0: default:return "FOLLOWS";
        }
    }

}
