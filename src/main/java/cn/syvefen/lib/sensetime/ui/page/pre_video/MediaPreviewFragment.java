/*
 * Shows a preview of a just-recorded clip with controls to publish, share or retake, download and
 * close. initViewsAndEvents reads the launch arguments into fields, gives the path and type to the
 * presenter, styles the buttons by the "proportion" argument, wires the clicks and plays the enter
 * animation. Playback follows the lifecycle: each onResume builds a fresh VideoView behind the
 * controls and starts it after a delay, and onPause releases the shared player, removes that view
 * and cancels any pending start. Closing fades the top and bottom bars out before calling the
 * activity's back handling.
 */
package cn.syvefen.lib.sensetime.ui.page.pre_video;

import android.animation.AnimatorListenerAdapter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.syvefen.android.client.component.middle.platform.base.BasePlatformFragment;
import cn.syvefen.android.client.component.middle.platform.utils.SharedState;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.StApp;
import cn.syvefen.lib.sensetime.ui.page.launch.LaunchActivity;
import cn.syvefen.lib.sensetime.view.ScalableTextureView;
import cn.syvefen.lib.sensetime.view.VideoView;
import cn.syvefen.lib.sensetime.view.MediaPlayerHolder;

import app.log.Logger;

import avatar.CommonUtils;

import app.util2.DisplayUtils;

import viewhelper.ViewHelper;

import cn.syvefen.lib.sensetime.track.VideoChatTracker;

public class MediaPreviewFragment extends BasePlatformFragment<MediaPreviewPresenter> implements IView {
    /**
     * Rebuilt on every onResume and removed from rootLayout on every onPause, so it only points at
     * the view for the current resumed period.
     */
    VideoView videoView;
    String videoPath;
    /**
     * Used only to delay playRunnable and to cancel it again in onPause and onDestroy.
     */
    Handler handler = new Handler();

    /**
     * The bundle is read by key elsewhere: type, path, stickerTag, isMainHome, duration,
     * filterName, punchName, stickerId, proportion and isArriveTop.
     */
    public static MediaPreviewFragment newInstance(Bundle bundle) {
        MediaPreviewFragment previewFragment = new MediaPreviewFragment();
        previewFragment.setArguments(bundle);
        return previewFragment;
    }

    @Override
    protected int getRootLayoutRes() {
        return R.layout.frag_pre_video;
    }

    @Override
    protected MediaPreviewPresenter createPresenter() {
        return new MediaPreviewPresenter(this);
    }

    @Override
    protected void initViewsAndEvents(View root) {
        final Bundle arguments = getArguments();
        // Without arguments nothing below runs: no fields, no click handlers, no animation, and
        // rootLayout stays null.
        if (arguments == null) {
            return;
        }

        // Moves the bottom bar down by the status-bar height. The cast requires its parent to be a
        // RelativeLayout.
        final ViewGroup.MarginLayoutParams layoutParams = (RelativeLayout.LayoutParams) vh.getView(R.id.bottomLayout).getLayoutParams();
        layoutParams.setMargins(0, DisplayUtils.loadStatusBarHeight(), 0, 0);
        vh.getView(R.id.bottomLayout).setLayoutParams(layoutParams);

        rootLayout = (RelativeLayout) vh.getView(R.id.activity_main);
        final String type = arguments.getString("type");
        // The mediaType code goes only to trackShareClick: "gif" gives 2, "video" gives 1, and
        // anything else, such as "photo" or a missing key, gives 0.
        if (TextUtils.equals(type, "gif")) {
            mediaType = 2;
        } else if (TextUtils.equals(type, "video")) {
            mediaType = 1;
        } else {
            mediaType = 0;
        }

        videoPath = arguments.getString("path");
        stickerTag = arguments.getString("stickerTag");
        // Must be read before applyProportionStyle and before initData's updateBottomButtons,
        // because both branch on it.
        isMainHome = arguments.getBoolean("isMainHome", false);
        // Defaults to 0 when absent. The presenter reads it through getPlayerDuration when it
        // builds the video event.
        duration = arguments.getLong("duration");
        filterName = arguments.getString("filterName");
        punchName = arguments.getString("punchName");
        stickerId = arguments.getString("stickerId");

        // The presenter's download and event logic work only from these two model values.
        presenter.setVideoPath(videoPath);
        presenter.setPageType(type);
        // A missing key gives -1, which matches neither style 1 nor style 2, so the gray text and
        // dark icons are used.
        applyProportionStyle(arguments.getInt("proportion", -1));

        $clicks(R.id.close, this::onCloseClicked);

        $clicks(R.id.iv_to_publish, v -> {
            VideoChatTracker.trackPublishClick(stickerId, filterName);
            presenter.sendSenseTimeEvent(true, stickerTag);
        });

        // The same button acts as share on the main home page and as retake elsewhere. Share sends
        // the event with publishToSquare false, and retake fades the page out and goes back.
        $clicks(R.id.share_to_souler, v -> {
            if (isMainHome) {
                VideoChatTracker.trackShareClick(
                        mediaType,
                        stickerId,
                        filterName,
                        punchName,
                        "");
                presenter.sendSenseTimeEvent(false, stickerTag);
            } else {
                VideoChatTracker.trackRetakeClick();
                // Needed because exitWithAnimation ends by calling onBackPressed on the activity.
                if (getActivity() != null) {
                    exitWithAnimation();
                }
            }
        });

        $clicks(R.id.download_to_col, this::onDownloadClicked);

        showEnterAnimation();
    }

