/*
 * Identifies one in-progress merge by publish id and input path. Two instances are equal when both
 * fields match, so list removal and hash-based collections treat them as the same merge.
 */
package cn.syvefen.lib.sensetime.ui.page.edt_image.bean;

import java.io.Serializable;

public class MergingFile implements Serializable {
    private String inputPath;
    private long publishId;

    public MergingFile(long publishId, String inputPath) {
        this.inputPath = inputPath;
        this.publishId = publishId;
    }

    public String getInputPath() {
        return inputPath;
    }

    public long getPublishId() {
        return publishId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MergingFile)) return false;
        MergingFile that = (MergingFile) o;
        // A null inputPath equals only another null inputPath.
        return publishId == that.publishId
                && (inputPath == null ? that.inputPath == null : inputPath.equals(that.inputPath));
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR of its high and low halves; e.g. id 5 gives 5,
        // then 31 * 5 plus the path hash.
        int result = (int) (publishId ^ (publishId >>> 32));
        return 31 * result + (inputPath == null ? 0 : inputPath.hashCode());
    }
}
