/*
 * Hosts the video picker: init adds one ImageGridFragment to flContent, tagged with this
 * activity's simple name. The tag check skips the add when the fragment manager already holds that
 * fragment, so an activity recreated with restored fragments does not stack a second copy. There
 * is no presenter and no event binding.
 */
package cn.syvefen.android.component.setting.video;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.component.setting.R;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.basic.mvp.BasePresenter;

@StatusBar(show = true)
public class ImageGridActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
        if (getSupportFragmentManager().findFragmentByTag(ImageGridActivity.class.getSimpleName()) == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            ImageGridFragment fragment = new ImageGridFragment();
            fragmentTransaction.add(R.id.flContent, fragment,ImageGridActivity.class.getSimpleName());
            fragmentTransaction.commit();
        }
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
