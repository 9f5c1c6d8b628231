package cn.syvefen.android.lib.photopicker.manager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;

import cn.syvefen.android.lib.common.bean.MaterialsInfo;
import cn.syvefen.android.lib.photopicker.ui.PhotoPreviewActivity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.photopicker.interfaces.MediaSelectedListener;

/**
 * The album picker's shared state: the current {@link AlbumConfig}, the photos of the folder shown,
 * and the items picked so far (in the order they were picked). Screens that show the selection
 * register a {@link MediaSelectedListener} and are told of every change.
 */
public class PhotoPickerManager {

    private static volatile PhotoPickerManager instance;

    private AlbumConfig photoPickerConfig = new AlbumConfig();
    private List<Photo> allPhotoList = new ArrayList<>();
    private final List<Photo> selectedPhotos = new ArrayList<>();
    private final List<MediaSelectedListener> listeners = new CopyOnWriteArrayList<>();

    public static PhotoPickerManager instance() {
        if (instance == null) {
            synchronized (PhotoPickerManager.class) {
                if (instance == null) {
                    instance = new PhotoPickerManager();
                }
            }
        }
        return instance;
    }

    public AlbumConfig getPhotoPickerConfig() {
        return photoPickerConfig;
    }

    public void setPhotoPickerConfig(AlbumConfig config) {
        photoPickerConfig = config == null ? new AlbumConfig() : config;
    }

    /** The photos of the folder the grid shows (without its option cells). */
    public List<Photo> getAllPhotoList() {
        return allPhotoList;
    }

    public void setAllPhotoList(List<Photo> photos) {
        allPhotoList = photos == null ? new ArrayList<>() : photos;
    }

    /** The picked items, first picked first. */
    public List<Photo> getSelectedPhotos() {
        return selectedPhotos;
    }

    public int getSelectPhotoCount() {
        return selectedPhotos.size();
    }

    /** Whether an item with the photo's path is among the picked ones. */
    public boolean isPhotoSelect(Photo photo) {
        return indexOfSelected(photo) >= 0;
    }

    /**
     * Adds (isCheck true) or removes (false) the photo from the selection and tells the listeners.
     * Adding an item already picked, or removing one not picked, changes nothing and tells no one.
     */
    public void addSelectedPhotoItem(boolean isCheck, Photo photo, int needAnim) {
        if (photo == null) {
            return;
        }
        int index = indexOfSelected(photo);
        if (isCheck) {
            if (index >= 0) {
                return;
            }
            selectedPhotos.add(photo);
        } else {
            if (index < 0) {
                return;
            }
            selectedPhotos.remove(index);
        }
        for (MediaSelectedListener listener : listeners) {
            listener.onPhotoSelected(isCheck, photo, needAnim);
        }
    }

    /**
     * Opens the media preview over photos at index (the album's grid or its selection), from the
     * tapped view's rectangle; the preview picks and confirms through this manager.
     */
    public void launchPhotoPreview(Activity activity, List<Photo> photos, int index, boolean isVideo, boolean isOrigin,
                                   Rect startRect, int photoSource, long publishId, ArrayList<MaterialsInfo> materialsInfoList) {
        if (activity == null || photos == null || photos.isEmpty()) {
            return;
        }
        Intent intent = new Intent(activity, PhotoPreviewActivity.class);
        intent.putExtra("key_photo_index", index);
        intent.putExtra("key_start_rect", startRect);
        intent.putExtra("key_is_video", isVideo);
        intent.putExtra("key_is_origin", isOrigin);
        intent.putExtra("key_all_photo", new ArrayList<>(photos));
        intent.putExtra("key_photo_source", photoSource);
        intent.putExtra("key_publish_id", publishId);
        intent.putExtra("album_config", photoPickerConfig);
        intent.putExtra("material_info_key", materialsInfoList);
        activity.startActivityForResult(intent, 1024);
    }

    public void clearSelect() {
        selectedPhotos.clear();
    }

    public void addOnMediaSelectedListener(MediaSelectedListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnImageSelectedListener(MediaSelectedListener listener) {
        listeners.remove(listener);
    }

    private int indexOfSelected(Photo photo) {
        if (photo == null) {
            return -1;
        }
        for (int i = 0; i < selectedPhotos.size(); i++) {
            Photo selected = selectedPhotos.get(i);
            if (selected == photo || (!TextUtils.isEmpty(photo.path) && TextUtils.equals(selected.path, photo.path))) {
                return i;
            }
        }
        return -1;
    }
}
