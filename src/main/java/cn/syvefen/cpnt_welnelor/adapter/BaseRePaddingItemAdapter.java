/*
 * Base single-select grid adapter that lays out items three per row and appends one blank footer
 * item after the data. Item width is computed once from the parent's width and the subclass's side
 * padding, then reused for every later item view. A pending item passed to the constructor is
 * selected the first time updateDataSet delivers a list containing its id. Stopping the music
 * clears the selection.
 */
package cn.syvefen.cpnt_welnelor.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.syvefen.android.chatroom.bean.BaseModule;
import cn.syvefen.android.client.component.middle.platform.utils.DpUtils;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseSingleSelectAdapter;
import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.callback.MusicStatusChangedListener;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class BaseRePaddingItemAdapter<T extends BaseModule> extends BaseSingleSelectAdapter<T, EasyViewHolder> implements MusicStatusChangedListener {
	public BaseRePaddingItemAdapter(Context ctx, int layoutId, List<T> data, T pendingSelectedItem) {
		super(ctx, layoutId, data);
		mLayoutId = layoutId;
		mPendingSelectedItem = pendingSelectedItem;
	}

	/** The data items' layout, which is also their view type. */
	private final int mLayoutId;

	/**
	 * 是否自动播放
	 */
	private boolean autoPlay = true;

	/**
	 * Becomes true once paddingWidth has been measured; until then, item views wait for a layout
	 * pass.
	 */
	private boolean paddingApplied = false;
	private int paddingWidth;

	/** 待选中项，数据更新后若匹配则自动选中 */
	private T mPendingSelectedItem;

	@Override
	public int getItemCount() {
		// One extra position is added for the footer, so every position below getItemCount() - 1
		// holds data.
		return super.getItemCount() + 1;
	}

	@Override
	public void onMusicStop() {
		clearSelectedState();
	}

	@Override
	public void onMusicPause() {

	}

	@Override
	public void onMusicPlay() {

	}

	@Override
	protected EasyViewHolder onCreateViewHolder(View view) {
		return EasyViewHolder.newInstance(view);
	}

	@Override
	public int getItemViewType(int position) {
		if (position < getItemCount() - 1) {
			return this.mLayoutId;
		}
		return R.layout.c_vp_item_empty_view;
	}

	/** 设置 item 宽度 */
	protected abstract void setItemWidth(EasyViewHolder holder, int width);
	/** 侧边距 */
	protected abstract int getSidePadding();

	public void setAutoPlay(boolean autoPlay) {
		this.autoPlay = autoPlay;
	}

	public void onItemViewCreated(EasyViewHolder holder, final ViewGroup parent, int viewType) {
		final View itemView = holder.itemView;
		if (paddingApplied) {
			itemView.setPadding(getSidePadding(), itemView.getPaddingTop(), getSidePadding(), itemView.getPaddingBottom());
			setItemWidth(holder, paddingWidth);
		} else {
			// The parent has no width until it is laid out, so the first item views defer their
			// sizing with post.
			itemView.post(() -> applyItemPadding(parent, itemView, holder));
		}
	}

	private void applyItemPadding(ViewGroup parent, View itemView, EasyViewHolder holder) {
		if (!paddingApplied) {
			int totalPadding = parent.getPaddingLeft() + parent.getPaddingRight();
			// Each of the three columns has side padding on both sides. Example: parent width
			// 1080, parent padding 0 and side padding 10 give totalPadding 60, so the item width
			// is (1080 - 60) / 3 = 340.
			totalPadding += getSidePadding() * 2 * 3;
			paddingWidth = (int) ((parent.getWidth() - totalPadding) / 3F);
			paddingApplied = true;
		}
		itemView.setPadding(getSidePadding(), itemView.getPaddingTop(), getSidePadding(), itemView.getPaddingBottom());
		setItemWidth(holder, paddingWidth);
	}

	@Override
	public void updateDataSet(List<T> data) {
		super.updateDataSet(data);
		if (mPendingSelectedItem == null) {
			return;
		}
		// Ids are matched with ==; if no item matches, the pending item is kept for the next
		// update.
		for (int i = 0; i < data.size(); i++) {
			if (mPendingSelectedItem.id == data.get(i).id) {
				mPendingSelectedItem = null;
				setSelectionIndex(i);
				if (!autoPlay) {
					// When autoPlay is off, onMusicPause is posted to the main thread after the
					// selection is set.
					new Handler(Looper.getMainLooper()).post(() -> onMusicPause());
				}
				break;
			}
		}
	}

	@Override
	public void onBindViewHolder(@NonNull EasyViewHolder holder, int intList, @NotNull List<Object> payloads) {
		// The footer position has no data to bind.
		if (intList == getItemCount() - 1) {
			return;
		}
		super.onBindViewHolder(holder, intList, payloads);
	}

	@Override
	public @NonNull
	EasyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(viewType, parent, false);
		EasyViewHolder holder = EasyViewHolder.newInstance(view);
		if (viewType != R.layout.c_vp_item_empty_view) {
			onItemViewCreated(holder, parent, viewType);
		} else {
			// The footer height is set after layout because it needs the first child's measured
			// height.
			view.post(() -> setEmptyViewHeight(parent, view));
		}
		return holder;
	}

	private void setEmptyViewHeight(ViewGroup parent, View view) {
		int h = DpUtils.dp2px(88);
		// A data count that is not a multiple of 3 leaves the last row partly filled, and the
		// footer then adds one child's height. Example: 7 items give 7 % 3 = 1, so the height is
		// 88dp plus that height; 6 items give 88dp only.
		if ((getItemCount() - 1) % 3 != 0) {
			h = h + parent.getChildAt(0).getHeight();
		}

		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.height = h;
		view.setLayoutParams(params);
	}
}
