/*
 * Shows one emoticon pack for the "packId" extra. initView wires clicks and asks the presenter to
 * loadPackDetail, and getPackDetail then fills the header, the grid and the bottom bar. For the
 * user's own pack, the report button renames the pack. For other packs it reports, and the user
 * can download the whole pack or enter select mode to add chosen expressions. Successful downloads
 * and additions are stored through ExpressionNet and announced on the event bus. A 903 rename
 * event updates the shown title.
 */
package cn.syvefen.android.component.setting.expression;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import picker.ItemPickerDialog;
import app.eventbus.EventBusHelper;
import app.expression.presenter.ExpressionPackDetailPresenter;
import app.model3.CameraMessage;
import app.util2.DateUtils;
import app.util2.ToastUtils;

import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.bean.ForwardMessageEvent;
import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.component.setting.expression.view.ExpressionPackDetailView;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.square.expression.bean.EmoticonBag;
import cn.syvefen.android.square.expression.bean.Expression;
import cn.syvefen.android.square.net.ExpressionNet;
import cn.syvefen.android.square.utils.EventHandler;
import cn.syvefen.android.utils.HeadHelper;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.cynevel.android.component.SoulRouter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

@RegisterEventBus
public class ExpressionPackDetailActivity extends BaseActivity<ExpressionPackDetailPresenter> implements ExpressionPackDetailView, EventHandler<ForwardMessageEvent>, IPageParams {

    TextView titleView;
    GridView expressionGrid;
    TextView uploadTimeView;
    TextView downloadNumView;
    RelativeLayout bottomHaveDownloadLayout;
    ImageView avatarView;
    TextView uploaderNameView;
    RelativeLayout displayLayout;    //展示
    RelativeLayout operationLayout;  //操作
    RelativeLayout bottomDownloadLayout;
    TextView selectAllView;
    TextView reportView;
    FrameLayout logoLayout;
    TextView selectAddView;
    TextView downloadAllView;

    /**
     * Stays null until getPackDetail runs, which is why the click handlers check it first.
     */
    EmoticonBag bag;
    ExpressionAdapter adapter;
    long packId;
    boolean isMine;

    private void updateBottomBar(boolean ifDownload) {
        // Which bottom bar is shown depends only on isMine; ifDownload only sets the download
        // button's label and whether it can be tapped.
        bottomDownloadLayout.setVisibility(isMine ? View.GONE : View.VISIBLE);
        bottomHaveDownloadLayout.setVisibility(isMine ? View.VISIBLE : View.GONE);
        if (ifDownload) {
            downloadAllView.setText("已下载");
            downloadAllView.setEnabled(false);
        } else {
            downloadAllView.setText("下载全套");
            downloadAllView.setEnabled(true);
        }
    }

    private void onBackClick(Object o) throws Exception {
        finish();
    }

    private void onDownloadAllClick(Object o) throws Exception {
        if (bag == null) {
            return;
        }
        // 下载所有表情
        presenter.downloadPack(bag);
    }

    private void onSelectAddClick(Object o) throws Exception {
        setSelectMode(true);
    }

    private void onCancelClick(Object o) throws Exception {
        setSelectMode(false);
    }

    private void onSelectAllClick(Object o) throws Exception {
        toggleSelectAll();
    }

    private void onUploaderClick(Object o) throws Exception {
        if (bag == null) {
            return;
        }
        SoulRouter.instance().route("/account/userHomepage").withString("KEY_USER_ID_ECPT", bag.userIdEcpt)
                .withString("KEY_SOURCE", "EXPRESSION_STORE").navigateFrom(this);
    }

    private void onConfirmAddClick(Object o) throws Exception {
        if (adapter == null) {
            return;
        }
        // An empty selection shows a toast and sends nothing.
        if (adapter.getSelectedIds().size() <= 0) {
            ToastUtils.showText("请至少选择一项");
            return;
        }
        presenter.addExpressions(packId + "", adapter.getSelectedIds());
    }

    private void onCancelSelectClick(Object o) throws Exception {
        setSelectMode(false);
    }

    private void onReportClick(Object o) throws Exception {
        showReportDialog();
    }

    private void onRenameClick(Object o) throws Exception {
        if (bag == null) {
            return;
        }
        SetExpressionPackNameActivity.startEdit(packId, bag.packTitle);
    }

