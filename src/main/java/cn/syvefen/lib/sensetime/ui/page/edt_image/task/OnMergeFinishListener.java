/*
 * Called by MediaProcessTasks when a merge ends by completion, failure or deletion of its file.
 */
package cn.syvefen.lib.sensetime.ui.page.edt_image.task;

public interface OnMergeFinishListener {
    void onFinishMerge(long publishId, String inputPath);
}
