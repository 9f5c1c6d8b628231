/*
 * Builds composite screenshot images and saves them to the public Pictures folder through
 * StorageManager2. The singleton keeps the path of the last chat image and the last share image,
 * so each new save first deletes the earlier file. The chat flow is saveWithPermission, which
 * requests permissions and then stacks head bitmaps, cached chat bitmaps in URL order and tail
 * bitmaps into one image. The share flow is generateScreenshot: channel 1 saves the screenshot as
 * is, and channel 2 fetches share text, renders it into a footer view and appends that below the
 * screenshot. recycleCachedBitmaps deletes both saved files and frees the listed cached bitmaps.
 */
package cn.syvefen.lib_input.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.LruCache;

import app.context.AppHolder;

import cn.melvono.lib.ring_interface.chat.ICodeCreator;
import cn.syvefen.android.client.component.middle.platform.utils.FileUtils2;
import cn.syvefen.lib.storage.helper.FileHelper;
import cn.syvefen.lib_input.R;
import cn.syvefen.lib_input.bean.ScreenshotShareInfo;
import cn.syvefen.lib_input.bean.Screenshotable;
import cn.syvefen.lib_input.view.ScreenshotShareInfoBottomView;
import cn.cynevel.android.component.SoulRouter;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.storage.StorageManager2;

import app.emoji.BitmapUtils2;

import org.jetbrains.annotations.NotNull;

import app.util2.DisplayUtils;
import app.util2.ToastUtils;
import app.util2.CollectionUtils;
import app.util2.ResourceUtils;

import permission.ArrayUtils;

import app.log.Logger;

import app.media.MediaResult;

import app.rxutil.RxUtils2;

import vg.MediaSaveCallback;

import app.share.ShareInfoApi;

@SuppressLint("CheckResult")
public class ScreenshotHandler {
    /**
     * Read once at class load. Every merged image is concatenated at this width, and channel 2
     * also scales each piece to it.
     */
    public static final int bitmapWidth = DisplayUtils.getScreenWidth();

    /** 背景色 */
    private static final int backgroundColor = ResourceUtils.getColor2(R.color.color_s_00);

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * object.
     */
    private static volatile ScreenshotHandler instance;

    /**
     * Path of the last saved merged chat image. It is set only when a save succeeds and is reset
     * to "" by deleteChatScreenshot.
     */
    private String chatScreenshotPath;
    /**
     * Path of the last saved share image. It is written by both generateScreenshot channels and
     * cleared by deleteShareScreenshot.
     */
    private String shareScreenshotPath;

    /**
     * Built from the Activity passed to bindShareInfo and released after each capture.
     */
    private ScreenshotShareInfoBottomView bottomView;

    private ScreenshotHandler() {
    }

    private void deleteChatScreenshot() {
        if (!CollectionUtils.isTextEmpty(chatScreenshotPath)) {
            File f = new File(chatScreenshotPath);
            if (f.exists()) {
                f.delete();
            }
        }
        // Cleared even when the file was already gone, so a later call does not try the same path
        // again.
        chatScreenshotPath = "";
    }

    private void deleteShareScreenshot() {
        if (!CollectionUtils.isTextEmpty(shareScreenshotPath)) {
            File f = new File(shareScreenshotPath);
            if (f.exists()) {
                f.delete();
            }
        }
        shareScreenshotPath = "";
    }

    private void deleteScreenshots() {
        deleteChatScreenshot();
        deleteShareScreenshot();
    }

    public interface ScreenshotCallback {

        void onScreenshotSuccess(String screenshotPath);
    }

