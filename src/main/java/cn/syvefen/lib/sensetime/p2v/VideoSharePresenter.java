/*
 * Saves a finished video into DCIM/Video after checking storage permissions, then either opens the
 * moment composer or shows a toast. It also posts the retry event. It holds no state, and its
 * lifecycle callbacks do nothing.
 */
package cn.syvefen.lib.sensetime.p2v;

import permission.ArrayUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;

import androidx.annotation.NonNull;

import app.eventbus.EventBusHelper;
import app.permission.request.PermissionCallback;
import cn.syvefen.android.lib.common.utils.VideoUtils;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.basic.utils.FileUtil;
import cn.syvefen.lib.permissions.Permissions;
import cn.syvefen.lib.sensetime.event.NewYearRetryEvent;
import cn.syvefen.lib.storage.helper.MediaStoreHelper;
import cn.cynevel.android.component.SoulRouter;

import io.reactivex.Observable;

import java.io.File;

import app.permission.result.PermissionResult;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.util2.Md5Utils;
import app.util2.ToastUtils;

public class VideoSharePresenter implements IPresenter {
    /**
     * When every permission is already granted it saves at once; otherwise it asks first and saves
     * in onGranted. A denial leaves the video unsaved and shows nothing.
     */
    private void requestPermissionAndSave(final Context context,
                                          final String type,
                                          final String videoPath) {
        if (Permissions.areAllGranted(context, ArrayUtils.getPermissions(context))) {
            saveAndShare(context, type, videoPath);
        } else {
            Permissions.requestPermissionsForContext(context, new PermissionCallback() {
                @Override
                public void onGranted(@NonNull PermissionResult result) {
                    saveAndShare(context, type, videoPath);
                }

                @NonNull
                @Override
                public String[] preparePermissions() {
                    return ArrayUtils.getPermissions(context);
                }

                @Override
                public void onDenied(@NonNull PermissionResult result) {
                }
            });
        }
    }

    private void saveAndShare(Context context,
                              String type,
                              String videoPath) {
        // The name is "export-" plus an MD5 hash of the current millisecond time, so two saves in
        // the same millisecond would get the same name.
        String fileName = "export-" + Md5Utils.md5(System.currentTimeMillis() + "") + ".mp4";
        String videoSavePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath() + "/Video";
        // The target path is emitted once. The copy and the media-store insert run on the io
        // scheduler, and the result is handled on the main thread.
        Observable.just(videoSavePath + File.separator + fileName)
                .subscribeOn(Schedulers.io())
                .doOnNext(savedPath -> {
                    // The duration is read from the source video before either branch, because
                    // both media-store inserts need it.
                    long videoDuration = VideoUtils.getDuration(context, videoPath);
                    // Without scoped storage the file is copied to the DCIM path and registered by
                    // that path; with scoped storage the insert uses the file name and folder
                    // instead.
                    if (!MediaStoreHelper.isScopedStorage()) {
                        File saveFile = new File(savedPath);
                        File videoFile = new File(videoPath);
                        FileUtil.copyFile(saveFile, videoFile);
                        MediaStoreHelper.insertVideoFile(context, savedPath, 0, 0, videoDuration);
                    } else {
                        MediaStoreHelper.insertScopedVideo(context, fileName, videoDuration, videoSavePath);
                    }
                }).observeOn(AndroidSchedulers.mainThread()).doOnError(t -> {
        }).subscribe(savedPath -> {
            // The type "moment" opens the post composer with the saved path, post type 3 and a
            // tag. NEW_TASK is set because context need not be an Activity. Any other type only
            // shows a toast. Errors reach the empty error consumer, so a failed save shows
            // nothing.
            if ("moment".equals(type)) { //present moment page
                SoulRouter.instance().build("/post/postMoment")
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .withString("path", savedPath)
                        .withInt("postType", 3)
                        .withString("tags", "拜年新花样")
                        .navigate();
            } else {
                ToastUtils.showText("保存至相册，快去分享吧");
            }
        }, t -> {
        });
    }

    /**
     * 分享到朋友圈
     *
     * @param context Context
     * @param videoPath String
     */
    public void shareToMoment(Context context, String videoPath) {
        // This always passes the type "moment", so a successful save ends in the composer.
        requestPermissionAndSave(context, "moment", videoPath);
    }

    /**
     * 发送 重试事件
     */
    public void postRetryEvent() {
        EventBusHelper.post(new NewYearRetryEvent());
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void detachView() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public Handler getHandler() {
        // Returns no Handler, so callers must not rely on one.
        return null;
    }
}
