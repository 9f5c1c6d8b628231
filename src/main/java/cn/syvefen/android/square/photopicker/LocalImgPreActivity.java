package cn.syvefen.android.square.photopicker;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.cynevel.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.photopicker.adapter.ImageViewPagerAdapter;
import cn.syvefen.android.square.photopicker.view.HackyViewPager;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.basic.mvp.BasePresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Large preview of the images given (route /square/localImgPreActivity): the publish board's
 * picked photos (PublishImagePopup) and a web page's images (MediaModule). The paths or URLs come
 * in "KEY_PHOTO", the page shown first in "KEY_IDX"; the pages swipe, with "n/total" on top.
 */
@StatusBar(show = false)
@Router(path = "/square/localImgPreActivity")
public class LocalImgPreActivity extends BaseActivity<BasePresenter> {

    private final ArrayList<String> photos = new ArrayList<>();
    private TextView numView;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_local_img_pre);
        numView = findViewById(R.id.local_pre_num);
        HackyViewPager viewPager = findViewById(R.id.local_pre_vp);
        Serializable given = getIntent().getSerializableExtra("KEY_PHOTO");
        if (given instanceof List) {
            for (Object path : (List<?>) given) {
                photos.add(String.valueOf(path));
            }
        }
        if (photos.isEmpty()) {
            finish();
            return;
        }
        int index = Math.max(0, Math.min(getIntent().getIntExtra("KEY_IDX", 0), photos.size() - 1));
        viewPager.setAdapter(new ImageViewPagerAdapter(getSupportFragmentManager(), photos, false));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition(position);
            }
        });
        viewPager.setCurrentItem(index);
        showPosition(index);
        findViewById(R.id.local_pre_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void bindEvent() {
    }

    private void showPosition(int position) {
        numView.setText((position + 1) + "/" + photos.size());
    }
}
