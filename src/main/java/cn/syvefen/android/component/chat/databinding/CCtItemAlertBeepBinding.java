/*
 * Binds the c_ct_item_alert_beep layout, whose root is a RelativeLayout, to typed fields for an
 * arrow image, a style text view and a line view. Both inflate overloads build the view tree and
 * pass its root to bind, which is the one place the children are looked up and checked. getRoot
 * returns that same root.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtItemAlertBeepBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView imgArrow;
    @NonNull
    public final TextView tvStyle;
    @NonNull
    public final View vLine;

    private CCtItemAlertBeepBinding(@NonNull RelativeLayout root, @NonNull ImageView imgArrow, @NonNull TextView tvStyle, @NonNull View vLine) {
        this.rootView = root;
        this.imgArrow = imgArrow;
        this.tvStyle = tvStyle;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtItemAlertBeepBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemAlertBeepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach, so a non-null parent only supplies layout params.
        // Attaching happens through addView below, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_item_alert_beep, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemAlertBeepBinding bind(@NonNull View rootView) {
        // Holds the first id that could not be found. Lookups run img_arrow, tv_style, v_line and
        // stop at the first gap: with tv_style absent, v_line is never searched and the message
        // names tv_style.
        int missingId;
        ImageView imgArrow = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_arrow);
        if (imgArrow != null) {
            TextView tvStyle = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_style);
            if (tvStyle != null) {
                View vLine = ViewBindings.findChildViewById(rootView, R.id.v_line);
                if (vLine != null) {
                    // The root must be a RelativeLayout, or this cast throws ClassCastException.
                    return new CCtItemAlertBeepBinding((RelativeLayout) rootView, imgArrow, tvStyle, vLine);
                }
                missingId = R.id.v_line;
            } else {
                missingId = R.id.tv_style;
            }
        } else {
            missingId = R.id.img_arrow;
        }
        // Turns the missing id into its full resource name so the exception says which view is
        // absent.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
