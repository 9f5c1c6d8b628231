/*
 * Shows two H5Fragment pages, a test page and an attribute card page, under tabs with custom
 * views. Only one of them, currentFragment, gets the share button's bridge event and the first
 * chance to handle the back key. The adapter and the page listener keep that reference up to date
 * when fragments are created, restored or selected.
 */
package cn.syvefen.android.h5.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.android.client.component.middle.platform.base.BasePlatformActivity;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.h5.R;
import cn.syvefen.android.lib.common.view.NoScrollViewPager;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.cynevel.android.component.annotation.Router;

import com.google.android.material.tabs.TabLayout;
import com.walid.jsbridge.factory.JSCallData;

import logging.Logger;

import java.util.Map;

@Router(path = "/measure/MyAttributeActivity")
public class MyAttributeActivity extends BasePlatformActivity {

    /**
     * Static, so shared by every instance of this screen.
     */
    public static Map<String, Object> extraData;
    public RelativeLayout titleLayout;
    public H5Fragment testFragment;
    public H5Fragment attributeFragment;
    TabLayout tabLayout;
    NoScrollViewPager viewPager;
    TabPagerAdapter pagerAdapter;
    /**
     * The fragment of the page being shown; null until the adapter has made one.
     */
    private H5Fragment currentFragment;

    /**
     * Needs the layout set in init, and must call initViewPager before setupWithViewPager so the
     * tabs are built from the adapter.
     */
    @Override
    protected void bindEvent() {
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.pager_h5);
        titleLayout = (RelativeLayout) vh.getView(R.id.rl_title);
        $clicks(R.id.h5_title_back, this::onBackClicked);
        initViewPager();
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Tab 0 is given the selected style here because the selection listener is added after the
        // tabs already exist.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(R.layout.c_h5_view_tab_textview);
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            TextView textview_tab = tab.getCustomView().findViewById(R.id.tv_tab);
            if (i == 0) {
                textview_tab.getPaint().setFakeBoldText(true);
                textview_tab.setTextColor(getResources().getColor(R.color.square_tab_text));
            }
            textview_tab.setText(pagerAdapter.getPageTitle(tab.getPosition()));
            tab.getCustomView().findViewById(R.id.viewLine).setVisibility(i == 0 ? View.VISIBLE : View.INVISIBLE);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textview_tab = tab.getCustomView().findViewById(R.id.tv_tab);
                textview_tab.setSelected(true);
                textview_tab.getPaint().setFakeBoldText(true);
                textview_tab.setText(pagerAdapter.getPageTitle(tab.getPosition()));
                textview_tab.setTextColor(getResources().getColor(R.color.square_tab_text));
                tab.getCustomView().findViewById(R.id.viewLine).setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textview_tab = tab.getCustomView().findViewById(R.id.tv_tab);
                textview_tab.setSelected(false);
                textview_tab.getPaint().setFakeBoldText(false);
                textview_tab.setText(pagerAdapter.getPageTitle(tab.getPosition()));
                textview_tab.setTextColor(getResources().getColor(R.color.color_s_02));
                tab.getCustomView().findViewById(R.id.viewLine).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        vh.getView(R.id.toolbar_share).setOnClickListener(this::onShareClicked);
    }

    private void onBackClicked(Object obj) throws Exception {
        finish();
    }

    private void onShareClicked(View v) {
        if (currentFragment == null) return;
        // Sends the share button click to the page on screen, with a callback that ignores the
        // reply.
        currentFragment.getWebView().dispatch("action_page_" + "navigationRightClick", "右侧点击测试", MyAttributeActivity::onNavigationRightClick);
    }

    public void setShareVisible(boolean visible) {
        vh.setVisible(R.id.toolbar_share, visible);
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    private static void onNavigationRightClick(JSCallData data) {
    }

    @Override
    protected void init(Bundle bundle) {
        setContentView(R.layout.c_h5_act_my_attribute);
        setSwipeBackEnable(true);
    }

    /**
     * Must be called after viewPager is found; position 0 selects testFragment and any other
     * position selects attributeFragment.
     */
    void initViewPager() {
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    currentFragment = testFragment;
                } else {
                    currentFragment = attributeFragment;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    class TabPagerAdapter extends FragmentPagerAdapter {


        TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Logger.debug("getItem() called with: position = [" + position + "]");
            H5Fragment fragment = null;
            switch (position) {
                case 0:
                    testFragment = H5Fragment.newInstance(Const.H5URL.interestQuestion);
                    fragment = testFragment;
                    break;
                case 1:
                    attributeFragment = H5Fragment.newInstance(Const.H5URL.interestCard);
                    fragment = attributeFragment;
                    break;
                default:
                    break;
            }
            // Sets the first target before any page selection event, pointing at the test page.
            if (currentFragment == null) {
                currentFragment = testFragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Runs on both new and restored fragments, where getItem may not be called, so the
            // fields point at the live instances after a restore.
            H5Fragment fragment = (H5Fragment) super.instantiateItem(container, position);
            if (position == 0) {
                testFragment = fragment;
            } else {
                attributeFragment = fragment;
            }
            // Sets the page shown at creation as the target, which covers restores without a page
            // selection event.
            if (position == viewPager.getCurrentItem()) {
                currentFragment = fragment;
            }
            return fragment;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 gives "测一测"; any other gives "我的属性".
            return position == 0 ? "测一测" : "我的属性";
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && currentFragment != null) {
            // The fragment handles back first, and the screen only closes when it returns false.
            if (currentFragment.handleBackPress()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
