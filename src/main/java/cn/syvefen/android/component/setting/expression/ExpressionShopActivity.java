/*
 * Lists emoticon packs page by page, lets the user choose one of three sort orders or search by
 * keyword, and lets them download a pack or open its detail screen. The activity holds the paging
 * state (sortType, page, keyword) and passes it to the presenter's loadPacks. The presenter
 * answers through getExpressionPack, which replaces the list on page 1, appends on later pages,
 * and then advances page. A successful download refreshes the cached pack list and posts a
 * ForwardMessageEvent with action 900, which this activity's own handleEvent receives to mark the
 * matching row as downloaded.
 */
package cn.syvefen.android.component.setting.expression;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.eventbus.EventBusHelper;
import app.expression.presenter.ExpressionShopPresenter;
import app.model3.CameraMessage;
import app.util2.CollectionUtils2;

import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.bean.ForwardMessageEvent;
import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.component.setting.expression.view.ExpressionShopView;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.android.lib.common.view.EmptyView;
import cn.syvefen.android.square.expression.bean.EmoticonBag;
import cn.syvefen.android.square.net.ExpressionNet;
import cn.syvefen.android.square.ui.PopupMenu;
import cn.syvefen.android.square.utils.EventHandler;
import cn.syvefen.android.view.WrapContentLinearLayoutManager;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.cynevel.android.component.annotation.Router;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lufficc.lightadapter.LightAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

@Router(path = "/publish/expressionShopActivity")
@RegisterEventBus
public class ExpressionShopActivity extends BaseActivity<ExpressionShopPresenter> implements ExpressionShopView, EventHandler<ForwardMessageEvent>, IPageParams {
    private LinearLayout menuLayout;
    private EasyRecyclerView bagList;
    private TextView menuText;
    private TextView searchText;
    private EditText searchEdit;
    private ImageView clearButton;
    /**
     * Sort order sent with every loadPacks call; only the sort menu changes it.
     */
    ExpressionSortType sortType = ExpressionSortType.ALL;
    /**
     * Next page to request. It is reset to 1 before a fresh query and incremented in
     * getExpressionPack after each non-null response, so onLoadMore asks for the page that
     * follows.
     */
    int page = 1;
    /**
     * Search text kept so that load-more requests reuse the query that produced the first page.
     */
    String keyword = "";
    EmptyView emptyView;

    LightAdapter adapter;
    ExpressionShopProvider provider;

    private void downloadPack(EmoticonBag emoticonBag) {
        presenter.downloadPack(emoticonBag);
    }

