/*
 * Binds filter cells with a thumbnail, the nameCN text and a selection marker. Selection flows
 * through CameraSingleSelectAdapter to the listener. Clearing the selection reports a built-in
 * "origin" filter rather than nothing, so the listener is handed a filter to fall back to.
 */
package cn.syvefen.lib.sensetime.ui.bottomsheet.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.FilterParams;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import transform.RoundedCornersTransform;

public class SingleSelectFilterAdapter extends CameraSingleSelectAdapter<FilterParams, SingleSelectFilterAdapter.FilterViewHolder> {

    /**
     * Built once per adapter and not placed in the data list; it is only passed to the listener
     * after the selection is cleared.
     */
    private final FilterParams originFilter = new FilterParams("origin", "Normal", "原图", null, 0, R.drawable.icon_camera_filter_nature, 0);

    public SingleSelectFilterAdapter(Context context, int layoutId, List<FilterParams> dataList) {
        super(context, layoutId, dataList);
    }

    @Override
    public void clearSelectedState() {
        super.clearSelectedState();
        // The origin filter is reported with position -1, since it has no row in the list. With no
        // listener set, clearing reports nothing.
        if (itemSelectListener != null) itemSelectListener.onItemSelect(originFilter, -1); //清除选中后回调原图滤镜
    }

    @Override
    public void bindView(@NonNull FilterViewHolder holder, FilterParams item, int pos, @NonNull List<Object> updates) {
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .error(R.color.gray)
                .priority(Priority.HIGH);
        requestOptions.transform(new RoundedCornersTransform(8));

        // Items with a comicFace show its coverPicture; all other items show filterImageUrl.
        Glide.with(getContext()).asBitmap()
                .load(item.comicFace != null ? item.comicFace.coverPicture : item.filterImageUrl)
                .apply(requestOptions)
                .into(holder.icon);
        holder.nameText.setText(item.nameCN);
        // Cleared on bind and set again in onItemSelected, so only the row reported as selected
        // shows the marker.
        holder.selectView.setSelected(false);
    }

    @Override
    protected FilterViewHolder onCreateViewHolder(View view) {
        return new FilterViewHolder(view);
    }

    @Override
    protected void onItemSelected(FilterViewHolder holder, int pos) {
        super.onItemSelected(holder, pos);
        holder.selectView.setSelected(true);
    }

    static class FilterViewHolder extends EasyViewHolder {
        ImageView icon;
        TextView nameText;
        View selectView;

        public FilterViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            nameText = itemView.findViewById(R.id.text);
            selectView = itemView.findViewById(R.id.v_select);
        }
    }
}
