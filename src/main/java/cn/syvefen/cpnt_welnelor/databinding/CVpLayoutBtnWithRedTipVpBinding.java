/*
 * Binds the views of layout c_vp_layout_btn_with_red_tip_vp (a ConstraintLayout root with an
 * ImageView, a TextView and a RingRedDotView) to final fields. The inflate overloads create the
 * hierarchy and pass its root to bind. bind resolves icon, tvContent and tvRedTip in that order
 * and stops at the first one that is absent.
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

import cn.melvono.lib.ring_view.reddot.RingRedDotView;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpLayoutBtnWithRedTipVpBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final RingRedDotView tvRedTip;

    private CVpLayoutBtnWithRedTipVpBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon, @NonNull TextView tvContent, @NonNull RingRedDotView tvRedTip) {
        this.rootView = rootView;
        this.icon = icon;
        this.tvContent = tvContent;
        this.tvRedTip = tvRedTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpLayoutBtnWithRedTipVpBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a parent and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpLayoutBtnWithRedTipVpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so that inflate returns the inflated root itself, which is
        // what bind expects. Attaching is done separately below.
        View root=inflater.inflate(R.layout.c_vp_layout_btn_with_red_tip_vp, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpLayoutBtnWithRedTipVpBinding bind(@NonNull View rootView) {
        // i is reassigned before every lookup, so after a failure it always names the view that
        // was not found.
        int i=R.id.icon;
        ImageView icon=ViewBindings.findChildViewById(rootView, i);
        if (icon!=null) {
            i=R.id.tvContent;
            TextView tvContent=ViewBindings.findChildViewById(rootView, i);
            if (tvContent!=null) {
                i=R.id.tvRedTip;
                RingRedDotView tvRedTip=ViewBindings.findChildViewById(rootView, i);
                if (tvRedTip!=null) {
                    // The cast runs only after all three lookups succeed. A root that is not a
                    // ConstraintLayout ends in ClassCastException instead of the missing-view
                    // message.
                    return new CVpLayoutBtnWithRedTipVpBinding((ConstraintLayout)rootView, icon, tvContent, tvRedTip);
                }
            }
        }
        // For example, if icon is missing, the later lookups never run and the message names icon
        // even when tvContent is also absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
