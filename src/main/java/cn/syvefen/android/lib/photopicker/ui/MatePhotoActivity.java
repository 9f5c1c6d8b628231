/*
 * The activity shows a single picker fragment in a frame it creates in code. The fragment queries
 * the media store each time its view is created and keeps its own list of selected photos, apart
 * from PhotoPickerManager. Photos are matched by path, and every change rebinds the whole grid. A
 * tap is offered first to the item listener, then toggles the selection if a media-selected
 * listener is set, and otherwise confirms that one photo.
 */
package cn.syvefen.android.lib.photopicker.ui;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.photopicker.interfaces.OnMediaSelectedListener;
import cn.syvefen.android.lib.photopicker.interfaces.OnPhotoConfirmListener;
import cn.syvefen.android.lib.photopicker.manager.AlbumConfig;
import cn.syvefen.lib.basic.mvp.BasePresenter;

/**
 * A full-screen photo picker: the device's images (newest first) in a grid. Subclasses read
 * their intent in {@link #initParam()} and hook the grid's clicks in {@link #initPhotoFragment()}.
 * A tap goes to the item listener first; when it does not take the tap (returns false), the photo
 * is confirmed as the picked one.
 */
public class MatePhotoActivity extends BaseActivity<BasePresenter> {
    /**
     * Generated once when the class loads and shared by every instance. Replacing into it keeps
     * one picker in the frame.
     */
    private static final int CONTAINER_ID = View.generateViewId();

