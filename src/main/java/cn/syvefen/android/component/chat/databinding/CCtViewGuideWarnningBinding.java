/*
 * Exposes the two TextViews, text and tv_redit, of the c_ct_view_guide_warnning layout, whose root
 * is a RelativeLayout. The inflate overloads inflate the layout and pass its root to bind. bind
 * looks up the two children in order and builds the instance only when both exist. Otherwise it
 * throws a NullPointerException naming the first ID not found.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtViewGuideWarnningBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView tvRedit;

    private CCtViewGuideWarnningBinding(@NonNull RelativeLayout rootView, @NonNull TextView text,
            @NonNull TextView tvRedit) {
        this.rootView = rootView;
        this.text = text;
        this.tvRedit = tvRedit;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtViewGuideWarnningBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtViewGuideWarnningBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching makes the returned view the layout's root, as bind requires.
        // A true attachToParent then adds it to parent, which must be non-null.
        View root = inflater.inflate(R.layout.c_ct_view_guide_warnning, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtViewGuideWarnningBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out and is reported by its resource name.
        int id;
        missingId: {
            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // This is checked only after text is found, so when both views are missing the message
            // names text.
            id = R.id.tv_redit;
            TextView tvRedit = ViewBindings.findChildViewById(rootView, id);
            if (tvRedit == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after both lookups succeed, so a root of
            // another type throws ClassCastException here.
            return new CCtViewGuideWarnningBinding((RelativeLayout) rootView, text, tvRedit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
