/*
 * Shows the user's custom expressions from the ExpressionNet.getExpressions() cache in a grid, in
 * one of two modes. In edit mode the selected items can be moved to the front or deleted. In
 * choice mode, opened through startForChoice, the user must pick 6 to 40 items before going on to
 * ExpressionConfirmActivity. A move or delete runs a server call, then updates or refetches the
 * cache, leaves edit mode, posts CameraMessage(210) and reloads the grid. The grid also reloads on
 * every resume and on any received CameraMessage whose action is 210, so toggleEditMode and
 * reloadList are the shared steps at the end of every path.
 */
package cn.syvefen.android.component.setting.expression;

import android.app.Activity;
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
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.common.utils.GsonTool;
import cn.syvefen.android.square.expression.bean.Expression;
import cn.syvefen.android.square.net.ExpressionNet;
import cn.syvefen.android.square.utils.EventHandler;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.mvp.BasePresenter;
import cn.cynevel.android.component.annotation.Router;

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

@Router(path = "/publish/mineExpressionActivity")
@RegisterEventBus
public class MineExpressionActivity extends BaseActivity implements View.OnClickListener, EventHandler<CameraMessage> {

	ImageView ivBack;
	TextView finishView;
	TextView moveView;
	TextView deleteView;
	GridView gridView;
	RelativeLayout bottomLayout;
	TextView titleView;

