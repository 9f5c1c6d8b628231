/*
 * Shows one paged list of users, either a follow list (followType set) or a ranking (rankType
 * set), with pull-to-refresh, load-more and per-row follow and unfollow. Every request goes out
 * through loadFollowList and the presenter, and results come back through the IUserFollowView
 * callbacks. Those callbacks replace the rows or append to them, depending on whether pageCursor
 * is still "0". pageCursor is the shared paging state: refresh and follow-change events reset it,
 * and each non-empty successful page replaces it with the server's cursor. When the first page is
 * empty or fails, an empty view chosen by emptyType replaces the list, and its button runs the
 * matching action.
 */
package cn.syvefen.android.component.home.user.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.syvefen.android.client.component.middle.platform.base.BaseFragment;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.user.UserHomeActivity;
import cn.syvefen.android.component.home.user.adapter.UserCenterFollowAdapter;
import cn.syvefen.android.component.home.user.view.IUserFollowView;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.view.CommonGuideDialog;
import cn.syvefen.android.square.adapter.NBLoadMoreAdapter;
import cn.syvefen.android.user.api.bean.UserBean;
import cn.syvefen.android.user.api.bean.UserFollowBean;
import cn.syvefen.imlib.IMManager;
import cn.syvefen.imlib.msg.ImMessage;
import cn.syvefen.imlib.msg.chat.ChatMessage;
import cn.syvefen.imlib.msg.chat.JsonMsg;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.android.square.utils.EventHandler;
import cn.cynevel.android.component.SoulRouter;

import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.NotNull;

import app.context.AppHolder;
import app.eventbus.EventBusHelper;
import app.profile.UserSession;
import app.user.UserRequests;
import app.user.api.UserApiHelper;
import app.usergroup.UserFollowPresenter;

import event.FollowChangedEvent;

import app.util2.CollectionUtils2;
import app.util2.DisplayUtils;
import app.util2.ToastUtils;

import track.UserKeys;

import router.RouterBuilder;

@RegisterEventBus
public class UserCenterFollowFragment extends BaseFragment<UserFollowPresenter> implements IUserFollowView, EventHandler<FollowChangedEvent> {
    TextView actionButton;
    private String avatarColor;
    private String avatarName;
    private UserCenterFollowAdapter followAdapter;
    /**
     * Set only by newFollowInstance and used when rankType is null. Its values "1" and "3" decide
     * which analytics event a confirmed unfollow sends.
     */
    private String followType;
    NestedScrollView emptyScrollView;
    TextView headerEmptyText;
    private boolean isMe;
    private NBLoadMoreAdapter<UserBean, EasyViewHolder> loadMoreAdapter;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    /**
     * Non-null only for newRankInstance. It selects the ranking request in loadFollowList and the
     * ranking flag of the adapter.
     */
    private String rankType;
    /**
     * Selects the empty-state texts (1 to 5) and what actionButton does. Defaults to 1 when the
     * argument is missing.
     */
    private int emptyType;
    /**
     * Handed to the adapter as its list type. Defaults to 1.
     */
    private int listType;
    private final String userIdEcpt = "0";
    private final int pageSize = 30;
    /**
     * Cursor of the next page to request. "0" means the first page and decides between replacing
     * and appending rows and whether the empty view may show. A server value of "-1" puts the
     * footer in status 3.
     */
    private String pageCursor = "0";
    /**
     * Encrypted id of the user whose list is shown, sent with every request. For emptyType 3 it is
     * decrypted to address the invite message, and for emptyType 5 it is the user to follow.
     */
    private String userIdEcptArg;

    /**
     * Requests the page at pageCursor with page size 30. Ranking requests take rankType, while
     * follow-list requests pass an empty string and followType. Callers that want the first page
     * set pageCursor to "0" first.
     */
    private void loadFollowList() {
        if (this.rankType != null) {
            this.presenter.fetchUserFollow(this.pageCursor, this.pageSize, this.rankType, this.userIdEcptArg);
        } else {
            this.presenter.fetchUserFollowByType(this.pageCursor, this.pageSize, "", this.followType, this.userIdEcptArg);
        }
    }

