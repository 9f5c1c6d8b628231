/*
 * Keeps a video source path along with two temporary paths derived from it, and reports one of
 * them as the thumbnail result. The constructor fixes cacheDir from a cache temp file.
 * setSourcePath derives mediaPath from the source's file extension. getThumbnail hands cacheDir
 * straight to the callback on the calling thread, but only when the source and cache paths are
 * both non-empty and release has not run. release sets the destroyed flag first and then deletes
 * both paths on an IO thread.
 */
package cn.syvefen.lib.sensetime.media.video.edit.clip.controller;

import android.app.Activity;

import app.context.AppHolder;

import app.rxutil.RxUtils2;

import cn.syvefen.android.lib.common.utils.PathUtil;
import cn.syvefen.android.svideoedit.VideoMisc;
import cn.syvefen.lib.storage.helper.FileHelper;

import logging.Logger;

import java.io.File;
import java.lang.ref.WeakReference;

import app.util2.CollectionUtils;

@Deprecated
public class VideoClipController {

    private VideoMisc videoMisc = new VideoMisc();
    private String sourcePath;
    private String mediaPath;
    private String cacheDir;
    private Activity activity;
    /**
     * Written by release and read by getThumbnail; volatile makes the write visible to any thread
     * that reads it.
     */
    private volatile boolean destroyed;

    public VideoClipController(Activity activity) {
        this.activity = activity;

        // Only the absolute path of this cache temp file is kept; that one path is both reported
        // as the thumbnail and deleted on release.
        File file = FileHelper.getCacheTempFile(activity, FileHelper.ensureImageFileName(null));
        cacheDir = file.getAbsolutePath();
    }

    /**
     * The Boolean parameter is unused; it exists so the method fits the lambda handed to
     * RxUtils2.runOnIo. Each path is deleted only when non-empty.
     */
    private void clearCache(Boolean aBoolean) throws Exception {
        if (CollectionUtils.isTextEmpty(cacheDir)) {
        } else {
            FileHelper.deleteFile(AppHolder.getContext(), cacheDir);
        }
        if (CollectionUtils.isTextEmpty(mediaPath)) {
        } else {
            FileHelper.deleteFile(AppHolder.getContext(), mediaPath);
        }
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;

        // Requires a dot in the last path segment: for "/a/b.mp4" the format is "mp4", while
        // "/a.b/c" fails because the last dot comes before the last separator. When the check
        // fails, mediaPath keeps any earlier value.
        if (!CollectionUtils.isTextEmpty(sourcePath) &&
                sourcePath.indexOf(".") > 0 &&
                sourcePath.lastIndexOf(".") > sourcePath.lastIndexOf(File.separatorChar)) {
            String fileFormat = sourcePath.substring(sourcePath.lastIndexOf(".") + 1);
            if (!CollectionUtils.isTextEmpty(fileFormat)) {
                mediaPath = PathUtil.getMediaPath(fileFormat);
            }
        }
    }


    public interface Callback {
        void onClipError(int msg);

        void onClipVideoSuccess(String fullFileName);

        void onGetThumbnailFailed();

        void onGetVideoThumbnailSuccess(String fullFileName);
    }

    public void requestThumbnail(Callback callback) {
        getThumbnail(callback, 0);
    }

    public void getThumbnail(Callback callback, int currentDuration) {
        try {
            if (CollectionUtils.isTextEmpty(sourcePath) || CollectionUtils.isTextEmpty(cacheDir)) {
                return;
            }
            if (destroyed) {
                return;
            }

            WeakReference<Callback> weakReference = null;
            if (callback != null) {
                weakReference = new WeakReference<>(callback);
            }

            // The cache file path is reported directly as the thumbnail result
            if (weakReference != null && weakReference.get() != null) {
                weakReference.get().onGetVideoThumbnailSuccess(cacheDir);
            }
        } catch (Exception e) {
            // Exceptions, including any thrown by the callback, are logged and not passed on.
            Logger.e(e, "getThumbnail");
        }
    }

    public void release() {
        try {
            // The flag is set before cleanup is scheduled, so getThumbnail returns early from this
            // point even while files are still being deleted.
            destroyed = true;
            RxUtils2.runOnIo(aBoolean -> clearCache(aBoolean));
        } catch (Exception e) {
            Logger.e(e, "onDestroy");
        }
    }

}
