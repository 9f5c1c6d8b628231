/*
 * Activity that hosts one camera fragment in its container and is marked StatusBar(show = false).
 * onCreate reuses a fragment the fragment manager already holds in the container. Otherwise it
 * adds a new PublishCameraFragment whose arguments carry the sticker and filter advice params from
 * CameraSceneHelper. Back presses go to the fragment's finish and not to the default activity
 * handling.
 */
package cn.syvefen.lib.sensetime.ui.base;

import android.os.Bundle;

import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.PublishCameraFragment;

import avatar.CameraSceneHelper;

@StatusBar(show = false)
public class CameraTestActivity extends BaseActivity {
    /**
     * Either the fragment found in R.id.container or the PublishCameraFragment created in
     * onCreate; null only if neither exists.
     */
    CameraBaseFragment<?> cameraFragment;
    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so with no fragment a back press does nothing.
        if (cameraFragment != null) {
            cameraFragment.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets the slide-in enter animation and no exit animation for the previous screen.
        overridePendingTransition(R.anim.slide_in_from_left, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_test);
        cameraFragment = (CameraBaseFragment<?>) getSupportFragmentManager().findFragmentById(R.id.container);
        // A fragment is found after recreation. Adding a new one only when none exists avoids
        // stacking a second camera fragment in the container.
        if (cameraFragment == null) {
            cameraFragment = new PublishCameraFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("adviceSticker", CameraSceneHelper.getCameraStickerParams());
            bundle.putSerializable("adviceFilter", CameraSceneHelper.getCameraFilterParams());
            cameraFragment.setArguments(bundle);
            // Commits even if instance state was already saved, accepting that this transaction
            // can be lost on restore.
            getSupportFragmentManager().beginTransaction().add(R.id.container, cameraFragment).commitAllowingStateLoss();
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }
}
