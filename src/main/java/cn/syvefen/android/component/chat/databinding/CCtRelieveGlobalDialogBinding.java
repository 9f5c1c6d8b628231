/*
 * Holds references to the dialog layout's FrameLayout root and eight child views, found once so
 * callers can use fields. inflate builds the tree from R.layout.c_ct_relieve_global_dialog and
 * hands it to bind. bind looks up the ids in a fixed order, stops at the first one missing and
 * throws a NullPointerException that names it. No field points at the root besides the private one
 * returned by getRoot.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.chat.R;

/**
 * A view binding for the {@code c_ct_relieve_global_dialog} layout.
 */
@SuppressWarnings("unused")
public final class CCtRelieveGlobalDialogBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; bind casts the view it receives to FrameLayout, so a root of
     * another type fails with ClassCastException, but only after all child lookups have succeeded.
     */
    @NonNull
    private final FrameLayout rootView;
    
    @NonNull
    public final ConstraintLayout contentLayout;
    
    /**
     * Resolved from R.id.cl_root and typed as RelativeLayout; the view behind that id must be
     * assignable to RelativeLayout, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final RelativeLayout rootLayout;
    
    @NonNull
    public final RingAvatarView avatarView;
    
    @NonNull
    public final LinearLayout tagLayout;
    
    @NonNull
    public final TextView countdownText;
    
    /**
     * Resolved from R.id.tv_receive and typed as LinearLayout, as refuseLayout below is from
     * R.id.tv_refuse.
     */
    @NonNull
    public final LinearLayout receiveLayout;
    
    @NonNull
    public final LinearLayout refuseLayout;
    
    @NonNull
    public final TextView tipText;
    
    /**
     * Only bind calls this, after confirming that each argument is non-null.
     */
    private CCtRelieveGlobalDialogBinding(@NonNull FrameLayout rootView,
            @NonNull ConstraintLayout contentLayout, @NonNull RelativeLayout rootLayout,
            @NonNull RingAvatarView avatarView, @NonNull LinearLayout tagLayout,
            @NonNull TextView countdownText, @NonNull LinearLayout receiveLayout,
            @NonNull LinearLayout refuseLayout, @NonNull TextView tipText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.rootLayout = rootLayout;
        this.avatarView = avatarView;
        this.tagLayout = tagLayout;
        this.countdownText = countdownText;
        this.receiveLayout = receiveLayout;
        this.refuseLayout = refuseLayout;
        this.tipText = tipText;
    }
    
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static CCtRelieveGlobalDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static CCtRelieveGlobalDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes the returned view the dialog's root, which bind
        // requires; parent only contributes layout params.
        View root = inflater.inflate(R.layout.c_ct_relieve_global_dialog, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static CCtRelieveGlobalDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            // Lookups run in this order, so when several ids are absent the error reports only the
            // first: cl_content before cl_root, and so on down to tv_tip.
            id = R.id.cl_content;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.cl_root;
            RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rootLayout == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            RingAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.ll_tag;
            LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
            if (tagLayout == null) {
                break missingId;
            }

            id = R.id.tv_countdown;
            TextView countdownText = ViewBindings.findChildViewById(rootView, id);
            if (countdownText == null) {
                break missingId;
            }

            id = R.id.tv_receive;
            LinearLayout receiveLayout = ViewBindings.findChildViewById(rootView, id);
            if (receiveLayout == null) {
                break missingId;
            }

            id = R.id.tv_refuse;
            LinearLayout refuseLayout = ViewBindings.findChildViewById(rootView, id);
            if (refuseLayout == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }

            // The FrameLayout cast happens only here, after every child has been found.
            return new CCtRelieveGlobalDialogBinding((FrameLayout) rootView, contentLayout, rootLayout,
                    avatarView, tagLayout, countdownText, receiveLayout, refuseLayout, tipText);
        }
        // id still holds the value from the failing lookup, and getResourceName turns it into a
        // readable name. For example, a missing tv_tip gives a message ending in the tv_tip entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
