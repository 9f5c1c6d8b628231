/*
 * Shows one image from the "imgUrl" extra in a pager under a title taken from the "tag" extra,
 * with buttons to go back, download the image, or open the tag square for that tag. init only sets
 * the layout, and bindEvent then reads the extras and wires the views through vh and $clicks.
 * params reports the launching bannerId to analytics, and id() gives a fixed page id.
 */
package cn.syvefen.android.square.photopicker;

import android.content.Intent;
import android.os.Bundle;

import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.square.R;
import cn.syvefen.android.square.photopicker.adapter.ImageViewPagerAdapter;
import cn.syvefen.android.square.photopicker.view.HackyViewPager;
import cn.syvefen.android.square.utils.ImageDownloader;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.basic.mvp.BasePresenter;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.annotation.Router;

import cdn.url.CdnImageUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@StatusBar(show = true)
@Router(path = "/square/previewTag")
public class PreviewTagActivity extends BaseActivity implements IPageParams {
    /**
     * Set only when the launch intent has "activity_meta_data"; otherwise it stays null and null
     * is what the adapter and router receive.
     */
    private String activityMetaData;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.act_preview_tag);
    }

    private void onBackClick(Object o) throws Exception {
        finish();
    }

    /**
     * The topic is the tag prefixed with "#", so "cats" is sent as "#cats", along with the
     * activityType extra and activityMetaData.
     */
    private void openTagSquare(String str, Intent intent, Object o) throws Exception {
        SoulRouter.instance().build("/square/tagSquareActivity").withString("topic", "#" + str)
                .withString("activityType", intent.getStringExtra("activityType")).withString("activityMetaData", activityMetaData).navigate();
    }

    /**
     * Downloads the launch image URL as given, through CdnImageUrls.asIs.
     */
    private static void onDownloadClick(Intent intent, Object o) throws Exception {
        ImageDownloader.downloadAndNotify(CdnImageUrls.asIs(intent.getStringExtra("imgUrl")), false);
    }

    @Override
    protected void bindEvent() {
        Intent intent = this.getIntent();
        String tag = intent.getStringExtra("tag");
        // The pager gets a one-item list, so only the image from "imgUrl" can be shown.
        List<String> photoList = new ArrayList<>();
        photoList.add(intent.getStringExtra("imgUrl"));
        if (intent.hasExtra("activity_meta_data")) {
            activityMetaData = intent.getStringExtra("activity_meta_data");
        }
        HackyViewPager viewPager = (HackyViewPager) vh.getView(R.id.vpPreview);
        ImageViewPagerAdapter adapter = new ImageViewPagerAdapter(getSupportFragmentManager(), photoList, tag, intent.getStringExtra("activityType"), activityMetaData);
        viewPager.setAdapter(adapter);
        vh.setText(R.id.tvTitle, tag);
        $clicks(R.id.ivBack, this::onBackClick);
        $clicks(R.id.tvLogin, o -> openTagSquare(tag, intent, o));
        $clicks(R.id.tvDownLoad, o -> onDownloadClick(intent, o));
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    /**
     * Returns a fresh map on each call holding only bannerId, which is null when the extra is
     * absent.
     */
    @Override
    public Map<String, Object> params() {
        Map<String, Object> map = new HashMap<>();
        map.put("bannerId", getIntent().getStringExtra("bannerId"));
        return map;
    }

    @Override
    public String id() {
        return "ChatList_SoulOfficialDetail";
    }
}
