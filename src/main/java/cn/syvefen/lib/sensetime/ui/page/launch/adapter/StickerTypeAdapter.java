package cn.syvefen.lib.sensetime.ui.page.launch.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.client.component.middle.platform.utils.PreferenceKeys;
import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseSingleSelectAdapter;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.StickerType;

import java.util.List;

import app.profile.UserSession;

import org.jetbrains.annotations.NotNull;

import app.util2.SharedPrefs;
import app.util2.ToastUtils;

/**
 * Single-select adapter for sticker category tabs. The selected index and the item listener belong
 * to the base class.
 */
public class StickerTypeAdapter extends BaseSingleSelectAdapter<StickerType, EasyViewHolder> {
    OnTypeItemClick typeClickListener;
    private int restrictedPosition = -1;
    private boolean recordMode;

    public StickerTypeAdapter(Context context, int resId) {
        super(context, resId, null);
    }

    @Override
    protected EasyViewHolder onCreateViewHolder(View itemView) {
        return EasyViewHolder.newInstance(itemView);
    }

    /**
     * typeClickListener is dereferenced without a null check, so it must be set before any tab can
     * be selected.
     */
    @Override
    protected void onItemSelected(@NonNull EasyViewHolder holder, int position) {
        ((TextView) holder.obtainView(R.id.tv_type)).setSelected(true);
        holder.obtainView(R.id.v_type).setVisibility(View.VISIBLE);

        // item click
        typeClickListener.onTypeClick(holder.itemView, position);
    }

    @Override
    public void onBindViewHolder(@NonNull EasyViewHolder holder, int position, @NotNull List<Object> payloads) {
        StickerType stickerType = dataList.get(position);
        // The click handler captures the position as it was at bind time.
        holder.itemView.setOnClickListener((v) ->
                handleItemClick(position, holder, stickerType, v));
        bindView(holder, stickerType, position, payloads);

        if (position == getSelectedIndex()) {
            showSelectedState(holder, position);
        }

        bindItemClickListener(holder, stickerType, position);
    }

    /**
     * Left empty so the base class does not install its own listener over the one set in
     * onBindViewHolder.
     */
    @Override
    protected void bindItemClickListener(@NonNull EasyViewHolder holder, StickerType stickerType, int position) {
        //do nothing
    }

    @Override
    public void bindView(@NonNull EasyViewHolder holder, StickerType item, int position, @NonNull List<Object> payloads) {
        TextView tv_type = (TextView) holder.obtainView(R.id.tv_type);
        tv_type.setText(item.desc);
        // Every bind resets to the unselected look. onBindViewHolder reapplies the selected look
        // for the selected index.
        tv_type.setSelected(false);
        holder.obtainView(R.id.v_type).setVisibility(View.INVISIBLE);
        View ivRed = holder.obtainView(R.id.iv_red);
        ivRed.setVisibility(View.GONE);
        // A tabType 2 tab shows a red dot until the current user's preference flag is set.
        if (item.tabType == 2) {
            if (!SharedPrefs.getBooleanOr(UserSession.getCurrentUserIdEcpt() + PreferenceKeys.hasCreateOrEditKey, false)) {
                ivRed.setVisibility(View.VISIBLE);
            }
        }
    }

    private void handleItemClick(int position, EasyViewHolder holder, StickerType itemData, View v) {
        //限制录制分片的表情包无法使用给定类型的表情包
        if (recordMode && position == restrictedPosition) {
            ToastUtils.showText("录制表情包不支持使用该类贴纸");
            return;
        }
        if (position != getSelectedIndex()) {
            onItemSelected(holder, position);
        }

        // The selected index is not updated yet, so a newly chosen tab always reaches the listener. A
        // repeat click does so only if responseClickWhenSelected allows it.
        if (position != getSelectedIndex() || responseClickWhenSelected()) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(itemData, v, position);
            }
        }

        // The index moves, and the tabs are redrawn, only after the listeners have run.
        if (holder.getAdapterPosition() != getSelectedIndex()) {
            setSelectionIndex(holder.getAdapterPosition());
        }
    }

    /** Taps on the tab already selected are not passed on: the tab shows its items already. */
    @Override
    protected boolean responseClickWhenSelected() {
        return false;
    }

    private void showSelectedState(EasyViewHolder holder, int position) {
        ((TextView) holder.obtainView(R.id.tv_type)).setSelected(true);
        holder.obtainView(R.id.v_type).setVisibility(View.VISIBLE);
    }

    /**
     * 使用限制，不合适的情况下保持报错
     */
    public void setRestriction(boolean record, int position) {
        restrictedPosition = position;
        recordMode = record;
    }

    public void setOnTypeItemClickListener(OnTypeItemClick listener) {
        this.typeClickListener = listener;
    }

    public interface OnTypeItemClick {
        void onTypeClick(View view, int position);
    }
}
