/*
 * Binds the c_ct_chat_title_bar_center layout, a LinearLayout root holding sixteen required
 * children: one ConstraintLayout, two RelativeLayouts, a ProgressBar, a GifImageView, four
 * ImageViews and seven TextViews. The inflate overloads inflate the layout and delegate to bind.
 * bind resolves the children one by one in a fixed order and constructs the binding only after all
 * sixteen succeed. The first failed lookup stops the rest, and the method throws a
 * NullPointerException carrying that view's resource name, so a returned binding never contains a
 * null field. Callers then reach the views through the public final fields and the root through
 * getRoot.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Every field is final and set once in the private constructor, so an instance cannot be
 * re-pointed at other views after bind returns.
 */
public final class CCtChatTitleBarCenterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ConstraintLayout cCtChatTitleBarBg;
    @NonNull
    public final TextView cCtOnlineLabel;
    @NonNull
    public final RelativeLayout delayOpenLayout;
    @NonNull
    public final ProgressBar delayOpenProgressHorizontal;
    /**
     * Looked up with the same generic call as the plain views. The view at gif_soulmate must
     * therefore be a GifImageView or a subclass, or the typed assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final GifImageView gifSoulmate;
    @NonNull
    public final ImageView imgSpeedRate;
    @NonNull
    public final ImageView ivNoDisturb;
    @NonNull
    public final ImageView ivVip;
    @NonNull
    public final ImageView ivWireHead;
    @NonNull
    public final RelativeLayout relSoulmate;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView titleLabel;
    @NonNull
    public final TextView tvSoulmateSpeed;
    @NonNull
    public final TextView tvSpeedRate;
    @NonNull
    public final TextView txtCountTime;
    @NonNull
    public final TextView txtDelayOpenCountTime;

    /**
     * Private, so instances come only from bind or the inflate methods. Arguments follow the field
     * order and bind's lookup order.
     */
    private CCtChatTitleBarCenterBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout cCtChatTitleBarBg,
            @NonNull TextView cCtOnlineLabel, @NonNull RelativeLayout delayOpenLayout,
            @NonNull ProgressBar delayOpenProgressHorizontal, @NonNull GifImageView gifSoulmate,
            @NonNull ImageView imgSpeedRate, @NonNull ImageView ivNoDisturb, @NonNull ImageView ivVip,
            @NonNull ImageView ivWireHead, @NonNull RelativeLayout relSoulmate, @NonNull TextView title,
            @NonNull TextView titleLabel, @NonNull TextView tvSoulmateSpeed, @NonNull TextView tvSpeedRate,
            @NonNull TextView txtCountTime, @NonNull TextView txtDelayOpenCountTime) {
        this.rootView = rootView;
        this.cCtChatTitleBarBg = cCtChatTitleBarBg;
        this.cCtOnlineLabel = cCtOnlineLabel;
        this.delayOpenLayout = delayOpenLayout;
        this.delayOpenProgressHorizontal = delayOpenProgressHorizontal;
        this.gifSoulmate = gifSoulmate;
        this.imgSpeedRate = imgSpeedRate;
        this.ivNoDisturb = ivNoDisturb;
        this.ivVip = ivVip;
        this.ivWireHead = ivWireHead;
        this.relSoulmate = relSoulmate;
        this.title = title;
        this.titleLabel = titleLabel;
        this.tvSoulmateSpeed = tvSoulmateSpeed;
        this.tvSpeedRate = tvSpeedRate;
        this.txtCountTime = txtCountTime;
        this.txtDelayOpenCountTime = txtDelayOpenCountTime;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtChatTitleBarCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, the only combination in which a null parent is allowed.
        // The root gets no parent layout params and is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtChatTitleBarCenterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent so its layout params apply, but never attaches here, so the addView below
        // is the single place a root is attached.
        View root = inflater.inflate(R.layout.c_ct_chat_title_bar_center, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtChatTitleBarCenterBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id of the lookup in progress. If c_ct_chat_title_bar_bg through
        // iv_vip are found but iv_wire_head is missing, the break leaves id at R.id.iv_wire_head
        // and the remaining seven lookups are skipped.
        missingId: {
            id = R.id.c_ct_chat_title_bar_bg;
            ConstraintLayout cCtChatTitleBarBg = ViewBindings.findChildViewById(rootView, id);
            if (cCtChatTitleBarBg == null) {
                break missingId;
            }
            id = R.id.c_ct_online_label;
            TextView cCtOnlineLabel = ViewBindings.findChildViewById(rootView, id);
            if (cCtOnlineLabel == null) {
                break missingId;
            }
            id = R.id.delay_open_layout;
            RelativeLayout delayOpenLayout = ViewBindings.findChildViewById(rootView, id);
            if (delayOpenLayout == null) {
                break missingId;
            }
            id = R.id.delay_open_progress_horizontal;
            ProgressBar delayOpenProgressHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (delayOpenProgressHorizontal == null) {
                break missingId;
            }
            id = R.id.gif_soulmate;
            GifImageView gifSoulmate = ViewBindings.findChildViewById(rootView, id);
            if (gifSoulmate == null) {
                break missingId;
            }
            id = R.id.img_speed_rate;
            ImageView imgSpeedRate = ViewBindings.findChildViewById(rootView, id);
            if (imgSpeedRate == null) {
                break missingId;
            }
            id = R.id.iv_no_disturb;
            ImageView ivNoDisturb = ViewBindings.findChildViewById(rootView, id);
            if (ivNoDisturb == null) {
                break missingId;
            }
            id = R.id.iv_vip;
            ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
            if (ivVip == null) {
                break missingId;
            }
            id = R.id.iv_wire_head;
            ImageView ivWireHead = ViewBindings.findChildViewById(rootView, id);
            if (ivWireHead == null) {
                break missingId;
            }
            id = R.id.rel_soulmate;
            RelativeLayout relSoulmate = ViewBindings.findChildViewById(rootView, id);
            if (relSoulmate == null) {
                break missingId;
            }
            // The same R.id.title is also required by CCtConfirmToBuyVipConcernBinding. Each
            // binding searches only below its own root, so the shared id does not mix up the two
            // layouts.
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.title_label;
            TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
            if (titleLabel == null) {
                break missingId;
            }
            id = R.id.tv_soulmate_speed;
            TextView tvSoulmateSpeed = ViewBindings.findChildViewById(rootView, id);
            if (tvSoulmateSpeed == null) {
                break missingId;
            }
            id = R.id.tv_speed_rate;
            TextView tvSpeedRate = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeedRate == null) {
                break missingId;
            }
            id = R.id.txt_count_time;
            TextView txtCountTime = ViewBindings.findChildViewById(rootView, id);
            if (txtCountTime == null) {
                break missingId;
            }
            id = R.id.txt_delay_open_count_time;
            TextView txtDelayOpenCountTime = ViewBindings.findChildViewById(rootView, id);
            if (txtDelayOpenCountTime == null) {
                break missingId;
            }
            // rootView must be a LinearLayout; any other class makes the cast throw
            // ClassCastException even though all children were found.
            return new CCtChatTitleBarCenterBinding((LinearLayout) rootView, cCtChatTitleBarBg, cCtOnlineLabel,
                    delayOpenLayout, delayOpenProgressHorizontal, gifSoulmate, imgSpeedRate, ivNoDisturb, ivVip,
                    ivWireHead, relSoulmate, title, titleLabel, tvSoulmateSpeed, tvSpeedRate, txtCountTime,
                    txtDelayOpenCountTime);
        }
        // getResourceName turns the int id into package:type/name form, so the message reads, for
        // example, Missing required view with ID: followed by the package and id/iv_wire_head.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
