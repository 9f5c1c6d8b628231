/*
 * Turns a server-composited avatar into one of three outcomes chosen by an int type: saving a
 * watermarked copy to the gallery (2), sharing it over a template background (3), or uploading it
 * as the user's avatar (1 or 4). downloadAndSave fetches the image as base64 and writes the PNG
 * files. The upload path sends two files to Qiniu at once and joins their results through static
 * fields. It then either keeps the names in SharedPrefs for a placeholder session or calls
 * updateAvatarInfo. Because that state is static, starting a new upload pair resets the counters
 * of any pair still in flight.
 */
package cn.syvefen.android.h5.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;

import cn.syvefen.android.client.component.middle.platform.bean.UpdateResponse;
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine;
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper;
import cn.syvefen.android.client.component.middle.platform.utils.BitmapUtils2;
import cn.syvefen.android.h5.R;
import cn.syvefen.android.lib.common.utils.BitmapUtils;
import cn.syvefen.android.lib.common.utils.StringUtils;
import cn.syvefen.lib.storage.helper.FileHelper;
import cn.syvefen.lib.storage.helper.StorageDirs;

import com.syvefen.android.share.utils.ShareUtil;
import com.walid.rxretrofit.interfaces.IHttpCallback;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Map;

import app.context.AppHolder;
import app.media.MediaResult;
import app.model3.CameraMessage;
import app.eventbus.EventBusHelper;
import app.profile.UserSession;
import app.storage.StorageManager2;
import app.user.UserRequests;

import org.jetbrains.annotations.NotNull;

import app.util2.SharedPrefs;
import app.util2.ToastUtils;

import app.rxutil.RxUtils2;
import vg.MediaSaveCallback;

public class AvatarUtil {
    /**
     * Counts the successful halves of the current upload pair; the finish step runs when it
     * reaches 2 and resets it to 0.
     */
    private static int pendingCount;

    /**
     * Set once either upload of the current pair fails, so the failure is reported only once.
     */
    private static boolean uploadFailed;

    /**
     * URLs of the latest successful original and avatar uploads, read together once both halves
     * have succeeded.
     */
    private static String oriAvatarUrl;
    private static String avatarUrl;

    public static int mode;

    /**
     * Source-only marker for the type argument of downloadAndSave; it declares no allowed values,
     * and the branches there handle 1 to 4.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

    /**
     * Reports true only when new avatar data was stored, locally or on the server; gallery saves
     * and shares always report false, even on success.
     */
    public interface OnFinishCallBack {
        void onFinish(boolean avatarUpdated);
    }

    public interface GiveKneadFaceImageCallback {
        void onFinished();
        void onFailed();
        void onSuccess(long timeStamp,String originUrl,String params);

    }

    /**
     * isOri decides which URL field a successful result fills, and the lambda carries the same
     * path and avatarParams back into onUploadFinished.
     */
    private static void uploadToQiniu(String path, String imgName, String avatarParams, boolean isOri, OnFinishCallBack callBack) {
        QiNiuHelper.uploadHeadImage(path, imgName, isOri, (isSuccess, url, key) -> {
            onUploadFinished(path, callBack, isOri, avatarParams, isSuccess, url, key);
        });
    }


    /**
     * On failure, the local file for this half is deleted and onFinish(false) is reported once per
     * pair.
     */
    private static void onUploadFinished(String path, OnFinishCallBack callBack, boolean isOri, String avatarParams, boolean isSuccess, String url, String key) {
        // A reported success with an empty URL is treated as a failure too.
        if (StringUtils.isEmpty(url) || !isSuccess) {
            if (new File(path).exists()) {
                new File(path).delete();
            }
            // After one half fails, the other half can still succeed, but pendingCount then stops
            // at 1, so no success is reported for the pair.
            if (!uploadFailed) {
                uploadFailed = true;
                ToastUtils.showText("上传失败");
                callBack.onFinish(false);
            }
        } else {
            if (isOri) {
                oriAvatarUrl = url;
            } else {
                avatarUrl = url;
            }
            // Halves may finish in either order: e.g. the avatar succeeds (count 1), then the
            // original succeeds (count 2) and runs the finish step below.
            pendingCount++;
            if (pendingCount == 2) {
                pendingCount = 0;
                // A placeholder session is not sent to the server; the names are kept in
                // SharedPrefs and the same 203 event is posted.
                if (UserSession.isPlaceholder()) {
                    SharedPrefs.putString("sp_visitor_avatarParams", avatarParams);
                    // Each name is the part after "/heads/" without ".png", e.g.
                    // ".../heads/123.png" gives "123"; a URL without "/heads/" makes the [1] index
                    // throw.
                    SharedPrefs.putString("sp_visitor_avatarName", avatarUrl.split("/heads/")[1].replace(".png", ""));
                    SharedPrefs.putString("sp_visitor_oriAvatarName", oriAvatarUrl.split("/heads/")[1].replace(".png", ""));
                    EventBusHelper.post(new CameraMessage(203));
                    callBack.onFinish(true);
                    return;
                }
                // path is the file of whichever half finished second, so only that file is deleted
                // by updateAvatarInfo.
                updateAvatarInfo(AvatarUtil.avatarUrl, AvatarUtil.oriAvatarUrl, avatarParams, path, callBack);
            }
        }

    }