    /**
     * Stacks bitmaps top to bottom: all of pendingHead, then the cached bitmap for each URL in
     * chatUrls order, then all of pendingTail. For example, head [A], urls [u1, u2] with u2
     * evicted, and tail [B] give A, bitmap(u1), B. Both arrays must be non-null, because
     * Arrays.asList throws on a null array.
     */
    private Bitmap mergeBitmaps(LruCache<String, Bitmap> chatPair, List<String> chatUrls,
                                Bitmap[] pendingHead, Bitmap[] pendingTail
    ) {

        List<Bitmap> concatenatedBitmaps = new ArrayList<>(Arrays.asList(pendingHead));
        if (!CollectionUtils.isCollectionEmpty(chatUrls) && chatPair != null) {
            for (String chatUrl : chatUrls) {
                Bitmap bitmapValue = chatPair.get(chatUrl);
                if (bitmapValue != null) {
                    concatenatedBitmaps.add(bitmapValue);
                }
            }
        }

        concatenatedBitmaps.addAll(Arrays.asList(pendingTail));

        // The canvas height is the sum of all piece heights, and uncovered areas take the
        // background color.
        return BitmapUtils2.concatBitmaps(concatenatedBitmaps, bitmapWidth, BitmapUtils2.totalHeight(concatenatedBitmaps), backgroundColor);
    }


    public static ScreenshotHandler getInstance() {
        if (instance == null) {
            synchronized (ScreenshotHandler.class) {
                if (instance == null) {
                    instance = new ScreenshotHandler();
                }
            }
        }
        return instance;
    }

    /**
     * Runs as the permission result consumer. The old chat file is deleted before the new save
     * starts, and the callback receives true, the saved path and the merged bitmap. Only the
     * success case is overridden, so a failed save reaches neither the path nor the callback.
     */
    private void saveMergedBitmap(LruCache chatPair, List chatUrls, Bitmap[] pendingHead,
                                  Bitmap[] pendingTail, Screenshotable.Callback screenshotHandler, Boolean isGranted) throws Exception {
        if (isGranted) {
            Bitmap mergedBitmap = mergeBitmaps(chatPair, chatUrls, pendingHead, pendingTail);
            deleteChatScreenshot();//删除原有图片

            // 使用 StorageManager 保存截图
            String fileName = FileHelper.ensureImageFileName(null);
            StorageManager2.uploadFileToFolder(AppHolder.getContext(), mergedBitmap, fileName, Environment.DIRECTORY_PICTURES, new MediaSaveCallback() {

                @Override
                public void onSuccess(@NotNull Context ctx, @NotNull MediaResult result) {
                    chatScreenshotPath = result.getPath();
                    screenshotHandler.onGenerateScreenshotBitmapSuccess(true, result.getPath(), mergedBitmap);
                }
            });
        } else {
            ToastUtils.showStringResToast(R.string.common_permission_screenshot_permission_unauthorized);
        }
    }

    /**
     * Requests the permissions that ArrayUtils lists for this context, then merges and saves only
     * when the emitted Boolean is true. Otherwise a toast is shown. Exceptions thrown inside
     * saveMergedBitmap arrive at the error consumer and are logged, and the outer catch covers
     * failures while subscribing.
     */
    public void saveWithPermission(Activity mContext, LruCache<String, Bitmap> chatPair, List<String> chatUrls,
                                   Bitmap[] pendingHead, Bitmap[] pendingTail,
                                   Screenshotable.Callback screenshotHandler
    ) {

        try {
            new RxPermissions(mContext)
                    .request(ArrayUtils.getPermissions(AppHolder.getContext()))
                    .subscribe(aBoolean -> saveMergedBitmap(chatPair, chatUrls, pendingHead, pendingTail, screenshotHandler, aBoolean),
                            throwable -> Logger.e(throwable, ""));
        } catch (Exception e) {
            Logger.e(e, "");
        }

    }

    /**
     * onScreenshotComplete fires after a share save either succeeds or fails. onScreenshotError
     * fires only when the channel 2 share-info request fails.
     */
    public interface IShareScreenshot {
        void onScreenshotComplete();

        void onScreenshotError(int errorCode, String msg);
    }

