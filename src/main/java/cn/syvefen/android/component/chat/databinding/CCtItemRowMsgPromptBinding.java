/*
 * Binds a prompt row with four text views and two plain views under a ConstraintLayout root. bind
 * looks for all six in a fixed order and wraps them with the root. Lookups stop at the first
 * missing id, which is named in the NullPointerException.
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

public final class CCtItemRowMsgPromptBinding implements ViewBinding {
    /**
     * Filled from the id v_horizontal_split, so search the layout for that id, not for this
     * field's name.
     */
    @NonNull
    public final View horizontalSplit;
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Filled from the id v_split and kept as a plain View, because bind does not cast it.
     */
    @NonNull
    public final View split;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvLeft;
    @NonNull
    public final TextView tvRight;
    @NonNull
    public final TextView tvTitle;

    /**
     * Parameters follow lookup order rather than field declaration order, so both split views come
     * last. Swapping two arguments of the same type would still compile and would silently mix up
     * the views.
     */
    private CCtItemRowMsgPromptBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvContent, @NonNull TextView tvLeft, @NonNull TextView tvRight, @NonNull TextView tvTitle, @NonNull View horizontalSplit, @NonNull View split) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvLeft = tvLeft;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
        this.horizontalSplit = horizontalSplit;
        this.split = split;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtItemRowMsgPromptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemRowMsgPromptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters, and attaching happens through the addView
        // below. That call fails if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.c_ct_item_row_msg_prompt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemRowMsgPromptBinding bind(@NonNull View rootView) {
        // The first null result stops the chain and leaves its id in i for the error message.
        int i = R.id.tv_content;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (textView != null) {
            i = R.id.tv_left;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (textView2 != null) {
                i = R.id.tv_right;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (textView3 != null) {
                    i = R.id.tv_title;
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (textView4 != null) {
                        i = R.id.v_horizontal_split;
                        View findChildViewById = ViewBindings.findChildViewById(rootView, i);
                        if (findChildViewById != null) {
                            i = R.id.v_split;
                            View findChildViewById2 = ViewBindings.findChildViewById(rootView, i);
                            if (findChildViewById2 != null) {
                                // The root is cast only here, after all six lookups succeed, so a
                                // root of the wrong type throws ClassCastException only at this
                                // point.
                                return new CCtItemRowMsgPromptBinding((ConstraintLayout) rootView, textView, textView2, textView3, textView4, findChildViewById, findChildViewById2);
                            }
                        }
                    }
                }
            }
        }
        // For example, with v_split absent and everything else present, i equals R.id.v_split and
        // the message names that id.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