    /**
     * Copies the file into shared media under a fresh .png name; both outcomes report
     * onFinish(false) and differ only in the toast.
     */
    private static void saveToGallery(String path, OnFinishCallBack callBack) {
        String fileName = FileHelper.createImageFileName(".png");
        StorageManager2.saveFile(AppHolder.getContext(), new File(path), fileName, new MediaSaveCallback() {
            @Override
            public void onSuccess(@NotNull Context context, @NotNull MediaResult mediaResult) {
                ToastUtils.showText("已保存到本地");
                callBack.onFinish(false);
            }

            @Override
            public void onFailed(@NotNull Context context, @NotNull MediaResult mediaResult) {
                ToastUtils.showText("保存失败");
                callBack.onFinish(false);
            }
        });
    }

    /**
     * Composes the share image on an IO thread, then switches to the main thread for the toast or
     * the share.
     */
    private static void fetchAndShare(Activity activity, String path, OnFinishCallBack callBack) {
        RxUtils2.runOnIo(aBoolean -> prepareAndShare(activity, path, callBack, aBoolean));
    }

    private static void prepareAndShare(Activity activity, String path, OnFinishCallBack callBack, Boolean aBoolean) throws Exception {
        String shareFilePath = composeShareImage(activity, path);
        if (shareFilePath == null) {
            RxUtils2.runOnMain(aBoolean1 -> {
                ToastUtils.showText("分享失败");
                callBack.onFinish(false);
            });
            return;
        }
        RxUtils2.runOnMain(aBoolean1 -> shareAvatar(callBack, activity, path, shareFilePath, aBoolean1));
    }


    private static void shareAvatar(OnFinishCallBack callBack, Activity activity, String path, String shareFilePath, Boolean aBoolean1) throws Exception {
        // The callback fires with false before the share is launched, not after it completes.
        callBack.onFinish(false);
        new ShareUtil(activity).shareAvatarImage(activity, path, shareFilePath);
    }

