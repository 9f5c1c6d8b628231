/*
 * Posted by MediaProcessTasks when a transcode completes without being cancelled, naming the
 * source path and the produced output path.
 */
package cn.syvefen.lib.sensetime.ui.page.edt_image.events;

import java.io.Serializable;

public class MergeFinishEvent implements Serializable {
    public long publishId;
    public String inputPath;
    public String outputPath;

    public MergeFinishEvent(long publishId, String inputPath, String outputPath) {
        this.publishId = publishId;
        this.inputPath = inputPath;
        this.outputPath = outputPath;
    }
}
