/*
 * Loads photo folders for the media keyboard once media permission is granted:
 * checkPermissionsAndLoad shows the permission dialog, a grant runs queryMedia through
 * RxUtils2.runOnIo, and a denial hands the keyboard an empty result and then reports the denial.
 * queryMedia reads an optional just-captured file from the hosting activity's intent and puts it
 * at the front of the video list or of the camera-roll folder before delivering that folder's
 * photos.
 */
package board;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import app.context.AppHolder;
import app.permission.PermissionDialog;
import app.permission.request.PermissionCallback;
import app.permission.result.PermissionResult;
import app.rxutil.RxUtils2;
import cn.syvefen.android.lib.common.bean.MediaType;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.common.bean.VideoEntity;
import cn.syvefen.android.lib.photopicker.bean.PhotoFolder;
import cn.syvefen.lib.basic.interfaces.IPhotoPicker;
import cn.syvefen.lib_input.view.IMediaKeyBoard;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.insight.log.core.SLogHolder;

import permission.ArrayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;

public class MediaPresenter {
    private IMediaKeyBoard keyBoard;

    public MediaPresenter(IMediaKeyBoard keyBoard) {
        this.keyBoard = keyBoard;
    }

    private void queryMedia(Context context, boolean b, Boolean ignored) throws Exception {
        // The keyboard's media context must be an Activity; its intent may carry path, postType
        // and videoDur extras.
        Intent i = ((Activity)keyBoard.getMediaContext()).getIntent();
        String path = i.getStringExtra("path");
        int postType = i.getIntExtra("postType", 0);
        // The second argument is passed through from loadMediaAsync; both lists come from the
        // router's IPhotoPicker service.
        Map<String, PhotoFolder> photoFolderMap = SoulRouter.instance().service(IPhotoPicker.class).getAllPhotoFolder(context, b, true);
        List<Photo> videos = SoulRouter.instance().service(IPhotoPicker.class).getAllVideoFile(context);

        if (!StringUtils.isEmpty(path)) {
            Photo p = new Photo(path);
            // postType 3 treats the file as a video: it is prepended to the video list with the
            // videoDur extra, a long narrowed to int, as its duration.
            if (postType == 3) {
                p.setType(MediaType.VIDEO);

                VideoEntity videoEntity = new VideoEntity();
                videoEntity.filePath = path;
                videoEntity.duration = (int) i.getLongExtra("videoDur", 0);
                p.setVideoEntity(videoEntity);

                videos.add(0, p);
            } else {
                p.setType(MediaType.IMAGE);
                try {
                    // Any other postType adds the file as an image at the head of the camera-roll
                    // folder unless that list already contains it; an exception here, such as a
                    // missing folder, is logged and the load continues.
                    if (!photoFolderMap.get("相机胶卷").getPhotoList().contains(p)) {
                        photoFolderMap.get("相机胶卷").getPhotoList().add(0, p);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    SLogHolder.logger.i("MediaPresenter", "exception:" + Log.getStackTraceString(e));
                }
            }
        }
        // The folder map and the camera-roll folder's list are delivered together.
        keyBoard.getPhotoSuccess(photoFolderMap, photoFolderMap.get("相机胶卷").getPhotoList());
    }

    public void checkPermissionsAndLoad(Context context, boolean force) {
        // Cast to FragmentActivity because the dialog needs its support fragment manager.
        Activity mediaContext = (Activity)keyBoard.getMediaContext();
        FragmentActivity activity = (FragmentActivity) mediaContext;
        PermissionDialog.Builder.Companion.createBuilder()
                .setActivity(activity)
                .setFragmentManager(activity.getSupportFragmentManager())
                .setContent("为了您能正常上传图片/视频、保存图片/视频，梦核乐园需要申请媒体文件权限。如您拒绝授权，不影响您使用APP的其他功能。")
                .setTitle("开启媒体文件访问")
                .addPermCallback(new PermissionCallback() {
                    @NotNull
                    @Override
                    public String[] preparePermissions() {
                        return ArrayUtils.getPermissions(AppHolder.getContext());
                    }

                    @Override
                    public void onGranted(@NotNull PermissionResult granted) {
                        // force is passed on as the second argument of queryMedia's folder lookup.
                        loadMediaAsync(context, force);
                    }

                    @Override
                    public void onDenied(@NotNull PermissionResult denied) {
                        // On denial the keyboard still gets a result, an empty map and list,
                        // before being told of the denial.
                        HashMap<String, PhotoFolder> folderMap = new HashMap<>();
                        keyBoard.getPhotoSuccess(folderMap, new ArrayList<>());
                        keyBoard.permissionDeny();
                    }
                })
                .build()
                .show();
    }

    public void loadMediaAsync(Context context, boolean isShowLoadingDialog) {
        // RxUtils2.runOnIo supplies the third argument of queryMedia.
        RxUtils2.runOnIo(result -> queryMedia(context, isShowLoadingDialog, result));
    }
}
