package cn.syvefen.android.lib.photopicker.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.util.Collections;

import app.util2.ToastUtils;
import cn.syvefen.android.client.component.middle.platform.utils.QiNiuHelper;
import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.photopicker.manager.AlbumConfig;
import cn.syvefen.android.lib.photopicker.manager.PhotoPickerManager;

/**
 * The album a web page opens to get a picture (route /album/mediaH5Picker, the H5 "pickerImage"):
 * the album page, whose cropped picture is handed to the page as the picked photo. When the
 * config asks to upload, the cropped file is uploaded first and the photo carries its address;
 * a failed upload shows a toast and keeps the album open.
 */
public class PhotoPickerH5Activity extends PhotoPickerActivity {

    @Override
    protected void onCropped(String path, Intent data) {
        AlbumConfig config = PhotoPickerManager.instance().getPhotoPickerConfig();
        if (!config.getUpload()) {
            deliver(Collections.singletonList(photoOf(path, path)));
            return;
        }
        QiNiuHelper.uploadImage(path, (success, url, message) -> runOnUiThread(() -> {
            if (success && !TextUtils.isEmpty(url)) {
                deliver(Collections.singletonList(photoOf(path, url)));
            } else {
                ToastUtils.showText(TextUtils.isEmpty(message) ? "上传失败，请检查网络后再试" : message);
            }
        }));
    }

    /** The picked photo at address, sized as the cropped file at file. */
    private static Photo photoOf(String file, String address) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file, bounds);
        Photo photo = new Photo(address);
        photo.setWidth(Math.max(bounds.outWidth, 0));
        photo.setHeight(Math.max(bounds.outHeight, 0));
        return photo;
    }
}
