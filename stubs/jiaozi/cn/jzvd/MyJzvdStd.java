// Stand-in for the app's JiaoZi-based video player (cn.jzvd.MyJzvdStd, a JzvdStd with a state
// listener), not served here: a cover image, a start button, a loading bar and a retry row. The
// host has no media player: startVideo moves to "preparing" and no frame ever plays.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public class MyJzvdStd extends Jzvd {
    public ImageView startButton;
    public ImageView thumbImageView;
    public ProgressBar loadingProgressBar;
    public LinearLayout mRetryLayout;
    private SimpleVideoListener videoListener;
    private SCALE_TYPE scaleType = SCALE_TYPE.ROTATE_9_16;
    private String url;
    private String title;
    private boolean mute;

    public MyJzvdStd(Context context) {
        this(context, null);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        startButton = new ImageView(context);
        startButton.setOnClickListener(v -> startVideo());
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        loadingProgressBar = new ProgressBar(context);
        loadingProgressBar.setVisibility(GONE);
        addView(loadingProgressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mRetryLayout = new LinearLayout(context);
        mRetryLayout.setVisibility(GONE);
        addView(mRetryLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setVideoListener(SimpleVideoListener listener) {
        this.videoListener = listener;
    }

    public void setScaleType(SCALE_TYPE scaleType) {
        this.scaleType = scaleType;
    }

    public SCALE_TYPE getScaleType() {
        return scaleType;
    }

    /** The video to play, its title, the screen (0 normal) and whether it loops. */
    public void setUp(String url, String title, int screen, boolean loop) {
        this.url = url;
        this.title = title;
        reset();
    }

    public String getUrl() {
        return url;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isMute() {
        return mute;
    }

    public void startVideo() {
        if (url == null) {
            return;
        }
        state = STATE_PREPARING;
        if (videoListener != null) {
            videoListener.onStatePreparing();
        }
    }

    /** Back to the state before playing, keeping the video set up. */
    public void reset() {
        state = STATE_NORMAL;
        if (videoListener != null) {
            videoListener.onNormal();
        }
    }
}
