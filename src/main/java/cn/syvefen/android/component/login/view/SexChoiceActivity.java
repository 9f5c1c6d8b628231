/*
 * First registration step: the user picks a sex by tapping male or female areas over a single
 * image. The default is male. Switching sides plays a one-shot transition animation, and repeated
 * taps on the side already chosen do nothing. Next saves the choice, passes it to BirthdayActivity
 * and waits for a result, after which the static icon for the current choice is restored. The back
 * key is ignored, and the page closes itself when a RegisterFinishEvent arrives on the event bus.
 */
package cn.syvefen.android.component.login.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.profile.RegisterInfoStore;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.utils.DpUtils;
import cn.syvefen.android.component.login.R;
import cn.syvefen.android.component.login.util.LoginNavigator;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.event.RegisterFinishEvent;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.cynevel.android.component.annotation.Router;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import density.DensityUtils;

/**
 * 选择性别Activity
 *
 */
@RegisterEventBus
@Router(path = "/login/SexChoice")
@StatusBar(show = false)
public class SexChoiceActivity extends BaseActivity implements IPageParams{
    /**
     * femaleSelected is the current choice. femaleGifShown tracks which side the image last
     * animated to, and gates taps that would repeat an animation.
     */
    private boolean femaleSelected = false;
    private boolean femaleGifShown = false;
    MateImageView sexImage;
    MateImageView backgroundImage;
    View maleView;
    View femaleView;
    MateImageView backImage;

    private void onMaleClick(View view) {
        femaleSelected = false;
        if (femaleGifShown) {
            updateSexImage(false);
            femaleGifShown = false;
        }
    }

    private void onFemaleClick(View view) {
        femaleSelected = true;
        if (!femaleGifShown) {
            updateSexImage(false);
            femaleGifShown = true;
        }
    }

    /**
     * Encodes male as 1 and female as 0, both in the sex extra and in RegisterInfoStore.
     */
    private void onNextClick(Object object) throws Exception {
        Intent intent = new Intent(this, BirthdayActivity.class);
        intent.putExtra("sex", !femaleSelected ? 1 : 0);
        RegisterInfoStore.saveSex(!femaleSelected ? 1 : 0);
        // onActivityResult checks request code 1001 to restore the static icon.
        startActivityForResult(intent, 1001);

        HashMap<String, Object> params = new HashMap<>();
        params.put("pagetype", 0);
        RingAnalyticsV2.getInstance().onEvent("clk", "MengHeLeYuan_SignupPage_NextClk", params);
    }

    private static void dismissTipView() {
        LoginNavigator.INSTANCE.dismissTip();
    }

    private void setGifLoopCount(WebpDrawable drawable, int count) {
        drawable.setLoopCount(count);
    }

    /**
     * With isPlaceHolder true, loads the static icon for the current choice. With false, plays the
     * transition WebP toward the current choice and shows the opposite icon until it loads.
     */
    private void updateSexImage(boolean isPlaceHolder) {
        if (isPlaceHolder) {
            if (femaleSelected) {
                sexImage.loadResource(R.drawable.c_sg_icon_perfect_girl);
            } else {
                sexImage.loadResource(R.drawable.c_sg_icon_perfect_boy);
            }
        } else {
            // Skips the memory cache, so each tap gets a newly decoded drawable instead of a
            // cached instance.
            Glide.with(this)
                    .load(femaleSelected ? "https://img.cdn.example/app-source-prod/app-26/149/c_sg_sex_male_to_female_600.webp"
                            : "https://img.cdn.example/app-source-prod/app-26/149/c_sg_sex_female_to_male_600.webp")
                    .placeholder(femaleSelected ? R.drawable.c_sg_icon_perfect_boy : R.drawable.c_sg_icon_perfect_girl)
                    .addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Assumes the loaded resource is a WebpDrawable and limits it to one
                            // loop so the animation plays once. Returning false lets Glide set the
                            // drawable as usual.
                            setGifLoopCount((WebpDrawable)resource, 1);
                            return false;
                        }
                    }).skipMemoryCache(true)
                    .into(sexImage);
        }
    }

    /**
     * Posted by NickNameActivity once login completes; finishing here removes this step as well.
     */
    @Subscribe
    public void handleEvent(RegisterFinishEvent event) {
        finish();
    }

    /**
     * The back key does nothing on this page.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_lg_activity_sex_choice);

        // 隐藏Activity跳转动画
        overridePendingTransition(0, 0);

        sexImage = (MateImageView) findViewById(R.id.iv_sex_select);
        maleView = findViewById(R.id.v_male);
        femaleView = findViewById(R.id.v_female);
        backImage = (MateImageView) findViewById(R.id.iv_back);

        // Shows the static male icon first, because femaleSelected starts false.
        updateSexImage(true);

        maleView.setOnClickListener(this::onMaleClick);
        femaleView.setOnClickListener(this::onFemaleClick);

        backgroundImage = (MateImageView) findViewById(R.id.iv_background);
        backgroundImage.loadUrl("https://img.cdn.example/app-source-prod/app-26/149/bg_normal.png");
        $clicks(R.id.tv_next, this::onNextClick);

        // Dismissal runs in a runnable posted to the decor view, so it happens after init returns.
        getWindow().getDecorView().post(SexChoiceActivity::dismissTipView);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) backImage.getLayoutParams();
        params.topMargin = DensityUtils.INSTANCE.getStatusBarHeight() + DpUtils.dpToPx(7.0f);
        backImage.setLayoutParams(params);
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result code for 1001 restores the static icon for the current choice, replacing
        // whatever the animation left showing.
        if (requestCode == 1001) {
            if (femaleSelected) {
                sexImage.loadResource(R.drawable.c_sg_icon_perfect_girl);
            } else {
                sexImage.loadResource(R.drawable.c_sg_icon_perfect_boy);
            }
        }
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    /**
     * pagetype 0 marks this as the sex step; onNextClick logs the same value.
     */
    @Override
    public Map<String, Object> params() {
        Map<String, Object> params = new HashMap<>();
        params.put("pagetype", 0);
        return params;
    }

    @Override
    public String id() {
        return "MengHeLeYuan_SignupPage";
    }
}
