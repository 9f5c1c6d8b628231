/*
 * Shows a fixed row of seven makeup presets, the first being the reset entry, and tracks one
 * selected position. The constructor fills makeupList and hands it to the base adapter. Each bind
 * marks the selected row, picks the label colour list from blackMode, loads the rounded icon with
 * Glide and routes clicks on the icon through RxUtils2.throttleClicks. A click tells the listener
 * first, then moves selectedPosition and rebinds only the old and new rows. Callers can also move
 * the selection with changeSelectedPosition or setSelectedPosition, and setBlackMode swaps the
 * reset entry's icon.
 */
package cn.syvefen.lib.sensetime.ui.page.launch.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.syvefen.lib.basic.vh.MartianAdapterViewHolder;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.MakeupParams;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

import app.rxutil.RxUtils2;
import transform.RoundedCornersTransform;

public class BeautifyAdapter extends RecyclerArrayAdapter<MakeupParams> {
    private OnItemClick            itemClickListener;
    /**
     * Local copy of the presets. Index 0 is the only entry setBlackMode replaces, and it is then
     * re-inserted into the adapter from here.
     */
    private List<MakeupParams> makeupList = new ArrayList<>();
    private Context context;
    private boolean blackMode;
    /**
     * Defaults to 0, so the reset entry is drawn selected until something else is chosen.
     */
    private int selectedPosition;

    public BeautifyAdapter(Context context) {
        super(context);
        this.context = context;
        makeupList.add(new MakeupParams("NONE", "还原", R.drawable.icon_camera_filter_nature_b));
        makeupList.add(new MakeupParams("LUOZHUANG", "裸妆", R.drawable.img_makeup_luozhuang));
        makeupList.add(new MakeupParams("QIZHI", "气质", R.drawable.img_makeup_qizhi));
        makeupList.add(new MakeupParams("YUANQI", "元气", R.drawable.img_makeup_yuanqi));
        makeupList.add(new MakeupParams("TIANMEI", "甜美", R.drawable.img_makeup_tianmei));
        makeupList.add(new MakeupParams("FENJU", "粉橘", R.drawable.img_makeup_fenju));
        makeupList.add(new MakeupParams("GEXING", "个性", R.drawable.img_makeup_gexing));
        addAll(makeupList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MartianAdapterViewHolder<MakeupParams>(parent, R.layout.item_beautify_makeup) {

            @Override
            public void setData(MakeupParams data) {
                super.setData(data);
                Logger.d(String.valueOf(data));
                this.itemView.setTag(R.id.item_view_tag, data);
                this.itemView.setTag(R.id.item_view_position, getAdapterPosition());

                ImageView icon = (ImageView) getView(R.id.icon);
                TextView textView = (TextView) getView(R.id.text);

                View view_s = getView(R.id.v_select);

                // A row looks selected only when its adapter position equals selectedPosition. The
                // marker view and the label both use this same test.
                view_s.setSelected(selectedPosition == getAdapterPosition());

                textView.setTextColor(context.getResources().getColorStateList(blackMode ? R.color.selector_makeup_type : R.color.selector_makeup_type_black));

                textView.setSelected(selectedPosition == getAdapterPosition());

                RequestOptions requestOptions = new RequestOptions().placeholder(R.color.transparent)
                        .transform(new RoundedCornersTransform(6));
                Glide.with(context).load(data.resId).apply(requestOptions).into(icon);
                textView.setText(data.nameCN);
                RxUtils2.throttleClicks(aVoid -> handleItemClick(data, aVoid), getView(R.id.icon));
            }

            /**
             * notify the listener and move the selection to this item when clicked
             *
             * @param data  item data
             * @param aVoid click event
             */
            private void handleItemClick(MakeupParams data, Object aVoid) throws Exception {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(itemView, data);
                }
                // The listener runs before the move, so getSelectedPosition still returns the old
                // row inside it. Example: row 2 is selected and row 5 is tapped. Rows 2 and 5 are
                // rebound, and row 5 now draws selected.
                int last = selectedPosition;
                selectedPosition = getAdapterPosition();
                notifyItemChanged(last);
                notifyItemChanged(selectedPosition);
            }
        };
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Unlike the click path, the row to clear comes from the caller, not from the stored value. A
     * wrong oldPosition leaves that row drawn as selected until it is rebound.
     */
    public void changeSelectedPosition(int oldPosition, int newPosition) {
        selectedPosition = newPosition;
        notifyItemChanged(oldPosition);
        notifyItemChanged(selectedPosition);
    }

    /**
     * Rebinds every row, not just the two affected, so it works even when the previous position is
     * unknown.
     */
    public void setSelectedPosition(int newPosition) {
        selectedPosition = newPosition;
        notifyDataSetChanged();
    }

    public void setBlackMode(boolean blackMode) {
        // Returning on an unchanged mode skips the remove, insert and full redraw below.
        if (this.blackMode == blackMode) {
            return;
        }
        this.blackMode = blackMode;
        if (blackMode) {
            if (getAllData().size() > 0) {
                makeupList.set(0, new MakeupParams("NONE", "还原", R.drawable.icon_camera_filter_nature_w));
            }
        } else {
            if (getAllData().size() > 0) {
                makeupList.set(0, new MakeupParams("NONE", "还原", R.drawable.icon_camera_filter_nature_b));
            }
        }
        // Removing and re-inserting entry 0 puts the new icon into the adapter's own list. The
        // full refresh then redraws every label with the colour list for the new mode.
        if (makeupList.size() > 0) {
            remove(0);
            insert(makeupList.get(0), 0);
            notifyDataSetChanged();
        }
    }

    public interface OnItemClick {
        void onItemClick(View view, MakeupParams data);
    }

    public void setOnItemClickListener(OnItemClick listener) {
        this.itemClickListener = listener;
    }

}
