/*
 * Hosts the video preview page in a single MediaPreviewFragment. launch checks that the file
 * exists, stores page context in intent extras and starts the activity. init copies those extras
 * into the fragment's arguments. The page slides in and out from the right, closes on a
 * FinishEvent that asks for it, and shows a toast if the license check fails.
 */
package cn.syvefen.lib.sensetime.ui.page.pre_video;

import android.content.Intent;
import android.os.Bundle;

import app.context.AppHolder;

import cn.syvefen.android.client.component.middle.platform.base.BasePlatformActivity;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.utils.ActivityUtils;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.StApp;
import cn.syvefen.lib.sensetime.bean.FinishEvent;
import cn.syvefen.lib.storage.helper.FileHelper;

import cn.syvefen.lib.sensetime.utils.LicenseChecker;

import org.greenrobot.eventbus.Subscribe;

import app.util2.ToastUtils;

@StatusBar(show = false)
public class MediaPreviewActivity extends BasePlatformActivity {

    /**
     * Shows a toast and opens nothing when the file at path does not exist. Each argument goes
     * into the extra of the same name.
     */
    public static void launch(String type, String path, int proportion) {
        if (!FileHelper.fileExists(AppHolder.getContext(), path)) {
            ToastUtils.showText("预览文件失败，请重新拍摄或录制");
            return;
        }
        // This runs before the extras are built, so isCustomPage below is read after it.
        StApp.getInstance().detectPageType();
        ActivityUtils.startActivity(MediaPreviewActivity.class, (Intent intent) -> {
            intent.putExtra("isMainHome", StApp.getInstance().isCustomPage() || MartianApp.getInstance().isProcessNamed("cn.talvafen.android.ui.photopicker.PhotoPickerActivity"));
            intent.putExtra("type", type);
            intent.putExtra("path", path);
            intent.putExtra("proportion", proportion);
            // Uses the same process-name check that also feeds isMainHome.
            intent.putExtra("isFromAlbum", MartianApp.getInstance().isProcessNamed("cn.talvafen.android.ui.photopicker.PhotoPickerActivity"));
        });
    }

    @Override
    protected void init(Bundle state) {
        setContentView(R.layout.act_pre_video);

        Bundle bundle = new Bundle();
        // The fragment always gets type "video", whatever type launch was given. proportion
        // defaults to 1, and launch puts no stickerTag extra.
        bundle.putString("type", "video");
        bundle.putString("path", getIntent().getStringExtra("path"));
        bundle.putInt("proportion", getIntent().getIntExtra("proportion", 1));
        bundle.putBoolean("isFromAlbum", getIntent().getBooleanExtra("isFromAlbum", false));
        bundle.putBoolean("isMainHome", getIntent().getBooleanExtra("isMainHome", false));
        bundle.putString("stickerTag", getIntent().getStringExtra("stickerTag"));

        MediaPreviewFragment videoPreFragment = MediaPreviewFragment.newInstance(bundle);
        // After a recreation the fragment manager restores the existing fragment, so adding only
        // on a fresh start avoids a duplicate. The instance built above is then unused.
        if (state == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, videoPreFragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected MediaPreviewPresenter createPresenter() {
        // The presenter is created with a null view.
        return new MediaPreviewPresenter(null);
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    public void onBackPressed() {
        // Fragments on the back stack are popped before the activity itself closes.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Subscribe
    public void handleEvent(FinishEvent event) {
        if (event.shouldFinish()) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.slide_in_from_right, 0);
        super.onCreate(savedInstanceState);

        // A failed check only shows a toast, and the page still opens.
        if (!LicenseChecker.checkLicense(this)) { //未授权
            runOnUiThread(MediaPreviewActivity::showLicenseError);
        }
    }

    private static void showLicenseError() {
        ToastUtils.showText("请检查License授权！");
    }

    @Override
    public void finish() {
        // The slide-out exit animation is set before finishing, matching the slide-in set in
        // onCreate.
        overridePendingTransition(0, R.anim.slide_out_to_right);
        super.finish();
    }
}
