/*
 * Hosts one CardCameraFragment in R.id.fragment_container. After recreation it reuses the fragment
 * the fragment manager already restored, so a second copy is never added. Activity results go to
 * every attached fragment, which is how the crop result started by the fragment with request code
 * 101 gets back to it. Any configuration change recreates the activity. No analytics id or params
 * and no presenter are supplied.
 */
package cn.syvefen.lib.sensetime.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.syvefen.android.client.component.middle.platform.base.BasePlatformActivity;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.sensetime.R;
import cn.cynevel.android.component.annotation.Router;

import java.util.List;
import java.util.Map;

import app.util2.CollectionUtils2;

@StatusBar(show = false)
@Router(path = "/camera/cardCameraActivity")
public class CardCameraActivity extends BasePlatformActivity implements IPageParams {

    private CardCameraFragment fragment;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.media_act_square_camera);

        // The field is null on every new activity instance, so this lookup runs after each
        // recreation.
        if (fragment == null) {
            Fragment restored = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            // A fragment restored from saved state is already attached to the container; returning
            // here skips the add below, which would stack a duplicate on top of it.
            if (restored instanceof CardCameraFragment) {
                fragment = (CardCameraFragment) restored;
                return;
            }
            fragment = new CardCameraFragment();
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (transaction.isEmpty()) {
            // The fragment is added and shown in one commit, and it is allowed to run even if the
            // activity state has already been saved.
            transaction.add(R.id.fragment_container, fragment).show(fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public String id() {
        return null;
    }

    @Override
    public Map<String, Object> params() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UCrop is started against the activity, so its result arrives here first and has to be
        // handed on to the fragments by hand.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (!CollectionUtils2.isEmpty(fragmentList)) {
            for (Fragment fragment : fragmentList) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The whole screen is rebuilt instead of adapting in place, and init then finds the
        // restored fragment again.
        recreate();
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }
}
