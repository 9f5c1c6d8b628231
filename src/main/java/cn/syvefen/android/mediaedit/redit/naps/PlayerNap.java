/*
 * Hosts an EditPlayerView inside a given parent, plays one video and keeps playback looping within
 * a selected range held as start and end fractions of the duration. Callers set the activity and
 * helper, call readArguments, then init, which builds the player; the operate and describe
 * interfaces are null until init has run. The player listener sizes the cover view to the screen,
 * seeks to the range start on prepare and completion, and jumps back whenever playback passes the
 * range end. The two inner implementations read and write the outer fields directly, so range
 * changes reach the loop check at once.
 */
package cn.syvefen.android.mediaedit.redit.naps;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.views.EditPlayerView;
import cn.syvefen.android.mediaedit.views.OperateView;
import cn.syvefen.android.mediaedit.views.VideoThumbView;

import com.quarolor.slmediasdkandroid.shortVideo.player.MediaParam;
import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.FillMode;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.FillModeCustomItem;

import app.log.Logger;

import ui.mosaicedit.ViewFader;

import media.edit.utils.BitmapUtils2;
import media.edit.utils.ScreenUtils;

//播放器
public class PlayerNap extends ViewFader {
    private Context context;
    private Activity activity;
    private IPlayerNapHelper helper;
    private ImageView coverView;
    private IPlayerOperateInterface operateInterface;
    private IPlayerDescInterface descInterface;
    private EditPlayerView playerView;
    private ViewGroup parentView;
    private String path;
    /**
     * Range bounds as fractions of the duration; readArguments defaults them to 0 and 1.
     */
    public float startRatio;
    public float endRatio;
    /**
     * Set from the player when the video is prepared and zero before that, so values derived from
     * it in the first initPlayer are zero.
     */
    public long videoDuration;
    /**
     * The size callback fills these arrays and PlayerDescImpl returns these same arrays, so
     * readers see later updates.
     */
    private int[] viewSize = new int[2];
    private int[] videoSize = new int[2];
    private int rotation;
    /**
     * Range bounds in the player's duration units; zero means not yet computed, and
     * onVideoPlayTimeChanged fills them in when first needed.
     */
    private long startPosition;
    private long endPosition;

    private void handlePlayerClick(View v){
        if(helper != null){
            helper.onPlayerClick();
        }
    }
    /**
     * Called once the video is prepared; passes false to the inherited fade for the cover view.
     */
    private void showCoverImage() {
        fade(coverView, false);
    }

