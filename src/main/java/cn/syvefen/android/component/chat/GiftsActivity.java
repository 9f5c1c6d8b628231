/*
 * Shows a bottom-anchored gift picker for the user passed in the intent, as tabbed pages in a
 * ViewPager that the user can drag down to dismiss. init must run before bindEvent, because
 * bindEvent uses the views that init finds. bindEvent has the presenter parse the intent and load
 * the avatar card count, then builds the adapter from presenter.targetUser and styles the tabs.
 * Gift events that arrive over the event bus are routed by kind: avatar cards go to purchase and
 * guard props go to the presenter.
 */
package cn.syvefen.android.component.chat;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.bean.user.GuardProp;
import cn.syvefen.android.chat.utils.VipRightHelper;
import cn.syvefen.android.component.chat.adapter.GiftPagerAdapter;
import cn.syvefen.android.component.chat.view.IGiftsView;
import cn.syvefen.android.lib.common.annotation.AnimationSwitch;
import cn.syvefen.android.view.DropFinishLayout;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.annotation.StatusBar;

import com.google.android.material.tabs.TabLayout;
import com.syvefen.ringgift.bean.AvatarCard;

import app.chat.list.AvatarCardPresenter;

import org.greenrobot.eventbus.Subscribe;

import app.model3.CameraMessage;

import app.util2.DisplayUtils;
import app.util2.KeyboardUtils2;

import app.chat3.GiftPropBean;

@RegisterEventBus
@StatusBar(show = false)
@AnimationSwitch(enable = false)
public class GiftsActivity extends BaseActivity<AvatarCardPresenter> implements IGiftsView {
    TabLayout tabLayout;
    ViewPager viewPager;
    DropFinishLayout dropFinishLayout;
    GiftPagerAdapter pagerAdapter;
    /**
     * Static, so other classes can read it without a reference to this activity. Only onPause sets
     * it here.
     */
    public static boolean paused;
    private final String defaultUserId = "0000";

    @Override
    public void finish() {
        // The exit animation is set after super.finish, so every close path gets the bottom
        // slide-out, including a drag dismiss and the early finish in bindEvent.
        super.finish();
        overridePendingTransition(R.anim.act_bottom_in, R.anim.act_bottom_out);
    }

    @Override
    protected void bindEvent() {
        // Without a serialized "user" extra the activity closes at once. The presenter is never
        // fed the intent and no adapter is created.
        if (getIntent().getSerializableExtra("user") == null) {
            finish();
            return;
        }
        presenter.parseIntent(getIntent());
        presenter.loadAvatarCardCount();
        // Must follow parseIntent, because the adapter is built from presenter.targetUser.
        initViewPager();

        if (presenter.fromChat) {
            viewPager.setCurrentItem(0);
        }

        // setupWithViewPager recreates the tabs from the adapter, so the custom views below are
        // attached only after this call.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            // Tab 0 gets the selected styling by hand because the listener is added only after the
            // initial selection has happened, so that selection never reaches it. Every other tab
            // starts with its underline hidden.
            tabLayout.getTabAt(i).setCustomView(R.layout.view_tab_textview);
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            TextView textView = tabAt.getCustomView().findViewById(R.id.tv_tab);
            View viewLine = tabAt.getCustomView().findViewById(R.id.viewLine);
            if (i == 0) {
                textView.getPaint().setFakeBoldText(true);
                textView.setTextColor(getResources().getColor(R.color.color_s_02));
                viewLine.setVisibility(View.VISIBLE);
            } else {
                viewLine.setVisibility(View.INVISIBLE);
            }
            textView.setText(pagerAdapter.getPageTitle(tabAt.getPosition()));

        }
        // Swaps bold text, colour and underline visibility between the newly selected tab and the
        // previous one. The title is reset from the adapter each time.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView = tab.getCustomView().findViewById(R.id.tv_tab);
                textView.setSelected(true);
                textView.getPaint().setFakeBoldText(true);
                textView.setText(pagerAdapter.getPageTitle(tab.getPosition()));
                textView.setTextColor(getResources().getColor(R.color.color_s_02));
                tab.getCustomView().findViewById(R.id.viewLine).setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView textView = tab.getCustomView().findViewById(R.id.tv_tab);
                textView.setSelected(false);
                textView.getPaint().setFakeBoldText(false);
                textView.setText(pagerAdapter.getPageTitle(tab.getPosition()));
                textView.setTextColor(getResources().getColor(R.color.color_s_06));
                tab.getCustomView().findViewById(R.id.viewLine).setVisibility(View.INVISIBLE);

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected AvatarCardPresenter createPresenter() {
        return new AvatarCardPresenter(this);
    }

    @Subscribe
    public void handleEvent(CameraMessage event) {
        switch (event.action) {
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_ct_act_gifts);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.gift_pager);
        dropFinishLayout = findViewById(R.id.rootLayout);
        VipRightHelper.refreshRight();
        // A completed drag hides the root and restores the status bar, then finishes with the
        // bottom slide-out animation.
        dropFinishLayout.setOnFinishListener(new DropFinishLayout.OnFinishListener() {
            @Override
            public void onFinish() {
                dropFinishLayout.setVisibility(View.GONE);
                showStatusBar(false);
                finish();
            }

            @Override
            public void onScroll(int alpha) {
            }
        });
        // Posted so it runs after layout, when getHeight is the measured height rather than 0.
        dropFinishLayout.post(this::updateDropHeight);

    }

    void initViewPager() {
        pagerAdapter = new GiftPagerAdapter(getSupportFragmentManager(), presenter.targetUser);
        viewPager.setAdapter(pagerAdapter);
    }

    private void updateDropHeight() {
        dropFinishLayout.setDropHeight(dropFinishLayout.getHeight());
    }

    @Subscribe
    public void handleGiveGiftsEvent(GiftPropBean giftsBean) {
        // 1 为头像卡，2 为守护道具
        if (giftsBean.kind == 1) {
            AvatarCard avatarCard = giftsBean.avatarCard;
            if (avatarCard != null) {
                presenter.buyAvatarCard(avatarCard);
            }
        } else if (giftsBean.kind == 2) {
            GuardProp guardProp = giftsBean.guardProp;
            if (guardProp != null) {
                presenter.onGuardPropReceived(guardProp);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The enter animation is set before super.onCreate.
        overridePendingTransition(R.anim.push_bottom_in, 0);
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        //窗口贴底显示，高度为屏幕高度减去状态栏高度
        Window win = this.getWindow();
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        // For example, a 2340 px screen with an 80 px status bar gives a 2260 px window anchored
        // to the bottom.
        lp.height = KeyboardUtils2.getScreenHeight(this) - DisplayUtils.loadStatusBarHeight();
        lp.alpha = 1.0f;
        win.setAttributes(lp);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set here only when the activity pauses.
        paused = true;
    }


}
