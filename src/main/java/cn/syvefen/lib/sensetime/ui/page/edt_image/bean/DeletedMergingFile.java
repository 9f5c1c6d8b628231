/*
 * Holds the input paths marked as deleted for one publish id; MediaProcessTasks checks these lists
 * during a transcode and cancels any merge of a listed path.
 */
package cn.syvefen.lib.sensetime.ui.page.edt_image.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DeletedMergingFile implements Serializable {
    public List<String> deletedFileList = new ArrayList<>();
    public long publishId;

    public List<String> getDeletedFileList() {
        // A null field yields a fresh list that is not stored back, so anything added to it is
        // lost.
        return deletedFileList == null ? new ArrayList<>() : deletedFileList;
    }

    public long getPublishId() {
        return publishId;
    }
}
