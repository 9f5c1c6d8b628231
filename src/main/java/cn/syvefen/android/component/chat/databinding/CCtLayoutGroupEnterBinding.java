/*
 * Binds the group enter layout: a background image, a close icon, an icon, a description text and
 * an enter text, inside a ConstraintLayout root. bind casts the root first, then finds the five
 * children by ID in order and throws, naming the first missing one. The root is stored both
 * privately and as containerLayout. Both inflate overloads inflate detached and delegate to bind.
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

public final class CCtLayoutGroupEnterBinding implements ViewBinding {

    /**
     * Same ConstraintLayout object that getRoot returns, because bind passes the root view for
     * both arguments.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final ImageView ivBackground;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvEnterGroup;

    private CCtLayoutGroupEnterBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootLayout = constraintLayout;
        this.containerLayout = constraintLayout2;
        this.ivBackground = imageView;
        this.ivClose = imageView2;
        this.ivIcon = imageView3;
        this.tvDesc = textView;
        this.tvEnterGroup = textView2;
    }

    @NonNull
    public static CCtLayoutGroupEnterBinding bind(@NonNull View view) {
        // Unlike sibling bindings, the root is cast before any lookup, so a wrong root type fails
        // with ClassCastException before any ID is checked.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // id is reassigned before every lookup, so a missing tvDesc, for example, is what the
        // exception names.
        int id = R.id.ivBackground;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.ivClose;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView2 != null) {
                id = R.id.ivIcon;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView3 != null) {
                    id = R.id.tvDesc;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = R.id.tvEnterGroup;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView2 != null) {
                            // The cast root fills both the root and containerLayout parameters.
                            return new CCtLayoutGroupEnterBinding(constraintLayout, constraintLayout, imageView, imageView2, imageView3, textView, textView2);
                        }
                    }
                }
            }
        }
        // getResourceName turns the last attempted int ID into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtLayoutGroupEnterBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent and no attachment, so the root is returned standalone.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static CCtLayoutGroupEnterBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot false makes the call return the layout root for bind while the parent, if
        // any, supplies layout parameters.
        View inflate = layoutInflater.inflate(R.layout.c_ct_layout_group_enter, viewGroup, false);
        if (attachToParent) {
            // Needs a non-null viewGroup whenever attachToParent is true.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
