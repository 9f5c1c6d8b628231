/*
 * Binds makeup cells. Each row shows its nameCN text and a local drawable, loaded as a rounded
 * bitmap through Glide. The selection marker is cleared by bindView and set by onItemSelected
 * after the base class call.
 */
package cn.syvefen.lib.sensetime.ui.bottomsheet.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.syvefen.android.lib.common.adapter.viewholder.EasyViewHolder;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.MakeupParams;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import transform.RoundedCornersTransform;

public class SingleSelectMakeupAdapter extends CameraSingleSelectAdapter<MakeupParams, SingleSelectMakeupAdapter.MakeupViewHolder> {

    public SingleSelectMakeupAdapter(Context context, int layoutId, List<MakeupParams> dataList) {
        super(context, layoutId, dataList);
    }

    @Override
    public void bindView(@NonNull MakeupViewHolder holder, MakeupParams item, int pos, @NonNull List<Object> updates) {
        holder.nameText.setText(item.nameCN);

        RequestOptions requestOptions = new RequestOptions()
                .centerCrop()
                .error(R.color.gray)
                .priority(Priority.HIGH);
        requestOptions.transform(new RoundedCornersTransform(8));
        // item.resId is a drawable resource, so Glide loads it locally with center crop, gray on
        // error and high priority.
        Glide.with(context).asBitmap().load(item.resId).apply(requestOptions).into(holder.icon);
        // Cleared on every bind so a recycled row does not carry the marker of another item.
        holder.selectView.setSelected(false);
    }

    @Override
    protected MakeupViewHolder onCreateViewHolder(View view) {
        return new MakeupViewHolder(view);
    }

    @Override
    protected void onItemSelected(MakeupViewHolder holder, int pos) {
        super.onItemSelected(holder, pos);
        // Set only after super.onItemSelected, which passes the item to the listener when one is
        // set.
        holder.selectView.setSelected(true);
    }

    /**
     * Holds the icon, name and marker views, found by id once per created row.
     */
    static class MakeupViewHolder extends EasyViewHolder {
        ImageView icon;
        TextView nameText;
        View selectView;

        public MakeupViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            nameText = itemView.findViewById(R.id.text);
            selectView = itemView.findViewById(R.id.v_select);
        }
    }
}
