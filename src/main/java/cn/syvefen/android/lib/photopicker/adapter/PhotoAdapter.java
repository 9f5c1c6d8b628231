/*
 * Binds Photo items into album grid cells. Each time a cell is bound, it reads the selection and
 * the select limit from the PhotoPickerManager singleton. Click listeners are attached once per
 * view holder and look up the cell's current item only when tapped, so recycled holders report the
 * photo they show now. A change to the selection made elsewhere reaches the cells only after
 * updateSelectState or setMediaListEnable causes a rebind.
 */
package cn.syvefen.android.lib.photopicker.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.photopicker.R;
import cn.syvefen.android.lib.photopicker.interfaces.MediaClickListener;
import cn.syvefen.android.lib.photopicker.manager.PhotoPickerManager;
import cn.syvefen.android.lib.photopicker.utils.RingImageLoader;

/**
 * The album grid: square cells of the device's pictures and videos, led by the option cells the
 * config asks for (3 camera, 4 add expression, 5 doodle, 6 a page entry). A picked cell shows its
 * place in the selection (1-based) on its select mark and an edit button; while the list is
 * disabled, or the selection is full, the other cells are covered by a shade. Taps go to the
 * {@link MediaClickListener}.
 */
public class PhotoAdapter extends BaseQuickAdapter<Photo, BaseViewHolder> {

    private final MediaClickListener mediaClickListener;
    /**
     * Read only when a cell's shade is decided. It starts true, so nothing is shaded for this
     * reason until the host disables the list.
     */
    private boolean mediaListEnable = true;

    public PhotoAdapter(MediaClickListener mediaClickListener) {
        // Starts with an empty list. Items arrive later through the base adapter.
        super(R.layout.item_album_photo, new ArrayList<>());
        this.mediaClickListener = mediaClickListener;
    }

    /** The cell kind of photo: its own option kind (3-6), else 1 for a video and 0 for a picture. */
    public int getItemType(Photo photo) {
        // A null item is treated as a plain picture cell.
        if (photo == null) {
            return 0;
        }
        int type = photo.getItemType();
        // Option kinds pass through unchanged. Any stored kind below 3 is recomputed from the
        // media type, so a stored 2 on a picture gives 0.
        if (type >= 3) {
            return type;
        }
        return photo.getType() == MediaType.VIDEO ? 1 : 0;
    }

    /** false disables picking: every media cell is shaded and its cover tap reports it. */
    public void setMediaListEnable(boolean enable) {
        // Rebinds only on a real change, because each toggle redraws every cell.
        if (mediaListEnable != enable) {
            mediaListEnable = enable;
            notifyDataSetChanged();
        }
    }

    /** Redraws the select marks, edit buttons and shades after the selection changed. */
    public void updateSelectState() {
        // Every cell is rebound, not just the tapped one, because one pick or unpick can renumber
        // and re-shade others. Unpicking the first of three picks turns the marks "2" and "3" into
        // "1" and "2".
        notifyItemRangeChanged(0, getItemCount());
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
        // Falls back to 4 columns when the parent is not a RecyclerView with a grid layout
        // manager.
        int span = 4;
        if (parent instanceof RecyclerView && ((RecyclerView) parent).getLayoutManager() instanceof GridLayoutManager) {
            span = ((GridLayoutManager) ((RecyclerView) parent).getLayoutManager()).getSpanCount();
        }
        // Before the first measure the parent width is 0, so the screen width is used. Each cell
        // is as tall as one column is wide. For example, 1080 px over 4 spans gives 270 px.
        int width = parent.getMeasuredWidth() > 0 ? parent.getMeasuredWidth() : parent.getResources().getDisplayMetrics().widthPixels;
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // Math.max keeps a span count of 0 from dividing by zero.
        params.height = width / Math.max(span, 1);
        holder.itemView.setLayoutParams(params);
        bindClicks(holder);
        return holder;
    }

    private void bindClicks(BaseViewHolder holder) {
        holder.itemView.setOnClickListener(v -> {
            Photo photo = photoAt(holder);
            if (photo != null && mediaClickListener != null) {
                mediaClickListener.onItemClick(holder, v, photo, holder.getAdapterPosition());
            }
        });
        // The select mark does not change the selection itself. It asks isCanSelected, then
        // reports the answer through onSelectClick, then through onChildClick. The listener is
        // expected to update PhotoPickerManager and call updateSelectState.
        holder.getView(R.id.fl_select_mark).setOnClickListener(v -> {
            Photo photo = photoAt(holder);
            if (photo == null || mediaClickListener == null) {
                return;
            }
            int position = holder.getAdapterPosition();
            List<Photo> selected = PhotoPickerManager.instance().getSelectedPhotos();
            boolean isChecked = PhotoPickerManager.instance().isPhotoSelect(photo);
            boolean canSelect = mediaClickListener.isCanSelected(holder, v, photo, position, isChecked, selected);
            mediaClickListener.onSelectClick(holder, v, photo, position, canSelect);
            mediaClickListener.onChildClick(holder, v, photo, position);
        });
        holder.getView(R.id.tv_edit).setOnClickListener(v -> {
            Photo photo = photoAt(holder);
            if (photo != null && mediaClickListener != null) {
                mediaClickListener.onEditClick(holder, v, photo, holder.getAdapterPosition());
                mediaClickListener.onChildClick(holder, v, photo, holder.getAdapterPosition());
            }
        });
        // The shade is shown only on unpickable cells, so this tap reports an attempt to pick one
        // of them.
        holder.getView(R.id.iv_shadow).setOnClickListener(v -> {
            Photo photo = photoAt(holder);
            if (photo != null && mediaClickListener != null) {
                mediaClickListener.onCoverClick(holder, v, photo, holder.getAdapterPosition());
                mediaClickListener.onChildClick(holder, v, photo, holder.getAdapterPosition());
            }
        });
    }

