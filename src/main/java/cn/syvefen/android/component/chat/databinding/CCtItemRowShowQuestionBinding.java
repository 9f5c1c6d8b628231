/*
 * Binds the question row layout. The ConstraintLayout root is exposed both as rootView and as
 * container, and bind finds the two required text views beneath it. A missing text view makes bind
 * throw a NullPointerException naming its id.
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

public final class CCtItemRowShowQuestionBinding implements ViewBinding {
    /**
     * Same object as rootView, because bind passes the cast root for both parameters.
     */
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvQuestionQ;
    @NonNull
    public final TextView tvTitle;

    private CCtItemRowShowQuestionBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull TextView tvQuestionQ, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.container = container;
        this.tvQuestionQ = tvQuestionQ;
        this.tvTitle = tvTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtItemRowShowQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemRowShowQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against the parent for layout parameters only. The addView below attaches it
        // and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_item_row_show_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemRowShowQuestionBinding bind(@NonNull View rootView) {
        // The cast comes before any lookup, so a root of another class throws ClassCastException
        // before any child is searched.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        int i = R.id.tv_question_q;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (textView != null) {
            i = R.id.tv_title;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (textView2 != null) {
                return new CCtItemRowShowQuestionBinding(constraintLayout, constraintLayout, textView, textView2);
            }
        }
        // If tv_question_q is missing, tv_title is never searched and the message names
        // tv_question_q.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