    private void onReportReasonSelected(ItemPickerDialog dialog, String[] reasons, AdapterView parent, View view, int position, long id) {
        dialog.dismiss();
        // Only the first reason (index 0) passes isPic as true; the chosen text and the pack's
        // pictures, cast to ArrayList, go to the report screen.
        boolean isPic = position == 0;
        ReportExpressionSelectImgActivity.start(this, isPic, (ArrayList<Expression>) bag.pics, packId, reasons[position], bag.userIdEcpt);
    }

    public static void start(Context context, long packId, boolean isMine) {
        Intent intent = new Intent(context, ExpressionPackDetailActivity.class);
        intent.putExtra("packId", packId);
        intent.putExtra("isMine", isMine);
        context.startActivity(intent);
    }

    /**
     * The exp_report button is rebound on every call. On other users' packs it cancels select mode
     * while selecting and opens the report dialog otherwise; on the user's own pack it always
     * renames. Before the detail has loaded the adapter is null, so only the layouts switch. After
     * that, every switch clears both selections and resets the select-all label.
     */
    private void setSelectMode(boolean selectMode) {
        if (!isMine) {
            if (selectMode) {
                reportView.setText(getString(R.string.square_cancel));
                $clicks(R.id.exp_report, this::onCancelSelectClick);
            } else {
                reportView.setText(getString(R.string.square_report));
                $clicks(R.id.exp_report, this::onReportClick);
            }
        } else {
            $clicks(R.id.exp_report, this::onRenameClick);
        }
        operationLayout.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        displayLayout.setVisibility(selectMode ? View.GONE : View.VISIBLE);
        if (adapter == null) {
            return;
        }
        adapter.setSelectMode(selectMode);
        adapter.getSelectedExpressions().clear();
        adapter.getSelectedIds().clear();
        selectAllView.setText("全选");
        adapter.notifyDataSetChanged();
    }


    private void showReportDialog() {
        // The index picked here selects the matching text from this same array in
        // onReportReasonSelected.
        String[] items = {"侵犯著作权", "广告骚扰", "不正当内容"};
        ItemPickerDialog dialog = new ItemPickerDialog(this, items, null);
        dialog.setTitle(null);
        dialog.show();
        dialog.setOnItemClickListener((parent, view, position, id) -> onReportReasonSelected(dialog, items, parent, view, position, id));
    }

    private void initView() {
        titleView = (TextView) findViewById(R.id.expressionPackTitle);
        expressionGrid = (GridView) findViewById(R.id.expression_grid);
        uploadTimeView = (TextView) findViewById(R.id.uploadTime);
        downloadNumView = (TextView) findViewById(R.id.downloadNum);
        bottomHaveDownloadLayout = (RelativeLayout) findViewById(R.id.bottomHaveDownloadLay);
        avatarView = (ImageView) findViewById(R.id.uploaderAvatar);
        uploaderNameView = (TextView) findViewById(R.id.uploaderName);
        displayLayout = (RelativeLayout) findViewById(R.id.displayLayout);
        operationLayout = (RelativeLayout) findViewById(R.id.oprationLayout);
        bottomDownloadLayout = (RelativeLayout) findViewById(R.id.bottomDonloadLay);
        selectAllView = (TextView) findViewById(R.id.tv_selectAll);
        reportView = (TextView) findViewById(R.id.exp_report);
        logoLayout = (FrameLayout) findViewById(R.id.me_logo);
        selectAddView = (TextView) findViewById(R.id.selectAdd);
        downloadAllView = (TextView) findViewById(R.id.downloadAll);
        packId = getIntent().getLongExtra("packId", 0L);
        isMine = getIntent().getBooleanExtra("isMine", false);
        // A missing pack id (default 0) leaves every click unbound and loads nothing. exp_report
        // is bound later, only through setSelectMode.
        if (packId == 0L) {
            return;
        }
        $clicks(R.id.expression_back, this::onBackClick);
        $clicks(R.id.downloadAll, this::onDownloadAllClick);
        $clicks(R.id.selectAdd, this::onSelectAddClick);
        $clicks(R.id.tv_cancel, this::onCancelClick);
        $clicks(R.id.tv_selectAll, this::onSelectAllClick);
        $clicks(R.id.uploaderAvatar, this::onUploaderClick);
        $clicks(R.id.uploaderName, this::onUploaderClick);
        $clicks(R.id.tv_confirmAdd, this::onConfirmAddClick);

        // 我的表情包详情
        reportView.setText(isMine ? "改名" : getString(R.string.square_report));
        presenter.loadPackDetail(packId);
    }

