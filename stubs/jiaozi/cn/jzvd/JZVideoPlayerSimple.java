// Stand-in for cn.jzvd.JZVideoPlayerSimple of JiaoZiVideoPlayer (not served here): a cover image
// and a start button. The host has no media player, so the start button only hides itself.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class JZVideoPlayerSimple extends FrameLayout {
    public ImageView startButton;
    public ImageView thumbImageView;
    private String url;
    private boolean mute;

    public JZVideoPlayerSimple(Context context) {
        this(context, null);
    }

    public JZVideoPlayerSimple(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        startButton = new ImageView(context);
        startButton.setOnClickListener(v -> startButton.setVisibility(GONE));
        addView(startButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
    }

    /** Sets the video url; screen 0 normal, 1 in a list, 2 full screen. */
    public void setUp(String url, int screen, Object... objects) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setShowStartBtn(boolean show) {
        startButton.setVisibility(show ? VISIBLE : GONE);
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }
}
