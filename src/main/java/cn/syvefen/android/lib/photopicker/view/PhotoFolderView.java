package cn.syvefen.android.lib.photopicker.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.photopicker.bean.PhotoFolder;
import cn.syvefen.android.lib.photopicker.manager.PhotoPickerManager;
import cn.syvefen.android.lib.photopicker.utils.RingImageLoader;

/**
 * The album's folder list, laid over the grid: one row a folder (its first picture, name, number of
 * items and how many of them are picked). Tapping a row selects that folder, tells the listener and
 * closes the list; {@link #hide()} closes it without a change. The list is the sheet's scrolling
 * view while it is open ({@link #getScrollingView()}).
 */
public class PhotoFolderView extends FrameLayout {

    /** Told when a folder is chosen and when the list has closed. */
    public interface OnPhotoFolderChangedListener {
        void onPhotoFolderChanged(PhotoFolder photoFolder);

        void onPhotoFolderHide();
    }

    private static final long ANIM_MS = 200;

    private final RecyclerView recyclerView;
    private final FolderAdapter adapter = new FolderAdapter();
    private final List<PhotoFolder> folders = new ArrayList<>();
    private OnPhotoFolderChangedListener listener;

    public PhotoFolderView(@NonNull Context context) {
        this(context, null);
    }

    public PhotoFolderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#181A20"));
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setVisibility(GONE);
    }

    public void setOnPhotoFolderChangedListener(OnPhotoFolderChangedListener listener) {
        this.listener = listener;
    }

    /** Shows these folders; the first one is marked as chosen when none is. */
    public void bindData(List<PhotoFolder> data) {
        folders.clear();
        if (data != null) {
            folders.addAll(data);
        }
        boolean anySelected = false;
        for (PhotoFolder folder : folders) {
            anySelected |= folder.isSelected();
        }
        if (!anySelected && !folders.isEmpty()) {
            folders.get(0).setIsSelected(true);
        }
        adapter.notifyDataSetChanged();
    }

    /** The list the sheet drags through while the folders are open. */
    public View getScrollingView() {
        return recyclerView;
    }

    /** Slides the list in from the top. */
    public void show() {
        setVisibility(VISIBLE);
        recyclerView.scrollToPosition(0);
        animate().cancel();
        setTranslationY(-Math.max(getHeight(), 1));
        animate().translationY(0).setDuration(ANIM_MS).start();
    }

    /**
     * Slides the list out; when it is gone the listener is told (it hides the view and gives
     * scrolling back to the grid). The tell comes after the caller's own toggling of its state.
     */
    public void hide() {
        animate().cancel();
        animate().translationY(-Math.max(getHeight(), 1)).setDuration(ANIM_MS).withEndAction(() -> {
            setTranslationY(0);
            if (listener != null) {
                listener.onPhotoFolderHide();
            } else {
                setVisibility(GONE);
            }
        }).start();
    }

    /** Redraws the picked counts after the selection changed. */
    public void updateSelectState() {
        adapter.notifyDataSetChanged();
    }

    private void choose(int position) {
        if (position < 0 || position >= folders.size()) {
            return;
        }
        for (int i = 0; i < folders.size(); i++) {
            folders.get(i).setIsSelected(i == position);
        }
        adapter.notifyDataSetChanged();
        if (listener != null) {
            listener.onPhotoFolderChanged(folders.get(position));
        }
        hide();
    }

    private static int pickedIn(PhotoFolder folder) {
        List<Photo> photos = folder.getPhotoList();
        if (photos == null) {
            return 0;
        }
        int count = 0;
        for (Photo photo : photos) {
            if (PhotoPickerManager.instance().isPhotoSelect(photo)) {
                count++;
            }
        }
        return count;
    }

    private class FolderAdapter extends RecyclerView.Adapter<FolderHolder> {
        @NonNull
        @Override
        public FolderHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new FolderHolder(parent.getContext());
        }

        @Override
        public void onBindViewHolder(@NonNull FolderHolder holder, int position) {
            holder.bind(folders.get(position));
        }

        @Override
        public int getItemCount() {
            return folders.size();
        }
    }

    private class FolderHolder extends RecyclerView.ViewHolder {
        private final ImageView cover;
        private final TextView name;
        private final TextView count;
        private final int coverSize;

        FolderHolder(Context context) {
            super(new LinearLayout(context));
            float density = context.getResources().getDisplayMetrics().density;
            coverSize = (int) (56 * density);
            int pad = (int) (12 * density);
            LinearLayout row = (LinearLayout) itemView;
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad / 2, pad, pad / 2);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            cover = new ImageView(context);
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(cover, new LinearLayout.LayoutParams(coverSize, coverSize));
            name = new TextView(context);
            name.setTextColor(Color.WHITE);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            name.setPadding(pad, 0, pad, 0);
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            count = new TextView(context);
            count.setTextColor(Color.parseColor("#BABABA"));
            count.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            row.addView(count);
            row.setOnClickListener(v -> choose(getAdapterPosition()));
        }

        void bind(PhotoFolder folder) {
            name.setText(folder.getName());
            name.setSelected(folder.isSelected());
            List<Photo> photos = folder.getPhotoList();
            int size = photos == null ? 0 : photos.size();
            int picked = pickedIn(folder);
            count.setText(picked > 0 ? size + " · 已选" + picked : String.valueOf(size));
            if (size > 0 && !TextUtils.isEmpty(photos.get(0).getPath())) {
                RingImageLoader.getInstance().loadThumbnail(cover, photos.get(0).getPath(), coverSize);
            } else {
                cover.setImageDrawable(null);
            }
        }
    }
}
