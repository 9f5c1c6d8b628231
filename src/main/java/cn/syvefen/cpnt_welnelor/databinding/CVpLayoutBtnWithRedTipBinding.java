/*
 * Binds the views of layout c_vp_layout_btn_with_red_tip (a ConstraintLayout root with a TextView
 * and a RingRedDotView) to final fields. Both inflate overloads build the hierarchy and hand its
 * root to bind. bind looks up each child by id in a fixed order and either returns a filled
 * binding or throws, naming the first id it could not find.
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

import cn.melvono.lib.ring_view.reddot.RingRedDotView;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpLayoutBtnWithRedTipBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final RingRedDotView tvRedTip;

    private CVpLayoutBtnWithRedTipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvContent, @NonNull RingRedDotView tvRedTip) {
        this.rootView = rootView;
        this.tvContent = tvContent;
        this.tvRedTip = tvRedTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpLayoutBtnWithRedTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpLayoutBtnWithRedTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // so bind receives the ConstraintLayout. The parent still supplies the layout params.
        View root=inflater.inflate(R.layout.c_vp_layout_btn_with_red_tip, parent, false);
        if(attachToParent) {
            // The parent must be non-null whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpLayoutBtnWithRedTipBinding bind(@NonNull View rootView) {
        int i=R.id.tvContent;
        TextView tvContent=ViewBindings.findChildViewById(rootView, i);
        if (tvContent!=null) {
            i=R.id.tvRedTip;
            RingRedDotView tvRedTip=ViewBindings.findChildViewById(rootView, i);
            if (tvRedTip!=null) {
                return new CVpLayoutBtnWithRedTipBinding((ConstraintLayout)rootView, tvContent, tvRedTip);
            }
        }
        // Reached when a lookup returns null, and i then holds that lookup's id. For example, if
        // tvContent is found but tvRedTip is missing, i is R.id.tvRedTip and the message names
        // tvRedTip.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
