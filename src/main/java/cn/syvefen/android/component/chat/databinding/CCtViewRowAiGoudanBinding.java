/*
 * Inflates or wraps the c_ct_view_row_ai_goudan row and keeps typed references to its LinearLayout
 * root and three required children, so callers skip repeated lookups. Both inflate overloads end
 * in bind, which also works on a view that is already inflated. bind checks each required child
 * before building the instance. If one is absent, it throws a NullPointerException that names the
 * ID.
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

public final class CCtViewRowAiGoudanBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView: bind casts the root into this field and does not look it up as a
     * child.
     */
    @NonNull
    public final LinearLayout layout;

    @NonNull
    public final View lineDivider;

    @NonNull
    public final TextView tvButton;

    @NonNull
    public final TextView tvContent;

    private CCtViewRowAiGoudanBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
            @NonNull View lineDivider, @NonNull TextView tvButton, @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.layout = layout;
        this.lineDivider = lineDivider;
        this.tvButton = tvButton;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtViewRowAiGoudanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtViewRowAiGoudanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed to the inflater only so the root gets matching layout params.
        // Attaching happens in the next step, so parent must be non-null whenever attachToParent
        // is true.
        View root = inflater.inflate(R.layout.c_ct_view_row_ai_goudan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtViewRowAiGoudanBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before searching. A break therefore leaves id at the first missing
        // view, in the order line_divider, tv_button, tv_content.
        missingId: {
            // This cast runs before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException before any ID is checked.
            LinearLayout layout = (LinearLayout) rootView;

            id = R.id.line_divider;
            View lineDivider = ViewBindings.findChildViewById(rootView, id);
            if (lineDivider == null) {
                break missingId;
            }

            id = R.id.tv_button;
            TextView tvButton = ViewBindings.findChildViewById(rootView, id);
            if (tvButton == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            return new CCtViewRowAiGoudanBinding((LinearLayout) rootView, layout, lineDivider,
                    tvButton, tvContent);
        }
        // Example: if only tv_button is absent, the message ends with that ID's full resource name
        // in package:id/tv_button form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
