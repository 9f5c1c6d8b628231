/*
 * init gathers the non-null fileUrl of each attachment of the post passed as "param", closes the
 * screen when none is left, and otherwise feeds the urls to the pager. urls and indexView are
 * shared by init and showIndex, which the page listener calls on each page change.
 */
package cn.syvefen.android.square.immerse;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import cn.cynevel.android.component.annotation.Router;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.model.api.post.Attachment;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.photopicker.adapter.ImageViewPagerAdapter;
import cn.syvefen.android.square.photopicker.view.HackyViewPager;
import cn.syvefen.lib.basic.mvp.BasePresenter;

/**
 * A post's pictures full screen (route /square/BrowseActivity, extra "param": {@link BrowseParams}):
 * one zoomable page a picture ({@link ImageViewPagerAdapter}), opened at the tapped one, with its
 * place ("2/3") and the post's text below.
 */
@Router(path = "/square/BrowseActivity")
public class BrowseActivity extends BaseActivity<BasePresenter> {

    private TextView indexView;
    private final List<String> urls = new ArrayList<>();

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; the screen keeps no state beyond its views and urls.
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_sq_activity_browse);
        BrowseParams params = getIntent().getParcelableExtra("param");
        if (params != null && params.post != null && params.post.attachments != null) {
            for (Attachment attachment : params.post.attachments) {
                if (attachment != null && attachment.fileUrl != null) {
                    urls.add(attachment.fileUrl);
                }
            }
        }
        // An absent param, post or attachment list, or attachments without a fileUrl, all end here
        // with finish.
        if (urls.isEmpty()) {
            finish();
            return;
        }
        indexView = findViewById(R.id.browse_index);
        ((TextView) findViewById(R.id.browse_content)).setText(params.post.content);
        HackyViewPager pager = findViewById(R.id.browse_pager);
        pager.setAdapter(new ImageViewPagerAdapter(getSupportFragmentManager(), urls, false));
        // The requested position is clamped into urls, which holds only attachments that had a
        // fileUrl: index 5 with 3 urls gives 2, shown as 3/3, and a negative index gives 0.
        int index = Math.max(0, Math.min(params.index, urls.size() - 1));
        pager.setCurrentItem(index);
        showIndex(index);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
    }

    /**
     * Positions start at 0 and are displayed from 1, so position 1 of 3 urls reads 2/3.
     */
    private void showIndex(int position) {
        indexView.setText((position + 1) + "/" + urls.size());
    }

    @Override
    protected void bindEvent() {
        findViewById(R.id.browse_close).setOnClickListener(v -> finish());
    }
}
