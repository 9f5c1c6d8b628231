/*
 * Shows alert sounds as a single-choice RecyclerView list. Each bound row shows an arrow and
 * selected text when its alert's selected flag is set, and that row's position is recorded in
 * selectedPosition. Tapping a different row moves the one selection there, reports it to the
 * listener and redraws all rows. Every tap plays that row's sound.
 */
package cn.syvefen.android.component.chat.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.sound.NoticeSoundPlayer;

import cn.syvefen.android.client.component.middle.platform.bean.ConcernAlert;
import cn.syvefen.android.component.chat.R;

import java.util.List;

import app.util2.CollectionUtils2;

public class AlertBeepAdapter extends RecyclerView.Adapter<StyleItemViewHolder> {
    private List<ConcernAlert> alerts;
    private OnItemClickListener itemClickListener;
    /**
     * Index of the selected row, or -1 until a selected row is bound or clicked; handleItemClick
     * compares against it to skip re-selecting the current row.
     */
    private int selectedPosition = -1;

    public AlertBeepAdapter(List<ConcernAlert> alerts, OnItemClickListener itemClickListener) {
        this.alerts = alerts;
        this.itemClickListener = itemClickListener;
    }

    /**
     * 处理列表 Item 点击事件
     * 当未选中某项时，执行选中该项某些操作
     * 无论是否选中均唤起指定铃声
     */
    private void handleItemClick(int position, ConcernAlert selectedAlert, View view) {
        // A tap on the row already recorded as selected skips straight to the sound, so the
        // listener fires only when the selection changes.
        if (selectedPosition != position) {
            selectedAlert.setSelected(true);
            // Clears every other row, including a preselected row that was never bound.
            for (int i = 0; i < alerts.size(); i++) {
                alerts.get(i).setSelected(i == position);
            }
            selectedPosition = position;
            itemClickListener.onItemClick(view, alerts.get(position));
            // A full refresh is needed because the newly selected row and the previously selected
            // row both change their arrow and text state.
            notifyDataSetChanged();
        }
        NoticeSoundPlayer.getInstance().playSoundOrNotify(selectedAlert.getIndexMusic());
    }


    public interface OnItemClickListener {
        void onItemClick(View view, ConcernAlert alert);
    }

    @Override
    public void onBindViewHolder(@NonNull StyleItemViewHolder holder, @SuppressLint("RecyclerView") int position) {
        ConcernAlert alert = alerts.get(position);
        if (!TextUtils.isEmpty(alert.getAlertName())) {
            holder.tvStyle.setText(alert.getAlertName());
        }
        holder.imgArrow.setVisibility(alert.isSelected() ? View.VISIBLE : View.GONE);
        if (holder.imgArrow.getVisibility() == View.VISIBLE) {
            // Binding keeps selectedPosition in step with the data, so a row that arrives
            // preselected counts as current once it has been displayed.
            selectedPosition = position;
        }
        // The divider is hidden under the last row only.
        holder.vLine.setVisibility(position == alerts.size() - 1 ? View.GONE : View.VISIBLE);
        holder.tvStyle.setSelected(alert.isSelected());
        // The listener captures the bind-time position and alert; handleItemClick uses both to
        // update the flags and pick the sound.
        holder.itemView.setOnClickListener(v -> handleItemClick(position, alert, v));
    }

    @NonNull
    @Override
    public StyleItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.c_ct_item_alert_beep, parent, false);
        StyleItemViewHolder holder = new StyleItemViewHolder(itemView);
        holder.initViews();
        return holder;
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields zero rows.
        if (CollectionUtils2.isEmpty(alerts)){
            return 0;
        }
        return alerts.size();
    }
}
