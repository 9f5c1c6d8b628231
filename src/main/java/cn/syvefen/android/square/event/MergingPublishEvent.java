/*
 * Serializable event holding a PublishUploadTask in a public field that the constructor sets and
 * callers may reassign.
 */
package cn.syvefen.android.square.event;

import cn.syvefen.android.square.task.PublishUploadTask;

import java.io.Serializable;

public class MergingPublishEvent implements Serializable {
    public PublishUploadTask publishUploadTask;

    public MergingPublishEvent(PublishUploadTask publishUploadTask) {
        this.publishUploadTask = publishUploadTask;
    }
}
