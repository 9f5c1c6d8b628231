/*
 * Ties the recommend-setting layout to typed view fields. inflate builds the tree from
 * R.layout.c_vp_activity_recommend_setting and passes its root to bind, and bind can also be
 * called alone on a tree inflated elsewhere. bind looks up six child views by id in a fixed order
 * and hands them, with the root, to the private constructor. A binding exists only when every view
 * was found, so each public field is set once and is non-null; the first absent id ends the lookup
 * with a NullPointerException that names it.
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

import cn.melvono.lib.ring_view.SwitchView;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpActivityRecommendSettingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ConstraintLayout rlTitle;

    @NonNull
    public final View splitLine;

    @NonNull
    public final SwitchView switchView;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvTitle;

    private CVpActivityRecommendSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBack,
            @NonNull ConstraintLayout rlTitle, @NonNull View splitLine, @NonNull SwitchView switchView,
            @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.rlTitle = rlTitle;
        this.splitLine = splitLine;
        this.switchView = switchView;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpActivityRecommendSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpActivityRecommendSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the parent only supplies LayoutParams for the root, and
        // attaching is done separately so bind always receives the inflated root itself. When
        // attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.c_vp_activity_recommend_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpActivityRecommendSettingBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.imgBack;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.rlTitle;
            ConstraintLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.splitLine;
            View splitLine = ViewBindings.findChildViewById(rootView, id);
            if (splitLine == null) {
                break missingId;
            }

            id = R.id.switchView;
            SwitchView switchView = ViewBindings.findChildViewById(rootView, id);
            if (switchView == null) {
                break missingId;
            }

            id = R.id.tvDesc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Assumes the layout's root is a ConstraintLayout; any other root type throws
            // ClassCastException here, after all six lookups have passed.
            return new CVpActivityRecommendSettingBinding((ConstraintLayout) rootView, imgBack, rlTitle,
                    splitLine, switchView, tvDesc, tvTitle);
        }
        // getResourceName turns the numeric id into its full resource name for the message. For
        // example, if imgBack is found and rlTitle is not, id still holds R.id.rlTitle here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
