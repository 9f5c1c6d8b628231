/*
 * Binds a bubble entry item whose root is a RelativeLayout, exposing an icon ImageView and a
 * new-item red point. bind needs both children, found in that order, and throws a
 * NullPointerException naming the first one missing. inflate creates the view detached, attaches
 * it on request, and binds it.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class CCtIncludeBubbleEnterItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView enterIconIv;
    @NonNull
    public final View redPointNewView;

    private CCtIncludeBubbleEnterItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView enterIconIv, @NonNull View redPointNewView) {
        this.rootView = rootView;
        this.enterIconIv = enterIconIv;
        this.redPointNewView = redPointNewView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtIncludeBubbleEnterItemBinding bind(@NonNull View view) {
        // Order matters for the error: a missing enterIconIv is reported even when redPointNewView
        // is also absent.
        int id = R.id.enterIconIv;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.redPointNewView;
            View pointView = ViewBindings.findChildViewById(view, id);
            if (pointView != null) {
                // The root cast runs last, so a wrong root type is only detected after both
                // children are found.
                return new CCtIncludeBubbleEnterItemBinding((RelativeLayout) view, imageView, pointView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtIncludeBubbleEnterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtIncludeBubbleEnterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than parent,
        // which is what bind needs to cast.
        View inflate = inflater.inflate(R.layout.c_ct_include_bubble_enter_item, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        return bind(inflate);
    }
}
