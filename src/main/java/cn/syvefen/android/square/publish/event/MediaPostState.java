/*
 * Pairs a PublishUploadTask with an integer state, so that receivers can learn a publish task's
 * progress without querying the task.
 */
package cn.syvefen.android.square.publish.event;

import cn.syvefen.android.square.task.PublishUploadTask;

import java.io.Serializable;

public class MediaPostState implements Serializable {
    public PublishUploadTask publishUploadTask;
    /**
     * 发布帖子任务状态
     */
    public int state;

    public MediaPostState(PublishUploadTask publishUploadTask, int state) {
        this.publishUploadTask = publishUploadTask;
        this.state = state;
    }
}