    protected MatePhotoFragment matePhotoFragment;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The order matters: parameters are read before the fragment is made, and an overriding
        // initPhotoFragment sets its listeners before the fragment is committed.
        initParam();
        FrameLayout container = new FrameLayout(this);
        container.setId(CONTAINER_ID);
        setContentView(container);
        initPhotoFragment();
        // The fragment is committed at once, so its view and grid exist when init returns. The
        // commit goes ahead even if the state was already saved.
        getSupportFragmentManager().beginTransaction().replace(CONTAINER_ID, matePhotoFragment).commitNowAllowingStateLoss();
    }

    @Override
    protected void bindEvent() {
    }

    /** Reads the intent's parameters; runs before the picker is made. */
    public void initParam() {
    }

    /** Makes the picker fragment; subclasses call this first and then set its listeners. */
    public void initPhotoFragment() {
        // The fragment gets no arguments here, so its maximum selection stays 1 unless a subclass
        // adds "album_config".
        matePhotoFragment = new MatePhotoFragment();
    }

    /**
     * The grid of the device's images. With a media-selected listener (the album embedded in a
     * comment sheet, arguments "album_config" with its maxSelectNum) a tap selects or unselects the
     * photo instead, up to the maximum.
     */
    public static class MatePhotoFragment extends Fragment {
        private OnItemClickListener onItemClickListener;
        private OnPhotoConfirmListener onPhotoConfirmListener;
        private OnMediaSelectedListener onMediaSelectedListener;
        /**
         * Refilled from the media store each time the view is created.
         */
        private final List<Photo> photos = new ArrayList<>();
        /**
         * Holds the fragment's own picks, separate from PhotoPickerManager's selection.
         */
        private final ArrayList<Photo> selectedPhotos = new ArrayList<>();
        private RecyclerView recyclerView;

        /** Returns true when the listener handled the tap itself. */
        public interface OnItemClickListener {
            boolean onItemClick(View view, Photo photo, int position);
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            onItemClickListener = listener;
        }

        public void setOnPhotoConfirmListener(OnPhotoConfirmListener listener) {
            onPhotoConfirmListener = listener;
        }

        /**
         * Returns the live list that the grid reads from.
         */
        public List<Photo> getPhotos() {
            return photos;
        }

        public void setOnMediaSelectedListener(OnMediaSelectedListener listener) {
            onMediaSelectedListener = listener;
        }

        /** The photos selected now, in the order they were picked. */
        public ArrayList<Photo> getSelectedPhotos() {
            return selectedPhotos;
        }

        /** Unselects every photo. */
        public void clearSelect() {
            selectedPhotos.clear();
            notifyGrid();
        }

        /** Shows the given photos as the selected ones (the host's selection changed). */
        public void updateSelectPhoto(List<Photo> selected) {
            // The given photos are copied in, so later changes to the host's list do not reach the
            // grid.
            selectedPhotos.clear();
            if (selected != null) {
                selectedPhotos.addAll(selected);
            }
            notifyGrid();
        }

        /** The host sheet slides (0 collapsed .. 1 expanded): the grid fades in with it. */
        public void onSlide(float slideOffset) {
            if (recyclerView != null) {
                // Alpha is 0.3 plus the offset, clamped to 0.3..1. An offset of 0.4 gives 0.7, and
                // any offset of 0.7 or more gives full opacity.
                recyclerView.setAlpha(Math.max(0.3f, Math.min(1f, 0.3f + slideOffset)));
            }
        }

        /** The host sheet's new state (BottomSheetBehavior's STATE_*). */
        public void onStateChange(int state) {
            // 3 is the expanded state. Full opacity is then set even if no slide reached offset
            // 0.7.
            if (recyclerView != null && state == 3) {
                recyclerView.setAlpha(1f);
            }
        }

        private int maxSelectNum() {
            Bundle args = getArguments();
            Object config = args == null ? null : args.getSerializable("album_config");
            // Without arguments, or with a config of another type, only one photo can be picked.
            return config instanceof AlbumConfig ? ((AlbumConfig) config).getMaxSelectNum() : 1;
        }

        private boolean isSelected(Photo photo) {
            for (Photo p : selectedPhotos) {
                // Matches by path only, so a photo with a null path is never shown as selected.
                if (p.path != null && p.path.equals(photo.path)) {
                    return true;
                }
            }
            return false;
        }

        private void toggleSelect(Photo photo) {
            if (isSelected(photo)) {
                // Walks backwards so that removing an entry does not skip the next one. Every
                // entry with the same path is removed.
                for (int i = selectedPhotos.size() - 1; i >= 0; i--) {
                    if (photo.path != null && photo.path.equals(selectedPhotos.get(i).path)) {
                        selectedPhotos.remove(i);
                    }
                }
                notifyGrid();
                // The listener is non-null here, because toggleSelect is reached only through
                // onPhotoClick's check for it.
                onMediaSelectedListener.onSelected(photo, false);
                return;
            }
            int max = maxSelectNum();
            // With a maximum of 1, a new pick replaces the old one: tapping B while A is picked
            // leaves only B. With a larger maximum and the selection full, the tap is dropped and
            // no one is told.
            if (max == 1) {
                selectedPhotos.clear();
            } else if (selectedPhotos.size() >= max) {
                return;
            }
            selectedPhotos.add(photo);
            notifyGrid();
            onMediaSelectedListener.onSelected(photo, true);
        }

        private void notifyGrid() {
            if (recyclerView != null && recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();
            }
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            recyclerView = new RecyclerView(inflater.getContext());
            recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), 4));
            recyclerView.setAdapter(new PhotoGridAdapter());
            return recyclerView;
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            photos.clear();
            photos.addAll(queryImages(view.getContext()));
            // The photo list is replaced before the refresh, so a view created again after
            // returning from the back stack shows the store's current images.
            recyclerView.getAdapter().notifyDataSetChanged();
        }

        /** The images of the media store, newest first; none when it cannot be read. */
        static List<Photo> queryImages(Context context) {
            List<Photo> list = new ArrayList<>();
            String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                    MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.SIZE};
            try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
                while (cursor != null && cursor.moveToNext()) {
                    Photo photo = new Photo(cursor.getString(1));
                    photo.id = cursor.getLong(0);
                    photo.width = cursor.getInt(2);
                    photo.height = cursor.getInt(3);
                    photo.size = cursor.getLong(4);
                    // The content uri is rebuilt from the row id under the images collection.
                    photo.uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(photo.id)).toString();
                    list.add(photo);
                }
            } catch (RuntimeException e) {
                return Collections.emptyList();
            }
            return list;
        }

        private void onPhotoClick(View view, int position) {
            Photo photo = photos.get(position);
            if (onItemClickListener != null && onItemClickListener.onItemClick(view, photo, position)) {
                return;
            }
            if (onMediaSelectedListener != null) {
                toggleSelect(photo);
                return;
            }
            if (onPhotoConfirmListener != null) {
                // Only the tapped photo is confirmed, as a one-item list.
                onPhotoConfirmListener.onPhotoConfirm(Collections.singletonList(photo));
            }
        }

        private class PhotoGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                // Each cell is a quarter of the screen width, matching the 4-column grid, so cells
                // come out square.
                int size = parent.getResources().getDisplayMetrics().widthPixels / 4;
                image.setLayoutParams(new RecyclerView.LayoutParams(size, size));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return new RecyclerView.ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ImageView image = (ImageView) holder.itemView;
                Glide.with(image).load(photos.get(position).path).into(image);
                image.setSelected(isSelected(photos.get(position)));
                // A selected photo is dimmed to 0.6 and marked selected for its drawable state.
                // There is no number mark.
                image.setAlpha(isSelected(photos.get(position)) ? 0.6f : 1f);
                // The position is read from the holder at tap time, so a cell that moved reports
                // its current place.
                image.setOnClickListener(v -> onPhotoClick(v, holder.getAdapterPosition()));
            }

            @Override
            public int getItemCount() {
                return photos.size();
            }
        }
    }
}
