/*
 * Lists filters that arrive asynchronously from an ExpressionLoader and tracks one selected
 * position, with -1 meaning none. Each bind may first copy a cover picture and name from the
 * item's comicFace onto the item itself. It then styles the selected row with a tinted label and
 * selected frame, loads the remote picture or the local resource with Glide, and wires a throttled
 * click on the icon. Clicks notify the listener, then move the selection and rebind the old and
 * new rows. clearSelection, changeSelectedPosition and setCurrentPosition let callers move it from
 * outside.
 */
package cn.syvefen.lib.sensetime.ui.page.launch.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.syvefen.android.lib.common.callback.CallBackObject;
import cn.syvefen.lib.basic.vh.MartianAdapterViewHolder;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.FilterParams;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import logging.Logger;

import avatar.ExpressionLoader;

import app.rxutil.RxUtils2;
import transform.RoundedCornersTransform;

public class FilterAdapter extends RecyclerArrayAdapter<FilterParams> {
    private OnItemClick itemClickListener;
    /**
     * Starts at -1, so no filter is drawn selected until one is clicked or set.
     */
    private int selectedPosition = -1;
    private Context     context;

    public FilterAdapter(Context context) {
        super(context);
        this.context = context;
        ExpressionLoader loader = new ExpressionLoader();
        loader.load(new CallBackObject() {
            @Override
            public <T> void callSuc(T result) {
                // Items appear only after the loader reports success, so the adapter is empty
                // until then.
                addAll(loader.filters);
            }

            @Override
            public <T> void callFailure(T error) {

            }
        });
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MartianAdapterViewHolder<FilterParams>(parent, R.layout.item_video_match_beautify_filter) {

            @Override
            public void setData(FilterParams data) {
                super.setData(data);
                // This writes into the bound item, so later binds of the same object already hold
                // the comicFace values.
                if (data.comicFace != null) {
                    data.filterImageUrl = data.comicFace.coverPicture;
                    data.nameCN = data.comicFace.nameCN;
                }
                Logger.d(String.valueOf(data));
                this.itemView.setTag(R.id.item_view_tag, data);
                this.itemView.setTag(R.id.item_view_position, getAdapterPosition());

                RelativeLayout rlAvatar = (RelativeLayout) getView(R.id.rl_avatar);
                TextView textView = (TextView) getView(R.id.text);

                ImageView icon = (ImageView) getView(R.id.icon);

                if (selectedPosition == getAdapterPosition()) {
                    rlAvatar.setSelected(true);
                    textView.setTextColor(context.getResources().getColor(R.color.col_25d4d0_sixty));
                } else {
                    rlAvatar.setSelected(false);
                    textView.setTextColor(context.getResources().getColor(R.color.white_sixty));
                }
                icon.setSelected(selectedPosition == getAdapterPosition());
                RequestOptions requestOptions = new RequestOptions().placeholder(R.color.transparent)
                        .transform(new RoundedCornersTransform(6));

                // An empty or null filterImageUrl falls back to the local resID.
                Glide.with(context).load(TextUtils.isEmpty(data.filterImageUrl) ? data.resID : data.filterImageUrl).apply(requestOptions).into(icon);
                textView.setText(data.nameCN);
                RxUtils2.throttleClicks(aVoid -> handleItemClick(data, aVoid), getView(R.id.icon));
            }

            /**
             * notify the listener and move the selection to this item when clicked
             * @param data    item data
             * @param aVoid   click event
             */
            private void handleItemClick(FilterParams data, Object aVoid) throws Exception {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(itemView, data);
                }
                // The listener sees the old selectedPosition. Example: row 1 is selected and row 4
                // is tapped. Rows 1 and 4 are rebound, and row 4 now draws selected.
                int last = selectedPosition;
                selectedPosition = getAdapterPosition();
                notifyItemChanged(last);
                notifyItemChanged(selectedPosition);
            }
        };
    }

    /**
     * Rebinds only the row that was selected, because every other row is already drawn unselected.
     */
    public void clearSelection() {
        int last = selectedPosition;
        selectedPosition = -1;
        notifyItemChanged(last);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Rebinds both the previously stored row and the new one, so the caller passes only the target
     * position.
     */
    public void changeSelectedPosition(int newPosition) {
        int last = selectedPosition;
        selectedPosition = newPosition;
        notifyItemChanged(last);
        notifyItemChanged(selectedPosition);
    }

    public interface OnItemClick {
        void onItemClick(View view, FilterParams data);
    }

    public void setOnItemClickListener(OnItemClick listener) {
        this.itemClickListener = listener;
    }

    /**
     * Only stores the position and does not notify. Rows already on screen keep their look until
     * they are rebound.
     */
    public void setCurrentPosition(int newPosition) {
        selectedPosition = newPosition;
    }
}
