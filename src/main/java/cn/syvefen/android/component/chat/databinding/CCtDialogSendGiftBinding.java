/*
 * Binds the send-gift dialog layout, rooted in a ConstraintLayout, to eight typed child views:
 * several text views, a ViewStub, a LinearLayout container and a ViewPager2. The inflate overloads
 * funnel into bind, which checks all eight ids in a fixed order and constructs the instance only
 * when every one resolves. The first missing id ends the search and is reported in a
 * NullPointerException.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.syvefen.android.component.chat.R;

public final class CCtDialogSendGiftBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView autisticTips;

    @NonNull
    public final TextView flGiftOff;

    @NonNull
    public final TextView flGiftOn;

    /**
     * Refers to the ViewStub itself; once a ViewStub is inflated it removes itself from the
     * hierarchy, so views it brings in must be reached through what its inflate returns, not
     * through this field.
     */
    @NonNull
    public final ViewStub giftPrompt;

    @NonNull
    public final TextView tvStartVip;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final LinearLayout vpContainer;

    @NonNull
    public final ViewPager2 vpContent;

    private CCtDialogSendGiftBinding(@NonNull ConstraintLayout rootView, @NonNull TextView autisticTips,
            @NonNull TextView flGiftOff, @NonNull TextView flGiftOn, @NonNull ViewStub giftPrompt,
            @NonNull TextView tvStartVip, @NonNull TextView tvTitle, @NonNull LinearLayout vpContainer,
            @NonNull ViewPager2 vpContent) {
        this.rootView = rootView;
        this.autisticTips = autisticTips;
        this.flGiftOff = flGiftOff;
        this.flGiftOn = flGiftOn;
        this.giftPrompt = giftPrompt;
        this.tvStartVip = tvStartVip;
        this.tvTitle = tvTitle;
        this.vpContainer = vpContainer;
        this.vpContent = vpContent;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtDialogSendGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogSendGiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and added to parent only when attachToParent is true,
        // which then needs a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_dialog_send_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogSendGiftBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Lookup order decides which id is reported when several are missing: if both tv_title and
        // vpContent are absent, only tv_title is named because the block breaks there.
        missingId: {
            id = R.id.autistic_tips;
            // The generic lookup casts to the declared type, so a view with this id but a
            // different class raises ClassCastException instead of a break.
            TextView autisticTips = ViewBindings.findChildViewById(rootView, id);
            if (autisticTips == null) {
                break missingId;
            }

            id = R.id.fl_gift_off;
            TextView flGiftOff = ViewBindings.findChildViewById(rootView, id);
            if (flGiftOff == null) {
                break missingId;
            }

            id = R.id.fl_gift_on;
            TextView flGiftOn = ViewBindings.findChildViewById(rootView, id);
            if (flGiftOn == null) {
                break missingId;
            }

            id = R.id.gift_prompt;
            ViewStub giftPrompt = ViewBindings.findChildViewById(rootView, id);
            if (giftPrompt == null) {
                break missingId;
            }

            id = R.id.tv_startvip;
            TextView tvStartVip = ViewBindings.findChildViewById(rootView, id);
            if (tvStartVip == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vpContainer;
            LinearLayout vpContainer = ViewBindings.findChildViewById(rootView, id);
            if (vpContainer == null) {
                break missingId;
            }

            id = R.id.vpContent;
            ViewPager2 vpContent = ViewBindings.findChildViewById(rootView, id);
            if (vpContent == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded; the root is cast to ConstraintLayout,
            // which must match the layout's top element.
            return new CCtDialogSendGiftBinding((ConstraintLayout) rootView, autisticTips, flGiftOff, flGiftOn,
                    giftPrompt, tvStartVip, tvTitle, vpContainer, vpContent);
        }
        // The missing id is converted to its resource name so the message names the view rather
        // than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
