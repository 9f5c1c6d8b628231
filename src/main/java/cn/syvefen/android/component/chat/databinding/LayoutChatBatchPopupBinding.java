/*
 * Inflates layout_chat_batch_popup, whose root must be a LinearLayout, and binds its three
 * TextViews to fields. Both inflate overloads delegate to bind, which looks each view up in order
 * and throws on the first one missing. The root is cast only after all three lookups succeed.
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

public final class LayoutChatBatchPopupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvSelectAll;

    @NonNull
    public final TextView tvSelectLetter;

    @NonNull
    public final TextView tvSelectStar;

    /**
     * Views arrive in lookup order: tv_select_all, then tv_select_letter, then tv_select_star.
     */
    private LayoutChatBatchPopupBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = linearLayout;
        this.tvSelectAll = textView;
        this.tvSelectLetter = textView2;
        this.tvSelectStar = textView3;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutChatBatchPopupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutChatBatchPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is deferred to addView so that inflate yields the layout root. A null parent
        // combined with attachToParent set to true fails at addView.
        View root = inflater.inflate(R.layout.layout_chat_batch_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutChatBatchPopupBinding bind(@NonNull View rootView) {
        // i keeps the id being sought, so the exception names the missing view.
        int i = R.id.tv_select_all;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (textView != null) {
            i = R.id.tv_select_letter;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (textView2 != null) {
                i = R.id.tv_select_star;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, i);
                if (textView3 != null) {
                    // The root cast comes after all lookups, so a missing child is reported before
                    // a wrong root type would be.
                    return new LayoutChatBatchPopupBinding((LinearLayout) rootView, textView, textView2, textView3);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
