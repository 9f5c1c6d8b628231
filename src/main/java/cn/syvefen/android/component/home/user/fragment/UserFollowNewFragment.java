/*
 * Shows one paged follow list inside FollowActivity, with its list type, source and optional share
 * data read from the fragment arguments. loadPage asks UserHomeFollowPresenter for the page at
 * pageCursor, and the presenter answers through the IUserFollowView callbacks, which fill the
 * LightAdapter, advance the cursor and keep requesting while fewer than ten rows exist and the
 * cursor is not "-1". Scrolling near the end and pull-to-refresh start further loads. For list
 * type 3 the first page may open with a senior-user section framed by title and more rows, and
 * seniorUserCount records its size so the same user can be found in both sections. Follow changes
 * reach other list instances as FollowChangedEvent on the event bus, which either patches one row
 * or reloads the list.
 */
package cn.syvefen.android.component.home.user.fragment;

import executor.BackgroundExecutor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.syvefen.android.chat.listener.OnClickConfirmListener;
import cn.syvefen.android.chat.service.IPrivateChatService;
import cn.syvefen.android.client.component.middle.platform.base.BaseFragment;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.AnalyticsTracker;
import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.api.bean.UserFollowTitleBean;
import cn.syvefen.android.component.home.h5.EventJsModule;
import cn.syvefen.android.component.home.user.FollowActivity;
import cn.syvefen.android.component.home.user.view.IUserFollowView;
import cn.syvefen.android.component.home.user.view.UserFollowMoreAdapter;
import cn.syvefen.android.component.home.user.view.UserFollowAdapter;
import cn.syvefen.android.component.home.user.view.UserFollowTitleAdapter;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.lib.common.utils.RxUtils;
import cn.syvefen.android.square.bean.ChatShareInfo;
import cn.syvefen.android.square.utils.EventHandler;
import cn.syvefen.android.user.api.bean.UserBean;
import cn.syvefen.android.user.api.bean.UserFollowBean;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.annotation.Router;

import com.lufficc.lightadapter.LightAdapter;
import com.walid.jsbridge.factory.JSCallData;

import cn.syvefen.android.component.home.api.bean.UserFollowMoreBean;

import event.FollowChangedEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import app.util2.CollectionUtils2;
import app.util2.DisplayUtils;
import app.util2.ToastUtils;

import app.eventbus.EventBusHelper;

import app.usergroup.UserHomeFollowPresenter;

import router.RouterBuilder;

@RegisterEventBus
public class UserFollowNewFragment extends BaseFragment<UserHomeFollowPresenter> implements IUserFollowView, EventHandler<FollowChangedEvent> {
    TextView emptyTitleView;
    TextView actionButton;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;
    NestedScrollView emptyScrollView;
    private UserFollowAdapter userItemBinder;
    private UserFollowMoreAdapter moreItemBinder;
    private LightAdapter adapter;
    /** 列表类型 */
    private int followType;
    private int wolfSource;
    private ChatShareInfo shareInfo;
    private boolean fromH5;
    /**
     * Set before each request and cleared by showError and getUserFollowSuccess, so the scroll
     * listener does not start a second request while one is pending.
     */
    private boolean loading;
    private FollowActivity followActivity;
    private final String initialCursor = "0";
    private final int pageSize = 30;
    private boolean shareMode = false;
    /**
     * Cursor sent with the next request: "0" means the first page and makes a successful response
     * replace the list, and "-1" stops the auto-fill in getUserFollowSuccess.
     */
    private String pageCursor = "0";
    /**
     * 超萌关注的数量
     */
    private int seniorUserCount = 0;
    /**
     * 跳过下拉加载
     */
    private boolean skipLoadMore = false;
    /**
     * Stays true until some page brings users, and refreshList sets it back; while true, an empty
     * or failed response shows the empty view even past the first page.
     */
    private boolean isListEmpty = true;

    public UserFollowNewFragment() {
    }

