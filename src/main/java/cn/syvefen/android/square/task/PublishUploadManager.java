/*
 * Process-wide register of publish work in three lists: uploads in progress, media-processing
 * tasks and failed uploads. Only the failed list is persisted, as Gson JSON in SharedPrefs. It is
 * rewritten after each accepted addFailTask and removed from prefs when the list is empty.
 */
package cn.syvefen.android.square.task;

import cn.syvefen.android.square.service.IMediaProcessTasks;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.util2.SharedPrefs;

/**
 * 发布后台发布管理
 *
 */
public class PublishUploadManager {
    /**
     * Created lazily by getInstance.
     */
    private static PublishUploadManager instance;

    private List<PublishUploadTask> uploadingTasks = new ArrayList<>();
    private List<IMediaProcessTasks> mediaProcessTasks = new ArrayList<>();
    /**
     * Mirrors the JSON stored under "publish_upload_fail_task".
     */
    private List<PublishUploadTask> failTasks = new ArrayList<>();

    /**
     * Double-checked locking; the lock is taken only while instance is still null.
     */
    public static PublishUploadManager getInstance() {
        if (instance == null) {
            synchronized (PublishUploadManager.class) {
                if (instance == null) {
                    instance = new PublishUploadManager();
                }
            }
        }
        return instance;
    }

    private void saveFailTasks() {
        // Removing the key instead of storing an empty array leaves no entry behind once nothing
        // has failed.
        if (failTasks.isEmpty()) {
            SharedPrefs.remove("publish_upload_fail_task");
        } else {
            SharedPrefs.putString("publish_upload_fail_task", new Gson().toJson(failTasks));
        }
    }

    /**
     * 添加失败任务
     * 增加去重逻辑：防止重复添加
     *
     * @param task 上传任务
     */
    public void addFailTask(PublishUploadTask task) {
        if (task == null) {
            return;
        }
        // PublishUploadTask.equals compares id and publishId, so a task with both values matching
        // is skipped and nothing is written.
        for (PublishUploadTask item : failTasks) {
            if (item != null && item.equals(task)) {
                return;
            }
        }
        failTasks.add(task);
        // Serializes the whole list on every add, not just the new task.
        saveFailTasks();
    }

    public List<PublishUploadTask> getUploadingTasks() {
        // Returns the live list; callers add and remove directly, and nothing here saves it.
        return uploadingTasks;
    }

    /** The video merges of edited posts: the running one first, then the waiting ones. */
    public List<IMediaProcessTasks> getMediaProcessTasks() {
        return mediaProcessTasks;
    }

    public @interface PostPublicState {
    }

}
