/*
 * Hosts a PublishCameraFragment built from the launch intent's extras, added to R.id.container in
 * onCreate while init stays empty. The activity closes itself on any of three EventBus events.
 * Back presses go to the fragment's finish, and activity results are forwarded to that fragment.
 * Saved fragment state is dropped so that a recreated activity holds only the fresh fragment.
 * Configuration changes recreate the activity, and analytics gets the page id Camera_Main on each
 * resume.
 */
package cn.syvefen.lib.sensetime.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.event.SenseTimeEvent;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.ui.page.edt_image.events.FinishMediaPlatform;
import cn.cynevel.android.component.annotation.Router;

import cn.syvefen.lib.sensetime.bean.CloseCameraEvent;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

@StatusBar(show = false)
@Router(path = "/camera/publishCameraActivity")
public class PublishCameraActivity extends BaseActivity implements IPageParams {
    /**
     * Points to the fragment added in the current onCreate; onActivityResult and onBackPressed
     * check it for null.
     */
    PublishCameraFragment fragment;

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The slide-in-from-left entry animation is set before super.onCreate.
        overridePendingTransition(R.anim.slide_in_from_left, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_act_camera_container);
        // Every onCreate, including after recreation, builds a new fragment from the intent
        // extras; onSaveInstanceState below keeps an old one from being restored next to it.
        fragment = PublishCameraFragment.newInstance(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Subscribe
    public void handleEvent(SenseTimeEvent event) {
        // Each of the three handlers ignores a null event and otherwise just closes the activity.
        if (event == null) {
            return;
        }
        finish();
    }

    @Subscribe
    public void handleEvent(CloseCameraEvent event) {
        if (event == null) {
            return;
        }
        finish();
    }

    @Subscribe
    public void handleEvent(FinishMediaPlatform event) {
        if (event == null) {
            return;
        }
        finish();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        recreate();
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // This key holds the support library's saved fragments. Removing it means recreation
        // restores none, so the add in onCreate leaves a single fragment.
        outState.remove("android:support:fragments");
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the fragment's finish decides how the screen closes.
        if (fragment != null) {
            fragment.finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    @Override
    public String id() {
        return "Camera_Main";
    }

    @Override
    public Map<String, Object> params() {
        return null;
    }
}
