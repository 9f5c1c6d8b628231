/*
 * Wraps the views of the c_usr_next_guide_tip layout, which is a ConstraintLayout root holding one
 * TextView. Callers either inflate the layout through one of the two inflate methods, both of
 * which end in bind, or they hand an already inflated root straight to bind. In both cases the
 * result keeps the root and the tip text view for direct access without further lookups.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.home.R;

public final class CUsrNextGuideTipBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView textTip;

    private CUsrNextGuideTipBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView textTip) {
        this.rootLayout = rootLayout;
        this.textTip = textTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CUsrNextGuideTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrNextGuideTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets a non-null parent supply layout parameters
        // without adding the view. The view is added below only when asked, so passing true with a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.c_usr_next_guide_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrNextGuideTipBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.c_usr_text_tip;
            TextView textTip = ViewBindings.findChildViewById(rootView, id);
            if (textTip == null) {
                break missingId;
            }

            return new CUsrNextGuideTipBinding((ConstraintLayout) rootView, textTip);
        }
        // id still holds the ID whose lookup failed, so the message names it in the
        // package:id/c_usr_text_tip form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
