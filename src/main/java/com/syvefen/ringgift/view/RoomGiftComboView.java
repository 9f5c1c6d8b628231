package com.syvefen.ringgift.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvefen.ringgift.event.ChatRoomHeartFeltGiftEvent;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser;
import cn.syvefen.android.utils.HeadHelper;

/**
 * One combo track of a room: the receiver's avatar, the gift's picture and "x N" in the combo
 * typeface. startComboAnimation bumps the count shown to the event's comboCount with a short
 * scale pulse.
 */
public class RoomGiftComboView extends LinearLayout {
    private final RingAvatarView headView;
    private final ImageView giftView;
    private final TextView countView;
    private ChatRoomHeartFeltGiftEvent event;
    private int shownCount;

    public RoomGiftComboView(Context context, Typeface typeface) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        int head = (int) (32 * density);
        headView = new RingAvatarView(context);
        addView(headView, new LayoutParams(head, head));
        giftView = new ImageView(context);
        int gift = (int) (40 * density);
        addView(giftView, new LayoutParams(gift, gift));
        countView = new TextView(context);
        countView.setTextColor(Color.WHITE);
        countView.setTextSize(24);
        if (typeface != null) {
            countView.setTypeface(typeface);
        }
        addView(countView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the receiver (the room user the panel was opened on) and the gift of event.
     */
    public void setSendHeadTopMessage(ChatRoomHeartFeltGiftEvent event) {
        this.event = event;
        if (event == null) {
            return;
        }
        RoomUser receiver = event.mParams == null ? null : event.mParams.roomUser;
        if (receiver != null) {
            HeadHelper.loadAvatar(receiver.getAvatarName(), receiver.getAvatarColor(), headView);
        }
        if (event.newGiftInfo != null && !TextUtils.isEmpty(event.newGiftInfo.commodityUrl)) {
            Glide.with(giftView).load(event.newGiftInfo.commodityUrl).into(giftView);
        }
        shownCount = Math.max(1, event.comboCount);
        countView.setText("x" + shownCount);
    }

    /**
     * Shows the current combo count with a pulse of durationMs that grows the count by growPercent.
     */
    public void startComboAnimation(long durationMs, int growPercent) {
        if (event != null) {
            shownCount = Math.max(shownCount, event.comboCount);
        }
        countView.setText("x" + shownCount);
        float peak = 1f + growPercent / 100f;
        ObjectAnimator sx = ObjectAnimator.ofFloat(countView, SCALE_X, 1f, peak, 1f);
        ObjectAnimator sy = ObjectAnimator.ofFloat(countView, SCALE_Y, 1f, peak, 1f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(sx, sy);
        set.setDuration(durationMs);
        set.start();
    }
}
