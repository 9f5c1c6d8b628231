/*
 * Progress update from MediaProcessTasks; percent holds the transcoder's raw progress value, which
 * the sender multiplies by 100 when deciding whether to post.
 */
package cn.syvefen.lib.sensetime.ui.page.edt_image.events;

import java.io.Serializable;

public class MergePercentEvent implements Serializable {
    public long publishId;
    public double percent;
    public String inputPath;

    public MergePercentEvent(long publishId, double percent, String inputPath) {
        this.publishId = publishId;
        this.percent = percent;
        this.inputPath = inputPath;
    }
}
