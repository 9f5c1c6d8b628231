/*
 * Binds the LinearLayout root of l_cm_meta_snackbar_view together with its two TextViews. inflate
 * produces the view tree and delegates to bind. bind checks tvToast first and btnChat second, and
 * builds the binding only when both exist.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.lib.sensetime.R;

/**
 * Holds the views of l_cm_meta_snackbar_view, the plaza's cool/say-hi snackbar: its text and the chat button.
 */
public final class LCmMetaSnackbarViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvToast;
    @NonNull
    public final TextView btnChat;

    private LCmMetaSnackbarViewBinding(@NonNull LinearLayout rootView, @NonNull TextView tvToast, @NonNull TextView btnChat) {
        this.rootView = rootView;
        this.tvToast = tvToast;
        this.btnChat = btnChat;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * No parent and no attaching: the returned root has no layout params from a container.
     */
    @NonNull
    public static LCmMetaSnackbarViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmMetaSnackbarViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // parent supplies layout params only. The addView call is what attaches, and it needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.l_cm_meta_snackbar_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmMetaSnackbarViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is updated before each lookup so the throw can name the view that failed. With
            // both views missing, tvToast is reported.
            id = R.id.tvToast;
            TextView tvToast = ViewBindings.findChildViewById(rootView, id);
            if (tvToast == null) {
                break missingId;
            }
            id = R.id.btnChat;
            TextView btnChat = ViewBindings.findChildViewById(rootView, id);
            if (btnChat == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or this cast throws ClassCastException after both
            // lookups succeed.
            return new LCmMetaSnackbarViewBinding((LinearLayout) rootView, tvToast, btnChat);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
