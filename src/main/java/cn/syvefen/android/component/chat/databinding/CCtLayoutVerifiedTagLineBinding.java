/*
 * Binds the verified-tag line layout: a LinearLayout root holding a flow layout for tags and a tip
 * text view. `inflate` builds the tree and calls `bind`. `bind` looks up the flow layout first,
 * then casts the root as `container`, then looks up the tip. It throws naming the first absent id,
 * so a returned holder has every field set.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.component.chat.view.SpannableTextView;
import cn.syvefen.android.platform.view.FlowLayoutWithMaxLine;

public final class CCtLayoutVerifiedTagLineBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FlowLayoutWithMaxLine verifiedTagLine;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final SpannableTextView textTip;

    private CCtLayoutVerifiedTagLineBinding(@NonNull LinearLayout rootView,
            @NonNull FlowLayoutWithMaxLine verifiedTagLine, @NonNull LinearLayout container,
            @NonNull SpannableTextView textTip) {
        this.rootView = rootView;
        this.verifiedTagLine = verifiedTagLine;
        this.container = container;
        this.textTip = textTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutVerifiedTagLineBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout params are not taken from any container, and attaching
        // is left to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutVerifiedTagLineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the root receive parent-based layout
        // params while the call still returns the root for `bind`.
        View root = inflater.inflate(R.layout.c_ct_layout_verified_tag_line, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutVerifiedTagLineBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view, so a missing one is reported by its resource name.
        int id;
        missingId: {
            // The field verifiedTagLine is filled from id fl_ct_layout_verified_tag_line, so a
            // search of the layout for the field's name will not find this view.
            id = R.id.fl_ct_layout_verified_tag_line;
            FlowLayoutWithMaxLine verifiedTagLine = ViewBindings.findChildViewById(rootView, id);
            if (verifiedTagLine == null) {
                break missingId;
            }

            // container is the root cast, not a lookup; a root that is not a LinearLayout throws
            // ClassCastException here, after the flow layout was found.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.text_tip;
            SpannableTextView textTip = ViewBindings.findChildViewById(rootView, id);
            if (textTip == null) {
                break missingId;
            }

            return new CCtLayoutVerifiedTagLineBinding((LinearLayout) rootView, verifiedTagLine,
                    container, textTip);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // id holds fl_ct_layout_verified_tag_line or text_tip, whichever lookup returned null
        // first; for example, with both absent, the flow layout's id is named.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
