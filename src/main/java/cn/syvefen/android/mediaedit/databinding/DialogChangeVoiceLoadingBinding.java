/*
 * Gives typed access to the voice-change loading dialog layout, which has a circular progress view
 * and two text views. Both inflate overloads end in bind, and callers can also call bind directly
 * on a view that is already inflated. bind looks up each required child once and stops at the
 * first one that is missing. The instance holds only references and never queries the view tree
 * again.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.views.CircularProgressView;

public final class DialogChangeVoiceLoadingBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CircularProgressView progressCircular;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvProgress;

    /**
     * Private, so an instance exists only after bind has found every child.
     */
    private DialogChangeVoiceLoadingBinding(@NonNull LinearLayout rootView,
            @NonNull CircularProgressView progressCircular, @NonNull TextView tvContent,
            @NonNull TextView tvProgress) {
        this.rootView = rootView;
        this.progressCircular = progressCircular;
        this.tvContent = tvContent;
        this.tvProgress = tvProgress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogChangeVoiceLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChangeVoiceLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always false, so inflate returns the new layout root rather than the
        // parent, while the parent still supplies layout params. When attachToParent is true,
        // parent must be non-null for the addView below.
        View root = inflater.inflate(R.layout.dialog_change_voice_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChangeVoiceLoadingBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so after a break id names the first view missing in
        // this order.
        missingId: {
            id = R.id.progress_circular;
            CircularProgressView progressCircular = ViewBindings.findChildViewById(rootView, id);
            if (progressCircular == null) {
                break missingId;
            }

            id = R.id.tvContent;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tvProgress;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            // The cast needs the root view to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new DialogChangeVoiceLoadingBinding((LinearLayout) rootView, progressCircular,
                    tvContent, tvProgress);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
