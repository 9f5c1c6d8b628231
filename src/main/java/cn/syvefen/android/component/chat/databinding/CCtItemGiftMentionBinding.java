/*
 * Binds the c_ct_item_gift_mention layout, giving typed access to an ImageView and six TextViews
 * under a ConstraintLayout root. Both inflate overloads end in bind, which looks each id up in a
 * fixed order. It either throws a NullPointerException naming the first missing one or passes all
 * seven views to the private constructor. A holder therefore exists only when every field refers
 * to a real view, and the root must be a ConstraintLayout for the final cast.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtItemGiftMentionBinding implements ViewBinding {
    /**
     * Kept private and returned through getRoot as the ViewBinding contract requires.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView giftIcon;
    @NonNull
    public final TextView ignoreText;
    @NonNull
    public final TextView leftTime;
    @NonNull
    public final TextView receiveCounts;
    @NonNull
    public final TextView receiveGift;
    @NonNull
    public final TextView receiveLeftTime;
    @NonNull
    public final TextView receiveTitle;

    private CCtItemGiftMentionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView giftIcon,
                                      @NonNull TextView ignoreText, @NonNull TextView leftTime,
                                      @NonNull TextView receiveCounts, @NonNull TextView receiveGift,
                                      @NonNull TextView receiveLeftTime, @NonNull TextView receiveTitle) {
        this.rootView = rootView;
        this.giftIcon = giftIcon;
        this.ignoreText = ignoreText;
        this.leftTime = leftTime;
        this.receiveCounts = receiveCounts;
        this.receiveGift = receiveGift;
        this.receiveLeftTime = receiveLeftTime;
        this.receiveTitle = receiveTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtItemGiftMentionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, no layout parameters are built for the root from its XML layout_
        // attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemGiftMentionBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching here keeps the return value the inflated root instead of parent; attaching
        // is done below and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_item_gift_mention, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemGiftMentionBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        missingId:
        {
            // Order matters only for reporting: if gift_icon and left_time are both missing,
            // gift_icon is the one named.
            id = R.id.gift_icon;
            ImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
            if (giftIcon == null) {
                break missingId;
            }

            id = R.id.ignore_text;
            TextView ignoreText = ViewBindings.findChildViewById(rootView, id);
            if (ignoreText == null) {
                break missingId;
            }

            id = R.id.left_time;
            TextView leftTime = ViewBindings.findChildViewById(rootView, id);
            if (leftTime == null) {
                break missingId;
            }

            id = R.id.receive_counts;
            TextView receiveCounts = ViewBindings.findChildViewById(rootView, id);
            if (receiveCounts == null) {
                break missingId;
            }

            id = R.id.receive_gift;
            TextView receiveGift = ViewBindings.findChildViewById(rootView, id);
            if (receiveGift == null) {
                break missingId;
            }

            id = R.id.receive_left_time;
            TextView receiveLeftTime = ViewBindings.findChildViewById(rootView, id);
            if (receiveLeftTime == null) {
                break missingId;
            }

            id = R.id.receive_title;
            TextView receiveTitle = ViewBindings.findChildViewById(rootView, id);
            if (receiveTitle == null) {
                break missingId;
            }

            // Reached only after all seven lookups returned non-null views.
            return new CCtItemGiftMentionBinding((ConstraintLayout) rootView, giftIcon, ignoreText,
                    leftTime, receiveCounts, receiveGift, receiveLeftTime, receiveTitle);
        }
        // id keeps the last id tried, so a missing receive_title yields a message ending with a
        // name of the form package:id/receive_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
