/*
 * Wraps the c_ct_dialog_bubble_status layout as a ViewBinding that holds typed references to eight
 * child views and the root RelativeLayout. Both inflate overloads inflate the layout and then call
 * bind, and bind can also be given a view that was already inflated. bind looks up each required
 * child and throws before building anything if one is absent. The private constructor is reached
 * only from bind, so every field is assigned once and is non-null for the life of the instance.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtDialogBubbleStatusBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final TextView bubbleContent;
    @NonNull
    public final ImageView bubbleIcon;
    @NonNull
    public final TextView bubbleName;
    @NonNull
    public final TextView bubbleTime;
    @NonNull
    public final TextView bubbleTimes;
    @NonNull
    public final ConstraintLayout dialogView;
    @NonNull
    public final TextView goBubble;
    @NonNull
    public final TextView operateBubble;
    /**
     * Not found by ID: bind casts the root view itself into this field, so it is the same object
     * that getRoot returns.
     */
    @NonNull
    public final RelativeLayout containerLayout;

    private CCtDialogBubbleStatusBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView bubbleContent,
            @NonNull ImageView bubbleIcon, @NonNull TextView bubbleName, @NonNull TextView bubbleTime,
            @NonNull TextView bubbleTimes, @NonNull ConstraintLayout dialogView, @NonNull TextView goBubble,
            @NonNull TextView operateBubble, @NonNull RelativeLayout containerLayout) {
        this.rootLayout = rootLayout;
        this.bubbleContent = bubbleContent;
        this.bubbleIcon = bubbleIcon;
        this.bubbleName = bubbleName;
        this.bubbleTime = bubbleTime;
        this.bubbleTimes = bubbleTimes;
        this.dialogView = dialogView;
        this.goBubble = goBubble;
        this.operateBubble = operateBubble;
        this.containerLayout = containerLayout;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CCtDialogBubbleStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogBubbleStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated with attachToRoot false, so the parent only supplies layout
        // params and attaching happens below. Passing attachToParent as true needs a non-null
        // parent, since addView is called on it directly.
        View root = inflater.inflate(R.layout.c_ct_dialog_bubble_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogBubbleStatusBinding bind(@NonNull View rootView) {
        // Set before each lookup, so once the block is left it holds the ID of the view that was
        // not found.
        int id;
        // A complete chain returns from inside this labeled block. Any failed null check falls
        // through to the break and on to the error below.
        missingId: {
            id = R.id.bubble_content;
            TextView bubbleContent = ViewBindings.findChildViewById(rootView, id);
            if (bubbleContent != null) {
                id = R.id.bubble_icon;
                ImageView bubbleIcon = ViewBindings.findChildViewById(rootView, id);
                if (bubbleIcon != null) {
                    id = R.id.bubble_name;
                    TextView bubbleName = ViewBindings.findChildViewById(rootView, id);
                    if (bubbleName != null) {
                        id = R.id.bubble_time;
                        TextView bubbleTime = ViewBindings.findChildViewById(rootView, id);
                        if (bubbleTime != null) {
                            id = R.id.bubble_times;
                            TextView bubbleTimes = ViewBindings.findChildViewById(rootView, id);
                            if (bubbleTimes != null) {
                                id = R.id.dialog_view;
                                ConstraintLayout dialogView = ViewBindings.findChildViewById(rootView, id);
                                if (dialogView != null) {
                                    id = R.id.go_bubble;
                                    TextView goBubble = ViewBindings.findChildViewById(rootView, id);
                                    if (goBubble != null) {
                                        id = R.id.operate_bubble;
                                        TextView operateBubble = ViewBindings.findChildViewById(rootView, id);
                                        if (operateBubble != null) {
                                            // The root is cast rather than looked up, so a root
                                            // that is not a RelativeLayout throws
                                            // ClassCastException here.
                                            RelativeLayout containerLayout = (RelativeLayout) rootView;
                                            return new CCtDialogBubbleStatusBinding((RelativeLayout) rootView,
                                                    bubbleContent, bubbleIcon, bubbleName, bubbleTime, bubbleTimes,
                                                    dialogView, goBubble, operateBubble, containerLayout);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only after a null lookup. If bubble_content and bubble_icon are found but
            // bubble_name is not, id still holds R.id.bubble_name at this point.
            break missingId;
        }
        // getResourceName turns the int ID into its package:type/entry name, so the message names
        // the missing view rather than giving a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
