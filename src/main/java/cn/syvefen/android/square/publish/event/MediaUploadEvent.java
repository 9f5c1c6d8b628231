/*
 * Upload progress payload that wraps a PublishUploadTask. A flag marks simple tasks, and only the
 * two-argument constructor sets that flag.
 */
package cn.syvefen.android.square.publish.event;

import cn.syvefen.android.square.task.PublishUploadTask;

import java.io.Serializable;

/**
 * @Description 上传进度事件
 */
public class MediaUploadEvent implements Serializable {
    public PublishUploadTask publishUploadTask;
    public boolean simpleTask;

    /**
     * simpleTask keeps its default of false here.
     */
    public MediaUploadEvent(PublishUploadTask publishUploadTask) {
        this.publishUploadTask = publishUploadTask;
    }

    public MediaUploadEvent(PublishUploadTask publishUploadTask,boolean simpleTask) {
        this.publishUploadTask = publishUploadTask;
        this.simpleTask = simpleTask;
    }
}
