/*
 * Shows an intro screen before the quiz: it fades in its images and start text, then pulses the
 * start text without end. init binds the views early, clears a stored register-style preference
 * and hooks the start text. A tap on the start text only records where it began and logs a
 * tracking event. Scrolling and animation are posted to run after layout. The static navigateHome
 * waits for an A/B test resync, then opens the homepage from whichever activity is on top.
 */
package cn.syvefen.android.component.login.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.abtest.ABTestManager;

import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper;
import cn.syvefen.android.client.component.middle.platform.utils.PreferenceKeys;
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder;
import cn.syvefen.android.component.login.R;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.lib.common.utils.SimpleAnimationListener;
import cn.syvefen.android.lib.common.utils.SimpleAnimatorListener;
import cn.syvefen.lib.basic.mvp.BasePresenter;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.annotation.ClassExposed;
import cn.cynevel.android.component.annotation.Router;

import java.util.Map;

import app.util2.SharedPrefs;

@Router(interceptors = {MeasureGuideInterceptor.class}, path = "/login/MeasureGuideActivity")
@ClassExposed
public class MeasureGuideActivity extends BaseActivity implements IPageParams {
    private ImageView topImage;
    private ImageView bottomImage;
    private TextView startText;
    private ImageView image;
    private ScrollView scrollView;
    // Last touch-down point on the start text, written by onStartTouch.
    float touchX = 0.0F;
    float touchY = 0.0F;

    // Returns false so the click listener still receives the tap.
    private boolean onStartTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchX = event.getX();
            touchY = event.getY();
        }
        return false;
    }

    // Only records a tracking event and starts no navigation.
    private static void onStartClick(View view) {
        PlatformTrackRecorder.recordEventWithPairs("clk", "RegeisterLogin_StartSoulQuiz");
    }

    @Override
    public String id() {
        return "RegeisterLogin_SoulQuizGuidance";
    }

    @Override
    public Map<String, Object> params() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void bindEvent() {
        topImage = findViewById(R.id.txtTop);
        bottomImage = findViewById(R.id.txtbottom);
        startText = findViewById(R.id.txtStart);
        image = findViewById(R.id.image);
        scrollView = findViewById(R.id.scroll_view);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.c_lg_act_measure_guide);
        // init reads the views that bindEvent looks up, so bindEvent runs now rather than after init.
        endDeferBindEvent();
        // The register-style preference is removed each time this screen initializes.
        SharedPrefs.remove(PreferenceKeys.registerStyleKey);
        startText.setOnTouchListener((v, event) -> onStartTouch(v, event));
        startText.setOnClickListener(v -> onStartClick(v));
        // Posted so the scroll runs after the layout pass, once the ScrollView has measured its
        // content.
        scrollView.post(() -> scrollAndAnimate());
        startText.setText(R.string.c_lg_start_measure);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns off the enter transition animation for this screen.
        overridePendingTransition(0, 0);
    }

    private void scrollAndAnimate() {
        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
        playIntroAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    void playIntroAnimation() {
        // The top and bottom images fade in together over 600 ms. When the top fade ends, the main
        // image and the start text fade in together, so the whole intro takes about 1200 ms before
        // the pulse begins.
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator topOa = ObjectAnimator.ofFloat(topImage, "alpha", 0, 1);
        ObjectAnimator bottomOa = ObjectAnimator.ofFloat(bottomImage, "alpha", 0, 1);
        ObjectAnimator imageOa = ObjectAnimator.ofFloat(image, "alpha", 0, 1);
        ObjectAnimator startTextOa = ObjectAnimator.ofFloat(startText, "alpha", 0, 1);
        set.play(topOa).with(bottomOa);
        set.play(imageOa).with(startTextOa).after(topOa);
        set.setDuration(600);
        set.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The pulse shrinks the start text from full size to 0.9 around its center over
                // 800 ms, then grows it back. Each half's end listener starts the other half, so
                // the loop runs for as long as the view lives. setFillAfter keeps the end scale
                // between the halves.
                ScaleAnimation negativeScale = new ScaleAnimation(1, 0.9f, 1, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                negativeScale.setDuration(800);
                negativeScale.setFillAfter(true);
                ScaleAnimation forwardScale = new ScaleAnimation(0.9f, 1, 0.9f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                forwardScale.setDuration(800);
                forwardScale.setFillAfter(true);
                negativeScale.setAnimationListener(new SimpleAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        startText.clearAnimation();
                        startText.setAnimation(forwardScale);
                        forwardScale.start();
                    }
                });
                forwardScale.setAnimationListener(new SimpleAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        startText.clearAnimation();
                        startText.setAnimation(negativeScale);
                        negativeScale.start();
                    }
                });
                startText.clearAnimation();
                startText.setAnimation(negativeScale);
                negativeScale.start();
            }
        });
        set.start();
    }

    // CLEAR_TOP with SINGLE_TOP reuses an existing homepage in the task and closes the activities
    // above it.
    private static void openHomepage(boolean notUsed) {
        SoulRouter.getInstance().build("/common/homepage")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigate(AppListenerHelper.getTopActivity());
    }

    // The homepage opens only after the A/B test resync reports back, whether or not it succeeded.
    public static void navigateHome() {
        ABTestManager.resync(MeasureGuideActivity::openHomepage);
    }
}
