/*
 * Handles the cartoon API reply for the main request. A usable reply is decoded, sharpened at
 * 512x512 and passed to SavedBitmapCallback, which saves and uploads it. A low-quality reply shows
 * the bad-photo dialog, and errors hide the loader.
 */
package cn.syvefen.lib.sensetime.ui.page.cartoon;

import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.CartoonResultBean;

import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilterGroup;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlSharpenFilter;
import com.walid.rxretrofit.interfaces.SimpleHttpCallback;

import cn.syvefen.android.client.component.middle.platform.utils.BitmapUtils2;

class CartoonResultCallback extends SimpleHttpCallback<CartoonResultBean> {
    /**
     * Face bitmap shown in the bad-photo dialog.
     */
    final Bitmap originalBitmap;
    final CartoonGenerateActivity activity;
    /**
     * Empty in the plain flow. In the mate flow it holds the saved mate cartoon file, which
     * UploadedImageCallback uploads as the cover.
     */
    final String coverPath;
    /**
     * File of the full preview snapshot, uploaded last by uploadAndSubmit.
     */
    final String originalPath;

    CartoonResultCallback(final CartoonGenerateActivity activity, final String coverPath, final String originalPath, final Bitmap originalBitmap) {
        this.activity = activity;
        this.coverPath = coverPath;
        this.originalPath = originalPath;
        this.originalBitmap = originalBitmap;
    }

    @Override
    public void onNext(CartoonResultBean resBean) {
        if (resBean == null || TextUtils.isEmpty(resBean.returnBase64)) {
            activity.showLoading3(false);
            return;
        }
        if (resBean.qualityFlag) {
            final Bitmap bitmap = BitmapUtils2.decodeBase64Bitmap(resBean.returnBase64);
            GlFilterGroup group = new GlFilterGroup(new GlSharpenFilter("Sharpen", 1f));
            activity.applyFilter(bitmap, group, new SavedBitmapCallback(this));
        } else {
            // Type 1 means the dialog's confirm button finishes the page.
            activity.showFailDialog(originalBitmap, R.drawable.cartoonfilter_img_popup_badphotos, 1);
        }
    }

    @Override
    public void onError(int code, String msg) {
        super.onError(code, msg);
        activity.showLoading3(false);
        // Only code 10002 opens the network-failure dialog; any other code only hides the loader.
        if (code == 10002) {
            activity.showFailDialog(null, R.drawable.cartoonfilter_img_popup_fail, 0);
        }

    }
}