    public static UserFollowNewFragment newInstance(Bundle bundle) {
        UserFollowNewFragment fragment = new UserFollowNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.c_usr_fragment_user_follow_new;
    }

    @Override
    protected void initViewsAndEvents(View rootView) {
        // Whether the host was opened from H5 decides, in onUserItemClick, if a state 0 click
        // returns the user to the JS callback.
        if (getActivity() != null && getActivity().getIntent() != null) {
            fromH5 = getActivity().getIntent().getBooleanExtra("isFromH5", false);
        }
        emptyTitleView = rootView.findViewById(R.id.header_empty);
        actionButton = rootView.findViewById(R.id.btn_click);
        recyclerView = rootView.findViewById(R.id.list);
        refreshLayout = rootView.findViewById(R.id.swipe_refresh);
        emptyScrollView = rootView.findViewById(R.id.refresh_empty);

        userItemBinder = new UserFollowAdapter(getActivity());
        // Uses the source read from the arguments in onAttach.
        userItemBinder.setSourceType(wolfSource);
        moreItemBinder = new UserFollowMoreAdapter();


        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        //设置刷新样式
        refreshLayout.setColorSchemeResources(R.color.color_1);
        refreshLayout.setEnabled(true);
        // Pulling down resets the cursor and reloads from the first page.
        refreshLayout.setOnRefreshListener(this::refreshList);

        adapter = new LightAdapter(getActivity(), false);
        // Each row class maps to its binder: title rows, the more row after the senior users, and
        // user rows.
        adapter.register(UserFollowTitleBean.class, new UserFollowTitleAdapter());
        adapter.register(UserFollowMoreBean.class, moreItemBinder);
        adapter.register(UserBean.class, userItemBinder);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    // Index of the last row; with 30 rows and the last visible at index 23, 29 -
                    // 23 = 6 is within the threshold and the next page is requested.
                    int totalItemCount = adapter.getItemCount() - 1;
                    // False only when both deltas are zero, so the callback RecyclerView sends
                    // after a layout pass without scrolling does not load.
                    if (dx != dy || dx != 0) {
                        if (totalItemCount - lastVisibleItem <= 6 && !loading && !skipLoadMore) {
                            skipLoadMore = false;
                            loadPage();
                        }
                    }
                }
            }
        });

        recyclerView.setAdapter(adapter);

        // First page request, since the cursor starts at "0".
        loadPage();
    }

    @Override
    protected UserHomeFollowPresenter createPresenter() {
        return new UserHomeFollowPresenter(this);
    }

    @Override
    protected void initData() {
        // The more row's binder sends its clicks straight to the presenter, while user rows go
        // through onUserItemClick for the H5 and share cases.
        moreItemBinder.setItemClickListener((user, position, type) -> {
            requestFollowAction(user, position, type);

        });
        userItemBinder.setItemClickListener((user, position, type) -> {
            onUserItemClick(user, position, type);
        });

        actionButton.setOnClickListener(this::onEmptyActionClick);
    }

    /**
     * The argument is the response's cursor or, after an error, the current field; the empty view
     * replaces the list on the first page or when nothing was ever loaded, and type 3 sets its own
     * title and button text to match the publish action in onEmptyActionClick.
     */
    private void updateEmptyView(String pageCursor) {
        if (pageCursor.equals(initialCursor) || isListEmpty) {
            emptyScrollView.setVisibility(View.VISIBLE);
            if (followType == 3) {
                emptyTitleView.setText(R.string.c_usr_follow_me_empty_str);
                actionButton.setText(R.string.c_usr_go_square_publish);
            }
            recyclerView.setVisibility(View.INVISIBLE);

        } else if ("-1".equals(pageCursor)) {
            onPageCursorUpdated(pageCursor);
        }
    }

    //事件在异步线程中处理
    private void runUserUpdate(FollowChangedEvent event) {
        RxUtils.runThread(aBoolean -> refreshMatchingItem(event, aBoolean));
    }

    /**
     * 切换已关注列表关注类型为已关注的切换状态方法
     */
    private boolean toggleFollowState(int position, boolean updateSenior) {
        // Only rows holding a UserBean change; title and more rows, or a position past the end,
        // give false so callers skip posting events.
        if (adapter.getData().size() > position && adapter.getData().get(position) instanceof UserBean) {
            UserBean userBean = (UserBean) adapter.getData().get(position);
            // States 2 and 3 swap, 1 stays and any other value becomes 1.
            int beanState = userBean.followState;
            if (beanState == 2) {
                userBean.followState = 3;
            } else if (beanState == 3) {
                userBean.followState = 2;
            } else if (beanState != 1) {
                //其他状态
                userBean.followState = 1;
            }
            adapter.notifyItemChanged(position);
            //如果有超萌关注，同一用户在另一段列表中的状态也要切换
            if (this.seniorUserCount > 0) {
                // Rows are laid out as a title at 0, senior users at 1..seniorUserCount, the more
                // row, a second title, then regular users from 3 + seniorUserCount. With
                // seniorUserCount 2, position 5 scans indices 1 and 2, while position 1 or 2 scans
                // from 5 to the end.
                List list = adapter.getData();
                for (int i = position > seniorUserCount ? 1 : 3 + seniorUserCount;
                     i < (position > seniorUserCount ? seniorUserCount + 1 : list.size()); i++) {
                    // A matching row in the other section is set to 2 when updateSenior is true
                    // and to 3 otherwise, not toggled.
                    if (((UserBean) list.get(position)).userIdEcpt.equals(((UserBean) list.get(i)).userIdEcpt)) {
                        ((UserBean) adapter.getData().get(i)).followState = updateSenior ? 2 : 3;
                        adapter.notifyItemChanged(i);
                    }
                }
            }
            return true;
        } else {
            return false;
        }
    }

    private void closeSelectConversationPage() {
        // Finds the first live activity whose @Router path is the conversation picker and finishes
        // only that one.
        for (Activity activity : AppListenerHelper.getActivities()) {
            if (activity == null) {
                continue;
            }
            Router router = activity.getClass().getAnnotation(Router.class);
            if (router != null) {
                if ("/message/selectConversationActivity".equals(router.path())) {
                    activity.finish();
                    break;
                }
            }
        }
    }

    /**
     * True only while attached to a FollowActivity whose current page number equals this list's
     * type; handleEvent uses it to choose a row update over a full reload.
     */
    private boolean isSameFollowType() {
        return followActivity != null && followActivity.getCurrentPageNumber() == followType;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a FollowActivity; any other activity makes this cast throw.
        followActivity = (FollowActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (followActivity != null) {
            // Dropping the reference makes isSameFollowType false after detaching.
            followActivity = null;
        }
    }

    @Override
    public void showError() {
        // Clearing loading lets scrolling retry the same cursor.
        loading = false;
        refreshLayout.setRefreshing(false);
        updateEmptyView(pageCursor);
    }

    @Override
    public void getUserFollowSuccess(UserFollowBean userFollowBean) {
        loading = false;
        refreshLayout.setRefreshing(false);
        if (CollectionUtils2.isEmpty(userFollowBean.userList)) {
            updateEmptyView(userFollowBean.pageCursor);
        } else {
            isListEmpty = false;
            emptyScrollView.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            // The field still holds the cursor this response was requested with, so "0" means a
            // first page that replaces all rows.
            if (pageCursor.equals(initialCursor)) {
                adapter.getData().clear();
                // Senior users are placed only on type 3's first page; later pages append regular
                // users behind them, keeping the indices toggleFollowState relies on.
                if (followType == 3 && !CollectionUtils2.isEmpty(userFollowBean.seniorUserList)) {
                    seniorUserCount = userFollowBean.seniorUserList.size();
                    adapter.getData().add(new UserFollowTitleBean(1));
                    adapter.getData().addAll(userFollowBean.seniorUserList);
                    adapter.getData().add(new UserFollowMoreBean());
                    adapter.getData().add(new UserFollowTitleBean(2));
                } else {
                    // Without senior users toggleFollowState skips cross-section matching.
                    seniorUserCount = 0;
                }
                adapter.getData().addAll(userFollowBean.userList);
                adapter.notifyDataSetChanged();

                if (followType == 3 && !CollectionUtils2.isEmpty(userFollowBean.seniorUserList)) {
                    //如果有超萌数据，进行额外处理
                    onPageCursorUpdated(userFollowBean.pageCursor);
                }
            } else {
                adapter.addData(userFollowBean.userList);
                onPageCursorUpdated(userFollowBean.pageCursor);
            }
            // Advanced only after the rows are placed, so the first-page check above sees the
            // requested cursor.
            pageCursor = userFollowBean.pageCursor;

            // Keeps fetching so a short first page still fills the screen; the four header rows of
            // the senior section count toward the ten.
            if (adapter.getData().size() < 10 && !"-1".equals(pageCursor)) {
                loadPage();
            }
        }
    }

    private void loadPage() {
        loading = true;
        // Sends the current cursor, a page size of 30 and the list type as text; results arrive in
        // getUserFollowSuccess or showError.
        presenter.fetchFollowList(pageCursor, pageSize, "", String.valueOf(followType));
    }

    /**
     * 根据列表类型移除该项或切换其关注状态
     */
    private void applyEventToItem(int position, FollowChangedEvent event) {
        // Types up to 2 drop the row; type 3 keeps it and toggles its state, with event.follow
        // choosing the value for the copy in the other section.
        if (followType <= 2) {
            adapter.removeDataAt(position);
        } else {
            toggleFollowState(position, event.follow);
        }
    }

    /**
     * 刷新与事件用户匹配的UserBean
     *
     * @param event 关注事件实体类
     */
    private void refreshMatchingItem(FollowChangedEvent event, Boolean flag) throws Exception {
        // Runs on a worker thread from runUserUpdate. The search and the UI change are posted
        // together to the main thread. Only the first matching row is handled, and nothing is
        // changed once the fragment is detached.
        BackgroundExecutor.runOnUiThread(() -> {
            // Also stops when the adapter is not built yet or holds no rows.
            if (adapter == null || adapter.getData().size() <= 0 || !isAdded()) {
                return;
            }

            for (int i = 0; i < adapter.getData().size(); i++) {
                // Matches userIdEcpt against the event's userId; title and more rows are passed
                // over by the type check.
                if (adapter.getDataAt(i) instanceof UserBean && ((UserBean) adapter.getDataAt(i)).userIdEcpt.equals(event.userId)) {
                    applyEventToItem(i, event);
                    return;
                }
            }
        });
    }

    private void requestFollowAction(UserBean user, int position, int followState) {
        // Same presenter call as the fall-through in onUserItemClick, without the H5 or share
        // handling.
        presenter.handleFollowClick(user, position, followState, false, followType);
    }

    private void onUserItemClick(UserBean user, int position, int followState) {
        // Only state 0 clicks are intercepted: an H5 caller with a registered callback gets the
        // user as JSON and the page closes, and share mode asks for confirmation before
        // forwarding; every other click goes to the presenter.
        if (followState == 0) {
            if (fromH5 && EventJsModule.followListFuntion != null) {
                EventJsModule.followListFuntion.onCallBack(new JSCallData(0, "", GsonTool.entityToJson(user)));
                finish();
                return;
            }
            //聊天 分享模式
            if (shareMode) {
                SoulRouter.instance().service(IPrivateChatService.class).getForwardConfirmDialog(getActivity(), "", new OnClickConfirmListener() {
                    @Override
                    public void onClickConfirm() {
                        // 选择用户直接进入聊天页
                        SoulRouter.instance().build("/chat/conversationActivity")
                                .withInt("chatType", 1)
                                .withString("userIdEcpt", user.userIdEcpt)
                                .withObject("share_data", shareInfo)
                                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .withInt("position", -1)
                                .navigate();

                        // After opening the chat, this page is left and the conversation picker
                        // behind it is finished too.
                        if (getActivity() != null) {
                            getActivity().onBackPressed();
                        }

                        //关闭选择用户activity
                        closeSelectConversationPage();
                    }
                });
                return;
            }
        }
        presenter.handleFollowClick(user, position, followState, false, followType);
    }

    private void onEmptyActionClick(View view) {
        // Types below 3 open the home page with home_idex 4 from the application context, which
        // needs FLAG_ACTIVITY_NEW_TASK; type 3 opens the publish page. The click is tracked in
        // both cases.
        if (followType < 3) {
            //跳转首页
            Intent intent = new Intent(getActivity(), RouterBuilder.getInstance().build("/common/homepage").toClass());
            intent.putExtra("home_idex", 4);
            intent.putExtra("home_idex", 4);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MartianApp.getInstance().startActivity(intent);
        } else {
            SoulRouter.instance().build("/publish/NewPublishActivity")
                    .withInt("initTab", 1)
                    .withString("source", "PUBLISH")
                    .withBoolean("isNavigationBarShow", DisplayUtils.hasNavigationBar(getActivity()))
                    .navigate();
        }
        AnalyticsTracker.trackChatFollowSubmit();
    }

    private void onPageCursorUpdated(String pageCursor) {
    }

    private void refreshList() {
        pageCursor = initialCursor;
        isListEmpty = true;
        loadPage();
        // Type 11 is at least 10, so handleEvent in every instance ignores it, this one included.
        EventBusHelper.post(new FollowChangedEvent(11));
    }

    @Override
    public void cancelFollowSuccess(int position) {
        // State 1 becomes 0 and 2 becomes 3; other states only redraw. The toast shows even when
        // the position is out of range.
        if (adapter.getData().size() > position && adapter.getData().get(position) != null) {
            int followState = ((UserBean) adapter.getData().get(position)).followState;
            if (followState == 1) {
                ((UserBean) adapter.getData().get(position)).followState = 0;
            } else if (followState == 2) {
                ((UserBean) adapter.getData().get(position)).followState = 3;
            }
            adapter.notifyItemChanged(position);
        }
        ToastUtils.showText("取消关注成功");
    }

    @Override
    public void followUserSuccess(int pos) {
        dismissDialog();
        // Posts only if the row held a user; this instance's handleEvent skips the event because
        // it carries a user and this type, while other list types patch or reload.
        if (toggleFollowState(pos, true)) {
            EventBusHelper.post(new FollowChangedEvent(followType, (UserBean) adapter.getData().get(pos)));
        }
    }

    @Override
    public void followError() {
        dismissDialog();
    }

    @Override
    public void dismissDialog() {
        dismissLoading();
    }

    @Override
    @Subscribe
    public void handleEvent(FollowChangedEvent event) {
        // Types 10 and above, such as refreshList's 11, are ignored.
        if (event.type >= 10) {
            return;
        }
        if (event.user != null && event.type == followType) {
            //数据已经在相应接口刷新过了
        } else {
            // With a user id and this list's type as the host's current page only the matching row
            // changes; otherwise the list reloads from the first page, replacing all rows on
            // success.
            if (!TextUtils.isEmpty(event.userId) && isSameFollowType()) {
                runUserUpdate(event);
            } else {
                pageCursor = initialCursor;
                loadPage();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Arguments must be set, as newInstance does; the type defaults to 1 and the source to 0.
        followType = getArguments().getInt("type", 1);
        wolfSource = getArguments().getInt("wolfSource", 0);
        shareInfo = getArguments().getParcelable("share_data");
        // Any share data switches on share mode, which makes state 0 clicks forward it to a chat.
        if (shareInfo != null) {
            shareMode = true;
        }
    }
}
