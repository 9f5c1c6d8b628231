/*
 * A plain Dialog that builds its views in code. Each setter stores its value and calls bind, which
 * does nothing until onCreate has made the views, so setters may run before or after show.
 * onCreate ends with bind, so values set earlier appear once the views exist. setBuyProp always
 * replaces the prop, while the buy-bean and show-info setters only fill it when none is set yet.
 * Every dismissal runs the finish listener.
 */
package com.syvefen.ringgift.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvefen.ringgift.bean.BuyProp;
import com.syvefen.ringgift.bean.GiftShowInfo;
import com.syvefen.ringgift.bean.GiftUserBuyBean;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.utils.HeadHelper;

/**
 * Shows that a guard prop (pendant) was given: the receiver's avatar, the prop's picture and its
 * name. Opened for a purchase by the sender (setGiftUserBuyBean) or for a received gift
 * (setGiftShowInfo); the caller closes it after a moment, and the finish listener runs when it
 * goes away.
 */
public class ReceiveGuardGiftChatRoomDialog extends Dialog {
    private boolean chatRoom;
    private BuyProp buyProp;
    private boolean fromMe;
    private GiftUserBuyBean giftUserBuyBean;
    private GiftShowInfo giftShowInfo;
    private String receiverAvatarName;
    private String receiverBgColor;
    private Runnable onFinishListener;

    private RingAvatarView avatarView;
    private ImageView propView;
    private TextView nameView;

    public ReceiveGuardGiftChatRoomDialog(Context context) {
        super(context);
    }

    public void setChatRoom(boolean chatRoom) {
        this.chatRoom = chatRoom;
    }

    public void setBuyProp(BuyProp buyProp) {
        this.buyProp = buyProp;
        bind();
    }

    /**
     * The sender's own purchase; fromMe marks that the dialog is shown to the sender.
     */
    public void setGiftUserBuyBean(boolean fromMe, GiftUserBuyBean bean) {
        this.fromMe = fromMe;
        this.giftUserBuyBean = bean;
        // A prop already set wins. Example: setBuyProp(a) and then a bean carrying prop b still
        // shows a.
        if (buyProp == null && bean != null) {
            buyProp = bean.buyProp;
        }
        bind();
    }

    public void setGiftShowInfo(boolean fromRoom, GiftShowInfo info) {
        this.fromMe = fromRoom;
        this.giftShowInfo = info;
        // Same rule as for the buy bean: the show info's prop only fills an empty slot.
        if (buyProp == null && info != null) {
            buyProp = info.buyProp;
        }
        bind();
    }

    public void setReceiverAvatar(String avatarName, String bgColor) {
        this.receiverAvatarName = avatarName;
        this.receiverBgColor = bgColor;
        // Calling bind again reloads the avatar if the views already exist.
        bind();
    }

    public void setOnFinishListener(Runnable listener) {
        this.onFinishListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // Sizes are in dp and are converted to pixels with the screen density. For example,
        // density 3 makes the 64 dp avatar 192 px, the 120 dp prop 360 px and the 16 dp padding 48
        // px.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = (int) (16 * density);
        root.setPadding(pad, pad, pad, pad);
        avatarView = new RingAvatarView(context);
        int avatar = (int) (64 * density);
        root.addView(avatarView, new LinearLayout.LayoutParams(avatar, avatar));
        propView = new ImageView(context);
        int prop = (int) (120 * density);
        root.addView(propView, new LinearLayout.LayoutParams(prop, prop));
        nameView = new TextView(context);
        nameView.setTextColor(Color.WHITE);
        nameView.setGravity(Gravity.CENTER);
        root.addView(nameView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        if (getWindow() != null) {
            // A transparent window background, so only the content shows, without the default
            // dialog frame.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Runs on every dismissal, including cancel, which dismisses too. The listener is read at
        // that moment, so one set after show still runs.
        setOnDismissListener(d -> {
            if (onFinishListener != null) {
                onFinishListener.run();
            }
        });
        // Shows whatever the setters stored before the views existed.
        bind();
    }

    private void bind() {
        // nameView is built last in onCreate, so a non-null nameView means all three views exist.
        // Before that, the setters only store their values.
        if (nameView == null) {
            return;
        }
        // Without an avatar name the avatar view keeps what it showed before.
        if (!TextUtils.isEmpty(receiverAvatarName)) {
            HeadHelper.loadAvatar(receiverAvatarName, receiverBgColor, avatarView);
        }
        // Without a prop, the name and picture stay unchanged. The name is set even when
        // commodityName is null, but the picture loads only for a non-empty url.
        if (buyProp != null) {
            nameView.setText(buyProp.commodityName);
            if (!TextUtils.isEmpty(buyProp.commodityUrl)) {
                Glide.with(propView).load(buyProp.commodityUrl).into(propView);
            }
        }
    }
}
