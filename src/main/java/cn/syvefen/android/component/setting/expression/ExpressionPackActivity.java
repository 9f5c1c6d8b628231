/*
 * Lists emoticon packs in one of two modes chosen by the "isMine" extra. In uploaded mode
 * (MyEmoticonProvider), tapping a pack opens its detail and each row's delete goes through a
 * confirm dialog to deleteUploadPack. In downloaded mode (EmoticonBagAdapter plus a header), edit
 * mode allows deleting or moving selected packs to the top. EmoticonBagPresenter loads and changes
 * the data and reports back through the EmoticonBagView callbacks. After downloaded packs change,
 * the list is fetched again through ExpressionNet and CameraMessage(210) is posted.
 * ForwardMessageEvent actions 900, 901 and 903 add a downloaded pack, reload uploaded packs, or
 * rename a pack in place.
 */
package cn.syvefen.android.component.setting.expression;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.eventbus.EventBusHelper;
import app.expression.presenter.EmoticonBagPresenter;
import app.model3.CameraMessage;
import app.profile.UserSession;
import app.util2.CollectionUtils2;

import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.bean.ForwardMessageEvent;
import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.component.setting.expression.view.EmoticonBagView;
import cn.syvefen.android.lib.common.view.EmptyView;
import cn.syvefen.android.square.expression.bean.EmoticonBag;
import cn.syvefen.android.square.net.ExpressionNet;
import cn.syvefen.android.square.utils.EventHandler;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.cynevel.android.component.annotation.Router;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lufficc.lightadapter.LightAdapter;
import com.sinping.iosdialog.dialog.utils.DialogUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import ui.expression.ExpressionHeaderAdapter;

/**
 * 表情包列表
 *
 */

@Router(path = "/publish/expressionPackActivity")
@RegisterEventBus
public class ExpressionPackActivity extends BaseActivity<EmoticonBagPresenter> implements EmoticonBagView, EventHandler<ForwardMessageEvent> {

    private EasyRecyclerView bagList;
    private TextView deleteButton; // 删除图标
    private TextView managerButton; // 管理图标
    private TextView shopButton; // 创建图标
    private TextView moveButton;
    private RelativeLayout bottomLayout;

    private TextView titleView;


    /**
     * true 展示我的表情包
     * false 展示下载的表情包
     * 默认false
     */
    boolean isMine;

    LightAdapter adapter;
    /**
     * initView creates only one of these two providers, depending on isMine, and the other stays
     * null.
     */
    MyEmoticonProvider myBagProvider;
    EmoticonBagAdapter bagProvider;



    /**
     * These three callbacks for fetchEmoticonBags ignore both arguments and only post
     * CameraMessage(210) to signal a refresh.
     */
    private static void postPackListRefresh(boolean isSinceDb, List list) {
        EventBusHelper.post(new CameraMessage(210));
    }

    private static void postPackListRefreshOnDelete(boolean isSinceDb, List list) {
        EventBusHelper.post(new CameraMessage(210));
    }

    private static void postPackOrderRefresh(boolean isSinceDb, List list) {
        EventBusHelper.post(new CameraMessage(210));
    }

    private void openBagDetail(int pos, Object d) {
        EmoticonBag bag = ((EmoticonBag) d);
        // The detail screen's isMine is worked out by comparing the current user's id with the
        // pack's userIdEcpt, not taken from this screen's mode.
        ExpressionPackDetailActivity.start(this, bag.id, UserSession.getCurrentUserIdEcpt().equals(bag.userIdEcpt));
    }

    private void onBackClick(Object o) throws Exception {
        finish();
    }

    private void onShopClick(Object o) throws Exception {
        if (!isMine) {
            ExpressionShopActivity.launch(this);
        } else {
            MineExpressionActivity.startForChoice(this, true);
        }
    }

    private void onDeleteClick(Object o) throws Exception {
        // Does nothing when no pack is selected; otherwise the presenter deletes all selected ids
        // in one call, answered by deleteDownloadPackSuccess(null).
        if (CollectionUtils2.isEmpty(bagProvider.getSelectedIds())) {
            return;
        }
        // 删除下载的表情
        presenter.deleteDownloadPacks(bagProvider.getSelectedIds());
    }

