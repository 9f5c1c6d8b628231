/*
 * Binds BoardExtendData entries to rows of the layout given to the base class. onCreateViewHolder
 * inflates that layout into a holder that caches four child views once, and bindView fills them
 * from one data item on each bind. findByType scans the base class's dataList so callers can reach
 * the entry for one of the BoardExtendData TYPE_ constants.
 */
package cn.syvefen.lib_input.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.android.lib.common.base.BaseViewHolderAdapter;
import cn.syvefen.lib.utils.ext.ViewExtKt;
import cn.syvefen.lib_input.R;
import cn.syvefen.lib_input.bean.BoardExtendData;

import java.util.List;

public class BoardExtendAdapter extends BaseViewHolderAdapter<BoardExtendData> {

    public BoardExtendAdapter(Context context) {
        // The layout resource passed here becomes the layoutId that onCreateViewHolder inflates
        // for every row.
        super(context, R.layout.item_boardextend, null);
    }

    @NonNull
    @Override
    public EasyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false resolves the row's layout params from
        // the parent while leaving attachment to RecyclerView.
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new BoardExtendViewHolder(view);
    }

    @Override
    public void bindView(@NonNull EasyViewHolder holder, BoardExtendData data, int position, @NonNull List<Object> payloads) {
        BoardExtendViewHolder viewHolder = (BoardExtendViewHolder) holder;
        viewHolder.icon.setImageResource(data.iconId);
        // The badge image is set only when the badge is shown, so a hidden badge on a recycled row
        // keeps whatever image it had.
        if (data.showNew) {
            viewHolder.newTip.setVisibility(View.VISIBLE);
            viewHolder.newTip.setImageResource(data.newTextId);
        } else {
            viewHolder.newTip.setVisibility(View.GONE);
        }
        ViewExtKt.setVisibleOrGone(viewHolder.timeLimitedTip, data.showTimeLimited);
        viewHolder.text.setText(data.desc);
    }

    /**
     * Linear scan that returns the first entry with a matching type, so with duplicate types the
     * earliest wins, and null when nothing matches.
     */
    public BoardExtendData findByType(int type) {
        for (BoardExtendData datum : dataList) {
            if (datum.type == type) {
                return datum;
            }
        }
        return null;
    }

    static class BoardExtendViewHolder extends EasyViewHolder {
        public ImageView icon;
        public ImageView newTip;
        public TextView text;
        public ImageView timeLimitedTip;

        public BoardExtendViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_icon);
            newTip = itemView.findViewById(R.id.iv_new_tip);
            text = itemView.findViewById(R.id.tv_text);
            timeLimitedTip = itemView.findViewById(R.id.iv_time_limited_tip);
        }
    }
}
