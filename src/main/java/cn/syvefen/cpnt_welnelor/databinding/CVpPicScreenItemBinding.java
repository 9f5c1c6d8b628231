/*
 * Connects the c_vp_pic_screen_item layout to typed fields: inflate builds it and passes the root
 * to bind, which finds four image views by id and stores them with the root in an immutable
 * holder. The root must be a RoundLayout, which getRoot returns; image1 to image3 and imageFull
 * are all required, and bind stops at the first one it cannot find.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.lib.widget.view.RoundLayout;

public final class CVpPicScreenItemBinding implements ViewBinding {
    @NonNull
    private final RoundLayout rootView;

    @NonNull
    public final ImageView image1;

    @NonNull
    public final ImageView image2;

    @NonNull
    public final ImageView image3;

    @NonNull
    public final ImageView imageFull;

    private CVpPicScreenItemBinding(@NonNull RoundLayout roundLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4) {
        this.rootView = roundLayout;
        this.image1 = imageView;
        this.image2 = imageView2;
        this.image3 = imageView3;
        this.imageFull = imageView4;
    }

    @NonNull
    public static CVpPicScreenItemBinding bind(@NonNull View view) {
        // The order here sets which id is reported: id is updated before each lookup and left
        // unchanged on the first null.
        int id = R.id.image1;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.image2;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView2 != null) {
                id = R.id.image3;
                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView3 != null) {
                    id = R.id.imageFull;
                    ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView4 != null) {
                        return new CVpPicScreenItemBinding((RoundLayout) view, imageView, imageView2, imageView3, imageView4);
                    }
                }
            }
        }
        // For example, if image1 and image2 exist but image3 does not, id is R.id.image3 and the
        // message carries that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CVpPicScreenItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override
    public RoundLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpPicScreenItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout parameters here; attaching is done by addView below, so
        // attachToParent true needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.c_vp_pic_screen_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
