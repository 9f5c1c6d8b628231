/*
 * Loads media file paths through the AndroidX loader framework. onCreateLoader builds a
 * CursorLoader from the stored uri, projection, selection and sort order, and onLoadFinished moves
 * reading of the returned cursor onto an IO thread via RxUtils2. There, each row's _data path is
 * checked against a 100 MiB size limit, and kept paths are added to mediaPaths. The callback then
 * receives that list on the main thread.
 */
package cn.syvefen.android.square.post.input;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import cn.syvefen.android.lib.common.utils.StringUtils;

import logging.Logger;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.rxutil.RxUtils2;

public class MediaLoader implements LoaderManager.LoaderCallbacks<Cursor> {

    private Callbacks callbacks;

    private FragmentActivity activity;
    private Uri uri;
    private String[] projection;
    private String selection;
    private String sortOrder;
    private List<String> mediaPaths = new ArrayList<>();

    @Override
    public final void onLoadFinished(@NonNull Loader<Cursor> loader, @Nullable Cursor data) {
        // Reading the cursor is handed to RxUtils2.runOnIo so that walking many rows stays off the
        // main thread.
        RxUtils2.runOnIo(finish -> this.collectPaths(data, finish));
    }

    /**
     * Runs on the main thread and passes the mediaPaths list object itself to the callback.
     */
    private void notifyFinished(Boolean finish) throws Exception {
        callbacks.onMediaLoadFinished(mediaPaths);
    }

    private void collectPaths(Cursor data, Boolean finish) throws Exception {
        // Nothing is reported when callbacks or the cursor is null or when the cursor has no rows,
        // so the callback fires only for a non-empty result.
        if (callbacks != null && data != null) {
            if (!data.moveToFirst()) {
                return;
            }
            while (!data.isAfterLast()) {
                // Looks up the _data column on every row, so the projection must include it.
                int columnIndex = data.getColumnIndex("_data");
                String imagePath = data.getString(columnIndex);
                if (!StringUtils.isEmpty(imagePath)) {
                    File file = new File(imagePath);
                    // 100 * 1024 * 1024 is 104,857,600 bytes. Only an existing regular file larger
                    // than that is skipped, so paths of missing files are still kept.
                    if (file.exists() && file.isFile() && file.length() > 100 * 1024 * 1024) {
                        Logger.log("文件超过限制" + file.length());

                    } else {
                        this.mediaPaths.add(imagePath);
                        Logger.log("文件合法");

                    }
                }
                data.moveToNext();
            }
            // 回调主线程的方法
            RxUtils2.runOnMain(this::notifyFinished);
        }
    }

    @Override
    public final Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Logger.log("onCreateLoader() called with: uri = [" + this.uri + "],\n projection = [" + Arrays.toString(this.projection) + "]\n selection = [" + this.selection + "]\n order = [" + this.sortOrder + "]");
        // The selection arguments are null, so any values must be written inline in selection.
        return new CursorLoader(this.activity, this.uri, this.projection, this.selection, null, this.sortOrder);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        Logger.log("onLoaderReset() called with: loader = [" + loader + "]");
    }

    /**
     * Source-retained marker annotation with no members, restricted to the library group.
     */
    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
    public @interface Type {
    }
    interface Callbacks {

        void onMediaLoadFinished(@Nullable List<String> paths);
    }

}