    /**
     * The buttons are wired in setupCancelFollowDialog once CommonGuideDialog hands over the built
     * Dialog. userId and position are captured for the unfollow request and the row update.
     */
    private void showCancelFollowDialog(String userId, int position) {
        CommonGuideDialog commonGuideDialog = new CommonGuideDialog(getActivity(), R.layout.c_usr_dialog_cancel_follow);
        commonGuideDialog.setBgTransparent();
        commonGuideDialog.setConfig(new CommonGuideDialog.OnCustomeViewClickListener() {
            @Override
            public final void onCustomListener(Dialog dialog) {
                UserCenterFollowFragment.this.setupCancelFollowDialog(userId, position, dialog);
            }
        }, false);
        commonGuideDialog.show();
    }

    /**
     * Runs only on the first page, so a failure or empty result on a later page keeps the loaded
     * rows. An emptyType outside 1-5 still shows the empty view, with its texts left unchanged.
     */
    private void showEmptyState() {
        if (this.pageCursor.equals("0")) {
            // Swaps the list for the empty view. The list becomes INVISIBLE, so it keeps its
            // layout space.
            this.emptyScrollView.setVisibility(View.VISIBLE);
            int type = this.emptyType;
            if (type != 1) {
                if (type != 2) {
                    if (type != 3) {
                        if (type != 4) {
                            if (type == 5) {
                                this.headerEmptyText.setText(R.string.c_usr_other_followed_empty_str);
                                this.actionButton.setText(R.string.c_usr_other_followed_empty_btn);
                            }
                        } else {
                            this.headerEmptyText.setText(R.string.c_usr_other_followed_empty_deep_text);
                            this.actionButton.setText(R.string.c_usr_other_followed_empty_deep_button);
                        }
                    } else {
                        this.headerEmptyText.setText(R.string.c_usr_other_follow_empty_str);
                        this.actionButton.setText(R.string.c_usr_follow_invite_msg);
                    }
                } else {
                    this.headerEmptyText.setText(R.string.c_usr_follow_me_empty_str);
                    this.actionButton.setText(R.string.c_usr_go_square_publish);
                }
            } else {
                this.headerEmptyText.setText(R.string.c_usr_me_follow_empty_str);
                this.actionButton.setText(R.string.go_square_recommend);
            }
            this.recyclerView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A "-1" cursor sets footer status 3, the same status used after an empty first page. Any
     * other cursor sets status 2, which onRefresh also uses when it resets.
     */
    private void updateLoadMoreState(String cursor) {
        if ("-1".equals(cursor)) {
            this.loadMoreAdapter.setStatus(3);
        } else {
            this.loadMoreAdapter.setStatus(2);
        }
    }

    @Override
    public void cancelFollowSuccess(int position) {
    }

    @Override
    public void dismissDialog() {
        dismissLoading();
    }

    @Override
    public void followError() {
        dismissLoading();
    }

    /**
     * State 3 becomes 2 and any other state becomes 1. This mirrors the unfollow success path,
     * which turns 1 into 0 and 2 into 3.
     */
    @Override
    public void followUserSuccess(int position) {
        dismissLoading();
        // The size check guards against a row list that shrank, for example through a refresh,
        // while the request was running.
        if (this.followAdapter.getDataList().size() > position && this.followAdapter.getDataList().get(position) != null) {
            if (this.followAdapter.getDataList().get(position).followState == 3) {
                this.followAdapter.getDataList().get(position).followState = 2;
            } else {
                this.followAdapter.getDataList().get(position).followState = 1;
            }
            this.followAdapter.notifyItemChanged(position);
        }
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.c_usr_fragment_user_follow_new;
    }

    @Override
    public void getUserFollowSuccess(UserFollowBean userFollowBean) {
        // Read before setRefreshing(false); otherwise the auto-load check below could never tell
        // that this result came from a refresh.
        boolean isRefreshing = this.refreshLayout.isRefreshing();
        this.refreshLayout.setRefreshing(false);
        // The empty state needs both no new rows and no loaded rows. pageCursor is not updated on
        // this path, so after an empty first page it stays "0" and a later loadFollowList asks for
        // the first page again.
        if (CollectionUtils2.isEmpty(userFollowBean.userList) && CollectionUtils2.isEmpty(this.followAdapter.getDataList())) {
            showEmptyState();
            this.loadMoreAdapter.setStatus(3);
            return;
        }
        this.emptyScrollView.setVisibility(View.INVISIBLE);
        this.recyclerView.setVisibility(View.VISIBLE);
        // pageCursor still holds the cursor this page was requested with. "0" replaces the rows;
        // any other value appends, so a second page of 30 grows the list from 30 to 60 rows.
        if (this.pageCursor.equals("0")) {
            this.followAdapter.updateDataSet(userFollowBean.userList);
        } else {
            this.followAdapter.getDataList().addAll(userFollowBean.userList);
            this.followAdapter.notifyDataSetChanged();
        }
        updateLoadMoreState(userFollowBean.pageCursor);
        // Stored after the rows are in, so the auto-load below and later footer loads ask for the
        // following page.
        this.pageCursor = userFollowBean.pageCursor;
        // After a refresh, load the next page right away when the end of the list is already in view
        if (isRefreshing) {
            NBLoadMoreAdapter<UserBean, EasyViewHolder> moreAdapter = this.loadMoreAdapter;
            // Skips auto-load when the footer is in status 3 (set for a "-1" cursor) or status 1
            // (set when a later page failed).
            if (moreAdapter == null || moreAdapter.getStatus() == 3 || this.loadMoreAdapter.getStatus() == 1) {
                return;
            }
            RecyclerView recyclerView = this.recyclerView;
            if (recyclerView != null) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int findFirstCompletelyVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    // Index of the last fully visible row minus the first. With rows 0 to 9 fully
                    // visible, it is 9.
                    int visibleSpan = linearLayoutManager.findLastCompletelyVisibleItemPosition() - findFirstCompletelyVisibleItemPosition;
                    // Loads on when the last visible item is within the final three. For example,
                    // with 12 items and item 9 visible, 9 >= 12 - 3 holds. Status 0 is set just
                    // before the request, and the check against 0 stops a second request from
                    // starting.
                    if (linearLayoutManager.getChildCount() > 0
                            && linearLayoutManager.findLastVisibleItemPosition() >= linearLayoutManager.getItemCount() - 3
                            && visibleSpan < linearLayoutManager.getItemCount() && this.loadMoreAdapter.getStatus() != 0) {
                        this.loadMoreAdapter.setStatus(0);
                        loadFollowList();
                    }
                }
            }
        }
    }

