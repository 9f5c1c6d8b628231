/*
 * Binds the soulhouse-setting layout's root and six child views to typed fields. inflate builds
 * R.layout.c_vp_activity_soulhouse_setting and forwards its root to bind. bind resolves the ids
 * desc, divider_line, icon_back, main_title, switch_view and tvTitle in that order and maps them
 * to camel-case fields. If any is absent it throws a NullPointerException naming the first one not
 * found. Otherwise the private constructor stores each view once.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpActivitySoulhouseSettingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView desc;

    @NonNull
    public final View dividerLine;

    @NonNull
    public final ImageView iconBack;

    @NonNull
    public final TextView mainTitle;

    /**
     * The switch control here is a plain ImageView, so any on or off look comes from the image
     * that callers set on it.
     */
    @NonNull
    public final ImageView switchView;

    @NonNull
    public final TextView tvTitle;

    private CVpActivitySoulhouseSettingBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView desc, @NonNull View dividerLine, @NonNull ImageView iconBack,
            @NonNull TextView mainTitle, @NonNull ImageView switchView, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.desc = desc;
        this.dividerLine = dividerLine;
        this.iconBack = iconBack;
        this.mainTitle = mainTitle;
        this.switchView = switchView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpActivitySoulhouseSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpActivitySoulhouseSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and added to parent only on request. parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.c_vp_activity_soulhouse_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpActivitySoulhouseSettingBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            // Snake-case resource ids map to camel-case fields, here divider_line to dividerLine.
            // Changing the id in the layout means changing this lookup too.
            id = R.id.divider_line;
            View dividerLine = ViewBindings.findChildViewById(rootView, id);
            if (dividerLine == null) {
                break missingId;
            }

            id = R.id.icon_back;
            ImageView iconBack = ViewBindings.findChildViewById(rootView, id);
            if (iconBack == null) {
                break missingId;
            }

            id = R.id.main_title;
            TextView mainTitle = ViewBindings.findChildViewById(rootView, id);
            if (mainTitle == null) {
                break missingId;
            }

            id = R.id.switch_view;
            // The generic lookup is cast to ImageView at this assignment, so a view of another
            // type under switch_view throws ClassCastException rather than breaking out.
            ImageView switchView = ViewBindings.findChildViewById(rootView, id);
            if (switchView == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Built only when all six lookups return views. A root that is not a ConstraintLayout
            // throws ClassCastException here.
            return new CVpActivitySoulhouseSettingBinding((ConstraintLayout) rootView, desc, dividerLine,
                    iconBack, mainTitle, switchView, tvTitle);
        }
        // The id of the failed lookup becomes its resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
