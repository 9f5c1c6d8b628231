/*
 * Binds the edit_lib_sticky_layout resource, giving callers a HorizontalScrollView, an ImageView,
 * a LinearLayout and a StickerViewpager along with the root. inflate hands the inflated root to
 * bind, which resolves four children in order and takes the root itself as stickerRootLayout. bind
 * throws on the first child it cannot find, so a returned binding has every field set.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.adapter.StickerViewpager;

public final class EditLibStickyLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final HorizontalScrollView horizontalSv;
    @NonNull
    public final ImageView ivTip;
    @NonNull
    public final RelativeLayout stickerRootLayout;
    @NonNull
    public final LinearLayout stickerCoverContainer;
    /**
     * The lookup result is assigned to this module's pager type, so a view under ultraVp of any
     * other class fails in bind with a ClassCastException.
     */
    @NonNull
    public final StickerViewpager ultraVp;

    private EditLibStickyLayoutBinding(@NonNull RelativeLayout rootView, @NonNull HorizontalScrollView horizontalSv, @NonNull ImageView ivTip, @NonNull RelativeLayout stickerRootLayout, @NonNull LinearLayout stickerCoverContainer, @NonNull StickerViewpager ultraVp) {
        this.rootView = rootView;
        this.horizontalSv = horizontalSv;
        this.ivTip = ivTip;
        this.stickerRootLayout = stickerRootLayout;
        this.stickerCoverContainer = stickerCoverContainer;
        this.ultraVp = ultraVp;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static EditLibStickyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditLibStickyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here. addView below does, and it needs a non-null parent
        // when the flag is true.
        View root = inflater.inflate(R.layout.edit_lib_sticky_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditLibStickyLayoutBinding bind(@NonNull View view) {
        int id = R.id.horizontalSv;
        HorizontalScrollView horizontalSv = ViewBindings.findChildViewById(view, id);
        if (horizontalSv != null) {
            id = R.id.ivTip;
            ImageView ivTip = ViewBindings.findChildViewById(view, id);
            if (ivTip != null) {
                // This assignment involves no search and leaves id alone, so only the four
                // looked-up children can ever be named in the exception.
                RelativeLayout stickerRootLayout = (RelativeLayout) view;
                id = R.id.stickerCoverContainer;
                LinearLayout stickerCoverContainer = ViewBindings.findChildViewById(view, id);
                if (stickerCoverContainer != null) {
                    id = R.id.ultraVp;
                    StickerViewpager ultraVp = ViewBindings.findChildViewById(view, id);
                    if (ultraVp != null) {
                        return new EditLibStickyLayoutBinding((RelativeLayout) view, horizontalSv, ivTip, stickerRootLayout, stickerCoverContainer, ultraVp);
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null, and id then holds that child's
        // id. For example, it holds R.id.ultraVp if everything else was found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