    /**
     * 背影图分享
     */
    public void generateScreenshot(Activity activity, int shareChannel, Bitmap screenshot
            , ScreenshotCallback callback, IShareScreenshot shareCompleteListener) {

        // A null screenshot returns at once and no listener or callback is told.
        if (screenshot == null) {
            return;
        }
        try {
            // Weak references keep the pending async callbacks from holding the listener and
            // Activity alive, and each callback checks them for null. The ScreenshotCallback is
            // still held strongly.
            WeakReference<IShareScreenshot> finalShareCompleteListener = new WeakReference<>(shareCompleteListener);
            WeakReference<Activity> fActivity = new WeakReference<>(activity);

            // Channels other than 1 and 2 do nothing.
            switch (shareChannel) {
                //第一步保存背景
                case 1:
                    deleteShareScreenshot();//删除原有图片

                    // 使用 StorageManager 保存截图
                    String fileName = FileHelper.ensureImageFileName(null);
                    StorageManager2.uploadFileToFolder(AppHolder.getContext(), screenshot, fileName, Environment.DIRECTORY_PICTURES, new MediaSaveCallback() {

                        @Override
                        public void onSuccess(@NotNull Context ctx, @NotNull MediaResult result) {
                            shareScreenshotPath = result.getPath();
                            IShareScreenshot listener = finalShareCompleteListener.get();
                            if (listener != null) listener.onScreenshotComplete();
                            // The listener is notified before the callback, so it sees completion
                            // before the caller gets the path.
                            callback.onScreenshotSuccess(result.getPath());
                        }

                        @Override
                        public void onFailed(@NotNull Context ctx, @NotNull MediaResult result) {
                            IShareScreenshot listener = finalShareCompleteListener.get();
                            if (listener != null) listener.onScreenshotComplete();
                        }
                    });

                    break;
                //第二步求后墙分享文案
                case 2:
                    ShareInfoApi.getShareInfo("CHAT_SCREENSHOT", new SimpleHttpCallback<ScreenshotShareInfo>() {
                        @Override
                        public void onNext(ScreenshotShareInfo data) {
                            // If the Activity is gone when the response arrives, the flow stops
                            // silently without any listener call.
                            if (fActivity.get() == null) {
                                return;
                            }

                            // Must run before captureView so the footer shows this response. On
                            // null info the view stays null.
                            bindShareInfo(data, fActivity.get());

                            List<Bitmap> pendingBitmaps = new ArrayList<>();
                            //第一步
                            Bitmap topBitmap = FileUtils2.scaleBitmap(screenshot, bitmapWidth, screenshot.getHeight());
                            pendingBitmaps.add(topBitmap);

                            //第二步
                            Bitmap bottomBitmap = BitmapUtils2.captureView(bitmapWidth, bottomView);
                            // Dropped right after capture so the next share builds a fresh view
                            // for its own Activity.
                            bottomView = null;
                            // When no footer bitmap is produced, the saved image is just the
                            // scaled screenshot.
                            if (bottomBitmap != null) {
                                bottomBitmap = FileUtils2.scaleBitmap(bottomBitmap, bitmapWidth, bottomBitmap.getHeight());
                                pendingBitmaps.add(bottomBitmap);
                            }

                            Bitmap concatenatedBitmap = BitmapUtils2.concatBitmaps(pendingBitmaps, bitmapWidth, BitmapUtils2.totalHeight(pendingBitmaps), backgroundColor);
                            // A failed concatenation ends the flow without saving and without
                            // notifying the listener.
                            if (concatenatedBitmap == null) {
                                return;
                            }
                            deleteShareScreenshot();//删除原有图片

                            // 使用 StorageManager 保存截图
                            String fileName = FileHelper.ensureImageFileName(null);
                            StorageManager2.uploadFileToFolder(AppHolder.getContext(), concatenatedBitmap, fileName, Environment.DIRECTORY_PICTURES, new MediaSaveCallback() {

                                @Override
                                public void onSuccess(@NotNull Context ctx, @NotNull MediaResult result) {
                                    shareScreenshotPath = result.getPath();
                                    IShareScreenshot listener = finalShareCompleteListener.get();
                                    if (listener != null) listener.onScreenshotComplete();
                                    callback.onScreenshotSuccess(result.getPath());
                                }

                                @Override
                                public void onFailed(@NotNull Context ctx, @NotNull MediaResult result) {
                                    IShareScreenshot listener = finalShareCompleteListener.get();
                                    if (listener != null) listener.onScreenshotComplete();
                                }
                            });
                        }

                        @Override
                        public void onError(int code, String msg) {
                            // The base handling runs first, then the listener gets the server's
                            // code and message if it is still reachable.
                            super.onError(code, msg);
                            if (finalShareCompleteListener.get() != null)
                                finalShareCompleteListener.get().onScreenshotError(code, msg);
                        }
                    });
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            Logger.e(e, "");
            e.printStackTrace();
        }

    }


    /**
     * Fills the footer view with the response's title and content. An existing view is reused, and
     * only a null view is created from the given Activity.
     */
    private void bindShareInfo(ScreenshotShareInfo info, Activity activity) {
        if (info == null || activity == null) {
            return;
        }

        if (bottomView == null) {
            bottomView = new ScreenshotShareInfoBottomView(activity);
        }

        bottomView.setTitle(info.getTitle());
        bottomView.setContent(info.getContent());

        // The QR code shows only when the flag is set and the URL is non-empty.
        if (!info.isShowQRCode() || CollectionUtils.isTextEmpty(info.getQRUrl())) {
            bottomView.setQrCodeVisible(false);
        } else {
            try {
                ICodeCreator route = SoulRouter.instance().service(ICodeCreator.class);
                // The URL arrives percent-encoded and is decoded as UTF-8 before it goes into the
                // QR code. Malformed escapes throw, which the catch turns into a hidden QR code.
                String decodeUrl = URLDecoder.decode(info.getQRUrl(), "UTF-8");
                // The QR code is a square of QR_CODE_SIZE on each side.
                Bitmap bitmap = route.createQRCode(decodeUrl, ScreenshotShareInfoBottomView.QR_CODE_SIZE, ScreenshotShareInfoBottomView.QR_CODE_SIZE);
                if (bitmap != null) {
                    bottomView.setQrCodeImg(bitmap);
                    bottomView.setQrCodeVisible(true);

                } else {
                    bottomView.setQrCodeVisible(false);
                }
            } catch (Exception e) {
                bottomView.setQrCodeVisible(false);
                Logger.e(e, "");
            }
        }
    }

    /**
     * 释放位图缓存
     */
    private void recycleListedBitmaps(List<String> pictureUrls, LruCache<String, Bitmap> chatPictures, Boolean isGranted) throws Exception {
        // Both saved files are deleted first, even when there are no bitmaps to free.
        deleteScreenshots();

        if (CollectionUtils.isCollectionEmpty(pictureUrls) || chatPictures == null) {
            return;
        }

        for (String url : pictureUrls) {
            Bitmap bitmap = chatPictures.get(url);
            if (bitmap != null) {
                // A recycled bitmap can no longer be drawn, so callers must stop showing these
                // images. Removing the entry keeps later lookups from returning a freed bitmap.
                bitmap.recycle();
                chatPictures.remove(url);
            }
        }
    }

    /**
     * 释放位图缓存
     */
    public void recycleCachedBitmaps(List<String> pictureUrls, LruCache<String, Bitmap> chatPictures) {
        try {
            // The work is handed to RxUtils2.runOnIo, and only errors thrown while handing it off
            // reach this catch.
            RxUtils2.runOnIo(aBoolean -> recycleListedBitmaps(pictureUrls, chatPictures, aBoolean));
        } catch (Exception e) {
            Logger.e(e, "");
        }

    }
}
