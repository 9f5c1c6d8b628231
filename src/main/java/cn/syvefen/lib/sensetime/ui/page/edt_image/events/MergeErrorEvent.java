/*
 * Event payload carrying the publish id and input path of a merge that failed.
 */
package cn.syvefen.lib.sensetime.ui.page.edt_image.events;

import java.io.Serializable;

public class MergeErrorEvent implements Serializable {
    public  long publishId;
    public  String inputPath;

    public MergeErrorEvent(long publishId, String inputPath) {
        this.publishId = publishId;
        this.inputPath = inputPath;
    }
}
