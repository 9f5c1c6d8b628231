// Stand-in for com.quarolor.slplayer.slgift.SLNGiftView (the surface the SL gift player renders
// into). It shows nothing on the host: prepare binds an SLNGiftPlayer, setDatasource hands the
// file to it (see SLNGiftPlayer for what playing means here).
package com.quarolor.slplayer.slgift;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SLNGiftView extends FrameLayout {
    private SLNGiftPlayer player;

    public SLNGiftView(Context context) {
        super(context);
    }

    public SLNGiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SLNGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void prepare(SLNGiftPlayer player) {
        this.player = player;
    }

    public void setDatasource(String path) {
        if (player != null) player.play(path);
    }
}
