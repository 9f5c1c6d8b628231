/*
 * Wraps the c_ct_row_set_question layout, a LinearLayout root with two required text views, in a
 * holder whose final fields are filled only by bind. Both inflate overloads end in bind, and
 * getRoot and rootLayout hand back the same root view.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtRowSetQuestionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvMore;

    /**
     * Private so that every instance comes from bind with both lookups already checked non-null.
     */
    private CCtRowSetQuestionBinding(@NonNull LinearLayout rootView, @NonNull
    LinearLayout rootLayout, @NonNull
    TextView tvContent, @NonNull
    TextView tvMore) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.tvContent = tvContent;
        this.tvMore = tvMore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtRowSetQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtRowSetQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable
    ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the row layout params that fit that
        // parent. The row is added afterwards only when attachToParent is true, which then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.c_ct_row_set_question, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtRowSetQuestionBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // A root that is not a LinearLayout throws ClassCastException here, before tv_content
            // or tv_more is looked up.
            LinearLayout rootLayout = (LinearLayout) rootView;
            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }
            id = R.id.tv_more;
            TextView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }
            return new CCtRowSetQuestionBinding((LinearLayout) rootView, rootLayout, tvContent, tvMore);
        }
        // Reached only through a break, with id holding the first of tv_content and tv_more that
        // was not found; getResourceName makes it readable in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