    /**
     * Builds a fresh player for path, wires its listener and replaces both interface
     * implementations; init, resetPlayer and setVideo all go through here.
     */
    private void initPlayer(int delayMills) {
        try {
            if (helper != null) {
                helper.initVideo();
            }
            playerView = new EditPlayerView(context);
            ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // Index 0 makes the player the parent's first child, so its siblings draw above it.
            parentView.addView(playerView, 0, param);

            playerView.setOnClickListener(this::handlePlayerClick);

            // Provisional value; it is recomputed from the real duration once the video is
            // prepared.
            startPosition = (long)(videoDuration * startRatio);
            playerView.setDataSource(path);
            playerView.setMediaPlayerListener(new EditPlayerView.MainThreadMediaPlayerListener() {
                @Override
                public void onVideoSizeChangedMainThread(MediaParam param) {
                    // The screen size is read through the activity, so without it, or without a
                    // helper to receive the result, the sizes stay unchanged.
                    if(activity == null){
                        return;
                    }
                    if(helper == null){
                        return;
                    }
                    if (param != null && param.getVideoParam() != null) {
                        videoSize[0] = param.getVideoParam().getWidth();
                        videoSize[1] = param.getVideoParam().getHeight();
                        rotation = param.getVideoParam().getRotation();
                        // Rotation 90 or 270 swaps width and height, so a stored 1920x1080 clip
                        // with rotation 90 is treated as 1080 wide and 1920 high.
                        int videoWidth = (param.getVideoParam().getRotation() == 90 ||
                                param.getVideoParam().getRotation() == 270) ?
                                videoSize[1] : videoSize[0];
                        int videoHeight = (param.getVideoParam().getRotation() == 90 || param.getVideoParam().getRotation() == 270) ? videoSize[0] : videoSize[1];
                        if (videoWidth <= 0) {
                            videoWidth = ScreenUtils.getScreenWidth(activity);
                        }
                        if (videoHeight <= 0) {
                            videoHeight = ScreenUtils.getUsableScreenHeight(activity);
                        }
                        // Fits to the screen width first, then to the usable height if the result
                        // is too tall: 1080x1920 on a 1080-wide screen with 1800 usable height
                        // gives 1920 > 1800, so height 1800 and width 1800*1080/1920 = 1012 by
                        // integer division.
                        int viewHeight = videoHeight * ScreenUtils.getScreenWidth(activity) / videoWidth;
                        int viewWidth = ScreenUtils.getScreenWidth(activity);
                        if (viewHeight > ScreenUtils.getUsableScreenHeight(activity)) {
                            viewHeight = ScreenUtils.getUsableScreenHeight(activity);
                            viewWidth = viewHeight * videoWidth / videoHeight;
                        }
                        // A transparent bitmap of the fitted view size, handed to the helper
                        // together with the rotated video size.
                        Bitmap previewBM = BitmapUtils2.createBitmap(viewWidth, viewHeight);
                        coverView.getLayoutParams().height = viewHeight;
                        coverView.getLayoutParams().width = viewWidth;
                        previewBM.eraseColor(Color.TRANSPARENT);
                        viewSize[0] = viewWidth;
                        viewSize[1] = viewHeight;
                        if(helper != null){
                            helper.onVideoSizeChange(videoWidth, videoHeight, previewBM);
                        }
                    }
                }

                @Override
                public void onVideoPreparedMainThread() {
                    if (playerView != null) {
                        // The true duration is first known here, so the start position is
                        // recomputed and the player seeks to it unless it is zero.
                        videoDuration = playerView.getDuration();
                        startPosition = (long)(playerView.getDuration() *startRatio);
                        if(startPosition != 0){
                            playerView.seekToSeconds(startPosition);
                        }
                        if(helper != null){
                            helper.onVideoPrepared();
                        }
                        showCoverImage();
                    }
                }

                @Override
                public void onVideoStoppedMainThread() {
                }

                @Override
                public void onVideoCompletionMainThread() {
                    // Rewinds to the range start rather than to zero; when the start is zero no
                    // seek is issued here.
                    if (startPosition != 0) {
                        playerView.seekToSeconds(startPosition);
                    }
                    if(helper != null){
                        helper.onVideoCompletion();
                    }
                }

                @Override
                public void onErrorMainThread(String msg) {
                    Logger.d("--------onErrorMainThread-------");
                    // Rebuilds the player from scratch.
                    resetPlayer();
                }

                @Override
                public void onVideoPlayTimeChanged(long curPos) {
                    // With both fractions zero the range check is off.
                    if (startRatio == 0 && endRatio == 0) {
                        return;
                    }
                    if (playerView == null) {
                        return;
                    }
                    if(startPosition == 0 && startRatio != 0){
                        startPosition = (long) (playerView.getDuration() * startRatio);
                    }
                    // Example: duration 10000 with fractions 0.2 and 0.8 gives positions 2000 and
                    // 8000, so a report of 8100 seeks back to 2000.
                    if (endPosition == 0) {
                        endPosition = endRatio == 0 ? playerView.getDuration() : (long) (playerView.getDuration() * endRatio);
                    }
                    if (curPos > endPosition) {
                        playerView.seekToSeconds(startPosition);
                    }
                }
            });

            // Looping is switched on after the given delay; new Handler() binds to the calling
            // thread's looper, so this must run on a thread that has one.
            new Handler().postDelayed(loopRunnable, delayMills);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Built after the try, so both implementations exist even when setup threw. Each keeps the
        // view passed here, so callers must fetch them again after setVideo or resetPlayer.
        operateInterface = new PlayerOperateImpl(playerView);
        descInterface = new PlayerDescImpl(playerView);
    }

    /**
     * Stops, detaches and releases the current player, then builds a new one whose looping starts
     * after 500 ms; any exception is printed and ends the rebuild.
     */
    public void resetPlayer(){
        try{
            playerView.stop();
            ((ViewGroup) playerView.getParent()).removeView(playerView);
            playerView.release();
            initPlayer(500);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            // Returns early when releasePlayer has cleared the view before the delay ran out.
            if (playerView == null) {
                return;
            }
            playerView.setLoop(true);
        }
    };

    public void setHelper(IPlayerNapHelper helper) {
        this.helper = helper;
    }

    public void setActivity(Activity activity){
        this.activity = activity;
    }

    public IPlayerDescInterface getDescInterface() {
        return descInterface;
    }

    public IPlayerOperateInterface getOperateInterface() {
        return operateInterface;
    }

    /**
     * An end fraction of 0 is treated as 1, so a missing or zero end means the whole video.
     */
    public void readArguments(Bundle args) {
        path = args.getString("path");
        startRatio = args.getFloat("startDuration", 0);
        endRatio = args.getFloat("endDuration", 1);
        if (endRatio == 0) {
            endRatio = 1;
        }
    }

    public void init(ViewGroup parentView, OperateView operateView) {
        this.parentView = parentView;
        // The cover view is looked up from the root view, so it may sit anywhere in the same
        // hierarchy.
        ViewGroup parent = (ViewGroup) parentView.getRootView();
        context = parent.getContext();
        coverView = parent.findViewById(R.id.ivCache);
        initPlayer(0);
    }

    public void releasePlayer(){
        if(playerView != null){
            playerView.release();
            if(playerView.getParent() != null){
                ((ViewGroup)playerView.getParent()).removeView(playerView);
            }
        }
        // Cleared so that later callbacks and the loop runnable see null and return.
        playerView = null;
    }



    /**
     * Answers queries from the view it was built with and from the outer range and size fields.
     */
    public class PlayerDescImpl implements IPlayerDescInterface {
        private EditPlayerView playerView;

        protected PlayerDescImpl(EditPlayerView playerView) {
            this.playerView = playerView;
        }

        @Override
        public float getCurrentPosition() {
            return playerView.getCurrentPosition();
        }

        @Override
        public long getDuration() {
            return playerView.getDuration();
        }

        @Override
        public GlFilter getFilterGroup() {
            return playerView.getFilterGroup();
        }

        @Override
        public long getBbmRealDuration() {
            // Length of the range: duration 10000 with fractions 0.2 and 0.8 gives 6000.
            return (long) (videoDuration * (endRatio - startRatio));
        }

        @Override
        public long getBbmTotalDuration() {
            return videoDuration;
        }

        @Override
        public long[] getBgmViewDuration() {
            // The end position stays 0 until the first play-time callback or rangeChangeEnd sets
            // it.
            return new long[]{startPosition, endPosition};
        }

        @Override
        public Bitmap getBitmap() {
            return playerView.getBitmap();
        }

        @Override
        public int[] getVideoSize() {
            return videoSize;
        }

        @Override
        public int[] getViewSize() {
            return viewSize;
        }

        @Override
        public int getRotation() {
            return rotation;
        }
    }

    public class PlayerOperateImpl implements IPlayerOperateInterface {
        private EditPlayerView playerView;

        protected PlayerOperateImpl(EditPlayerView playerView) {
            this.playerView = playerView;
        }

        @Override
        public void destroyFilterRender() {
            playerView.initEngine();
        }

        @Override
        public void applyFilter(String filterName) {
            playerView.setEffectFilter(filterName);
        }

        @Override
        public void applyLookupFilter(String lookupFileName) {
            if (playerView != null) {
                playerView.setLookupFilter(lookupFileName);
            }
        }

        @Override
        public void enableAudio(boolean isEnableAudio) {
            playerView.enableAudio(isEnableAudio);
        }

        @Override
        public void pause() {
            playerView.pause();
        }

        @Override
        public void resume() {
            playerView.resume();
        }

        @Override
        public void stop() {
            playerView.stop();
        }

        @Override
        public void seekTo(long position) {
            if(position == -1){
                // For example, a start fraction of 0.2 with duration 10000 seeks to 2000.
                playerView.seekToSeconds((long)(startRatio * videoDuration));
            }else{
                playerView.seekToSeconds(position);
            }
        }

        @Override
        public void prepareCache() {
            // Uses the outer, current view rather than the one captured here, shows its frame in
            // the cover and passes true to fade.
            coverView.setImageBitmap(PlayerNap.this.playerView.getBitmap());
            fade(coverView, true);
        }

        @Override
        public void rangeChangeEnd(long currentStartTime, long currentEndTime) {
            // Needs videoDuration from the prepare callback, since both times are divided by it.
            startRatio = (currentStartTime / (float) videoDuration);
            endRatio = (currentEndTime / (float) videoDuration);
            startPosition = currentStartTime;
            endPosition = currentEndTime;
        }

        @Override
        public void setVolume(float volume) {
            playerView.setVolume(volume);
        }

        @Override
        public void setVideo(String path, int delayMills) {
            // Returns early for the same path; path must already be set by readArguments. Clearing
            // endPosition makes the loop recompute it from the new video's duration.
            if (PlayerNap.this.path.equals(path)) {
                return;
            }
            PlayerNap.this.path = path;
            endPosition = 0;
            PlayerNap.this.playerView.stop();
            if(PlayerNap.this.playerView.getParent() != null){
                ((ViewGroup)PlayerNap.this.playerView.getParent()).removeView(PlayerNap.this.playerView);
            }
            PlayerNap.this.playerView.release();
            initPlayer(delayMills);
        }

        @Override
        public void setFillMode(@NonNull FillMode mode) {
            playerView.setFillMode(mode);
        }

        @Override
        public void setFillModeCustomItem(FillModeCustomItem fillModeCustomItem) {
            playerView.setFillModeCustomItem(fillModeCustomItem);
        }


        @Override
        public void thumbProgressChange(VideoThumbView thumbView, float progress) {
            // Maps progress across the range: duration 10000 with fractions 0.2 and 0.8 gives a
            // span of 6000, so progress 0.5 seeks to 2000 + 3000 = 5000 and highlights that time
            // in the thumb view.
            long needChange = (long) (endRatio * videoDuration - startRatio * videoDuration);
            if (PlayerNap.this.playerView != null) {
                long seekValue = (long) (startRatio * videoDuration
                        + (needChange * progress));
                thumbView.setCurrentHighlightBitmap(videoDuration, seekValue);
                PlayerNap.this.playerView.seekToSeconds(seekValue);
            }
        }
    }

    /**
     * Player callbacks: initVideo before each player is built, onVideoSizeChange with the rotated
     * video size and a transparent bitmap of the fitted view size, onVideoPrepared once the
     * duration is known, onVideoCompletion when playback completes, and onPlayerClick on taps.
     */
    public interface IPlayerNapHelper {
        void initVideo();

        void onVideoCompletion();

        void onVideoPrepared();

        void onVideoSizeChange(int width, int height, Bitmap bitmap);

        void onPlayerClick();
    }


}
