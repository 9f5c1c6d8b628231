/*
 * A full-screen page that plays one video, whose path arrives through the intent extras that
 * start() packs. Views are bound in bindEvent, and bindEvent runs when init calls
 * endDeferBindEvent after setting the layout; init then hands the path to the player. A touch on
 * the scene layout pauses or resumes the player, and applyPlaybackState tints the controller layer
 * and sets keep-screen-on to match. Back and the close button both open a dialog whose confirm
 * path saves and shares the video through VideoSharePresenter; the retry button posts a retry
 * event, opens a web page and finishes.
 */
package cn.syvefen.lib.sensetime.p2v;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.quarolor.android.widget.image.MateImageView;
import cn.quarolor.lib_dialog.RingDialog;
import cn.quarolor.lib_dialog.util.RingDialogType;
import cn.syvefen.android.client.component.middle.platform.base.BaseActivity;
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const;
import cn.syvefen.android.lib.analyticsV2.IPageParams;
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2;
import cn.syvefen.lib.basic.annotation.StatusBar;
import cn.syvefen.lib.basic.app.MartianApp;
import cn.syvefen.lib.basic.mvp.IPresenter;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.view.TextureVideoPlayer;
import cn.cynevel.android.component.SoulRouter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import outline.RoundOutlineProvider;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

@StatusBar(show = false)
public class NavaVirtualActivityPage extends BaseActivity implements View.OnClickListener, IPageParams {
    private View closeButton;
    private TextureVideoPlayer player;
    private ImageView signView, retryButton;
    private View controllerLayout;
    private View sceneLayout;
    private boolean playing;
    /**
     * Video path read in init; it is the source both for playback and for the share-to-moment
     * flow.
     */
    private String pagPath;
    private String pagText;
    private final String simpleName = this.getClass().getSimpleName();

    /**
     * Concrete holder subclass so the adapter below can be typed with its own holder class.
     */
    private static class ViewHolder extends BaseViewHolder {

        public ViewHolder(@NonNull View view) {
            super(view);
        }
    }

    /**
     * Binds each ShareChannelItem into a row of the given layout, showing either a static icon or
     * the lottie view.
     */
    private static class ShareChannelAdapter extends BaseQuickAdapter<ShareChannelItem, ViewHolder> {

        public ShareChannelAdapter(int layoutResId, @Nullable List<ShareChannelItem> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(@NonNull ViewHolder helper, ShareChannelItem item) {
            // A positive iconRes is taken as a drawable id; 0 (the int default of an unset item)
            // or a negative value hides the icon and shows the lottie view instead.
            if (item.iconRes > 0) {
                helper.setVisible(R.id.icon, true);
                helper.setVisible(R.id.lottie, false);
                helper.setImageResource(R.id.icon, item.iconRes);
            } else {
                helper.setVisible(R.id.icon, false);
                helper.setVisible(R.id.lottie, true);
            }
            helper.setText(R.id.text, item.text);
        }
    }


