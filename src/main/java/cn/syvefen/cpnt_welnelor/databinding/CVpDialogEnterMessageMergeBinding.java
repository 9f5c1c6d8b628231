/*
 * Binds the enter message merge layout: a ConstraintLayout root holding a SwitchButton, a
 * description, a main title and a title. Both inflate overloads inflate the layout unattached and
 * delegate to bind, which finds the four children in order and builds the binding only when all of
 * them are present.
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

import cn.syvefen.android.view.SwitchButton;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpDialogEnterMessageMergeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Unlike the enter animation binding, the view under R.id.switchView is typed as SwitchButton
     * here, so the layout element must be that widget or a subclass.
     */
    @NonNull
    public final SwitchButton switchView;
    @NonNull
    public final TextView tvDesc;
    @NonNull
    public final TextView tvMainTitle;
    @NonNull
    public final TextView tvTitle;

    private CVpDialogEnterMessageMergeBinding(@NonNull ConstraintLayout rootView, @NonNull SwitchButton switchView, @NonNull TextView tvDesc, @NonNull TextView tvMainTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.switchView = switchView;
        this.tvDesc = tvDesc;
        this.tvMainTitle = tvMainTitle;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static CVpDialogEnterMessageMergeBinding bind(@NonNull View rootView) {
        // id starts at the first lookup and is reassigned before each later one. A missing
        // tvMainTitle, for instance, leaves id at R.id.tvMainTitle for the error message.
        int id = R.id.switchView;
        missingView: {
            SwitchButton switchViewSwitchButton = ViewBindings.findChildViewById(rootView, id);
            if (switchViewSwitchButton == null) {
                break missingView;
            }
            id = R.id.tvDesc;
            TextView tvDescTextView = ViewBindings.findChildViewById(rootView, id);
            if (tvDescTextView == null) {
                break missingView;
            }
            id = R.id.tvMainTitle;
            TextView tvMainTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (tvMainTitleTextView == null) {
                break missingView;
            }
            id = R.id.tvTitle;
            TextView tvTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleTextView == null) {
                break missingView;
            }
            // The root must be a ConstraintLayout for this cast to succeed.
            return new CVpDialogEnterMessageMergeBinding((ConstraintLayout) rootView, switchViewSwitchButton, tvDescTextView,
                tvMainTitleTextView, tvTitleTextView);
        }
        // getResourceName turns the numeric ID into its package:id/entry form so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CVpDialogEnterMessageMergeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpDialogEnterMessageMergeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and then calling addView means a true attachToParent
        // with a null parent fails at that call.
        View root = inflater.inflate(R.layout.c_vp_dialog_enter_message_merge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
