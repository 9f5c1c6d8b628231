/*
 * Hosts a two-page ViewPager, with the hand card page at index 0 and the camera page at index 1,
 * switched by swipes on a tab strip or by paging. currentTab holds "tabHand" or "tabCamera" and is
 * kept in step with the pager selection, and updateTabColors highlights the active label and can
 * also move the pager. An entry animation fake-drags the pager partway toward page 0, and the
 * camera fragment's guide view callback later drags it back. Event bus handlers open the clip or
 * edit screen for picked media and close the activity on request.
 */
package cn.syvefen.lib.sensetime.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.syvefen.android.client.component.middle.platform.base.BasePlatformActivity;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.android.square.compoentservice.OriMusicService;
import cn.syvefen.lib.basic.annotation.RegisterEventBus;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.bean.CloseCameraEvent;
import cn.syvefen.lib.sensetime.bean.QuickStickerModel;
import cn.syvefen.lib.sensetime.bean.CameraPickEvent;
import cn.syvefen.lib.sensetime.media.video.edit.clip.view.activity.VideoClipActivity;
import cn.syvefen.lib.sensetime.ui.page.edt_image.SquareCameraEditActivity;
import cn.syvefen.lib.sensetime.ui.page.handcard.HandCardFragment;
import cn.syvefen.lib.sensetime.ui.view.ScrollConstraintLayout;
import cn.cynevel.android.component.SoulRouter;
import cn.cynevel.android.component.annotation.Router;

import com.bumptech.glide.Glide;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

import org.greenrobot.eventbus.Subscribe;

import app.util2.DisplayUtils;
import app.util2.CollectionUtils2;

import app.route.SquareCameraInterceptor;
import avatar.BeautyStatistics;

@RegisterEventBus
@StatusBar(show = false)
@Router(path = "/square/camera",interceptors = SquareCameraInterceptor.class,alias = "/camera/squareCameraActivity")
public class SquareCameraActivity extends BasePlatformActivity implements IPageParams {
    private ViewPager viewPager;
    private SquareCameraPagerAdapter pagerAdapter;
    private SquareCameraFragment cameraFragment;
    private HandCardFragment handCardFragment;
    private String currentTab = "tabCamera";
    private OriMusicService oriMusicService;

