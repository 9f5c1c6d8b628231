/*
 * Binds a dialog layout rooted in a FrameLayout with a title image, days and tips texts, and
 * cancel and confirm texts. inflate builds the layout, optionally attaches it, and passes the root
 * to bind. bind looks up the five children in order, throwing with the name of the first missing
 * one. The resulting object exposes them as final fields and the root through getRoot.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpMusicMarketProducerMyselfDialogBinding implements ViewBinding {
    @NonNull
    public final TextView days;
    /**
     * The root is a FrameLayout because bind casts to it; any other root type fails with
     * ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TextView tips;
    @NonNull
    public final ImageView titleSignUpInvitation;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvConfirm;

    private CVpMusicMarketProducerMyselfDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView days, @NonNull TextView tips, @NonNull ImageView titleSignUpInvitation, @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.days = days;
        this.tips = tips;
        this.titleSignUpInvitation = titleSignUpInvitation;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpMusicMarketProducerMyselfDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from one and stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpMusicMarketProducerMyselfDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater size the root from parent's layout
        // params without adding it yet.
        View root = inflater.inflate(R.layout.c_vp_music_market_producer_myself_dialog, parent, false);
        // If attachToParent is true, parent must be non-null, since the root is added to it here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpMusicMarketProducerMyselfDialogBinding bind(@NonNull View rootView) {
        // i follows the lookup order days, tips, title_sign_up_invitation, tvCancel, tvConfirm. A
        // missing tvCancel, for example, throws with its resource name, and the three views
        // already found are dropped.
        int i = R.id.days;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (textView != null) {
            i = R.id.tips;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (textView2 != null) {
                i = R.id.title_sign_up_invitation;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
                if (imageView != null) {
                    i = R.id.tvCancel;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (textView3 != null) {
                        i = R.id.tvConfirm;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, i);
                        if (textView4 != null) {
                            // Only reached when all five lookups succeeded, so no field is null.
                            return new CVpMusicMarketProducerMyselfDialogBinding((FrameLayout) rootView, textView, textView2, imageView, textView3, textView4);
                        }
                    }
                }
            }
        }
        // getResourceName turns the integer ID left in i into its readable resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
