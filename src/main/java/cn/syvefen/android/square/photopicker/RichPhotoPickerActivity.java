package cn.syvefen.android.square.photopicker;

import android.content.Intent;

import cn.syvefen.android.lib.photopicker.ui.MatePhotoActivity;

/**
 * The hand card's photo picker: the picked image's path goes back to the opener as the extra
 * "key_image_path" (SquareSearchService.startRichPhoto).
 */
public class RichPhotoPickerActivity extends MatePhotoActivity {

    public static final String KEY_IMAGE_PATH = "key_image_path";

    @Override
    public void initPhotoFragment() {
        super.initPhotoFragment();
        matePhotoFragment.setOnPhotoConfirmListener(photoList -> {
            if (photoList == null || photoList.isEmpty()) {
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra(KEY_IMAGE_PATH, photoList.get(0).path));
            finish();
        });
    }
}
