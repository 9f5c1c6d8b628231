/*
 * Lists filter items supplied by the caller and highlights one selected position, starting with
 * the first. Each bind tints the label and frame for the selected row. It then loads the remote
 * picture, or the local resource when the URL is empty, as a bitmap into a SimpleTarget kept in
 * the icon's tag, so the next bind of the same view can cancel it. A throttled click on the icon
 * notifies the listener, then moves the selection and rebinds the old and new rows.
 */
package cn.syvefen.lib.sensetime.ui.page.launch.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.syvefen.lib.basic.vh.MartianAdapterViewHolder;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.FilterParams;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import logging.Logger;

import app.rxutil.RxUtils2;
import transform.RoundedCornersTransform;

public class VideoMatchFilterAdapter extends RecyclerArrayAdapter<FilterParams> {
    private OnItemClick itemClickListener;
    /**
     * 0 means the first item is drawn selected before any click.
     */
    private int selectedPosition = 0;
    private Context     context;

    public VideoMatchFilterAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MartianAdapterViewHolder<FilterParams>(parent, R.layout.item_video_match_beautify_filter) {

            @Override
            public void setData(FilterParams data) {
                super.setData(data);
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

                // 选中态
                icon.setSelected(selectedPosition == getAdapterPosition());
                RequestOptions requestOptions = new RequestOptions().placeholder(R.color.transparent)
                        .transform(new RoundedCornersTransform(6));

                // Recycled holders reuse the icon view. Clearing the target stored by the previous
                // bind stops an older load from setting its bitmap after the new one.
                Object previousTarget = icon.getTag(R.id.item_view_tag);
                if (previousTarget instanceof SimpleTarget) {
                    Glide.with(context).clear((SimpleTarget<?>) previousTarget);
                }
                // A no-argument SimpleTarget asks Glide for the original size rather than the
                // view's size, and the bitmap is set by hand in onResourceReady.
                SimpleTarget<Bitmap> iconTarget = new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        icon.setImageBitmap(resource);
                                    }
                                };
                // The tag id matches the one itemView uses for its data, but here it is set on the
                // icon view, so the two values do not collide.
                icon.setTag(R.id.item_view_tag, iconTarget);
                Glide.with(context).
                        asBitmap().
                        load(TextUtils.isEmpty(data.filterImageUrl) ? data.resID : data.filterImageUrl)
                        .apply(requestOptions).into(iconTarget);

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
                // The listener sees the old selectedPosition. Example: row 0 is selected and row 3
                // is tapped. Rows 0 and 3 are rebound, and row 3 now draws selected.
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

    public interface OnItemClick {
        void onItemClick(View view, FilterParams data);
    }

    public void setOnItemClickListener(OnItemClick listener) {
        this.itemClickListener = listener;
    }

    /**
     * Does not notify, so the caller must refresh before rows show the new selection.
     */
    public void setCurrentPosition(int newPosition) {
        selectedPosition = newPosition;
    }
}
