/*
 * Resolves the combo layout's child views into typed fields once, so callers need no lookups of
 * their own. Both inflate overloads create the view and pass it to bind. bind finds each child by
 * id in a fixed order and throws as soon as one is missing, so a binding object only exists with
 * all six views present.
 */
package com.syvefen.ringgift.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syvefen.ringgift.R;
import com.syvefen.ringgift.view.DonutProgressView;

/**
 * Binding for layout_chatroom_gift_hit: the combo button (flCombo) with its countdown ring
 * (cpbTime) and the four preset-amount options. bind takes the view the layout was inflated into.
 */
public final class LayoutChatroomGiftHitBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final DonutProgressView cpbTime;
    @NonNull
    public final FrameLayout flCombo;
    @NonNull
    public final TextView tvComboFour;
    @NonNull
    public final TextView tvComboOne;
    @NonNull
    public final TextView tvComboThree;
    @NonNull
    public final TextView tvComboTwo;

    private LayoutChatroomGiftHitBinding(@NonNull View rootView, @NonNull DonutProgressView cpbTime,
                                         @NonNull FrameLayout flCombo, @NonNull TextView tvComboFour,
                                         @NonNull TextView tvComboOne, @NonNull TextView tvComboThree,
                                         @NonNull TextView tvComboTwo) {
        this.rootView = rootView;
        this.cpbTime = cpbTime;
        this.flCombo = flCombo;
        this.tvComboFour = tvComboFour;
        this.tvComboOne = tvComboOne;
        this.tvComboThree = tvComboThree;
        this.tvComboTwo = tvComboTwo;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The view given to bind; for the inflate overloads this is the inflated layout root
        // itself.
        return rootView;
    }

    @NonNull
    public static LayoutChatroomGiftHitBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutChatroomGiftHitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Always inflated unattached, then added below if asked, so the method returns the layout
        // root rather than the parent that LayoutInflater returns when it attaches.
        View root = inflater.inflate(R.layout.layout_chatroom_gift_hit, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutChatroomGiftHitBinding bind(@NonNull View rootView) {
        // id always holds the id currently being looked up, so when a lookup fails the break
        // leaves the block with id still naming that view. For example, if fl_combo is absent, id
        // is R.id.fl_combo at the break and the error names it.
        int id = R.id.cpb_time;
        missing:
        {
            DonutProgressView cpbTime = ViewBindings.findChildViewById(rootView, id);
            if (cpbTime == null) {
                break missing;
            }
            id = R.id.fl_combo;
            FrameLayout flCombo = ViewBindings.findChildViewById(rootView, id);
            if (flCombo == null) {
                break missing;
            }
            id = R.id.tv_combo_four;
            TextView tvComboFour = ViewBindings.findChildViewById(rootView, id);
            if (tvComboFour == null) {
                break missing;
            }
            id = R.id.tv_combo_one;
            TextView tvComboOne = ViewBindings.findChildViewById(rootView, id);
            if (tvComboOne == null) {
                break missing;
            }
            id = R.id.tv_combo_three;
            TextView tvComboThree = ViewBindings.findChildViewById(rootView, id);
            if (tvComboThree == null) {
                break missing;
            }
            id = R.id.tv_combo_two;
            TextView tvComboTwo = ViewBindings.findChildViewById(rootView, id);
            if (tvComboTwo == null) {
                break missing;
            }
            // Reached only when all six lookups returned a view.
            return new LayoutChatroomGiftHitBinding(rootView, cpbTime, flCombo, tvComboFour, tvComboOne,
                    tvComboThree, tvComboTwo);
        }
        // getResourceName turns the numeric id into its readable package:type/name form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
