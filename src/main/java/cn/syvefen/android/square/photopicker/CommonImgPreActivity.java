/*
 * Shows a list of image urls as swipeable full-screen pages with a position label. It optionally
 * shows a comment's author and text. init collects the urls and closes at once when there are
 * none. It then starts the pager at a clamped index, and a page listener keeps the label in step.
 */
package cn.syvefen.android.square.photopicker;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import cn.cynevel.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.comment.bean.CommentInfo;
import cn.syvefen.android.square.photopicker.adapter.ImageViewPagerAdapter;
import cn.syvefen.android.square.photopicker.view.HackyViewPager;
import cn.syvefen.lib.basic.mvp.BasePresenter;

/**
 * A comment's pictures full screen (route /imgpreview/commonImgPreActivity): "KEY_PHOTO" (the
 * urls) as zoomable pages ({@link ImageViewPagerAdapter}) with their place ("1/2"), and the
 * comment ("KEY_COMMENTINFO"), when given, as its author and text below. The publish board's
 * photos and a web page's images open here too (/square/localImgPreActivity), at "KEY_IDX".
 */
@Router(path = "/imgpreview/commonImgPreActivity", alias = "/square/localImgPreActivity")
public class CommonImgPreActivity extends BaseActivity<BasePresenter> {

    private TextView indexView;
    /**
     * Filled once in init and shared by the pager adapter and the label.
     */
    private final List<String> urls = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_sq_activity_common_img_pre);
        Serializable photos = getIntent().getSerializableExtra("KEY_PHOTO");
        // Any List is accepted; null entries are skipped and the rest become strings through
        // toString.
        if (photos instanceof List) {
            for (Object url : (List<?>) photos) {
                if (url != null) {
                    urls.add(url.toString());
                }
            }
        }
        // Returning here skips every view lookup, so the pager never gets an empty adapter.
        if (urls.isEmpty()) {
            finish();
            return;
        }
        Serializable comment = getIntent().getSerializableExtra("KEY_COMMENTINFO");
        // Any other type, or no comment, leaves the author and text views as the layout has them.
        if (comment instanceof CommentInfo) {
            ((TextView) findViewById(R.id.img_pre_author)).setText(((CommentInfo) comment).authorNickName);
            ((TextView) findViewById(R.id.img_pre_content)).setText(((CommentInfo) comment).content);
        }
        indexView = findViewById(R.id.img_pre_index);
        HackyViewPager pager = findViewById(R.id.img_pre_pager);
        pager.setAdapter(new ImageViewPagerAdapter(getSupportFragmentManager(), urls, false));
        // The requested index is clamped into the list. With 3 urls, 5 becomes 2 and -1 becomes 0.
        int index = Math.max(0, Math.min(getIntent().getIntExtra("KEY_IDX", 0), urls.size() - 1));
        pager.setCurrentItem(index);
        // The listener is added only after setCurrentItem, so the first label is set here by hand.
        showIndex(index);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
    }

    private void showIndex(int position) {
        // Position 0 of two urls shows "1/2".
        indexView.setText((position + 1) + "/" + urls.size());
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.img_pre_close).setOnClickListener(v -> finish());
    }
}