    //touch 事件
    private boolean togglePlayback(View view, MotionEvent event) {
        // Only the pause and palying states change anything: pause resumes playback and applies
        // state 1, palying pauses it and applies state 2. Other states and a null player leave
        // playback as it is.
        if (player != null) {
            if (player.getVideoState() == TextureVideoPlayer.VideoState.pause) {
                playing = false;
                player.resume();
                applyPlaybackState(1);
            } else if (player.getVideoState() == TextureVideoPlayer.VideoState.palying) {
                playing = true;
                player.pause();
                applyPlaybackState(2);
            }
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still runs
        // after this listener.
        return false;
    }

    /**
     * The Bundle keys written here are the ones init reads back, so both places must use the same
     * strings.
     */
    public static void start(Activity activity, String pagPath, String pagTxt) {
        Intent intent = new Intent(activity, NavaVirtualActivityPage.class);
        Bundle bundle = new Bundle();
        bundle.putString("virtual_target_pag_path", pagPath);
        bundle.putString("virtual_target_pag_txt", pagTxt);
        intent.putExtra("NavaVirtualCompressExtra", bundle);
        activity.startActivity(intent);
    }

    // 1: playing, 2: paused
    private void applyPlaybackState(int videoStatus) {
        if (videoStatus == 2) {
            if (controllerLayout != null) {
                controllerLayout.setBackgroundColor(MartianApp.getInstance().getResources().getColor(R.color.nawa_virtual_newyear_pause));
            }
            player.setKeepScreenOn(false);
        } else if (videoStatus == 1) {
            if (controllerLayout != null) {
                controllerLayout.setBackgroundColor(MartianApp.getInstance().getResources().getColor(R.color.transparent));
            }
            player.setKeepScreenOn(true);
        }
    }

    @Override
    protected void bindEvent() {
        // Looks up every view from vh, sets up the share-channel list and wires the click and
        // touch listeners.
        sceneLayout = vh.getView(R.id.fl_scene_layout);
        player = vh.getView(R.id.virtual_player);
        closeButton = vh.getView(R.id.iv_channel_share_close);
        controllerLayout = vh.getView(R.id.virual_controller_layout);
        signView = vh.getView(R.id.iv_virtural_player_sign);
        retryButton = vh.getView(R.id.iv_channel_share_retry);
        MateImageView mivBg = vh.getView(R.id.mivBg);
        mivBg.loadUrl("https://img.cdn.example/app-source-prod/app-1/19/img_nawa_newyear_video_bg.png");
        RecyclerView ll_share_channel = vh.getView(R.id.ll_share_channel);
        // The channel list scrolls horizontally, left to right (reverseLayout is false).
        ll_share_channel.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // The adapter and the click listener share this same list instance, so items.get(position)
        // matches the row that was clicked.
        List<ShareChannelItem> items = new ArrayList<>();
        BaseQuickAdapter<ShareChannelItem, ViewHolder> videoChannelAdapter = new ShareChannelAdapter(R.layout.c_pt_item_new_year_share, items);
        videoChannelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                VideoSharePresenter presenter = (VideoSharePresenter) NavaVirtualActivityPage.this.presenter;
                ShareChannelItem item = items.get(position);
            }
        });
        ll_share_channel.setAdapter(videoChannelAdapter);
        closeButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        // The whole scene area acts as the play/pause toggle.
        sceneLayout.setOnTouchListener((view, motionEvent) -> togglePlayback(view, motionEvent));
        // A rounded outline with radius 36 plus clipToOutline clips the video surface to rounded
        // corners.
        player.setOutlineProvider(new RoundOutlineProvider(36f));
        player.setClipToOutline(true);


    }

    @Override
    protected IPresenter createPresenter() {
        // onClick and the dialog's confirm listener cast presenter to VideoSharePresenter, so this
        // must stay that type or those casts throw ClassCastException.
        return new VideoSharePresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The layout must exist before binding, because bindEvent looks every view up in it.
        setContentView(R.layout.activity_nava_virtual_page);
        // The views are bound now: the lines below use the player.
        endDeferBindEvent();
        Intent intent = getIntent();
        // If the activity is launched without the Bundle that start() adds, bundle is null and the
        // next line throws.
        Bundle bundle = intent.getBundleExtra("NavaVirtualCompressExtra");
        pagPath = bundle.getString("virtual_target_pag_path");
        pagText = bundle.getString("virtual_target_pag_txt");
        player.setKeepScreenOn(true);
        player.setAsyncPrepare(true);
        player.setPlayPath(pagPath);
    }

    @Override
    public void onBackPressed() {
        RingDialog.AttributeConfig config = new RingDialog.AttributeConfig();
        config.setType(RingDialogType.P12);
        config.setTitle("是否将视频分享到瞬间");
        config.setConfirmText("分享到瞬间");
        config.setCancelText("退出");
        config.setCloseVisible(true);
        config.setFullWidth(true);
        config.setConfirmListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                VideoShareAnalytics.trackShare(8);
                ((VideoSharePresenter) presenter).shareToMoment(NavaVirtualActivityPage.this, pagPath);
                return null;
            }
        });
        config.setCancelListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                finish();
                return null;
            }
        });
        // The fragment is shown with an empty tag.
        RingDialog.newInstance(config).show(getSupportFragmentManager(), "");

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        VideoSharePresenter presenter = (VideoSharePresenter) this.presenter;
        if (id == R.id.iv_channel_share_close) {
            onBackPressed();
        } else if (id == R.id.iv_channel_share_retry) {
            Map<String, Object> params = new HashMap<>();
            RingAnalyticsV2.getInstance().onEvent("clk", "again_clk", params);
            presenter.postRetryEvent();
            // The web page URL is built from Const.appBaseUrl.
            SoulRouter.instance().build("/web/web").withString("url", Const.appBaseUrl + "/activity-v3/nawa-2023?viewport=cover").navigate();
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null && player.getVideoState() == TextureVideoPlayer.VideoState.palying) {
            player.pause();
            applyPlaybackState(2);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any paused player is resumed here, including one the user paused by tapping before the
        // page went to the background.
        if (player != null && player.getVideoState() == TextureVideoPlayer.VideoState.pause) {
            player.resume();
            applyPlaybackState(TextureVideoPlayer.VideoState.palying.ordinal());
        }
        RingAnalyticsV2.getInstance().onPageStart(this);
    }

    @Override
    public Map<String, Object> params() {
        return new HashMap<>();
    }

    @Override
    public String id() {
        return "";
    }
}