    /**
     * Over 400 ms, drags by the negative of each frame's change, so the total drag equals minus
     * the scrollX read when the animation starts. For example, a start scrollX of 864 adds up to a
     * drag of -864. beginFakeDrag runs on every frame, but once a drag is active further calls do
     * nothing.
     */
    private void animateFakeDragBack() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, viewPager.getScrollX());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            float lastOffset = 0f;
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float offset = (Float) animation.getAnimatedValue();
                viewPager.beginFakeDrag();
                viewPager.fakeDragBy(-(offset - lastOffset));
                lastOffset = offset;
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animation) {}
            // Ending the fake drag when the animation completes lets the pager settle on a page.
            @Override public void onAnimationEnd(Animator animation) { viewPager.endFakeDrag(); }
            @Override public void onAnimationCancel(Animator animation) {}
            @Override public void onAnimationRepeat(Animator animation) {}
        });
        animator.setDuration(400);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    /**
     * Both the tab strip swipes and the pager selection update currentTab, so the checks on its
     * current value keep a swipe from acting twice.
     */
    private void initListeners() {
        ScrollConstraintLayout scrollLayout = (ScrollConstraintLayout) vh.getView(R.id.cl_tab);
        scrollLayout.setOnScrollListener(new ScrollConstraintLayout.OnScrollListener() {
            @Override
            public void onLeft() {
                // A left swipe on the camera tab selects page 0, and onPageSelected then recolors
                // the labels.
                if("tabCamera".equals(currentTab)){
                    currentTab = "tabHand";
                    switchPage(0);
                }
            }

            @Override
            public void onRight() {
                // A right swipe on the hand tab sets the state first, so that
                // updateTabColors(true) recolors the labels and moves to page 1.
                if("tabHand".equals(currentTab)){
                    currentTab = "tabCamera";
                    updateTabColors(true);
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int px) {}

            @Override
            public void onPageSelected(int position) {
                ScrollConstraintLayout scrollLayout = (ScrollConstraintLayout) vh.getView(R.id.cl_tab);
                scrollLayout.setTabPostion(position);

                // Position 1 counts as the camera and any other position as the hand page, and the
                // hand fragment is told whether it is visible.
                currentTab = position == 1 ? "tabCamera" : "tabHand";
                if (position == 1) handCardFragment.onUserInvisible(); else handCardFragment.onUserVisible();
                // No scroll is requested because the pager is already on the selected page.
                updateTabColors(false);
            }

            @Override public void onPageScrollStateChanged(int state) {}
        });
    }

    /**
     * Page identifier returned through IPageParams.
     */
    @Override
    public String id() {
        return "Camera_Main";
    }


    public @interface TabState {}

    @Override
    protected void bindEvent() {

    }

    /**
     * The activity runs without a presenter.
     */
    @Override
    protected IPresenter createPresenter() {
        return null;
    }
    /**
     * Queues the entry animation on the tab strip's message queue to run 1200 ms later.
     */
    public void startDelayedAnimation() {
        ((ScrollConstraintLayout) vh.getView(R.id.cl_tab)).postDelayed(this::startEntryAnimation, 1200L);
    }

    /**
     * Fake-drags the pager toward page 0 by one fifth of the screen width over 400 ms; a
     * 1080-pixel screen gives 216. When the animation starts, the camera fragment shows its guide
     * view and receives runFakeDrag, which animates the drag back. The one-element array lets the
     * anonymous listener keep the previous offset between frames.
     */
    private void startEntryAnimation() {
        float maxOffset = DisplayUtils.getScreenWidth() / 5f;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, maxOffset);
        final float[] lastOffset = {0f};
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float currentOffset = (Float) animation.getAnimatedValue();
                // Errors from the fake drag are swallowed so one frame cannot stop the animation,
                // and lastOffset still advances.
                try {
                    viewPager.beginFakeDrag();
                    viewPager.fakeDragBy(currentOffset - lastOffset[0]);
                }catch (Throwable e){

                }
                lastOffset[0] = currentOffset;
            }
        });

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                cameraFragment.showGuideView(this::runFakeDrag);
            }

            // Returns Unit so the method reference fits the callback that showGuideView accepts;
            // calling it starts the drag back.
            private Unit runFakeDrag() {
                animateFakeDragBack();
                return null;
            }

            @Override public void onAnimationEnd(Animator animation) {}
            @Override public void onAnimationCancel(Animator animation) {}
            @Override public void onAnimationRepeat(Animator animation) {}
        });

        animator.setDuration(400);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // This sets currentTab. The pager opens on the matching page further down.
        if (getIntent().hasExtra("keyTabState")) {
            currentTab = getIntent().getStringExtra("keyTabState");
        }
        setContentView(R.layout.media_act_square_camera);
        // Fragments are created here only when the fields are unset, and getItem uses the same
        // creation rules, so either path leaves one instance per page.
        if (handCardFragment == null) {
            // A questionId extra selects the question variant, and a null value is passed on as an
            // empty string.
            if (getIntent().hasExtra("questionId")) {
                String questionId = getIntent().getStringExtra("questionId");
                if (questionId == null) {
                    questionId = "";
                }
                handCardFragment = HandCardFragment.Companion.createFragmentWithQuestion(questionId);
            } else {
                handCardFragment = HandCardFragment.Companion.createFragment();
            }
        }

        if (cameraFragment == null) {
            cameraFragment = SquareCameraFragment.newInstance(getIntent().getExtras());
        }

        pagerAdapter = new SquareCameraPagerAdapter(getSupportFragmentManager());
        viewPager = (ViewPager) vh.getView(R.id.container);
        viewPager.setAdapter(pagerAdapter);

        // Any currentTab other than "tabHand", including an unknown string from the intent, opens
        // the camera page.
        viewPager.setCurrentItem("tabHand".equals(currentTab) ? 0 : 1);
        ScrollConstraintLayout scrollLayout = (ScrollConstraintLayout) vh.getView(R.id.cl_tab);
        // Posted so that the tab strip applies the position after the current setup finishes.
        scrollLayout.post(() -> scrollLayout.setTabPostion(viewPager.getCurrentItem()));
        initListeners();
        // No scroll is requested because the pager is already positioned. An unknown tab string
        // matches neither case, so the label colors stay unchanged.
        updateTabColors(false);
    }

    private void switchPage(int index) {
        viewPager.setCurrentItem(index);
    }


    /**
     * Makes the active label opaque white and the other one white at 0x99 alpha (153 of 255, about
     * 60%). Every call in the hand state records a hand tab statistic. When doscroll is true, the
     * pager also moves to the matching page.
     */
    private void updateTabColors(boolean doscroll) {
        TextView tvHand = (TextView) vh.getView(R.id.tv_hand);
        TextView tvCamera = (TextView) vh.getView(R.id.tv_camera);

        switch (currentTab) {
            case "tabHand":
                BeautyStatistics.trackHandTab();
                tvHand.setTextColor(Color.parseColor("#ffffff"));
                tvCamera.setTextColor(Color.parseColor("#99ffffff"));
                if(doscroll){
                    switchPage(0);
                }
                break;
            case "tabCamera":
                tvCamera.setTextColor(Color.parseColor("#ffffff"));
                tvHand.setTextColor(Color.parseColor("#99ffffff"));
                if(doscroll){
                    switchPage(1);
                }
                break;
        }
    }

    /**
     * Every configuration change that reaches this method rebuilds the activity through
     * recreate().
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        recreate();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The slide-in transition is set before super.onCreate. The music service is looked up
        // once here so that onResume can use it.
        overridePendingTransition(R.anim.slide_in_from_left, 0);
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
        oriMusicService = SoulRouter.instance().service(OriMusicService.class);
    }

    /**
     * Every result goes to both fragments when they exist, and each one checks the request codes
     * it cares about.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (handCardFragment != null) {
            handCardFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (cameraFragment != null) {
            cameraFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears Glide's memory cache on destroy, and any exception is ignored so destruction
        // still completes.
        try {
            Glide.get(this).clearMemory();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onResume() {
        // A music player that is showing is paused and hidden before the camera page resumes.
        if (oriMusicService != null && oriMusicService.isShow()) {
            oriMusicService.pause();
            oriMusicService.hideWithStatus();
        }
        super.onResume();
        // Starts analytics page tracking, which uses this activity's id() and params().
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // The fragment fields are not saved either, so a recreated activity builds both fragments
        // anew in init.
        super.onSaveInstanceState(outState);
        // drop the saved fragment state so the pager fragments are not restored
        outState.remove("android:support:fragments");
    }

    /**
     * Shows or hides the whole tab strip; visibility takes a View constant such as VISIBLE or
     * GONE.
     */
    protected void setTabVisibility(int visibility) {
        vh.getView(R.id.cl_tab).setVisibility(visibility);
    }

    /**
     * A null event or an empty path list does nothing, and only the first path is used. Videos go
     * to the clip screen. Other paths go to the edit screen with type "gif" when the path contains
     * ".gif" anywhere, and "image" otherwise.
     */
    @Subscribe
    public void handleCameraPickPhoto(CameraPickEvent data) {
        if (data == null) {
            return;
        }
        ArrayList<String> mSelectedImgPaths = data.paths;
        boolean isVideo = data.isVideo;
        if (CollectionUtils2.isEmpty(mSelectedImgPaths)) {
            return;
        }
        if (isVideo) {
            VideoClipActivity.launch(this, mSelectedImgPaths.get(0), 2, true);
        } else {
            String path = mSelectedImgPaths.get(0);
            SquareCameraEditActivity.startEdit(this, path, path.contains(".gif") ? "gif" : "image");
        }
    }

    /**
     * Any non-null close event finishes the activity with no exit animation.
     */
    @Subscribe
    public void handleEvent(CloseCameraEvent event) {
        if (event == null) {
            return;
        }
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Reports activity_id as 1 when the intent carries a KEY_QUICK_STICKER extra, and -100
     * otherwise.
     */
    @Override
    public Map<String, Object> params() {
        Map<String, Object> params = new HashMap<>(2);
        params.put("activity_id", (QuickStickerModel) getIntent().getSerializableExtra("KEY_QUICK_STICKER") == null ? -100 : 1);
        return params;
    }

    /**
     * Two pages backed by the activity's fragment fields; with
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the selected page's fragment is resumed.
     */
    class SquareCameraPagerAdapter extends FragmentStatePagerAdapter {
        SquareCameraPagerAdapter(FragmentManager fm) {
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // Creates a missing fragment the same way init does and stores it in the field, so
            // each page reuses one instance; positions other than 0 and 1 fall back to the hand
            // card fragment.
            switch (position) {
                case 0:
                    if (handCardFragment == null) {
                        if (getIntent().hasExtra("questionId")) {
                            String questionId = getIntent().getStringExtra("questionId");
                            if (questionId == null) {
                                questionId = "";
                            }
                            handCardFragment = HandCardFragment.Companion.createFragmentWithQuestion(questionId);
                        } else {
                            handCardFragment = HandCardFragment.Companion.createFragment();
                        }
                    }
                    return handCardFragment;
                case 1:
                    if (cameraFragment == null) {
                        cameraFragment = SquareCameraFragment.newInstance(getIntent().getExtras());
                    }
                    return cameraFragment;
                default:
                    return handCardFragment;
            }
        }

        @Override
        public int getCount() {
            // Fixed at two, matching indexes 0 and 1 used by switchPage and setCurrentItem.
            return 2;
        }
    }

}
