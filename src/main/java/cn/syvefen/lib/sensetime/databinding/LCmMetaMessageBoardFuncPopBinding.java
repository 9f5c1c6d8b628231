/*
 * Inflates or wraps the message menu layout and exposes its reply, report and delete entries and
 * two dividers as typed fields. Both inflate overloads end in bind, which looks up each child by
 * id in a fixed order and fails on the first one absent, so a constructed instance always has all
 * five views.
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
 * Holds the views of l_cm_meta_message_board_func_pop, the long-press menu of a board message: reply,
 * report and delete with the dividers between them.
 */
public final class LCmMetaMessageBoardFuncPopBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView replyView;
    @NonNull
    public final View reportDivider;
    @NonNull
    public final TextView reportView;
    @NonNull
    public final View deleteDivider;
    @NonNull
    public final TextView deleteView;

    private LCmMetaMessageBoardFuncPopBinding(@NonNull LinearLayout rootView, @NonNull TextView replyView, @NonNull View reportDivider, @NonNull TextView reportView, @NonNull View deleteDivider, @NonNull TextView deleteView) {
        this.rootView = rootView;
        this.replyView = replyView;
        this.reportDivider = reportDivider;
        this.reportView = reportView;
        this.deleteDivider = deleteDivider;
        this.deleteView = deleteView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmMetaMessageBoardFuncPopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmMetaMessageBoardFuncPopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false here so the root only takes layout params from parent; attaching
        // is done separately below, and attachToParent true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.l_cm_meta_message_board_func_pop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmMetaMessageBoardFuncPopBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the error path with id still
        // set to the view that was missing.
        missingId: {
            id = R.id.replyView;
            TextView replyView = ViewBindings.findChildViewById(rootView, id);
            if (replyView == null) {
                // Later lookups are skipped, so only the first missing view is reported; with
                // reportView and deleteView both absent, the message names reportView.
                break missingId;
            }
            id = R.id.reportDivider;
            View reportDivider = ViewBindings.findChildViewById(rootView, id);
            if (reportDivider == null) {
                break missingId;
            }
            id = R.id.reportView;
            TextView reportView = ViewBindings.findChildViewById(rootView, id);
            if (reportView == null) {
                break missingId;
            }
            id = R.id.deleteDivider;
            View deleteDivider = ViewBindings.findChildViewById(rootView, id);
            if (deleteDivider == null) {
                break missingId;
            }
            id = R.id.deleteView;
            TextView deleteView = ViewBindings.findChildViewById(rootView, id);
            if (deleteView == null) {
                break missingId;
            }
            // Reached only when all five lookups succeeded; the root must be a LinearLayout or the
            // cast throws ClassCastException.
            return new LCmMetaMessageBoardFuncPopBinding((LinearLayout) rootView, replyView, reportDivider, reportView, deleteDivider, deleteView);
        }
        // getResourceName gives the id's full package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
