/*
 * Manages the user's tuya expressions, taken from ExpressionNet.getExpressionTuyaBeans(), in a
 * grid that the finish button switches into and out of edit mode. In edit mode the selected items
 * can be deleted on the server or moved to the front. A successful delete refetches the tuya list
 * and announces a RefreshTuyaEvent. A successful move reorders the cached list, saves it to
 * MessagePrefs as JSON and posts CameraMessage(210). Every path ends by calling toggleEditMode and
 * reloadList, and the grid also reloads on resume and on any received CameraMessage whose action
 * is 210.
 */
package cn.syvefen.android.component.setting.expression;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.lib.common.callback.CallBackAction;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.square.bean.ExpressionTuyaBean;
import cn.syvefen.android.square.net.ExpressionNet;
import cn.syvefen.android.square.publish.bean.RefreshTuyaEvent;
import cn.syvefen.android.square.utils.EventHandler;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.mvp.BasePresenter;
import cn.cynevel.android.component.annotation.Router;

import logging.Logger;

import app.model3.CameraMessage;
import app.eventbus.EventBusHelper;
import app.prefs.MessagePrefs;
import app.setting2.ActivityRegistry;
import app.util2.CollectionUtils2;
import app.util2.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

@Router(path = "/publish/mineTuyaExpressionActivity")
@RegisterEventBus
public class MineTuyaExpressionActivity extends BaseActivity implements View.OnClickListener, EventHandler<CameraMessage> {

	ImageView ivBack;
	TextView finishView;
	TextView moveView;
	TextView deleteView;
	GridView gridView;
	RelativeLayout bottomLayout;
	TextView titleView;

	ExpressionTuyaAdapter adapter;
	/**
	 * The adapter wraps this same list, so reloadList clears and refills it in place.
	 */
	List<ExpressionTuyaBean> expressions;
	int modeEdit = 0; // 非编辑状态
	int modeComplete = 1; // 编辑完成
	/**
	 * Only toggleEditMode flips mode; there is no choice mode on this screen.
	 */
	int mode = modeEdit; // 默认非编辑
	boolean isChoice = false;//是否是选择状态

	@Override
	protected void bindEvent() {
	}

	@Override
	protected BasePresenter createPresenter() {
		return null;
	}

	private void initView() {
		ivBack = (ImageView) findViewById(R.id.expression_back);
		finishView = (TextView) findViewById(R.id.exp_finish);
		moveView = (TextView) findViewById(R.id.expression_move);
		deleteView = (TextView) findViewById(R.id.expression_delete);
		gridView = (GridView) findViewById(R.id.expression_grid);
		bottomLayout = (RelativeLayout) findViewById(R.id.bottomLayout);
		titleView = (TextView) findViewById(R.id.expression_title_tv);
		findViewById(R.id.expression_back).setOnClickListener(this);
		findViewById(R.id.exp_finish).setOnClickListener(this);
		findViewById(R.id.expression_move).setOnClickListener(this);
		findViewById(R.id.expression_delete).setOnClickListener(this);
	}

	private void deleteSelected() {
		// The delete result is handled directly by onDeleteResult, which refetches the tuya list
		// before the grid is updated.
		List<String> ids = adapter.getSelectedIds();
		// 调用删除接口
		// 刷新接口
		new ExpressionNet().deleteExpressions(ids, (b, data) -> onDeleteResult(b, data));
	}

	private void initAdapter() {
		expressions = new ArrayList<>();
		adapter = new ExpressionTuyaAdapter(this, expressions);
		//自定义表情目前没有头部
		adapter.setHasHeader(false);
		adapter.setSelectMode(isChoice);
		gridView.setAdapter(adapter);
	}

	/**
	 * 删除结果
	 */
	private void onDeleteResult(boolean isSuccess, List data) {
		if (isSuccess) {
			new ExpressionNet().fetchTuyaExpressions(new CallBackAction() {
				@Override
				public <T> void actionFinish(T data) {
					toggleEditMode();
					reloadList();
					// Unlike the move flow, deletion announces a RefreshTuyaEvent instead of
					// CameraMessage(210).
					EventBusHelper.post(new RefreshTuyaEvent(true));
				}
			});
		} else {
			ToastUtils.showText(getString(R.string.failed_only));
		}
	}

	/**
	 * 刷新结果
	 */
	private void onRefreshResult(boolean isSuccess, List data) {
		// Called only from the exception path of onMoveResult, always with isSuccess true.
		if (isSuccess) {
			toggleEditMode();
			EventBusHelper.post(new CameraMessage(210));
			reloadList();
		}
	}