    @Override
    protected void initData() {
        // Uses followAdapter and actionButton, which are assigned in initViewsAndEvents, so that
        // method must have run first.
        this.followAdapter.setOnItemClickListener(new UserCenterFollowAdapter.OnItemClick() {
            @Override
            public void onItemClick(UserBean userBean, int position, int clickType, int itemType) {
                // clickType 0 is a tap on the row. itemType 1 to 4 go to the "My" tracking calls,
                // 5 to 8 to the "Other" ones, and any other value tracks nothing. The user's home
                // then opens with the name from followStateToName.
                if (clickType == 0) {
                    switch (itemType) {
                        case 1:
                            UserKeys.trackMyListUserClick((IPageParams) UserCenterFollowFragment.this.getActivity());
                            break;
                        case 2:
                            UserKeys.trackMyRankUserClick("1", (IPageParams) UserCenterFollowFragment.this.getActivity());
                            break;
                        case 3:
                            UserKeys.trackMyRankUserClick("2", (IPageParams) UserCenterFollowFragment.this.getActivity());
                            break;
                        case 4:
                            UserKeys.trackMyRankUserClick("0", (IPageParams) UserCenterFollowFragment.this.getActivity());
                            break;
                        case 5:
                            UserKeys.trackOtherListUserClick((IPageParams) UserCenterFollowFragment.this.getActivity());
                            break;
                        case 6:
                            UserKeys.trackOtherRankUserClick("1", (IPageParams) UserCenterFollowFragment.this.getActivity());
                            break;
                        case 7:
                            UserKeys.trackOtherRankUserClick("2", (IPageParams) UserCenterFollowFragment.this.getActivity());
                            break;
                        case 8:
                            UserKeys.trackOtherRankUserClick("0", (IPageParams) UserCenterFollowFragment.this.getActivity());
                            break;
                    }
                    UserHomeActivity.open(userBean.userIdEcpt, UserCenterFollowFragment.this.followStateToName(userBean.followState));
                } else if (clickType == 1) {
                    // clickType 1 is the follow button. The tracking type comes from
                    // followStateToType, and itemType picks the tracking call.
                    String followStateToType = UserCenterFollowFragment.this.followStateToType(userBean.followState);
                    switch (itemType) {
                        case 1:
                            UserKeys.trackMyListFollowClick(followStateToType, (IPageParams) UserCenterFollowFragment.this.getActivity(), userBean.userIdEcpt);
                            break;
                        case 2:
                        case 3:
                        case 4:
                            UserKeys.trackMyRankFollowClick(followStateToType, (IPageParams) UserCenterFollowFragment.this.getActivity(), userBean.userIdEcpt);
                            break;
                        case 5:
                            UserKeys.trackOtherListFollowClick(followStateToType, (IPageParams) UserCenterFollowFragment.this.getActivity(), userBean.userIdEcpt);
                            break;
                        case 6:
                        case 7:
                        case 8:
                            UserKeys.trackOtherRankFollowClick(followStateToType, (IPageParams) UserCenterFollowFragment.this.getActivity(), userBean.userIdEcpt);
                            break;
                    }
                    int followState = userBean.followState;
                    // States 1 and 2 are the ones an unfollow changes, so they ask for
                    // confirmation first. Any other state follows at once through the presenter,
                    // which answers in followUserSuccess or followError.
                    if (followState != 1 && followState != 2) {
                        UserCenterFollowFragment.this.presenter.followUser(userBean.userIdEcpt, position);
                    } else {
                        UserCenterFollowFragment.this.showCancelFollowDialog(userBean.userIdEcpt, position);
                    }
                }
            }
        });
        this.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each emptyType has its own action. emptyType 4, and any value outside 1 to 5,
                // does nothing on click.
                if (UserCenterFollowFragment.this.emptyType == 1) {
                    // The target class is looked up from the router path, and the intent carries
                    // home_idex 4.
                    Intent intent = new Intent(UserCenterFollowFragment.this.getActivity(), RouterBuilder.getInstance().build("/common/homepage").getTargetClass());
                    intent.putExtra("home_idex", 4);
                    intent.putExtra("home_idex", 4);
                    // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                    // application context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    MartianApp.getInstance().startActivity(intent);
                    return;
                }
                if (UserCenterFollowFragment.this.emptyType == 2) {
                    SoulRouter.instance().route("/publish/NewPublishActivity").withInt("initTab", 1).withBoolean("isNavigationBarShow", DisplayUtils.hasNavigationBar(UserCenterFollowFragment.this.getActivity())).withString("source", "PUBLISH").navigate(UserCenterFollowFragment.this.getActivity());
                    return;
                }
                if (UserCenterFollowFragment.this.emptyType == 3) {
                    JsonMsg jsonMsg = new JsonMsg("invite_follow", "", "当前版本不支持该消息，请升级到最新版本");
                    // Builds a type 35 chat message with a JsonMsg payload and a notice, then
                    // sends it to the decrypted id. The toast shows without waiting for the send
                    // result.
                    ChatMessage create = ChatMessage.create(UserSession.decryptUserId(UserCenterFollowFragment.this.userIdEcptArg));
                    create.setMsgType(35);
                    create.setMsgContent(jsonMsg);
                    create.notice = "当前版本不支持该消息，请升级到最新版本";
                    IMManager.getInstance().getChatManager().sendMessage(ImMessage.createChatSendMsg(create, UserSession.decryptUserId(UserCenterFollowFragment.this.userIdEcptArg)));
                    ToastUtils.showText("你已经发出邀请咯~");
                    return;
                }
                if (UserCenterFollowFragment.this.emptyType == 5) {
                    // Follows the shown user. Errors go only to SimpleHttpCallback's own onError
                    // handling.
                    UserRequests.followUser3(UserCenterFollowFragment.this.userIdEcptArg, new SimpleHttpCallback<Object>() {
                        @Override
                        public void onError(int code, String message) {
                            super.onError(code, message);
                        }

                        @Override
                        public void onNext(Object obj) {
                            ToastUtils.showText(AppHolder.getContext().getString(R.string.c_usr_square_follow_suc));
                            // pageCursor is still "0" here, because an empty first page never
                            // advances it, so this fetches the first page again.
                            UserCenterFollowFragment.this.loadFollowList();
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void initViewsAndEvents(View view) {
        this.headerEmptyText = (TextView) view.findViewById(R.id.header_empty);
        this.actionButton = (TextView) view.findViewById(R.id.btn_click);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.list);
        this.refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh);
        this.emptyScrollView = (NestedScrollView) view.findViewById(R.id.refresh_empty);
        // Ranking lists get the adapter's second flag set to true. The choice follows rankType,
        // just as in loadFollowList.
        if (this.rankType != null) {
            this.followAdapter = new UserCenterFollowAdapter(getContext(), true, this.listType);
        } else {
            this.followAdapter = new UserCenterFollowAdapter(getContext(), false, this.listType);
        }
        // The RecyclerView is given this wrapper, while the rows stay in followAdapter, which the
        // callbacks change directly.
        NBLoadMoreAdapter<UserBean, EasyViewHolder> moreAdapter = new NBLoadMoreAdapter<>(this.followAdapter);
        this.loadMoreAdapter = moreAdapter;
        // Each load-more request uses the current pageCursor.
        moreAdapter.setLoadMoreListener(() -> UserCenterFollowFragment.this.loadFollowList());
        this.loadMoreAdapter.setLoadMoreViewClickListener((clickedView, status) -> UserCenterFollowFragment.this.onLoadMoreViewClick(clickedView, status));
        this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public final void onRefresh() {
                UserCenterFollowFragment.this.onRefresh();
            }
        });
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recyclerView.setAdapter(this.loadMoreAdapter);
        // First request. pageCursor starts at "0", so it fetches the first page.
        loadFollowList();
    }

    @Override
    protected UserFollowPresenter createPresenter() {
        return new UserFollowPresenter(this);
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // Assumes arguments exist, which both factory methods ensure. Missing string keys read as
        // null, emptyType and type default to 1, and isMe defaults to false.
        this.followType = getArguments().getString("followType");
        this.userIdEcptArg = getArguments().getString("userIdEcpt");
        this.emptyType = getArguments().getInt("emptyType", 1);
        this.rankType = getArguments().getString("rankType");
        this.avatarName = getArguments().getString("avatarName");
        this.avatarColor = getArguments().getString("avatarColor");
        this.listType = getArguments().getInt("type", 1);
        this.isMe = getArguments().getBoolean("isMe", false);
    }

    /**
     * Follow-list variant. No rankType is stored, so loadFollowList uses the followType request.
     */
    public static UserCenterFollowFragment newFollowInstance(String followType, String userIdEcpt, int emptyType, int type, boolean isMe) {
        UserCenterFollowFragment userCenterFollowFragment = new UserCenterFollowFragment();
        Bundle bundle = new Bundle();
        bundle.putString("followType", followType);
        bundle.putString("userIdEcpt", userIdEcpt);
        bundle.putInt("emptyType", emptyType);
        bundle.putInt("type", type);
        bundle.putBoolean("isMe", isMe);
        userCenterFollowFragment.setArguments(bundle);
        return userCenterFollowFragment;
    }

    /**
     * Ranking variant. avatarName and avatarColor are stored only when both are non-null;
     * otherwise both read back as null.
     */
    public static UserCenterFollowFragment newRankInstance(String rankType, String userIdEcpt, int emptyType, String avatarName, String avatarColor, int type, boolean isMe) {
        UserCenterFollowFragment userCenterFollowFragment = new UserCenterFollowFragment();
        Bundle bundle = new Bundle();
        bundle.putString("rankType", rankType);
        bundle.putString("userIdEcpt", userIdEcpt);
        bundle.putInt("emptyType", emptyType);
        bundle.putInt("type", type);
        bundle.putBoolean("isMe", isMe);
        if (avatarName != null && avatarColor != null) {
            bundle.putString("avatarName", avatarName);
            bundle.putString("avatarColor", avatarColor);
        }
        userCenterFollowFragment.setArguments(bundle);
        return userCenterFollowFragment;
    }

    @Override
    public void showError() {
        // A failed later page sets footer status 1, which onLoadMoreViewClick turns into a retry.
        // A failed first page shows the empty view instead, since showEmptyState does nothing past
        // the first page.
        if (!"0".equals(this.pageCursor)) {
            this.loadMoreAdapter.setStatus(1);
        }
        this.refreshLayout.setRefreshing(false);
        showEmptyState();
    }

    @Override
    @Subscribe
    public void handleEvent(FollowChangedEvent followChangedEvent) {
        // Any type below 10 without extra reloads from the first page. onRefresh posts type 11,
        // which this handler skips.
        if (followChangedEvent.type < 10 && followChangedEvent.extra == null) {
            this.pageCursor = "0";
            loadFollowList();
        }
    }

    /**
     * Tracking value: state 1 gives "0", state 2 gives "2", and every other state gives "1".
     */
    private String followStateToType(int followState) {
        if (followState != 1) {
            return followState != 2 ? "1" : "2";
        }
        return "0";
    }

    /**
     * Name passed to UserHomeActivity.open: 1 gives FOLLOW, 3 gives FOLLOWED, and all other
     * states, 2 included, give FOLLOWS.
     */
    public String followStateToName(int followState) {
        String str = "FOLLOWS";
        if (followState != 1) {
            if (followState != 2 && followState == 3) {
                str = "FOLLOWED";
            }
        } else {
            str = "FOLLOW";
        }
        return str;
    }

    private static void dismissCancelFollowDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Status 1 retries from the current pageCursor. Status 3 is set again unchanged, and other
     * statuses are ignored.
     */
    private void onLoadMoreViewClick(View view, int status) {
        if (status == 1) {
            this.loadMoreAdapter.setStatus(2);
            loadFollowList();
        } else if (status == 3) {
            this.loadMoreAdapter.setStatus(3);
        }
    }

    /**
     * Resets to the first page and to footer status 2 before the request, so getUserFollowSuccess
     * replaces the rows.
     */
    private void onRefresh() {
        this.pageCursor = "0";
        this.loadMoreAdapter.setStatus(2);
        loadFollowList();
        // Tells other subscribers about the refresh. Type 11 is not below 10, so handleEvent here
        // does not reload a second time.
        EventBusHelper.post(new FollowChangedEvent(11));
    }

    /**
     * Cancel only closes the dialog. Confirm tracks the click, then sends the unfollow, and the
     * dialog closes when the request answers either way.
     */
    private void setupCancelFollowDialog(final String userId, final int position, final Dialog dialog) {
        dialog.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissCancelFollowDialog(dialog, view);
            }
        });
        dialog.findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only followType "1" and "3" send a click event, named by isMe. The cast needs
                // the activity to implement IPageParams.
                if ("1".equals(UserCenterFollowFragment.this.followType)) {
                    Map<String, Object> hashMap = new HashMap<>();
                    hashMap.put("uid", userId);
                    RingAnalyticsV2.getInstance().onEvent("clk", UserCenterFollowFragment.this.isMe ? "HomeMyFollowing_FollowCancelButton" : "HomeTAFollowing_FollowCancelButton", ((IPageParams) UserCenterFollowFragment.this.getActivity()).id(), ((IPageParams) UserCenterFollowFragment.this.getActivity()).params(), hashMap);
                } else if ("3".equals(UserCenterFollowFragment.this.followType)) {
                    Map<String, Object> hashMap2 = new HashMap<>();
                    hashMap2.put("uid", userId);
                    RingAnalyticsV2.getInstance().onEvent("clk", UserCenterFollowFragment.this.isMe ? "HomeMyFollower_UserListAvatarCancel" : "HomeTAFollower_UserListAvatarCancel", ((IPageParams) UserCenterFollowFragment.this.getActivity()).id(), ((IPageParams) UserCenterFollowFragment.this.getActivity()).params(), hashMap2);
                }
                UserApiHelper.unfollowUser(userId, new SimpleHttpCallback<Object>() {
                    @Override
                    public void onError(int code, String message) {
                        super.onError(code, message);
                        dialog.dismiss();
                        ToastUtils.showText("取消关注失败");
                    }

                    @Override
                    public void onNext(Object obj) {
                        dialog.dismiss();
                        // On success, state 1 becomes 0 and 2 becomes 3. Other states are left as
                        // they are, but the row is still redrawn.
                        if (UserCenterFollowFragment.this.followAdapter.getDataList().size() > position && UserCenterFollowFragment.this.followAdapter.getDataList().get(position) != null) {
                            int followState = UserCenterFollowFragment.this.followAdapter.getDataList().get(position).followState;
                            if (followState == 1) {
                                UserCenterFollowFragment.this.followAdapter.getDataList().get(position).followState = 0;
                            } else if (followState == 2) {
                                UserCenterFollowFragment.this.followAdapter.getDataList().get(position).followState = 3;
                            }
                            UserCenterFollowFragment.this.followAdapter.notifyItemChanged(position);
                        }
                        ToastUtils.showText("取消关注成功");
                    }
                });
            }
        });
    }
}
