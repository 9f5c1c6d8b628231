/*
 * Implements image picking, previewing and saving for the mini program bridge. chooseImage opens
 * the photo picker and stores its handler in a static field. previewImage turns a URL list into
 * preview items for the preview service. saveImageToPhotosAlbum maps a mini program path to a
 * local file, checks it with isAllowedPath and adds it to the gallery. isAllowedPath is static and
 * is also how NetworkApi.uploadFile vets the paths it uploads.
 */
package cn.syvefen.android.miniprogram.core.api;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import app.context.AppHolder;

import cn.syvefen.android.client.component.middle.platform.bean.im.PreviewMedia;
import cn.syvefen.android.client.component.middle.platform.service.IPreViewService;
import cn.syvefen.android.miniprogram.core.bridge.CompletionHandler;
import cn.syvefen.android.miniprogram.core.constant.Constants;
import cn.syvefen.lib.storage.helper.MediaStoreHelper;
import cn.cynevel.android.component.SoulRouter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.profile.UserSession;

import org.json.JSONArray;
import org.json.JSONObject;

public class MediaApi {
    /**
     * Static, so all instances share it and it holds only the handler of the most recent
     * chooseImage call; nothing in this class completes it.
     */
    public static CompletionHandler imageChooseHandler;
    Activity activity;

    public MediaApi(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void chooseImage(Object o, CompletionHandler handler) {
        // A missing "count" reads as 0; a count above 1 selects mode 1 and anything else selects
        // mode 0, e.g. count 9 gives max_num 9 and select_mode 1. The picker is opened with
        // request code 320.
        int num = ((JSONObject) o).optInt("count");
        SoulRouter.instance().build("/photopicker/PhotoPickerActivity")
                .withBoolean("is_show_camera", false)
                .withInt("max_num", num)
                .withInt("select_mode", num > 1 ? 1 : 0)
                .navigate(320, activity);
        imageChooseHandler = handler;

    }

    @JavascriptInterface
    public void previewImage(Object o, CompletionHandler handler) {
        IPreViewService imPreMediaService = SoulRouter.instance().service(IPreViewService.class);
        JSONObject jsonObject = (JSONObject) o;
        JSONArray urls = jsonObject.optJSONArray("urls");
        List<PreviewMedia> list = new ArrayList<>();
        for (int i = 0; i < urls.length(); i++) {
            // Each URL becomes a PreviewMedia of type 0 tied to the current user's encrypted id,
            // and the list keeps the order of "urls".
            PreviewMedia img2Video = new PreviewMedia(urls.optString(i), 0, UserSession.getCurrentUserIdEcpt());
            list.add(img2Video);
        }
        if (imPreMediaService != null) {
            imPreMediaService.preViewHistory(jsonObject.optString("current"), UserSession.getCurrentUserIdEcpt(), "applets", list);
        }
        // Completes whether or not the preview service was found.
        handler.complete();


    }

    @JavascriptInterface
    public void saveImageToPhotosAlbum(Object o, CompletionHandler handler) {
        String path = ((JSONObject) o).optString("filePath");
        // Resource-scheme paths are resolved under the app's files directory, e.g. the scheme
        // followed by "a.png" becomes files/soul/smp/<APPID>/dest/a.png.
        if (path.startsWith(Constants.RESOURCE_FILE_SCHEME)) {
            path = AppHolder.getContext().getFilesDir().getAbsolutePath() + "/soul/smp/" + Constants.APPID + File.separator
                    + "dest/" + path.replace(Constants.RESOURCE_FILE_SCHEME, "");
        }
        // Removes the prefix that NetworkApi.downloadFile puts in front of tempFilePath, so a
        // downloaded temp path is read as the plain absolute path behind it.
        File file = new File(path.replace("https://miniapp.example/assert/", ""));
        if (!isAllowedPath(file)) {
            handler.fail();
            return;
        }
        MediaStoreHelper.addImageToGallery(AppHolder.getContext(), file);
        handler.complete();
    }

    /**
     * Compares canonical paths, so ".." segments and symlinks are resolved first. A path inside
     * the mini program's files subtree or its cache subtree is accepted; any other path is
     * accepted only when it lies outside the app's data directory. Appending the separator stops a
     * sibling such as ".../<APPID>2" from matching the base, and an IOException rejects the path.
     */
    static boolean isAllowedPath(File file) {
        try {
            String target = file.getCanonicalPath();
            String base = new File(AppHolder.getContext().getFilesDir(), "soul/smp/" + Constants.APPID).getCanonicalPath();
            String temp = new File(AppHolder.getContext().getCacheDir(), "smp/" + Constants.APPID).getCanonicalPath();
            if (target.startsWith(base + File.separator) || target.startsWith(temp + File.separator)) {
                return true;
            }
            String data = new File(AppHolder.getContext().getApplicationInfo().dataDir).getCanonicalPath();
            return !target.equals(data) && !target.startsWith(data + File.separator);
        } catch (IOException e) {
            return false;
        }
    }


    @JavascriptInterface
    public void getImageInfo(Object o, CompletionHandler handler) {

    }

    @JavascriptInterface
    public void compressImage(Object o, CompletionHandler handler) {

    }
}
