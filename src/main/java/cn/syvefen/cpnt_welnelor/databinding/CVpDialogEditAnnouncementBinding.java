/*
 * Gives typed access to the announcement edit dialog's confirm text, content input and title,
 * under a ConstraintLayout root. Both inflate overloads inflate the layout and pass it to bind,
 * which fetches btnSure, etContent and tvTitle in that order and throws with the name of the first
 * missing ID.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpDialogEditAnnouncementBinding implements ViewBinding {
    @NonNull
    public final TextView btnSure;
    @NonNull
    public final EditText etContent;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvTitle;

    private CVpDialogEditAnnouncementBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnSure, @NonNull EditText etContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnSure = btnSure;
        this.etContent = etContent;
        this.tvTitle = tvTitle;
    }

    /**
     * Each lookup overwrites id before searching, so after a break id still names the view that
     * failed. If etContent were missing, the exception would report that ID even though btnSure
     * was found.
     */
    @NonNull
    public static CVpDialogEditAnnouncementBinding bind(@NonNull View rootView) {
        int id = R.id.btnSure;
        missingView: {
            TextView btnSureTextView = ViewBindings.findChildViewById(rootView, id);
            if (btnSureTextView == null) {
                break missingView;
            }
            id = R.id.etContent;
            EditText etContentEditText = ViewBindings.findChildViewById(rootView, id);
            if (etContentEditText == null) {
                break missingView;
            }
            id = R.id.tvTitle;
            TextView tvTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleTextView == null) {
                break missingView;
            }
            // Casting the root to ConstraintLayout means this binding only fits views whose top
            // element is of that type.
            return new CVpDialogEditAnnouncementBinding((ConstraintLayout) rootView, btnSureTextView, etContentEditText, tvTitleTextView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CVpDialogEditAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpDialogEditAnnouncementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added by hand, so a true attachToParent needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.c_vp_dialog_edit_announcement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
