/*
 * Binds the activity_crash layout: a LinearLayout root with a single required TextView,
 * crash_log_tv. Both inflate overloads end in bind, which looks that child up and constructs the
 * binding, or throws when it is absent.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.setting.R;

public final class ActivityCrashBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView crashLogText;

    private ActivityCrashBinding(@NonNull LinearLayout rootLayout,
            @NonNull TextView crashLogText) {
        this.rootLayout = rootLayout;
        this.crashLogText = crashLogText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityCrashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is called on it before
     * bind.
     */
    @NonNull
    public static ActivityCrashBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_crash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCrashBinding bind(@NonNull View rootView) {
        // With only one child there is no labeled block: a null result throws at once, using the
        // same message format as the other bindings.
        int id = R.id.crash_log_tv;
        TextView crashLogText = ViewBindings.findChildViewById(rootView, id);
        if (crashLogText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root is cast to LinearLayout only after crash_log_tv is found, so a wrong root type
        // shows up as ClassCastException.
        return new ActivityCrashBinding((LinearLayout) rootView, crashLogText);
    }
}
