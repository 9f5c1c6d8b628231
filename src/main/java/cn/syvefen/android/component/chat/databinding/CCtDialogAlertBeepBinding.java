/*
 * Binds a dialog layout with a RecyclerView of styles and a completion text view, under a
 * RelativeLayout root that is also exposed as rootLayout. inflate creates the views and hands them
 * to bind. bind checks for the two required children and throws on the first one that is missing.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtDialogAlertBeepBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    /**
     * Holds the same RelativeLayout instance as rootView; bind passes the cast root for both
     * arguments.
     */
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final RecyclerView rvStyle;
    @NonNull
    public final TextView tvComplete;

    private CCtDialogAlertBeepBinding(@NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout relativeLayout2, @NonNull RecyclerView recyclerView, @NonNull TextView textView) {
        this.rootView = relativeLayout;
        this.rootLayout = relativeLayout2;
        this.rvStyle = recyclerView;
        this.tvComplete = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtDialogAlertBeepBinding bind(@NonNull View view) {
        // The root is cast before any lookup, so a root of another type throws ClassCastException
        // before the missing-child checks run.
        RelativeLayout relativeLayout = (RelativeLayout) view;
        // id is reassigned before each search. If rv_style is missing, the chain stops immediately
        // and the message names rv_style; otherwise tv_complete is checked next.
        int id = R.id.rv_style;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerView != null) {
            id = R.id.tv_complete;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                return new CCtDialogAlertBeepBinding(relativeLayout, relativeLayout, recyclerView, textView);
            }
        }
        // Reached only when a lookup returned null; getResourceName resolves that ID into its
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtDialogAlertBeepBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CCtDialogAlertBeepBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so that a non-null parent supplies layout params without adding
        // the view to it here.
        View inflate = layoutInflater.inflate(R.layout.c_ct_dialog_alert_beep, viewGroup, false);
        // With attachToParent true, viewGroup must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
