package cn.syvefen.android.client.component.middle.platform.db;

/**
 * Called when a database write has finished.
 */
public interface CallBackDbSuc {

    void success();
}