    @Override
    protected void initData() {
        updateBottomButtons();
    }

    private void updateBottomButtons() {
        if (!isMainHome) {
            // Off the main home page these two buttons get right-to-left layout direction.
            vh.getView(R.id.share_to_souler).setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            vh.getView(R.id.download_to_col).setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        vh.setImageResource(R.id.iv_to_publish, isMainHome ? R.drawable.icon_camera_release : R.drawable.icon_camera_finish);
        vh.setText(R.id.to_publish, getString(isMainHome ? R.string.square_publish : R.string.complete_only));
        // On the conversation page this overrides the label and icon just set, choosing "send
        // photo" when SharedState.isForeground is true.
        if (StApp.getInstance().isConversationPage()) {
            vh.setText(R.id.to_publish, getString(SharedState.isForeground ? R.string.square_send_photo : R.string.square_send));
            vh.setImageResource(R.id.iv_to_publish, SharedState.isForeground ? R.drawable.icon_camera_sendjf : R.drawable.icon_camera_finish);
        }
    }

    private String stickerTag;

    private boolean isMainHome;
    private long duration;
    private String filterName;
    private String punchName;
    private String stickerId;
    private int mediaType;


    @Override
    public long getPlayerDuration() {
        return this.duration;
    }

    private void onCloseClicked(Object o) throws Exception {
        // Inside LaunchActivity the page finishes at once with no fade. Elsewhere it fades out
        // first, as long as it is still attached.
        if (getActivity() instanceof LaunchActivity) {
            finish();
        } else if (getActivity() != null) {
            exitWithAnimation();
        }
    }

    private void onDownloadClicked(Object o) throws Exception {
        VideoChatTracker.trackDownloadClick(stickerId, filterName);
        presenter.downloadVideo(false);
    }

    private void showEnterAnimation() {
        final View topView = vh.getView(R.id.topLayout);
        final View bottomLayout = vh.getView(R.id.bottomLayout);
        final View circle = vh.getView(R.id.circle);

        // The top and bottom bars fade in together over 200 ms.
        final ObjectAnimator anim1 = ObjectAnimator.ofFloat(topView, "alpha", 0f, 1f).setDuration(200);
        final ObjectAnimator anim3 = ObjectAnimator.ofFloat(bottomLayout, "alpha", 0f, 1f).setDuration(200);

        final AnimatorSet animatorSet = new AnimatorSet();
        final AnimatorSet.Builder play = animatorSet.play(anim1).with(anim3);
        // Unless the caller says the view already arrived at the top, the circle shrinks from 71
        // dp to 54 dp over 300 ms alongside the fades, and its layout is hidden when that ends.
        // Otherwise the layout is hidden at once.
        if (!getArguments().getBoolean("isArriveTop")) {
            final ValueAnimator anim2 = ValueAnimator.ofInt((int) DisplayUtils.dpToPx(71.0f), (int) DisplayUtils.dpToPx(54.0f)).setDuration(300);
            anim2.addUpdateListener(animation -> resizeView(circle, animation));
            anim2.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    vh.setVisible(R.id.circleLayout, false);
                }
            });
            play.with(anim2);
        } else {
            vh.setVisible(R.id.circleLayout, false);
        }
        animatorSet.start();
    }

    /**
     * Sets width and height to the same animated int, so the view stays square. The cast requires
     * a LinearLayout parent.
     */
    private static void resizeView(View view, ValueAnimator animation) {

        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = (int) animation.getAnimatedValue();
        layoutParams.height = (int) animation.getAnimatedValue();
        view.setLayoutParams(layoutParams);
    }

    private void exitWithAnimation() {
        final ViewHelper vh2 = vh;
        final int i = R.id.bottomLayout;
        final ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(vh2.getView(R.id.topLayout), "alpha", 1f, 0f).setDuration(300);
        final ObjectAnimator ofFloat = ObjectAnimator.ofFloat(vh.getView(i), "alpha", 1f, 0f).setDuration(300);
        final AnimatorSet newPlayer = new AnimatorSet();
        newPlayer.play(objectAnimator).with(ofFloat);
        newPlayer.start();
        // The listener is attached after start(), but the set runs over later frames, so
        // onAnimationEnd still reaches it and triggers back handling after the 300 ms fade.
        newPlayer.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                getActivity().onBackPressed();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The player lives in a static holder, so it is released here as well as in onPause.
            MediaPlayerHolder.releasePlayer();
            handler.removeCallbacks(playRunnable);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            MediaPlayerHolder.releasePlayer();
            // Removing the view here keeps the next onResume, which always adds a new one, from
            // stacking views.
            rootLayout.removeView(videoView);
            handler.removeCallbacks(playRunnable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private RelativeLayout rootLayout;

    @Override
    public void onResume() {
        super.onResume();
        CommonUtils.toggleActivityKeyboard(getActivity(), false);
        try {
            // Inserted at index 0 with match_parent in both directions (-1, -1), so the video
            // draws behind every control in the root layout.
            videoView = new VideoView(getContext(), true);
            rootLayout.addView(videoView, 0, new RelativeLayout.LayoutParams(-1, -1));
            // Any given proportion makes the texture non-opaque. Proportion 1 picks the CAMERA
            // scale type, and every other value, including absent, picks FILL.
            if (getArguments().getInt("proportion", -1) != -1) {
                videoView.setOpaque(false);
            }
            videoView.setScaleType(getArguments().getInt("proportion", -1) == 1 ? ScalableTextureView.ScaleType.CAMERA : ScalableTextureView.ScaleType.FILL);
            // Playback starts 500 ms after resume. The same Runnable instance is cancelled in
            // onPause if it has not run yet.
            handler.postDelayed(playRunnable, 500L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Style 1 uses white text and white icons. Any other value uses gray text and dark icons. The
     * close icon is dark only for style 2, so style 2 gives gray text, the _b download and share
     * icons and the dark close icon.
     */
    private void applyProportionStyle(int type) {
        boolean isStyleOne = type == 1;
        boolean isStyleTwo = type == 2;
        vh.setTextColorRes(R.id.download_to_col, isStyleOne ? R.color.white : R.color.light_gray);
        vh.setTextColorRes(R.id.share_to_souler, isStyleOne ? R.color.white : R.color.light_gray);
        vh.setTextColorRes(R.id.to_publish, isStyleOne ? R.color.white : R.color.light_gray);

        Drawable downloadDrawable = getResources().getDrawable(isStyleOne ? R.drawable.icon_camera_download_w : R.drawable.icon_camera_download_b);
        // setCompoundDrawables draws with the drawable's current bounds, so the intrinsic size is
        // set first or the icon would have no size.
        downloadDrawable.setBounds(0, 0, downloadDrawable.getIntrinsicWidth(), downloadDrawable.getIntrinsicHeight());
        ((TextView) vh.getView(R.id.download_to_col)).setCompoundDrawables(null, downloadDrawable, null, null);

        Drawable shareDrawable = getResources().getDrawable(isStyleOne ? R.drawable.icon_camera_share_w : R.drawable.icon_camera_share_b);
        shareDrawable.setBounds(0, 0, shareDrawable.getIntrinsicWidth(), shareDrawable.getIntrinsicHeight());
        ((TextView) vh.getView(R.id.share_to_souler)).setCompoundDrawables(null, shareDrawable, null, null);

        vh.setImageResource(R.id.close, isStyleTwo ? R.drawable.icon_camera_close_b : R.drawable.icon_camera_close_w);

        // Off the main home page the share button becomes a retake button, with its own icon and
        // text. The conversation-page publish override from updateBottomButtons is applied here
        // too.
        if (!isMainHome) {
            vh.setImageResource(R.id.close, isStyleTwo ? R.drawable.icon_camera_close_b : R.drawable.icon_camera_close_w);
            Drawable reShootDrawable = getResources().getDrawable(isStyleOne ? R.drawable.icon_camera_again_w : R.drawable.icon_camera_again_b);
            reShootDrawable.setBounds(0, 0, reShootDrawable.getIntrinsicWidth(), reShootDrawable.getIntrinsicHeight());
            ((TextView) vh.getView(R.id.share_to_souler)).setCompoundDrawables(null, reShootDrawable, null, null);
            vh.setText(R.id.share_to_souler, getString(R.string.rephoto));
            if (StApp.getInstance().isConversationPage()) {
                vh.setText(R.id.to_publish, getString(SharedState.isForeground ? R.string.square_send_photo : R.string.square_send));
                vh.setImageResource(R.id.iv_to_publish, SharedState.isForeground ? R.drawable.icon_camera_sendjf : R.drawable.icon_camera_finish);
            }
        } else {
            // On the main home page the close button shows a back icon instead of a close icon.
            vh.setImageResource(R.id.close, isStyleTwo ? R.drawable.icon_camera_back2_b : R.drawable.icon_camera_back2_w);
        }
    }

    /**
     * Kept in one field so removeCallbacks matches the exact instance that was posted.
     */
    private Runnable playRunnable = this::startPlayback;

    private void startPlayback() {
        // Looping is turned on before openUrl, and the video plays from the path given in the
        // arguments.
        videoView.setLoop(true);
        Logger.d("duration = " + videoView.getDuration());
        videoView.openUrl(videoPath);
    }
}
