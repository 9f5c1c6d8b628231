/*
 * Binds the applying-template dialog layout to typed fields: a FrameLayout holding a ProgressBar
 * and a content TextView. Both inflate overloads lead into bind, which resolves progress_circular
 * and then tvContent, and throws if either lookup fails.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.mediaedit.R;
public final class EditDialogApplyingTemplateBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ProgressBar progressCircular;

    @NonNull
    public final TextView tvContent;

    private EditDialogApplyingTemplateBinding(@NonNull FrameLayout rootView,
            @NonNull ProgressBar progressCircular, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.progressCircular = progressCircular;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditDialogApplyingTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditDialogApplyingTemplateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the dialog root that bind expects;
        // attaching happens separately after inflation.
        View root = inflater.inflate(R.layout.edit_dialog_applying_template, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditDialogApplyingTemplateBinding bind(@NonNull View rootView) {
        int id;
        // A break out of this labeled block skips the constructor and falls through to the
        // exception below.
        missingId: {
            id = R.id.progress_circular;
            ProgressBar progressCircular = ViewBindings.findChildViewById(rootView, id);
            if (progressCircular == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            // rootView must be a FrameLayout for this cast to succeed.
            return new EditDialogApplyingTemplateBinding((FrameLayout) rootView, progressCircular,
                    tvContent);
        }
        // getResourceName turns the numeric id into a readable package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