    private void onMoveClick(Object o) throws Exception {
        if (CollectionUtils2.isEmpty(bagProvider.getSelectedIds())) {
            return;
        }
        // On success, modifyPackOrder moves the selected bags to the top of the local list.
        presenter.reorderPacks(bagProvider.getSelectedIds());
    }

    private void onManagerClick(Object o) throws Exception {
        setEditMode(true);
    }

    private void onManageShopClick(boolean isEditing, Object o) throws Exception {
        if (isEditing) {
            setEditMode(false);
        } else {
            MineExpressionActivity.startForChoice(this, true);
        }
    }

    public static void start(Context context, boolean isMine) {
        Intent intent = new Intent(context, ExpressionPackActivity.class);
        intent.putExtra("isMine", isMine);
        context.startActivity(intent);
    }

    /**
     * Entering or leaving edit mode always clears the selected ids and bags, so each edit session
     * starts with nothing selected.
     */
    private void setEditMode(boolean visible) {
        bagProvider.setManageMode(visible);
        bagProvider.getSelectedIds().clear();
        bagProvider.getSelectedBags().clear();
        adapter.notifyDataSetChanged();
        managerButton.setVisibility(visible ? View.GONE : View.VISIBLE);
        deleteButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        shopButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Binds exp_shop to onManageShopClick with the current mode captured, so while editing the
        // button leaves edit mode, and otherwise it opens MineExpressionActivity for choice.
        $clicks(R.id.exp_shop, o -> onManageShopClick(visible, o));
        moveButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void initView() {
        bagList = (EasyRecyclerView) findViewById(R.id.bag_lv);
        deleteButton = (TextView) findViewById(R.id.tv_delete);
        managerButton = (TextView) findViewById(R.id.tv_manager);
        moveButton = (TextView) findViewById(R.id.tv_move);
        shopButton = (TextView) findViewById(R.id.exp_shop);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottomLay);
        titleView = (TextView) findViewById(R.id.tv_title);

        $clicks(R.id.expression_back, this::onBackClick);
        $clicks(R.id.exp_shop, this::onShopClick);
        $clicks(R.id.tv_delete, this::onDeleteClick);
        $clicks(R.id.tv_move, this::onMoveClick);
        $clicks(R.id.tv_manager, this::onManagerClick);

        shopButton.setVisibility(isMine ? View.VISIBLE : View.GONE);
        // In downloaded mode the button is hidden until edit mode shows it, so it carries the
        // cancel label there.
        shopButton.setText(isMine ? "创建" : getString(R.string.square_cancel));
        bottomLayout.setVisibility(isMine ? View.GONE : View.VISIBLE);

        bagList.setLayoutManager(new LinearLayoutManager(this));
        // The list is loaded once by the presenter, so pull-to-refresh is turned off.
        bagList.getSwipeToRefresh().setEnabled(false);
        String emptyMsg = isMine ? "你还没有上传过表情包" : "你还没有下载过表情包";
        EmptyView emptyView = new EmptyView(this, emptyMsg);
        bagList.setEmptyView(emptyView);

        adapter = new LightAdapter(this, false);

        if (!isMine) {
            bagProvider = new EmoticonBagAdapter();
            adapter.register(EmoticonBag.class, bagProvider);
            // The header item is the Boolean value true, which the adapter draws with the
            // Boolean-registered ExpressionHeaderAdapter.
            adapter.register(Boolean.class, new ExpressionHeaderAdapter());
            adapter.addHeader(true);
            bagProvider.setOnDeleteClickListener(bag -> confirmDeletePack(bag));
        } else {
            myBagProvider = new MyEmoticonProvider();
            adapter.register(EmoticonBag.class, myBagProvider);
            myBagProvider.setOnDeleteClickListener(bag -> confirmDeleteDownloaded(bag));
            // Only uploaded mode opens the detail screen when a row is tapped.
            adapter.setOnDataClickListener((v, data) -> openBagDetail(v, data));
        }


        bagList.setAdapter(adapter);
    }

