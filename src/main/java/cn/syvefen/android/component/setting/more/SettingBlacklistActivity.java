/*
 * Lists the user's blocked accounts with paging, keyword search and unblocking. The isSearching
 * and searchKeyword fields decide whether pull-to-refresh, retry and load-more re-run
 * loadBlacklist or searchBlacklist: loadBlacklist clears the flag, while searchBlacklist sets it
 * and stores the keyword. Both modes page by the last row's userIdEcpt, taken from getLastUserId.
 * An unblock arrives in handleEvent as CameraMessage action 501 carrying a row position. After
 * deleteBlock succeeds, the screen toasts, posts CameraMessageWithFlag(false, userIdEcpt) on
 * EventBus and drops that row through onCancelDefriendResult.
 */
package cn.syvefen.android.component.setting.more;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import cn.melvono.lib.ring_interface.account.IAccountService;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.bean.BlackUserResult;
import cn.syvefen.android.client.component.middle.platform.bean.BlockedUserList;
import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.square.utils.EventHandler;
import cn.syvefen.android.user.service.IUserService;
import cn.syvefen.lib.basic.mvp.BasePresenter;
import cn.syvefen.lib.widget.toast.ToastPresenter;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.annotation.Router;

import com.lufficc.lightadapter.LightAdapter;
import com.lufficc.lightadapter.view.SuperRecyclerView;
import com.quarolor.component.componentlib.service.user.bean.User;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import logging.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import avatar.CommonUtils;

import setting.blacklist.BlacklistAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.model3.CameraMessage;
import app.model3.CameraMessageWithFlag;

import app.util2.ToastUtils;

import app.context.AppHolder;

