package com.syvefen.ringgift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The head row of the room gift dialog (c_vp_dialog_chat_room_gift): a horizontal strip holding
 * the avatars of the users a gift can be sent to, laid out side by side.
 */
public class GiftSelectHeadLayout extends LinearLayout {

    public GiftSelectHeadLayout(Context context) {
        this(context, null);
    }

    public GiftSelectHeadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftSelectHeadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }
}
