/*
 * Binds a layout whose root is itself a TextView, so there are no child lookups. bind casts the
 * root and stores it both as the root and as tagText, which means the two fields always refer to
 * the same view.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.syvefen.android.component.chat.R;

public final class CCtItemRelieveQuestionTagBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;
    @NonNull
    public final TextView tagText;

    private CCtItemRelieveQuestionTagBinding(@NonNull TextView rootView, @NonNull TextView tagText) {
        this.rootView = rootView;
        this.tagText = tagText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public TextView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtItemRelieveQuestionTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemRelieveQuestionTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here. Attaching happens through the explicit
        // addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_item_relieve_question_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemRelieveQuestionTagBinding bind(@NonNull View rootView) {
        // The explicit check rejects a null root with a NullPointerException whose message is
        // rootView, instead of storing null. A root that is not a TextView throws
        // ClassCastException at the cast.
        if (rootView != null) {
            TextView textView = (TextView) rootView;
            return new CCtItemRelieveQuestionTagBinding(textView, textView);
        }
        throw new NullPointerException("rootView");
    }
}
