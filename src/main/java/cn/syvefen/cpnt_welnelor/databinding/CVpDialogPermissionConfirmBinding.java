/*
 * Builds the permission-confirm dialog's view tree from its layout, or wraps one that already
 * exists, and keeps the avatar, two buttons, name and title as final fields. Both inflate
 * overloads end in bind. bind looks up every child by id and throws before building anything if
 * one is absent, so every instance holds five non-null views. The root is stored privately and
 * handed out by getRoot for adding to a window or parent.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpDialogPermissionConfirmBinding implements ViewBinding {

    @NonNull
    public final RingAvatarView avatar;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView confirm;

    @NonNull
    public final TextView name;

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView title;

    /**
     * Arguments are positional and four of them are TextViews, so swapping two compiles but binds
     * the wrong views; bind passes them in lookup order.
     */
    private CVpDialogPermissionConfirmBinding(@NonNull ConstraintLayout constraintLayout, @NonNull RingAvatarView ringAvatarView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.rootLayout = constraintLayout;
        this.avatar = ringAvatarView;
        this.cancel = textView;
        this.confirm = textView2;
        this.name = textView3;
        this.title = textView4;
    }

    @NonNull
    public static CVpDialogPermissionConfirmBinding bind(@NonNull View view) {
        // id always holds the id last searched, so when a lookup returns null the throw below
        // names that view; e.g. with ivHead found but tvCacel absent, the message carries
        // tvCacel's resource name.
        int id = R.id.ivHead;
        RingAvatarView ringAvatarView = (RingAvatarView) ViewBindings.findChildViewById(view, id);
        if (ringAvatarView != null) {
            id = R.id.tvCacel;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.tvConfirm;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    id = R.id.tvName;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView3 != null) {
                        id = R.id.tvTitle;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView4 != null) {
                            // The root itself is cast, so a layout whose top element is not a
                            // ConstraintLayout throws ClassCastException here rather than the
                            // missing-view exception.
                            return new CVpDialogPermissionConfirmBinding((ConstraintLayout) view, ringAvatarView, textView, textView2, textView3, textView4);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CVpDialogPermissionConfirmBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent the inflater makes no layout params for the root, so layout_ attributes
        // on the root element are ignored.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static CVpDialogPermissionConfirmBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing false still lets a non-null parent supply layout params; the view is added by
        // hand below only when asked, which needs a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.c_vp_dialog_permission_confirm, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