    private Photo photoAt(BaseViewHolder holder) {
        int position = holder.getAdapterPosition();
        // A holder being removed has NO_POSITION, which becomes null, and the click handlers then
        // ignore the tap.
        return position == RecyclerView.NO_POSITION ? null : getItemOrNull(position);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Photo photo) {
        int type = getItemType(photo);
        // Writes the video kind back into the shared Photo the first time it is bound, but only
        // when its stored kind is still 0.
        if (type == 1 && photo.getItemType() == 0) {
            photo.setItemType(1);
        }
        ImageView image = holder.getView(R.id.iv_photo);
        TextView option = holder.getView(R.id.tv_option);
        TextView duration = holder.getView(R.id.tv_duration);
        View selectMark = holder.getView(R.id.fl_select_mark);
        TextView markText = holder.getView(R.id.tv_select_mark);
        View edit = holder.getView(R.id.tv_edit);
        View shadow = holder.getView(R.id.iv_shadow);

        // Option cells hide the duration, mark, edit button and shade, then return before any
        // selection state is read. Clearing the image keeps a recycled holder from still showing
        // an earlier thumbnail.
        if (type >= 3) {
            option.setVisibility(View.VISIBLE);
            option.setText(optionName(type));
            if (type == 6 && !TextUtils.isEmpty(photo.getPath())) {
                RingImageLoader.getInstance().loadThumbnail(image, photo.getPath(), holder.itemView.getLayoutParams().height);
            } else {
                image.setImageDrawable(null);
            }
            duration.setVisibility(View.GONE);
            selectMark.setVisibility(View.GONE);
            edit.setVisibility(View.GONE);
            shadow.setVisibility(View.GONE);
            return;
        }

        option.setVisibility(View.GONE);
        // The thumbnail is requested at the cell's square height, which onCreateDefViewHolder set.
        RingImageLoader.getInstance().loadThumbnail(image, photo.getPath(), holder.itemView.getLayoutParams().height);
        if (type == 1 && photo.getVideoEntity() != null) {
            duration.setVisibility(View.VISIBLE);
            duration.setText(formatDuration(photo.getVideoEntity().duration));
        } else {
            duration.setVisibility(View.GONE);
        }

        PhotoPickerManager manager = PhotoPickerManager.instance();
        // The place is the index in pick order, shown 1-based. The third photo picked shows "3".
        // An unpicked photo gets -1, which leaves the mark empty and hides the edit button.
        int place = placeInSelection(manager.getSelectedPhotos(), photo);
        selectMark.setVisibility(View.VISIBLE);
        markText.setSelected(place >= 0);
        markText.setText(place >= 0 ? String.valueOf(place + 1) : "");
        edit.setVisibility(place >= 0 ? View.VISIBLE : View.GONE);
        // The selection is full once the count reaches the config's maximum. For example, with a
        // maximum of 9 and 9 picked, only the 9 picked cells stay unshaded. When the list is
        // disabled, every media cell is shaded, picked or not.
        boolean full = manager.getSelectPhotoCount() >= manager.getPhotoPickerConfig().getMaxSelectNum();
        shadow.setVisibility(!mediaListEnable || (place < 0 && full) ? View.VISIBLE : View.GONE);
    }

    /**
     * Any kind without a label, 6 included, shows an empty option text.
     */
    private static String optionName(int type) {
        switch (type) {
            case 3:
                return "拍摄";
            case 4:
                return "拍表情";
            case 5:
                return "涂鸦";
            default:
                return "";
        }
    }

    private static int placeInSelection(List<Photo> selected, Photo photo) {
        for (int i = 0; i < selected.size(); i++) {
            Photo item = selected.get(i);
            // A photo matches by identity or by an equal, non-empty path, the same test
            // PhotoPickerManager uses, so a copy of a picked photo still shows its number.
            if (item == photo || (!TextUtils.isEmpty(photo.getPath()) && TextUtils.equals(item.getPath(), photo.getPath()))) {
                return i;
            }
        }
        return -1;
    }

    /** mm:ss of a duration in milliseconds. */
    private static String formatDuration(long millis) {
        // Rounds to the nearest second and clamps negative values to 0. Minutes are not capped:
        // 61,500 ms gives "01:02", and 3,725 s gives "62:05".
        long seconds = Math.max(0, Math.round(millis / 1000.0));
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
