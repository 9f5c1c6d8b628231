/*
 * Binds beauty-option cells. Each row shows the option name and an enabled or disabled icon, and
 * the row itself is enabled only when the option is. bindView always clears the highlight, and
 * onItemSelected sets it again for the chosen row, so the highlight is drawn only through the
 * selection callback.
 */
package cn.syvefen.lib.sensetime.ui.bottomsheet.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.tool.BeautyTypeValue;

import java.util.List;

public class SingleSelectBeautyAdapter extends CameraSingleSelectAdapter<BeautyTypeValue, SingleSelectBeautyAdapter.BeautyViewHolder> {

    public SingleSelectBeautyAdapter(Context context, int layoutId, List<BeautyTypeValue> dataList) {
        super(context, layoutId, dataList);
    }

    @Override
    public void bindView(@NonNull BeautyViewHolder holder, BeautyTypeValue item, int pos, @NonNull List<Object> updates) {
        holder.nameText.setText(item.beautyTypeName);

        // item.enable picks between resId and resDisableId, and the same flag enables or disables
        // the whole row below.
        holder.icon.setImageResource(item.enable?item.resId:item.resDisableId);
        // Reset on every bind so a recycled row does not keep a highlight from another option.
        holder.selectView.setSelected(false);
        holder.nameText.setSelected(false);
        holder.icon.setBackgroundResource(R.drawable.selector_beauty_bg_trans20);
        holder.itemView.setEnabled(item.enable);
    }

    @Override
    protected BeautyViewHolder onCreateViewHolder(View view) {
        return new BeautyViewHolder(view);
    }

    @Override
    protected void onItemSelected(BeautyViewHolder holder, int pos) {
        // Once the base class has passed the selection to the listener, the row's marker and name
        // are highlighted.
        super.onItemSelected(holder, pos);
        holder.selectView.setSelected(true);
        holder.nameText.setSelected(true);
    }

    static class BeautyViewHolder extends EasyViewHolder {
        ImageView icon;
        TextView nameText;
        View selectView;

        public BeautyViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            nameText = itemView.findViewById(R.id.text);
            selectView = itemView.findViewById(R.id.v_select);
        }
    }
}