    private void toggleSelectAll() {
        if (adapter == null || bag == null) {
            return;
        }
        // The label tells which state the selection is in: "取消全选" means everything is selected, so
        // the selection is cleared. Only selected ids change here, not selected expressions.
        if (selectAllView.getText().equals("取消全选")) {
            adapter.getSelectedIds().clear();
            adapter.notifyDataSetChanged();
            selectAllView.setText("全选");
            return;
        }
        // Selects every picture by its id as a string, e.g. ids 11 and 12 give ["11", "12"], the
        // form addExpressions receives.
        adapter.getSelectedIds().clear();
        for (Expression expression : bag.pics) {
            adapter.getSelectedIds().add(expression.id + "");
        }
        adapter.notifyDataSetChanged();
        selectAllView.setText("取消全选");
    }

    private void setupAdapter(List<Expression> list) {
        // A new adapter is built on each detail load; select mode stays off until setSelectMode
        // turns it on.
        adapter = new ExpressionAdapter(this, list);
        adapter.setHasHeader(false);
        expressionGrid.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_st_act_expression_pack_detail);
        initView();
    }

    @Override
    protected ExpressionPackDetailPresenter createPresenter() {
        return new ExpressionPackDetailPresenter(this);
    }

    @Override
    public void addExpressionSuccess(List<Expression> addExpressions) {
        // A null result returns early, with no toast, leaving select mode on.
        if (addExpressions == null) {
            return;
        }
        ToastUtils.showText("添加成功");
        // Each added expression is stored through ExpressionNet before the refresh message is
        // posted.
        for (Expression expr : addExpressions) {
            ExpressionNet.addExpression(expr);
        }

        EventBusHelper.post(new CameraMessage(210));

        setSelectMode(false);
    }

    @Override
    public void downloadPackSuccess(EmoticonBag bag) {
        if (bag == null) {
            return;
        }
        updateBottomBar(true);
        ExpressionNet.addEmoticonBag(bag);

        // Action 900 lets ExpressionPackActivity, in downloaded mode, append this pack to its
        // list.
        EventBusHelper.post(new ForwardMessageEvent(900, bag));
        EventBusHelper.post(new CameraMessage(210));
    }

    @Override
    public void getPackDetail(EmoticonBag pack) {
        if (pack == null) {
            return;
        }
        this.bag = pack;
        titleView.setText(pack.packTitle);
        uploaderNameView.setText(pack.authorSignature);
        downloadNumView.setText(String.valueOf(pack.downloadNum));
        uploadTimeView.setText(DateUtils.formatMonthDayMillis(pack.createTime));

        setupAdapter(pack.pics);

        // The user's own pack always shows the download button as done; for other packs a null
        // haveDownload counts as not downloaded.
        if (isMine) {
            updateBottomBar(true);
            setSelectMode(false);
        } else {
            setSelectMode(false);
            updateBottomBar(pack.haveDownload != null ? pack.haveDownload : false);
        }

        HeadHelper.loadNamedAvatarLegacy(pack.avatarName, pack.avatarColor, avatarView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page analytics are started on each resume, using the page id returned by id().
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    @Override
    public String id() {
        return "HomePage_ExpressionDetail";
    }

    @Override
    public Map<String, Object> params() {
        return null;
    }

    @Subscribe
    @Override
    public void handleEvent(ForwardMessageEvent event) {
        // 903：表情包改名
        if (event.action == 903) {
            // Renames only when event.obj is a Long equal to this packId. The bag title is updated
            // too, so a later rename starts from the new name.
            if (event.obj instanceof Long) {
                if (((Long) event.obj).longValue() == packId) {
                    titleView.setText(event.name);
                    if (bag != null) {
                        bag.packTitle = event.name;
                    }
                }
            }
            return;
        }
    }

}