    private void confirmDeletePack(EmoticonBag bag) {

        DialogUtils.showConfirmDialog(this, "确定删除该表情包？？", "", new DialogUtils.OnBtnClick() {
            @Override
            public void sure() {
                presenter.deleteDownloadPack(bag);
            }

            @Override
            public void cancel() {

            }
        });
    }

    private void confirmDeleteDownloaded(EmoticonBag bag) {
        DialogUtils.showConfirmDialog(this, getString(R.string.c_st_has_delete_confirm_emo), "", new DialogUtils.OnBtnClick() {
            @Override
            public void sure() {
                presenter.deleteUploadPack(bag);
            }

            @Override
            public void cancel() {

            }
        });
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // isMine must be read before initView, because initView chooses the provider and button
        // states from it.
        isMine = getIntent().getBooleanExtra("isMine", false);
        setContentView(R.layout.c_st_act_emoticon_bag);
        initView();

        if (isMine) {
            presenter.loadUploadedPacks();
        } else {
            presenter.loadDownloadedPacks();
        }
    }

    @Override
    protected EmoticonBagPresenter createPresenter() {
        return new EmoticonBagPresenter(this);
    }

    @Override
    public void getMyDownLoadPack(List<EmoticonBag> list) {
        // An empty result returns without calling setData, so the current rows stay; only uploaded
        // mode switches to the empty view.
        if (CollectionUtils2.isEmpty(list)) {
            if (isMine) {
                bagList.showEmpty();
            }
            return;
        }

        adapter.setData(list);
    }

    @Override
    public void deleteDownloadPackSuccess(EmoticonBag bag) {
        // A non-null bag comes from the single-delete dialog and only that row is removed; a null
        // bag means the batch delete finished, so every selected bag is removed and edit mode is
        // left.
        if (bag != null) {
            adapter.removeData(bag);
            adapter.notifyDataSetChanged();
            new ExpressionNet().fetchEmoticonBags(ExpressionPackActivity::postPackListRefresh);
            return;
        }

        adapter.getData().removeAll(bagProvider.getSelectedBags());
        adapter.notifyDataSetChanged();
        new ExpressionNet().fetchEmoticonBags(ExpressionPackActivity::postPackListRefreshOnDelete);
        setEditMode(false);
    }

    @Override
    public void deleteUploadPackSuccess(EmoticonBag bag) {
        adapter.removeData(bag);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void createPackSuccess() {
    }

    @Override
    public void modifyPackOrder(boolean success) {
        // On failure nothing moves and edit mode stays on.
        if (!success) return;
        // Any exception while moving rows is ignored, but edit mode is still left below. For
        // example, [A,B,C] with C selected becomes [C,A,B].
        try {
            adapter.getData().removeAll(bagProvider.getSelectedBags());
            adapter.getData().addAll(0, bagProvider.getSelectedBags());
            adapter.notifyDataSetChanged();

            new ExpressionNet().fetchEmoticonBags(ExpressionPackActivity::postPackOrderRefresh);
        } catch (Exception ignored) {

        }
        setEditMode(false);
    }

    @Override
    public void modifyPackName(String name) {

    }

    @Subscribe
    @Override
    public void handleEvent(ForwardMessageEvent event) {
        // Action 900 is posted by the detail screen after a download; only downloaded mode appends
        // the pack.
        if (event.action == 900) {
            if (!isMine && event.obj != null) {
                adapter.addData(event.obj);
            }
        }
        // Action 901 only reloads the list in uploaded mode.
        if (event.action == 901) {
            if (isMine) {
                presenter.loadUploadedPacks();
            }
        }
        // 903：表情包改名
        if (event.action == 903) {
            // event.obj must hold a Long pack id here. It is unboxed and compared with each
            // bag.id, and only the first match takes the new name.
            List<EmoticonBag> list = adapter.getData();
            for (EmoticonBag bag : list) {
                if ((long) event.obj == bag.id) {
                    bag.packTitle = event.name;
                    break;
                }
            }
            adapter.notifyDataSetChanged();
            return;
        }
    }
}
