/*
 * Process-wide holder for publish-media listener types, reached through a lazily created
 * singleton. notifyMediaSelected pushes a chosen photo list to the registered MediaChooseListener.
 * MediaUpdateCallback and MergedMediaCallback declare the view operations that an editing screen
 * implements to add or remove media and "add" tiles.
 */
package cn.syvefen.android.square.publish.manager;

import cn.syvefen.android.lib.common.bean.Photo;

import java.util.ArrayList;
import java.util.List;

public class PublishMediaManager {
    private static PublishMediaManager instance;
    private final int maxCount = 4;
    private MediaChooseListener mediaChooseListener;
    private List<Photo> selectedPhotos = new ArrayList<>();

    public PublishMediaManager() {
    }

    /**
     * The instance is created on first use. The null check is repeated inside the class lock, so
     * two threads that both saw null do not each build an instance. The inner branch returns the
     * object it has just assigned.
     */
    public static PublishMediaManager getInstance() {
        if (instance == null) {
            synchronized (PublishMediaManager.class) {
                if (instance == null) {
                    return instance = new PublishMediaManager();
                }
            }
        }
        return instance;
    }

    /**
     * 媒体选择监听
     */
    public interface MediaChooseListener {
        void mediaSelected(List<Photo> list);
    }

    /**
     * Does nothing when no listener is set; otherwise the list is passed through unchanged.
     */
    public void notifyMediaSelected(List<Photo> list) {
        if (mediaChooseListener != null) {
            mediaChooseListener.mediaSelected(list);
        }
    }

    /**
     * 存储、草稿箱编辑时的更新操作
     */
    public interface MediaUpdateCallback {
        void addAddView();

        void addMediaView(Photo photo);

        void removeAddView();

        void removeMediaView(String fileId);

        void processEditMedia(List<Photo> photos);
    }

    /**
     * 存储、草稿箱编辑时的更新操作
     */
    public interface MergedMediaCallback {
        void addAddView();
        void removeAddView();
    }
}
