/*
 * setUsers rebuilds the row from scratch each time, adding up to MAX_HEADS 20 dp avatars. Each
 * avatar after the first is pulled 6 dp left over its neighbour. A null list leaves the row empty.
 */
package com.syvefen.ringgift.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.List;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser;
import cn.syvefen.android.utils.HeadHelper;

/**
 * A row of small overlapping avatars of the users a gift went to (at most MAX_HEADS, the rest are
 * left out).
 */
public class GiftSendMsgHeadsLayout extends LinearLayout {
    public static final int MAX_HEADS = 5;

    public GiftSendMsgHeadsLayout(Context context) {
        this(context, null);
    }

    public GiftSendMsgHeadsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setUsers(List<RoomUser> users) {
        // Clearing first keeps repeated calls from appending to the previous row.
        removeAllViews();
        if (users == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (20 * density);
        int overlap = (int) (6 * density);
        // E.g. 8 users give 5 heads; at density 2 the row is 40 + 4 × (40 - 12) = 152 px wide.
        int count = Math.min(users.size(), MAX_HEADS);
        for (int i = 0; i < count; i++) {
            RoomUser user = users.get(i);
            RingAvatarView head = new RingAvatarView(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            if (i > 0) {
                lp.leftMargin = -overlap;
            }
            addView(head, lp);
            // A null entry still takes a slot, shown as an avatar with nothing loaded.
            if (user != null) {
                HeadHelper.loadAvatar(user.getAvatarName(), user.getAvatarColor(), head);
            }
        }
    }

    public void clearUsers() {
        removeAllViews();
    }
}
