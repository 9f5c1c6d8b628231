/*
 * Shows sticker categories as a single-select list: the selected row's text is marked selected and
 * its indicator view is shown. bindView draws each row as unselected, and onBindViewHolder then
 * re-marks the row whose index equals getSelectedIndex(). Tapping another row marks it, reports it
 * to the type listener and then to the item click listener, redraws the old selection with a
 * payload, and stores the new index.
 */
package cn.syvefen.android.mediaedit.adapter;

import cn.syvefen.android.mediaedit.R;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseSingleSelectAdapter;
import cn.syvefen.android.business.sensetime.sticker.bean.StickerType;

import java.util.List;

public class StickerTypeAdapter extends BaseSingleSelectAdapter<StickerType, EasyViewHolder> {

    public interface OnTypeItemClick{
        void onTypeClick(View view,int position);
    }

    /**
     * Called from onItemSelected without a null check, so setTypeClickListener must run before the
     * first tap on an unselected row.
     */
    OnTypeItemClick typeClickListener;

    public StickerTypeAdapter(Context context, int layoutResId) {
        super(context, layoutResId, null);
    }
    @Override
    protected EasyViewHolder onCreateViewHolder(@NonNull View view) {
        return EasyViewHolder.newInstance(view);
    }

    @Override
    public void bindView(EasyViewHolder viewHolder, StickerType bean, int position, List<Object> objects) {
        TextView typeTv = (TextView) viewHolder.obtainView(R.id.tv_type);
        typeTv.setText(bean.desc);
        // Rows are recycled, so the unselected look is reset on every bind; onBindViewHolder
        // restores the selected look only for the selected index.
        typeTv.setSelected(false);
        viewHolder.obtainView(R.id.v_type).setVisibility(View.INVISIBLE);
    }


    @Override
    protected void onItemSelected(EasyViewHolder viewHolder, int position) {
        TextView typeTv = (TextView) viewHolder.obtainView(R.id.tv_type);
        typeTv.setSelected(true);
        viewHolder.obtainView(R.id.v_type).setVisibility(View.VISIBLE);
        typeClickListener.onTypeClick(viewHolder.itemView,position);
    }

    /**
     * Left empty because the row's click handler is attached in onBindViewHolder.
     */
    @Override
    protected void bindItemClickListener(EasyViewHolder viewHolder, StickerType bean, int position) {
    }

    @Override
    public void onBindViewHolder(@NonNull EasyViewHolder viewHolder, int i, @NonNull List<Object> list) {
        StickerType mData = dataList.get(i);
        // Captures the bind-time index i: handleItemClick compares it with the selection but
        // stores getAdapterPosition().
        viewHolder.itemView.setOnClickListener(v -> handleItemClick(i, viewHolder, mData, v));
        bindView(viewHolder, mData, i, list);
        if (i == getSelectedIndex()) {
            markSelected(viewHolder, i);
        }
        bindItemClickListener(viewHolder,mData,i);
    }

    private void markSelected(EasyViewHolder holder, int position) {
        TextView typeTv = (TextView) holder.obtainView(R.id.tv_type);
        typeTv.setSelected(true);
        holder.obtainView(R.id.v_type).setVisibility(View.VISIBLE);
    }


    private void handleItemClick(int position, EasyViewHolder viewHolder, StickerType bean, View view) {
        if (position != getSelectedIndex()) {
            onItemSelected(viewHolder, position);
        }
        // 点击的不是已选中的item 或 选中时仍响应点击,则回调点击事件
        if (position != getSelectedIndex() || this.responseClickWhenSelected()) {
            if (this.onItemClickListener != null) {
                this.onItemClickListener.onItemClick(bean, view, position);
            }
        }
        // Example: with row 2 selected and row 5 tapped, row 2 is rebound with payload "" and
        // bindView draws it unselected, then 5 is stored. At -1 there is no old row to redraw.
        if (viewHolder.getAdapterPosition() != getSelectedIndex()) {
            if (getSelectedIndex() != -1) {
                this.notifyItemChanged(getSelectedIndex(), "");
            }
            setSelectionIndex(viewHolder.getAdapterPosition());
        }
    }


    public void setTypeClickListener(OnTypeItemClick typeClickListener) {
        this.typeClickListener = typeClickListener;
    }

    /** Whether tapping the already selected type reports the click again: it does not. */
    @Override
    protected boolean responseClickWhenSelected() {
        return false;
    }
}
