/*
 * Binds the c_usr_dialog_soulmate_report layout, a LinearLayout root with two text views, to typed
 * fields. Both inflate overloads end in bind, which checks cancelTv before reportBgTv. bind throws
 * a NullPointerException naming the first one missing, so a binding it returns has no null field.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.home.R;

public final class CUsrDialogSoulmateReportBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView cancelTv;

    @NonNull
    public final TextView reportBgTv;

    private CUsrDialogSoulmateReportBinding(@NonNull LinearLayout root, @NonNull TextView cancelTv,
            @NonNull TextView reportBgTv) {
        this.root = root;
        this.cancelTv = cancelTv;
        this.reportBgTv = reportBgTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CUsrDialogSoulmateReportBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated without container layout params and left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrDialogSoulmateReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_usr_dialog_soulmate_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrDialogSoulmateReportBinding bind(@NonNull View rootView) {
        int id;
        // A break skips the constructor and goes straight to the throw, with id still naming the
        // lookup that failed; when both views are missing, only cancelTv is reported.
        missingId: {
            id = R.id.cancelTv;
            TextView cancelTv = ViewBindings.findChildViewById(rootView, id);
            if (cancelTv == null) {
                break missingId;
            }

            id = R.id.reportBgTv;
            TextView reportBgTv = ViewBindings.findChildViewById(rootView, id);
            if (reportBgTv == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new CUsrDialogSoulmateReportBinding((LinearLayout) rootView, cancelTv, reportBgTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