    /**
     * Decodes the photo, scales it to 520x520 and paints it onto a mutable copy of the share
     * background. It then writes the result as a timestamped PNG in the app's "avatar" files
     * directory and returns that path.
     */
    public static String composeShareImage(Activity activity, String path) {
        String savedFilePath;
        Bitmap codePhoto = BitmapFactory.decodeFile(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outHeight = 1000;
        options.outWidth = 750;
        // With density scaling off, the background keeps its pixel size, so the fixed rectangle
        // coordinates below address its real pixels.
        options.inScaled = false;
        // path must decode to a bitmap: a null from decodeFile makes this call throw before the
        // try block, so the method does not return null in that case.
        Bitmap scaledPhoto = Bitmap.createScaledBitmap(codePhoto, 520, 520, true);
        // Decoded resources are immutable and a Canvas needs a mutable bitmap, hence the ARGB_8888
        // copy.
        Bitmap template = BitmapFactory.decodeResource(activity.getResources(), R.drawable.c_h5_img_avatar_share_bg, options).copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(template);
        // The rectangle is 663-143 = 520 wide and 631-111 = 520 high, matching the scaled photo,
        // so it is drawn without further scaling.
        canvas.drawBitmap(scaledPhoto, null, new Rect(143, 111, 663, 631), null);
        savedFilePath = StorageDirs.getExternalFilesDir(activity, "avatar")
                + File.separator + (System.currentTimeMillis()) + ".png";
        FileOutputStream out = null;
        // Returns null if writing fails. The stream is closed and bitmaps are recycled either way.
        try {
            out = new FileOutputStream(savedFilePath);
            if (!template.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                savedFilePath = null;
            }
            out.flush();
        } catch (Exception ignored) {
            savedFilePath = null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                    savedFilePath = null;
                }
            }
            if (!codePhoto.isRecycled()) {
                codePhoto.recycle();
            }
            if (!template.isRecycled()) {
                template.recycle();
            }
            if (!scaledPhoto.isRecycled()) {
                scaledPhoto.recycle();
            }
        }
        return savedFilePath;
    }

    /**
     * Asks the server to composite the avatar for bgUrl, decodes the base64 reply, writes the PNG
     * files the type needs and dispatches to saving, sharing or uploading; every failure before
     * the uploads shows a toast and reports onFinish(false).
     */
    public static void downloadAndSave(Activity activity, String avatarParams, String bgUrl, @Type int type, OnFinishCallBack callBack) {
        UserRequests.avatarComposite(bgUrl, new SimpleHttpCallback<String>() {
            @Override
            public void onNext(String data) {
                if (StringUtils.isEmpty(data)) {
                    ToastUtils.showText("保存失败");
                    callBack.onFinish(false);
                    return;
                }
                try {
                    // One timestamp names both files, e.g. 123.png and 123_orign.png, and later
                    // the upload names "123" and "123_origin".
                    long time = System.currentTimeMillis();
                    String path = StorageDirs.getExternalFilesDir(activity, "avatar")
                            + File.separator + (time) + ".png";
                    String oriPath = StorageDirs.getExternalFilesDir(activity, "avatar")
                            + File.separator + (time) + "_orign.png";
                    File file = new File(path);
                    File oriFile = new File(oriPath);
                    Bitmap base64Bitmap = BitmapUtils2.decodeBase64Bitmap(data);
                    FileOutputStream out;

                    // Type 2 saves the full composite with a logo watermark; type 3 keeps it
                    // unchanged.
                    if (type == 2) {
                        Bitmap waterMarkBitmap = BitmapUtils.addAvatarImageWatermark(AppHolder.getContext(),
                                base64Bitmap,
                                BitmapFactory.decodeResource(AppHolder.getContext().getResources(), R.drawable.c_h5_icon_water_logo)
                        );
                        base64Bitmap = waterMarkBitmap;
                    } else if (type == 1 || type == 4) {
                        // Types 1 and 4 keep a center-cropped 500x500 avatar in the main file and
                        // a 650x650 scale of a fresh decode of the whole image in the original
                        // file.
                        Bitmap avatar = BitmapUtils2.cropCenter520(base64Bitmap);
                        avatar = Bitmap.createScaledBitmap(avatar, 500, 500, true);
                        Bitmap oriAvatar = Bitmap.createScaledBitmap(BitmapUtils2.decodeBase64Bitmap(data), 650, 650, true);
                        out = new FileOutputStream(oriFile);
                        oriAvatar.compress(Bitmap.CompressFormat.PNG, 100, out);
                        out.close();
                        base64Bitmap = avatar;
                    }
                    out = new FileOutputStream(file);
                    base64Bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();

                    // 2：保存到相册，3：分享，1 和 4：上传为头像
                    if (type == 2) {
                        saveToGallery(path, callBack);
                    } else if (type == 3) {
                        fetchAndShare(activity, path, callBack);
                    } else if (type == 1 || type == 4) {
                        // The shared counters are reset before either upload starts, because the
                        // upload callbacks read them.
                        pendingCount = 0;
                        uploadFailed = false;
                        uploadToQiniu(path, String.valueOf(time), avatarParams, false, callBack);
                        uploadToQiniu(oriPath, time + "_origin", avatarParams, true, callBack);
                    }

                } catch (Exception e) {
                    ToastUtils.showText("保存失败");
                    callBack.onFinish(false);
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                ToastUtils.showText("保存失败");
                callBack.onFinish(false);
            }
        });
    }

    /**
     * Sends the avatar name, original name and params to the server. On success it deletes path,
     * updates the cached user and posts the 203 event before reporting true; on error it shows a
     * toast, deletes path and reports false.
     */
    public static void updateAvatarInfo(String avatarUrl, String oriAvatarUrl, String avatarParams, String path, OnFinishCallBack callBack) {
        // An empty URL returns without invoking the callback at all.
        if (TextUtils.isEmpty(avatarUrl) || TextUtils.isEmpty(oriAvatarUrl)) return;
        Map<String, String> params = new HashMap<>();
        params.put("avatarParams", avatarParams);
        String avatarName = avatarUrl.split("/heads/")[1].replace(".png", "");
        String oriAvatarName = oriAvatarUrl.split("/heads/")[1].replace(".png", "");
        params.put("avatarName", avatarName);
        params.put("oriAvatarName", oriAvatarName);
        UserRequests.updateUserInfo2(params, new IHttpCallback<UpdateResponse>() {
            @Override
            public void onNext(UpdateResponse updateResponse) {
                if (new File(path).exists()) {
                    new File(path).delete();
                }
                // The cached user is changed and saved back so local state matches what the server
                // accepted.
                Mine mine = UserSession.getCurrentUser();
                mine.avatarParams = avatarParams;
                mine.avatarName = avatarName;
                mine.oriAvatarName = oriAvatarName;
                UserSession.updateUser(mine);
                EventBusHelper.post(new CameraMessage(203));
                callBack.onFinish(true);
            }

            @Override
            public void onError(int i, String s) {
                ToastUtils.showText("上传失败");
                if (new File(path).exists()) {
                    new File(path).delete();
                }
                callBack.onFinish(false);
            }
        });
    }


}
