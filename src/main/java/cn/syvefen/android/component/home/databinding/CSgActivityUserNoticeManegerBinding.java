/*
 * Ties the inflated notice-manager layout to typed fields: inflate builds the view tree and hands
 * it to bind, which looks up each required child by id and only then calls the private
 * constructor. A binding therefore exists only when all four views were found; otherwise bind
 * throws before any object is made.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.home.R;

/** Binding for c_sg_activity_user_notice_maneger: the root FrameLayout and the views with ids. */
public final class CSgActivityUserNoticeManegerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView bg;

    @NonNull
    public final TextView backTv;

    @NonNull
    public final TextView setting;

    @NonNull
    public final ImageView switchTv;

    private CSgActivityUserNoticeManegerBinding(@NonNull FrameLayout rootView, @NonNull ImageView bg, @NonNull TextView backTv, @NonNull TextView setting, @NonNull ImageView switchTv) {
        this.rootView = rootView;
        this.bg = bg;
        this.backTv = backTv;
        this.setting = setting;
        this.switchTv = switchTv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CSgActivityUserNoticeManegerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CSgActivityUserNoticeManegerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent for layout params but false for attaching, so the root is not
        // added twice when attachToParent is true.
        View root = inflater.inflate(R.layout.c_sg_activity_user_notice_maneger, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CSgActivityUserNoticeManegerBinding bind(@NonNull View rootView) {
        // Holds the id being searched; when a lookup fails it still names the missing view for the
        // message below.
        int id;
        missingId:
        {
            id = R.id.bg;
            ImageView bg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.backTv;
            TextView backTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (backTv == null) {
                break missingId;
            }

            id = R.id.setting;
            TextView setting = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (setting == null) {
                break missingId;
            }

            id = R.id.switchTv;
            ImageView switchTv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (switchTv == null) {
                break missingId;
            }

            return new CSgActivityUserNoticeManegerBinding((FrameLayout) rootView, bg, backTv, setting, switchTv);
        }
        // Reached only through a break: if the layout lacks setting, bg and backTv are found, id
        // stays R.id.setting, and the message ends with its name in package:id/setting form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