    private void openPackDetail(int position, Object data) {
        // The cast relies on EmoticonBag being the only type registered with the adapter in
        // initView.
        ExpressionPackDetailActivity.start(this, ((EmoticonBag) data).id, false);
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, ExpressionShopActivity.class);
        context.startActivity(intent);
    }

    private void search() {
        // Hiding the keyboard can fail; the exception is swallowed so the search still runs.
        try {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    searchEdit.getWindowToken(), 0);
        } catch (Exception e) {
        }
        keyword = searchEdit.getText().toString();
        // Resetting page makes getExpressionPack replace the list instead of appending to it.
        page = 1;
        presenter.loadPacks(sortType, 1, keyword);
    }

    private void showSortMenu() {
        List<PopupMenu.MenuItem2> result = new ArrayList<PopupMenu.MenuItem2>(3);
        result.add(new PopupMenu.MenuItem2(getString(R.string.colligate), 0));
        result.add(new PopupMenu.MenuItem2(getString(R.string.hotest_me), 0));
        result.add(new PopupMenu.MenuItem2(getString(R.string.newest_me), 0));
        PopupMenu menu = new PopupMenu(this, result, false, new PopupMenu.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(View view, PopupMenu.MenuItem2 item, int position) {
                // Positions follow the order the items were added: 0 is the combined order, 1 is
                // hot, 2 is newest. Any other position leaves sortType unchanged.
                switch (position) {
                    case 0:
                        sortType = ExpressionSortType.ALL;
                        break;
                    case 1:
                        sortType = ExpressionSortType.HOT;
                        break;
                    case 2:
                        sortType = ExpressionSortType.FRESH;
                        break;
                }

                menuText.setText(item.title);
                page = 1;
                // A sort change drops the stored keyword, so the reload is an unfiltered first
                // page in the new order.
                keyword = "";
                // Scrolling to the top first means the replaced list is shown from its first row.
                bagList.getRecyclerView().scrollToPosition(0);
                presenter.loadPacks(sortType, page, keyword);
            }

            @Override
            public void onMenuItemClick(View v, List<String> sub) {

            }
        });
        menu.setAnimationStyle(R.style.popupWindowBottomAnim);
        menu.showAtGravity(menuLayout, Gravity.TOP, 0, 0);
    }

    private void initView() {
        menuLayout = findViewById(R.id.menuLayout);
        bagList = findViewById(R.id.bag_lv);
        menuText = findViewById(R.id.menuTv);
        searchText = findViewById(R.id.tv_search);
        searchEdit = findViewById(R.id.et_search);
        clearButton = findViewById(R.id.etClear);

        $clicks(R.id.expression_back, this::onBackClick);
        $clicks(R.id.etClear, this::onClearClick);
        $clicks(R.id.exp_mine, this::onMineClick);
        $clicks(R.id.menuLayout, this::onSortClick);
        $clicks(R.id.tv_search, this::onSearchClick);
        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // Search is enabled and the clear button shown only while the box holds text.
                // Clearing the box, including through onClearClick's setText, disables and hides
                // them again.
                searchText.setEnabled(!StringUtils.isEmpty(sequence.toString()));
                // 清空按钮的处理
                clearButton.setVisibility(StringUtils.isEmpty(sequence.toString()) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //软键盘设置搜索按钮事件
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Search key and Enter both trigger search through onSearchKey.
        searchEdit.setOnKeyListener(this::onSearchKey);

        adapter = new LightAdapter<EmoticonBag>(this, true);
        adapter.setOnLoadMoreListener(this::onLoadMore);

        provider = new ExpressionShopProvider();
        adapter.register(EmoticonBag.class, provider);
        // Download taps on a row reach the presenter through downloadPack.
        provider.setDownLoadClickListener((data) -> downloadPack(data));

        adapter.setOnDataClickListener((position, data) -> openPackDetail(position, data));
        // The presenter gets the same adapter the list displays.
        presenter.setAdapter(adapter);
        bagList.setLayoutManager(new WrapContentLinearLayoutManager(this));
        bagList.setAdapter(adapter);
    }

    /**
     * Both callback arguments are ignored; it only posts the refresh message once
     * fetchEmoticonBags calls back.
     */
    private static void notifyPackRefresh(boolean res, List emoticonBagList) {
        // 通知表情包列表刷新
        EventBusHelper.post(new CameraMessage(210));
    }

    private void onBackClick(Object v) throws Exception {
        finish();
    }

    private void onClearClick(Object v) throws Exception {
        // Clearing the text fires onTextChanged, which hides the clear button and disables search
        // before the unfiltered first page is reloaded.
        searchEdit.setText("");
        page = 1;
        keyword = "";
        bagList.getRecyclerView().scrollToPosition(0);
        presenter.loadPacks(sortType, page, keyword);
    }

    private void onMineClick(Object v) throws Exception {
        ExpressionPackActivity.start(this, true);
    }

    private void onSortClick(Object v) throws Exception {
        showSortMenu();
    }

    private void onSearchClick(Object v) throws Exception {
        search();
    }

    private boolean onSearchKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is handled, so one key press runs search once rather than on both down
        // and up.
        if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_ENTER)) {
            //当输入内容回车/enter键
            search();
        }
        // Returning false leaves the key event unconsumed, so other handling of the key still
        // happens.
        return false;
    }

    private void onLoadMore(int position, boolean isReload) {
        // page has already been advanced by the previous response, so this requests the following
        // page.
        presenter.loadPacks(sortType, page, keyword);
    }

    @Override
    public void downloadPackSuccess(EmoticonBag bag) {
        //刷新缓存数据
        ExpressionNet expressionNet = new ExpressionNet();

        // The pack list is fetched again and notifyPackRefresh posts the refresh message when it
        // returns.
        expressionNet.fetchEmoticonBags(ExpressionShopActivity::notifyPackRefresh);
        //通知表情包下载成功
        EventBusHelper.post(new ForwardMessageEvent(900, bag));
    }

    @Override
    public void getExpressionPack(List<EmoticonBag> emoticonBagList) {
        //空数据返回，不做处理
        if (emoticonBagList == null) {
            return;
        }

        // Example: a new search returns 10 packs, so setData replaces the list and page becomes 2.
        // Load-more then appends the next response and page becomes 3.
        if (page == 1) {
            adapter.setData(emoticonBagList);
        } else {
            adapter.addData(emoticonBagList);
        }
        // page advances even for an empty response.
        page++;

        // An empty page turns off load-more. Any non-empty page turns it back on.
        if (CollectionUtils2.isEmpty(emoticonBagList)) {
            adapter.setHasMore(false);
        } else {
            adapter.setHasMore(true);
        }

        // The empty view shows only when the whole list is empty, for example a first-page search
        // with no hits. An empty later page leaves the existing rows visible.
        if (CollectionUtils2.isEmpty(adapter.getData())) {
            bagList.showEmpty();
        }
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_st_act_expression_shop);
        initView();

        emptyView = new EmptyView(this, "");
        emptyView.setEmptyView(R.string.c_st_search_result_empty, R.drawable.pic_search_result_empty);
        // Set before the first load so an empty first result can show it.
        bagList.setEmptyView(emptyView);

        // The initial load uses page 1 and no keyword.
        presenter.loadPacks(sortType, page, "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page-start tracking runs on every resume and uses the page id returned by id().
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    @Override
    protected ExpressionShopPresenter createPresenter() {
        return new ExpressionShopPresenter(this);
    }

    @Override
    public String id() {
        return "HomePage_ExpressionMall";
    }

    @Override
    public Map<String, Object> params() {
        // No extra analytics parameters are supplied.
        return null;
    }

    @Subscribe
    @Override
    public void handleEvent(ForwardMessageEvent event) {
        //表情包下载成功
        if (event.action == 900) {
            // Action 900 carries the downloaded EmoticonBag in event.obj. The first row with the
            // same id is flagged, and the list is redrawn even when no row matches.
            List<Object> dataList = adapter.getData();
            for (Object o : dataList) {
                if (!(o instanceof EmoticonBag)) {
                    continue;
                }
                EmoticonBag bag = ((EmoticonBag) o);
                if (bag.id == ((EmoticonBag) event.obj).id) {
                    bag.haveDownload = true;
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }

        //修改表情包名称
        if (event.action == 903) {
            // Action 903 carries a pack id as a Long in event.obj and the new title in event.name.
            // Only the first matching row is renamed.
            List<Object> dataList = adapter.getData();
            for (Object o : dataList) {
                if (!(o instanceof EmoticonBag)) {
                    continue;
                }

                EmoticonBag bag = ((EmoticonBag) o);
                if (bag.id == (Long) event.obj) {
                    bag.packTitle = event.name;
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

}
