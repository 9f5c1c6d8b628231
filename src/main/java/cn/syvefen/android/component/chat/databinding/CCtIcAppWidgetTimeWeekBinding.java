/*
 * Binds the week-time widget layout, whose root is a LinearLayout, and exposes its two text views.
 * bind casts the given view to LinearLayout, finds the select-all and cancel texts in that order,
 * and throws if either is absent. The inflate overloads create the layout detached, optionally add
 * it to a parent, and then bind it.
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

public final class CCtIcAppWidgetTimeWeekBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout layout;
    @NonNull
    public final TextView multiSelectAll;
    @NonNull
    public final TextView multiSelectCancel;

    private CCtIcAppWidgetTimeWeekBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout, @NonNull TextView multiSelectAll, @NonNull TextView multiSelectCancel) {
        this.rootView = rootView;
        this.layout = layout;
        this.multiSelectAll = multiSelectAll;
        this.multiSelectCancel = multiSelectCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtIcAppWidgetTimeWeekBinding bind(@NonNull View view) {
        // The cast runs before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException rather than the missing-view error.
        LinearLayout linearLayout = (LinearLayout) view;
        int id = R.id.multi_select_all;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.multi_select_cancel;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                return new CCtIcAppWidgetTimeWeekBinding(linearLayout, linearLayout, textView, textView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtIcAppWidgetTimeWeekBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtIcAppWidgetTimeWeekBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so parent only supplies layout params. When attachToParent
        // is true, parent must be non-null or the addView call throws.
        View inflate = inflater.inflate(R.layout.c_ct_ic_app_widget_time_week, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
