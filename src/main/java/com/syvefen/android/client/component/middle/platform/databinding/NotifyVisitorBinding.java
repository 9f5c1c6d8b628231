/*
 * Exposes the notify_visitor layout as twelve typed views under a RelativeLayout root: four
 * ImageViews, four TextViews, three RelativeLayouts and one LinearLayout. Three numbered sets,
 * ivAvatarN, userLayoutN and userNameN for N from 1 to 3, sit beside ivAvatarTop, notifyTopLine
 * and tvVisitRank. bind looks up all twelve by id before constructing anything. Either every field
 * is filled, or no binding exists and a NullPointerException names the first absent id.
 */
package com.syvefen.android.client.component.middle.platform.databinding;

import com.syvefen.android.client.component.middle.platform.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class NotifyVisitorBinding implements ViewBinding {
    /**
     * Typed RelativeLayout because bind casts the passed view to that class; getRoot returns this
     * same instance.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivAvatar1;

    @NonNull
    public final ImageView ivAvatar2;

    @NonNull
    public final ImageView ivAvatar3;

    @NonNull
    public final ImageView ivAvatarTop;

    @NonNull
    public final LinearLayout notifyTopLine;

    @NonNull
    public final TextView tvVisitRank;

    /**
     * Held as RelativeLayout, so the view carrying user_layout1 in the layout must be that class
     * or a subclass; otherwise bind fails with ClassCastException.
     */
    @NonNull
    public final RelativeLayout userLayout1;

    @NonNull
    public final RelativeLayout userLayout2;

    @NonNull
    public final RelativeLayout userLayout3;

    @NonNull
    public final TextView userName1;

    @NonNull
    public final TextView userName2;

    @NonNull
    public final TextView userName3;

    /**
     * Arguments are positional and several share a type. The ImageView, RelativeLayout and
     * TextView runs must stay in field order, because a swap compiles and silently binds the wrong
     * view.
     */
    private NotifyVisitorBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAvatar1,
                                @NonNull ImageView ivAvatar2, @NonNull ImageView ivAvatar3,
                                @NonNull ImageView ivAvatarTop, @NonNull LinearLayout notifyTopLine,
                                @NonNull TextView tvVisitRank, @NonNull RelativeLayout userLayout1,
                                @NonNull RelativeLayout userLayout2,
                                @NonNull RelativeLayout userLayout3, @NonNull TextView userName1,
                                @NonNull TextView userName2, @NonNull TextView userName3) {
        this.rootView = rootView;
        this.ivAvatar1 = ivAvatar1;
        this.ivAvatar2 = ivAvatar2;
        this.ivAvatar3 = ivAvatar3;
        this.ivAvatarTop = ivAvatarTop;
        this.notifyTopLine = notifyTopLine;
        this.tvVisitRank = tvVisitRank;
        this.userLayout1 = userLayout1;
        this.userLayout2 = userLayout2;
        this.userLayout3 = userLayout3;
        this.userName1 = userName1;
        this.userName2 = userName2;
        this.userName3 = userName3;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NotifyVisitorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NotifyVisitorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // notify_visitor is inflated with attachToRoot false even when a parent is given. This
        // means root is always the layout's own top view, which bind needs to cast.
        View root = inflater.inflate(R.layout.notify_visitor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NotifyVisitorBinding bind(@NonNull View rootView) {
        int id;
        // The twelve lookups run in the order written. If user_layout2 and user_name1 are both
        // absent, user_layout2 is reported because it is checked earlier.
        missingId: {
            id = R.id.iv_avatar1;
            ImageView ivAvatar1 = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar1 == null) {
                break missingId;
            }

            id = R.id.iv_avatar2;
            ImageView ivAvatar2 = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar2 == null) {
                break missingId;
            }

            id = R.id.iv_avatar3;
            ImageView ivAvatar3 = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar3 == null) {
                break missingId;
            }

            id = R.id.iv_avatar_top;
            ImageView ivAvatarTop = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatarTop == null) {
                break missingId;
            }

            // A LinearLayout is expected at notify_top_line. A view of another class here throws
            // ClassCastException at this assignment rather than reaching the null check.
            id = R.id.notify_top_line;
            LinearLayout notifyTopLine = ViewBindings.findChildViewById(rootView, id);
            if (notifyTopLine == null) {
                break missingId;
            }

            id = R.id.tv_visit_rank;
            TextView tvVisitRank = ViewBindings.findChildViewById(rootView, id);
            if (tvVisitRank == null) {
                break missingId;
            }

            id = R.id.user_layout1;
            RelativeLayout userLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (userLayout1 == null) {
                break missingId;
            }

            id = R.id.user_layout2;
            RelativeLayout userLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (userLayout2 == null) {
                break missingId;
            }

            id = R.id.user_layout3;
            RelativeLayout userLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (userLayout3 == null) {
                break missingId;
            }

            id = R.id.user_name1;
            TextView userName1 = ViewBindings.findChildViewById(rootView, id);
            if (userName1 == null) {
                break missingId;
            }

            id = R.id.user_name2;
            TextView userName2 = ViewBindings.findChildViewById(rootView, id);
            if (userName2 == null) {
                break missingId;
            }

            id = R.id.user_name3;
            TextView userName3 = ViewBindings.findChildViewById(rootView, id);
            if (userName3 == null) {
                break missingId;
            }

            // By this point all twelve children are non-null, which satisfies the @NonNull
            // contract of every public field.
            return new NotifyVisitorBinding((RelativeLayout) rootView, ivAvatar1, ivAvatar2,
                    ivAvatar3, ivAvatarTop, notifyTopLine, tvVisitRank, userLayout1, userLayout2,
                    userLayout3, userName1, userName2, userName3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName turns the stored int back into a readable name for the message. The
        // exception type is NullPointerException even though nothing was dereferenced.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
