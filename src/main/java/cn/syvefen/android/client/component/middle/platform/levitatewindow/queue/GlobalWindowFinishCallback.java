package cn.syvefen.android.client.component.middle.platform.levitatewindow.queue;

/**
 * Given to a global window task; the task calls it when its window has gone, so the queue shows the next one.
 */
public interface GlobalWindowFinishCallback {

    void onFinish();
}