	/**
	 * 移动结果
	 */
	@SuppressWarnings("unchecked")
	private void onMoveResult(boolean isSuccess, List data) {
		if (isSuccess) {
			List<ExpressionTuyaBean> expressionAllList = ExpressionNet.getExpressionTuyaBeans();
			if (expressionAllList == null) {
				return;
			}
			List<ExpressionTuyaBean> selectedList = adapter.getSelectedBeanList();
			List<ExpressionTuyaBean> temp = new ArrayList<>();
			try {
				for (ExpressionTuyaBean tuyaBean : selectedList) {
					// Selected beans are removed and then prepended in selection order; e.g.
					// [A,B,C] with selection [C] becomes [C,A,B].
					expressionAllList.remove(tuyaBean);
					temp.add(tuyaBean);
				}
				expressionAllList.addAll(0, temp);
				// The reordered list is saved to the tuya expression preference, and reloadList
				// then reads the grid back from ExpressionNet.getExpressionTuyaBeans().
				MessagePrefs.setTuyaExpression(GsonTool.entityArrayToJson(expressionAllList));
				toggleEditMode();
				EventBusHelper.post(new CameraMessage(210));
				reloadList();
			} catch (Exception e) {
				// If the reorder or save throws, the tuya list is refetched, and onRefreshResult then
				// leaves edit mode and reloads.
				Logger.log("move tuya expressions failed: " + e);
				new ExpressionNet().fetchTuyaExpressions(new CallBackAction() {
					@Override
					public <T> void actionFinish(T data1) {
						onRefreshResult(true, null);
					}
				});
			}
		} else {
			ToastUtils.showText(getString(R.string.failed_only));
		}
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, MineTuyaExpressionActivity.class);
		context.startActivity(intent);
	}

	private void moveSelected() {
		List<String> ids = adapter.getSelectedIds();
		// 调用移动接口 ExpressionNet.moveToFront
		new ExpressionNet().moveToFront(ids, (b, data) -> onMoveResult(b, data));
	}

	private void reloadList() {
		expressions.clear();
		// An empty or null cache leaves the grid empty.
		List<ExpressionTuyaBean> tempTuyaList = ExpressionNet.getExpressionTuyaBeans();
		if (!CollectionUtils2.isEmpty(tempTuyaList)) {
			expressions.addAll(tempTuyaList);
		}
		adapter.notifyDataSetChanged();
	}

	private void toggleEditMode() {
		if (mode == modeEdit) {
			mode = modeComplete;
			bottomLayout.setVisibility(View.VISIBLE);
			finishView.setText(getString(R.string.complete_only));
			// Entering edit mode clears both selection lists, so each edit session starts with
			// nothing selected.
			adapter.getSelectedIds().clear();
			adapter.getSelectedBeanList().clear();
			adapter.setSelectMode(true);
		} else {
			mode = modeEdit;
			bottomLayout.setVisibility(View.GONE);
			finishView.setText(getString(R.string.edit_only));
			adapter.setSelectMode(false);
		}
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		// The layout must be set before initView can find its views.
		setContentView(R.layout.c_st_act_mine_tuya_expression);
		initView();
		ButterKnife.bind(this);
		initAdapter();
		// Registered by weak reference, so the registry does not keep a finished activity alive.
		ActivityRegistry.getActivities().add(new WeakReference<>(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only the request code 1101 and a non-null data intent are checked; the "picker_result"
		// string list is logged and handed to ExpressionUploadActivity.
		if (requestCode == 1101 && data != null) {
			ArrayList<String> images = data.getStringArrayListExtra("picker_result");
			Logger.log("get result PreviewActivity images = [" + images + "]");
			ExpressionUploadActivity.launch(this, images, false);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.expression_back) {
			finish();
		} else if (id == R.id.exp_finish) {
			// Here the finish button only toggles edit mode.
			toggleEditMode();
		} else if (id == R.id.expression_move) {
			moveSelected();
		} else if (id == R.id.expression_delete) {
			deleteSelected();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume keeps the grid in line with the cached tuya list.
		reloadList();
	}

	@Subscribe
	@Override
	public void handleEvent(CameraMessage event) {
		// Action 210 is the code this screen itself posts after a move.
		if (event.action == 210) {
			reloadList();
		}
	}
}