@Router(path = "/setting/SettingBlacklistActivity")
public class SettingBlacklistActivity
        extends BaseActivity
        implements View.OnClickListener, EventHandler<CameraMessage>, IPageParams {

    private SuperRecyclerView recyclerView;
    private LightAdapter<User> adapter;
    private EditText searchEditText;
    /**
     * True while the list shows search results; it is set only by searchBlacklist and cleared by
     * loadBlacklist.
     */
    boolean isSearching = false;


    /**
     * Last non-empty keyword searched, reused by refresh, retry and load-more while searching.
     */
    String searchKeyword = "";

    private void initView() {
        findViewById(R.id.setting_back_ivbtn).setOnClickListener(this);
        searchEditText = findViewById(R.id.searchEt);
        TextView fouTv = findViewById(R.id.setting_title_text);
        fouTv.setText(getString(R.string.square_defriend_list));
        initRecyclerView();
    }

    /**
     * Paging cursor: userIdEcpt from adapter.getLastData(), or an empty string when that is null.
     */
    private String getLastUserId() {
        if (adapter.getLastData() == null) {
            return "";
        }
        return adapter.getLastData().userIdEcpt;
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.list);
        recyclerView.setRefreshListener(this::onRefresh);
        recyclerView.setOnRetryClickListener(this::onRetry);

        // One adapter serves both the full list and search results, and each refresh clears it
        // before adding rows.
        adapter = new LightAdapter<>(this, true);
        adapter.register(User.class, new BlacklistAdapter());
        adapter.setOnLoadMoreListener(this::onLoadMore);
        recyclerView.setAdapter(adapter);
    }

    /**
     * On failure, an errCode of 0 picks the network-error suffix and any other code picks the
     * retry suffix. The row is then removed whenever position is still inside the list, whatever
     * the outcome.
     */
    private void onCancelDefriendResult(int position, boolean success, int errCode) {
        if (!success) {
            ToastUtils.showText(errCode == 0?getString(R.string.square_cancel_defriend_failed) + "，" + getString(R.string.square_networkerror):getString(R.string.square_cancel_defriend_failed) + "，" + getString(R.string.square_retry));
        }

        // The bounds check keeps a stale position from removing a row: for example, position 5 on
        // a list that a refresh cut to 3 rows is ignored.
        if (adapter.getData().size() > position) {
            adapter.getData().remove(position);
            adapter.notifyDataSetChanged();
        }
    }

    private boolean onSearchKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of search or enter runs a fresh search, and returning false leaves the
        // event unconsumed so the EditText still handles it.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_SEARCH:
                case KeyEvent.KEYCODE_ENTER:
                    CommonUtils.showKeyboard(SettingBlacklistActivity.this);
                    String keyword = String.valueOf(searchEditText.getText());
                    searchBlacklist(keyword, true);
                    return false;
            }
        }
        return false;
    }

    /**
     * Refresh and retry share the same logic, reloading page one of whichever mode is active.
     */
    private void onRefresh() {
        if (isSearching) {
            searchBlacklist(searchKeyword, true);
        } else {
            loadBlacklist(true);
        }
    }

    private void onRetry(View v) {
        if (isSearching) {
            searchBlacklist(searchKeyword, true);
        } else {
            loadBlacklist(true);
        }
    }

    private void onLoadMore(int position, boolean visibleToUser) {
        // Only calls with visibleToUser false fetch the next page, which is appended in the
        // current mode.
        if (!visibleToUser) {
            if (isSearching) {
                searchBlacklist(searchKeyword, false);
            } else {
                loadBlacklist(false);
            }
        }
    }

    private void loadBlacklist(boolean refresh) {
        // Resetting the flag here means later paging targets the full list, including when
        // searchBlacklist falls back to this method.
        isSearching = false;
        Map<String, Object> params = new HashMap<>();
        // Page one sends no cursor; later pages send lastIdEcpt, which is "" when the list is
        // empty.
        if (!refresh) {
            params.put("lastIdEcpt", getLastUserId());
        }

        SoulRouter.instance().service(IUserService.class).listBlocks(params, new SimpleHttpCallback<BlockedUserList>() {
            @Override
            public void onNext(BlockedUserList data) {
                // Clearing happens in the callback, so old rows stay visible until the new page
                // arrives.
                if (refresh) {
                    adapter.clearData();
                }
                if (data.blocks != null) {
                    adapter.addData(data.blocks);
                }

                // More pages remain while the server total exceeds the loaded rows: blocksCount 45
                // with 30 rows loaded gives true, and with 45 loaded gives false.
                adapter.setHasMore(data.blocksCount > adapter.getDataCount());

                if (adapter.getData().isEmpty()) {
                    recyclerView.showEmptyView("", R.drawable.pic_focus_empty);
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                super.onError(errorCode, errorMsg);
                // A failed load keeps the existing rows, and the empty view appears only when none
                // are loaded.
                if (adapter.getData().isEmpty()) {
                    recyclerView.showEmptyView("", R.drawable.pic_focus_empty);
                }
            }
        });
    }

    private void searchBlacklist(String accountCode, boolean refresh) {
        // An empty keyword falls back to a full-list refresh, which also clears isSearching.
        if (StringUtils.isEmpty(accountCode)) {
            loadBlacklist(true);
            return;
        }
        isSearching = true;
        searchKeyword = accountCode;
        // Refresh sends an empty cursor, and load-more sends the last row's userIdEcpt.
        SoulRouter.instance().service(IUserService.class).searchBlockedUserList("BLOCK", accountCode, refresh ? "" : getLastUserId(), new SimpleHttpCallback<BlackUserResult>() {
            @Override
            public void onNext(BlackUserResult blackUserResult) {
                List<User> data = blackUserResult.data;

                if (refresh) {
                    adapter.clearData();
                }
                // A null result toasts the square_search_no text; on a refresh the list has
                // already been cleared and stays empty.
                if (data == null) {
                    ToastPresenter.showStringRes(R.string.square_search_no);
                    return;
                }

                adapter.addData(data);
                // Pages are treated as 30 rows: 30 or more keeps load-more on, while for example
                // 12 rows ends paging.
                adapter.setHasMore(data.size() >= 30);
            }
        });
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting_blacklist);

        initView();

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the search box returns straight to the full list.
                if (StringUtils.isEmpty(s)) {
                    loadBlacklist(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The IME search action, together with the key listener below, lets search or enter submit
        // the keyword.
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEditText.setOnKeyListener((v, keyCode, event) -> onSearchKey(v, keyCode, event));
        // Initial load of page one in list mode.
        loadBlacklist(true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.setting_back_ivbtn) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    @Override
    public String id() {
        // Page id reported through onPageStart(this) in onResume.
        return "HomePage_PrivacyBlackList";
    }
    // 网络调用回调
    public interface NetCallback {
        // 成功或者失败，错误码
        void onCallback(boolean success, int errCode);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    @Subscribe
    public void handleEvent(CameraMessage data) {
        Logger.debug("handleEvent() called with: data = [" + data + "]");
        // 解除拉黑
        if (data.action == 501) {
            // obj must hold the Integer row position. The user is read at once, so the request
            // uses that row's id even if the list changes later.
            final int position = (Integer) data.obj;
            final User user = adapter.getData().get(position);
            // Wraps onCancelDefriendResult with the captured position; only the success path below
            // invokes it, passing (true, 1).
            NetCallback callback = (success, errCode) -> {
                onCancelDefriendResult(position, success, errCode);
            };
            SoulRouter.instance().service(IAccountService.class).deleteBlock(user.userIdEcpt,new SimpleHttpCallback<Object>(){

                @Override
                public void onNext(Object o) {
                    ToastUtils.showText( AppHolder.getContext().getString(com.syvefen.android.client.component.middle.platform.R.string.square_cancel_defriend_suc));
                    // Other subscribers receive the unblocked id with a false flag.
                    EventBus.getDefault().post(new CameraMessageWithFlag(false, user.userIdEcpt));
                    callback.onCallback(true, 1);
                }
            });
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter, and requests go straight to the services through SoulRouter.
        return null;
    }

    @Override
    public Map<String, Object> params() {
        return null;
    }
}