	/**
	 * The adapter is built over this same list object, so reloadList refills it in place and calls
	 * notifyDataSetChanged instead of creating a new list.
	 */
	ExpressionAdapter adapter;
	List<Expression> expressions;
	/**
	 * mode holds either modeEdit or modeComplete, and only toggleEditMode changes it; modeComplete
	 * is the state in which the bottom move/delete bar is visible and the adapter is selectable.
	 */
	int modeEdit = 0; // 非编辑状态
	int modeComplete = 1; // 编辑完成
	int mode = modeEdit; // 默认非编辑
	/**
	 * Read from the intent in init before initAdapter, so the adapter starts in select mode when
	 * choosing; in onClick it also makes the finish button validate and confirm instead of
	 * toggling edit mode.
	 */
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
		// Deleting sends the ids to the server; on success onRefreshResult refetches the list, and
		// onDeleteResult then leaves edit mode and reloads.
		List<String> ids = adapter.getSelectedIds();
		// 调用删除接口
		// 刷新接口
		new ExpressionNet().deleteExpressions(ids, (b, data) -> onRefreshResult(b, data));
	}

	private void initAdapter() {
		expressions = new ArrayList<>();
		adapter = new ExpressionAdapter(this, expressions);
		adapter.setHasHeader(true);
		adapter.setSelectMode(isChoice);
		gridView.setAdapter(adapter);
	}

	/**
	 * Reached only after the post-delete refetch; a failed refetch does nothing here, so edit mode
	 * and the current grid stay as they are.
	 */
	private void onDeleteResult(boolean isSuccess, List data) {
		if (isSuccess) {
			toggleEditMode();
			EventBusHelper.post(new CameraMessage(210));
			reloadList();
		}
	}

	/**
	 * Reached with the result of the delete request itself: success triggers fetchExpressions, and
	 * failure only shows a toast.
	 */
	private void onRefreshResult(boolean isSuccess, List data) {
		if (isSuccess) {
			new ExpressionNet().fetchExpressions((b, data1) -> onDeleteResult(b, data1));
		} else {
			ToastUtils.showText(getString(R.string.failed_only));
		}
	}

	/**
	 * Reached only from the exception path of onMoveResult, after the list has been refetched.
	 */
	private void onRetryResult(boolean isSuccess, List data) {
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
			// The selected items are removed from the full list and then reinserted at its head in
			// selection order; e.g. full [A,B,C,D] with selection [C,A] becomes [B,D] and then
			// [C,A,B,D].
			List<Expression> expressionAllList = ExpressionNet.getExpressions();
			// With no list available the method returns quietly: edit mode stays on and no toast
			// is shown.
			if (expressionAllList == null) {
				return;
			}
			List<Expression> selectedList = adapter.getSelectedExpressionList();
			List<Expression> temp = new ArrayList<>();
			try {
				for (Expression expression : selectedList) {
					expressionAllList.remove(expression);
					temp.add(expression);
				}
				expressionAllList.addAll(0, temp);
				// The reordered list is saved to MessagePrefs as JSON; the grid is refilled
				// afterwards from ExpressionNet.getExpressions().
				MessagePrefs.setCustomExpression(GsonTool.entityArrayToJson(expressionAllList));
				toggleEditMode();
				EventBusHelper.post(new CameraMessage(210));
				reloadList();
			} catch (Exception e) {
				// If the reorder or the save throws, the list is fetched again from the server and
				// onRetryResult finishes the flow.
				new ExpressionNet().fetchExpressions((b, data1) -> onRetryResult(b, data1));
			}
		} else {
			ToastUtils.showText(getString(R.string.failed_only));
		}
	}

	public static void start(Context context) {
		Intent intent = new Intent(context, MineExpressionActivity.class);
		context.startActivity(intent);
	}

	/**
	 * The "isChoice" extra is read in init with a default of false, so start() opens the screen in
	 * normal mode.
	 */
	public static void startForChoice(Context context, boolean isChoice) {
		Intent intent = new Intent(context, MineExpressionActivity.class);
		intent.putExtra("isChoice", isChoice);
		context.startActivity(intent);
	}

	private void moveSelected() {
		List<String> ids = adapter.getSelectedIds();
		// 调用移动接口 ExpressionNet.moveToFront
		new ExpressionNet().moveToFront(ids, (b, data) -> onMoveResult(b, data));
	}

	private void reloadList() {
		// A null or empty cache leaves the grid empty rather than failing.
		expressions.clear();
		List<Expression> temp = ExpressionNet.getExpressions();
		if (!CollectionUtils2.isEmpty(temp)) {
			expressions.addAll(temp);
		}
		adapter.notifyDataSetChanged();
	}

	private void toggleEditMode() {
		if (mode == modeEdit) {
			mode = modeComplete;
			bottomLayout.setVisibility(View.VISIBLE);
			finishView.setText(getString(R.string.complete_only));
			// Entering edit mode clears both selection lists, so every edit session starts with
			// nothing selected.
			adapter.getSelectedIds().clear();
			adapter.getSelectedExpressionList().clear();
			adapter.setSelectMode(true);
		} else {
			mode = modeEdit;
			bottomLayout.setVisibility(View.GONE);
			finishView.setText(getString(R.string.edit_only));
			// Leaving edit mode does not clear the selection lists; the next entry into edit mode
			// clears them.
			adapter.setSelectMode(false);
		}
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		// The layout must be set before initView, because the findViewById lookups there need it.
		setContentView(R.layout.c_st_act_mine_expression);
		initView();
		// Must be read before initAdapter and before the two setText calls below, which all depend
		// on it.
		isChoice = getIntent().getBooleanExtra("isChoice", false);
		ButterKnife.bind(this);
		titleView.setText(getString(isChoice ? R.string.choose_emotion : R.string.mine_emotion));
		finishView.setText(getString(isChoice ? R.string.next_step : R.string.edit_only));
		initAdapter();
		// Registered by weak reference, so the registry entry does not keep a finished activity in
		// memory.
		ActivityRegistry.getActivities().add(new WeakReference<>(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Handles only a successful result with data for request 3001: each returned Photo's path
		// is collected and the list is passed to ExpressionUploadActivity.
		if (resultCode == Activity.RESULT_OK && data != null) {
			if (requestCode == 3001) {
				ArrayList<Photo> photos = (ArrayList<Photo>) data.getSerializableExtra("PhotoList");
				if (!CollectionUtils2.isEmpty(photos)) {
					int length = photos.size();
					ArrayList<String> images = new ArrayList<>();
					for (int i = 0; i < length; i++) {
						String path = photos.get(i).getPath();
						images.add(path);
					}
					ExpressionUploadActivity.launch(this, images, false);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.expression_back) {
			finish();
		} else if (id == R.id.exp_finish) {
			if (!isChoice) {
				toggleEditMode();
			} else {
				// The accepted range is 6 to 40 inclusive: 5 or 41 selections show a toast and
				// stop, while 6 or 40 continue.
				if (adapter.getSelectedExpressions().size() < 6) {
					ToastUtils.showText(getString(R.string.c_st_please_at_least_select_six));
					return;
				}

				if (adapter.getSelectedExpressions().size() > 40) {
					ToastUtils.showText(getString(R.string.please_at_least_select_forty));
					return;
				}

				ExpressionConfirmActivity.start(this, (ArrayList<Expression>) adapter.getSelectedExpressions());
			}
		} else if (id == R.id.expression_move) {
			moveSelected();
		} else if (id == R.id.expression_delete) {
			deleteSelected();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading on every resume keeps the grid in step with the cache whenever the screen
		// comes back to the front.
		reloadList();
	}

	@Subscribe
	@Override
	public void handleEvent(CameraMessage event) {
		// Only action 210 is handled; this is the same code the move and delete flows post.
		if (event.action == 210) {
			reloadList();
		}
	}
}
