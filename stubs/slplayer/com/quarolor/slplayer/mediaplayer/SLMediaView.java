// Stand-in for com.quarolor.slplayer.mediaplayer.SLMediaView (the SL player's render view), which
// no registry serves: a plain view an SLMediaPlayer draws into; nothing is drawn on the host.
package com.quarolor.slplayer.mediaplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class SLMediaView extends FrameLayout {
    public SLMediaView(Context context) {
        super(context);
    }

    public SLMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
