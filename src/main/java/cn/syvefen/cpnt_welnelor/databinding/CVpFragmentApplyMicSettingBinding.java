/*
 * Binds the apply-mic-setting layout, a ConstraintLayout root holding a SwitchButton and a title
 * TextView, to typed fields. The inflate overloads inflate the layout and hand its root to bind,
 * which can also be used alone on an existing tree. bind resolves children in a fixed order and
 * either returns an instance with every field set or throws naming the first id it could not find.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.view.SwitchButton;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpFragmentApplyMicSettingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final SwitchButton allowCmmSwitch;

    @NonNull
    public final TextView titleText;

    private CVpFragmentApplyMicSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull SwitchButton allowCmmSwitch, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.container = container;
        this.allowCmmSwitch = allowCmmSwitch;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpFragmentApplyMicSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpFragmentApplyMicSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_fragment_apply_mic_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpFragmentApplyMicSettingBinding bind(@NonNull View rootView) {
        // container is the root itself rather than a looked-up child, so it and getRoot return the
        // same view; a root that is not a ConstraintLayout fails at this cast.
        ConstraintLayout container = (ConstraintLayout) rootView;

        // A missing required child breaks out to report its id.
        int id;
        missingId: {
            // Lookups run switch first, then title; if both are missing, id still holds
            // R.id.swcAllowCMM at the break, so only the switch is named.
            id = R.id.swcAllowCMM;
            SwitchButton allowCmmSwitch = ViewBindings.findChildViewById(rootView, id);
            if (allowCmmSwitch == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new CVpFragmentApplyMicSettingBinding((ConstraintLayout) rootView, container,
                    allowCmmSwitch, titleText);
        }
        // The message carries the package:id/name form of the failed id, for example one ending in
        // id/tvTitle when only the title is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
