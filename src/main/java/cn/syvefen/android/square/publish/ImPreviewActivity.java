/*
 * Pages the photos passed in as a PhotoList full screen. It keeps a "position/total" label in step
 * with the pager. A missing or mistyped extra leaves the list empty. The label is written both by
 * the page callback and directly once the opening page is chosen.
 */
package cn.syvefen.android.square.publish;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import cn.syvefen.android.lib.common.bean.Photo;
import cn.syvefen.android.lib.photopicker.ui.PhotoPagerAdapter;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.photopicker.bean.PhotoList;

/**
 * The publish board's preview of the picked media (route /publish/imPreviewActivity): the
 * "photos" paged full screen from "index", with the place shown as "2/5".
 */
public class ImPreviewActivity extends AppCompatActivity {

    private final List<Photo> photos = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.c_sq_act_im_preview);
        Serializable given = getIntent().getSerializableExtra("photos");
        if (given instanceof PhotoList) {
            photos.addAll(((PhotoList) given).photos);
        }
        TextView tvIndex = findViewById(R.id.tvIndex);
        ViewPager2 vpPhotos = findViewById(R.id.vpPhotos);
        vpPhotos.setAdapter(new PhotoPagerAdapter(photos));
        vpPhotos.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so one is added for display: the third page of five
                // reads 3/5.
                tvIndex.setText((position + 1) + "/" + photos.size());
            }
        });
        int index = getIntent().getIntExtra("index", 0);
        // An index outside 0 to size-1 falls back to the first page. Smooth scrolling is off, so
        // the page opens on the chosen photo with no animation.
        vpPhotos.setCurrentItem(index >= 0 && index < photos.size() ? index : 0, false);
        // The label is also set directly here, so it is right even if no page-selected event fires
        // for the opening item.
        tvIndex.setText((vpPhotos.getCurrentItem() + 1) + "/" + photos.size());
        findViewById(R.id.tvBack).setOnClickListener(v -> finish());
    }
}
