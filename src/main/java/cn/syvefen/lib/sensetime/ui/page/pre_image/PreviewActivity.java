/*
 * Hosts the image preview as a single PreviewFragment, opened through three static entry points
 * that each pack different Intent extras. init copies a fixed set of those extras into the
 * fragment's arguments and registers with EventBus; onDestroy unregisters. A FinishEvent that asks
 * to finish closes the page without the slide-out animation. Back presses and ordinary finishes
 * slide the page out to the right.
 */
package cn.syvefen.lib.sensetime.ui.page.pre_image;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import app.context.AppHolder;

import app.eventbus.EventBusHelper;

import cn.syvefen.android.client.component.middle.platform.base.BasePlatformActivity;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.mvp.BasePresenter;
import cn.syvefen.lib.basic.utils.ActivityUtils;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.StApp;
import cn.syvefen.lib.sensetime.bean.FinishEvent;
import cn.syvefen.lib.storage.helper.FileHelper;
import cn.syvefen.lib.widget.toast.ToastPresenter;

import cn.syvefen.lib.sensetime.utils.LicenseChecker;

import org.greenrobot.eventbus.Subscribe;

import app.util2.ToastUtils;

@StatusBar(show = false)
public class PreviewActivity extends BasePlatformActivity {

    /**
     * Set only by handleEvent so that finish skips the exit animation; it is never reset, because
     * the activity is already finishing.
     */
    private boolean closing;

    /**
     * 打开预览页
     *
     * @param path
     */
    public static void openPreview(String type, String path) {
        // detectPageType runs before the extras are built, and those extras read isCustomPage.
        // Only this entry point checks that the file exists; if it does not, it shows a toast and
        // opens nothing.
        StApp.getInstance().detectPageType();
        boolean valid = FileHelper.fileExists(AppHolder.getContext(), path);
        if (!valid) {
            ToastUtils.showText("预览文件失败，请重新拍摄或录制");
            return;
        }
        ActivityUtils.startActivity(PreviewActivity.class, intent -> putMainHomeExtras(type, path, intent));
    }

    /**
     * 打开预览页：来自FaceMatch
     */
    public static void openPreviewFromFaceMatch(String type, String filePicPath, int isFromFaceMatch) {
        // There is no file existence check here, and the face-match flag is stored as an int under
        // is_from_face_match.
        StApp.getInstance().detectPageType();
        ActivityUtils.startActivity(PreviewActivity.class, intent -> putFaceMatchExtras(type, filePicPath, isFromFaceMatch, intent));
    }

    /**
     * 打开预览相册
     *
     * @param path
     */
    public static void openPreviewFromAlbum(String type, String path, boolean isFromAlbum, int isFromFaceMatch) {
        StApp.getInstance().detectPageType();
        ActivityUtils.startActivity(PreviewActivity.class, intent -> putPhotoPickerExtras(type, path, isFromAlbum, isFromFaceMatch, intent));
    }

    private static void putPhotoPickerExtras(String type, String path, boolean isFromAlbum, int isFromFaceMatch, Intent intent) {
        // isMainHome is true for a custom page, or when MartianApp.hasActivity reports the photo
        // picker activity named here. Neither of the other entry points tests for that activity.
        intent.putExtra("isMainHome", StApp.getInstance().isCustomPage() || MartianApp.getInstance().hasActivity("cn.talvafen.android.ui.photopicker.PhotoPickerActivity"));
        intent.putExtra("type", type);
        intent.putExtra("path", path);
        intent.putExtra("isFromAlbum", isFromAlbum);
        intent.putExtra("is_from_face_match", isFromFaceMatch);
    }

    /**
     * Copies seven extras into the fragment's arguments; missing strings read as null and missing
     * booleans as false. None of the three open methods here put content, fromGroupChat or
     * fromVote, so for those launches these arrive as null and false.
     */
    private Bundle buildFragmentArgs(Intent oIntent) {
        Bundle args = new Bundle();
        args.putString("path", oIntent.getStringExtra("path"));
        args.putString("type", oIntent.getStringExtra("type"));
        args.putBoolean("isMainHome", oIntent.getBooleanExtra("isMainHome", false));
        args.putString("content", oIntent.getStringExtra("content"));
        args.putBoolean("isFromAlbum", oIntent.getBooleanExtra("isFromAlbum", false));
        args.putBoolean("fromGroupChat", oIntent.getBooleanExtra("fromGroupChat", false));
        args.putBoolean("fromVote", oIntent.getBooleanExtra("fromVote", false));
        return args;
    }

    private static void putMainHomeExtras(String type, String path, Intent intent) {
        // Unlike the photo picker variant, isMainHome here depends only on isCustomPage.
        intent.putExtra("isMainHome", StApp.getInstance().isCustomPage());
        intent.putExtra("type", type);
        intent.putExtra("path", path);
    }

    /**
     * No isMainHome extra is put here, so buildFragmentArgs reads it as false.
     */
    private static void putFaceMatchExtras(String type, String filePicPath, int isFromFaceMatch, Intent intent) {
        intent.putExtra("type", type);
        intent.putExtra("path", filePicPath);
        intent.putExtra("is_from_face_match", isFromFaceMatch);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.act_prev_image);
        Bundle args = buildFragmentArgs(getIntent());

        PreviewFragment previewFragment = PreviewFragment.newInstance(args);
        // After recreation the fragment manager restores the existing fragment, so adding only on
        // a fresh start avoids stacking a second copy. commitAllowingStateLoss lets the add
        // proceed even if state was already saved.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, previewFragment).addToBackStack("preview").commitAllowingStateLoss();
        }

        // Pairs with the unregister in onDestroy; handleEvent receives events only between the two
        // calls.
        EventBusHelper.register(this);
    }

    @Override
    protected void bindEvent() {
    }


    @Override
    public void finish() {
        super.finish();
        // The exit animation is applied after super.finish(), and only when the close did not come
        // from a FinishEvent.
        if (!closing) {
            overridePendingTransition(0, R.anim.slide_out_to_right);
        }
    }

    @Subscribe
    public void handleEvent(FinishEvent event) {
        if (event.shouldFinish()) {
            closing = true;
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Calling finish instead of super skips popping the preview back-stack entry, so one back
        // press closes the whole page with the slide-out animation.
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        overridePendingTransition(R.anim.slide_in_from_right, 0);
        super.onCreate(savedInstanceState);
        // A failed license check only shows a toast; the page still opens.
        if (!LicenseChecker.checkLicense(this)) {
            runOnUiThread(() -> showLicenseWarning());
        }
    }

    private static void showLicenseWarning() {
        ToastPresenter.showString("请检查License授权！");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }
}
