/*
 * Holds the progress and resend data for one post upload, and is Serializable so it can be stored
 * and restored. Upload progress is kept per media index in percentMap, and merge progress per file
 * path in perMergeMap. getUploadPercent combines the two into one fraction, depending on whether
 * mergingCount is set. reset clears upload progress for a retry.
 */
package cn.syvefen.android.square.task;

import androidx.annotation.Nullable;

import cn.syvefen.android.lib.common.bean.CameraPublish;
import cn.syvefen.android.square.bean.PostResendCash;
import cn.syvefen.android.square.bean.PublishChain;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class PublishUploadTask implements Serializable {
    private PostResendCash postResendCash;
    private CameraPublish cashCameraPublish;
    private String ivPath;
    public float simplePercent;
    private HashMap<Integer, Float> percentMap = new HashMap<>();
    private HashMap<String, Double> perMergeMap = new HashMap<>();
    public long publishId;
    /**
     * Creation time in milliseconds; together with publishId it decides equality.
     */
    private long id = System.currentTimeMillis();
    /**
     * Divisor for upload progress when no merge is counted; defaults to one media.
     */
    private int mediaSize = 1;
    private int mergingCount;

    @Override
    public boolean equals(@Nullable Object obj) {
        PublishUploadTask task = (PublishUploadTask) obj;
        if (task == null) {
            return false;
        }
        // Two tasks are equal only when both id and publishId match; the other fields are ignored.
        return this.getId() == task.getId() && this.publishId == task.publishId;
    }

    public CameraPublish getCashCameraPublish() {
        return cashCameraPublish;
    }

    public long getId() {
        return id;
    }

    public String getIvPath() {
        return ivPath;
    }

    public float getMergePercent() {
        float result = 0f;
        for (Map.Entry<String, Double> item : perMergeMap.entrySet()) {
            result += item.getValue();
        }
        // Averages over mergingCount, not over the map size: with mergingCount 2 and one entry at
        // 0.8, the result is 0.4.
        return result / mergingCount;
    }

    public int getMergingCount() {
        return mergingCount;
    }

    public Map<Integer, Float> getPercentMap() {
        return percentMap;
    }

    public PostResendCash getPostResendCash() {
        return postResendCash;
    }

    public long getPublishId() {
        return publishId;
    }

    public float getUploadPercent() {
        float result = 0f;
        for (Map.Entry<Integer, Float> item : percentMap.entrySet()) {
            result += item.getValue();
        }
        // Caps only an exact sum of 1, so a finished upload reads 0.99 and not complete.
        if (result == 1f) {
            // 最多0.99
            result = 0.99f;
        }
        if (mergingCount == 0) {
            // Two media at 0.3 each sum to 0.6, and 0.6 / 2 gives 0.3.
            return result / mediaSize;
        }
        // With merging, mediaSize is not used: an upload sum of 0.3 and a merge average of 0.5
        // give (0.3 + 0.5) / 2 = 0.4.
        return (result + getMergePercent()) / 2;
    }

    /**
     * Needs postResendCash to be set; merge progress and mergingCount are kept.
     */
    public void reset() {
        simplePercent = 0;
        percentMap.clear();
        for (PublishChain.MediaChain item : postResendCash.mediaChainList) {
            // Clears each media url stored in postResendCash.
            item.url = null;
        }
    }

    public void setCashCameraPublish(CameraPublish cashCameraPublish) {
        this.cashCameraPublish = cashCameraPublish;
    }

    public void setIvPath(String ivPath) {
        this.ivPath = ivPath;
    }

    public void setMediaSize(int mediaSize) {
        this.mediaSize = mediaSize;
    }

    public void setMergingCount(int mergingCount) {
        this.mergingCount = mergingCount;
    }

    public void setPostResendCash(PostResendCash postResendCash) {
        this.postResendCash = postResendCash;
    }

    public void setPublishId(long publishId) {
        this.publishId = publishId;
    }

    public void updateMergePercent(String filePath, double v) {
        // A repeated path overwrites its earlier value, so each file counts once in the average.
        perMergeMap.put(filePath, v);
    }

}
