/*
 * Binds the c_ct_dialog_buy_failed_layout layout to a ViewBinding whose root is a ConstraintLayout
 * and which holds a mask view and two text views. Both inflate overloads end in bind. bind looks
 * up the three children in order and throws if any is absent, so each field is non-null once the
 * binding exists.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtDialogBuyFailedLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final View maskView;
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final TextView contentText;

    private CCtDialogBuyFailedLayoutBinding(@NonNull ConstraintLayout rootLayout, @NonNull View maskView,
            @NonNull TextView cancelText, @NonNull TextView contentText) {
        this.rootLayout = rootLayout;
        this.maskView = maskView;
        this.cancelText = cancelText;
        this.contentText = contentText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CCtDialogBuyFailedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogBuyFailedLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, if any, only supplies layout params here. Passing attachToParent as true
        // with a null parent fails at the addView call.
        View root = inflater.inflate(R.layout.c_ct_dialog_buy_failed_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogBuyFailedLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.mask;
            // Typed as a plain View, so the mask's widget class does not matter to the binding.
            View maskView = ViewBindings.findChildViewById(rootView, id);
            if (maskView != null) {
                id = R.id.tvCancel;
                TextView cancelText = ViewBindings.findChildViewById(rootView, id);
                if (cancelText != null) {
                    id = R.id.tvContent;
                    TextView contentText = ViewBindings.findChildViewById(rootView, id);
                    if (contentText != null) {
                        // Reached only when all three lookups succeed. The root must be a
                        // ConstraintLayout, or the cast throws.
                        return new CCtDialogBuyFailedLayoutBinding((ConstraintLayout) rootView, maskView, cancelText,
                                contentText);
                    }
                }
            }
            // Any null lookup ends here with id holding that lookup's ID. For example, a missing
            // tvCancel leaves R.id.tvCancel in id.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
