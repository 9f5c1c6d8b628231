/*
 * Holds direct references to the views of the c_st_item_expression_shop layout so callers can
 * reach them without repeated lookups. Either inflate overload inflates the layout unattached,
 * adds it to a parent only if asked, and passes the root to bind. bind finds the seven child views
 * by id and builds the instance through the private constructor. All fields are final, so a
 * binding stays tied to the one view tree it was built from.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.component.setting.R;

public final class CStItemExpressionShopBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot. bind casts the view it is given to
     * LinearLayout, so the layout's root must be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView downloadCount;
    @NonNull
    public final LinearLayout iconContainer;
    @NonNull
    public final FrameLayout meLogo;
    @NonNull
    public final TextView packName;
    @NonNull
    public final ImageView statusBtn;
    @NonNull
    public final RingAvatarView uploaderAvatar;
    @NonNull
    public final TextView uploaderName;

    private CStItemExpressionShopBinding(@NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull LinearLayout linearLayout2, @NonNull FrameLayout frameLayout, @NonNull TextView textView2, @NonNull ImageView imageView, @NonNull RingAvatarView ringAvatarView, @NonNull TextView textView3) {
        this.rootView = linearLayout;
        this.downloadCount = textView;
        this.iconContainer = linearLayout2;
        this.meLogo = frameLayout;
        this.packName = textView2;
        this.statusBtn = imageView;
        this.uploaderAvatar = ringAvatarView;
        this.uploaderName = textView3;
    }

    @NonNull
    public static CStItemExpressionShopBinding bind(@NonNull View view) {
        // The lookups run in a fixed order, and id is reassigned before each one, so a failed
        // lookup drops out of the nested ifs with id naming the first missing view. For example,
        // if downloadCount, iconContainer and me_logo are found but packName is not, the exception
        // names packName.
        int id = R.id.downloadCount;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.iconContainer;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (linearLayout != null) {
                id = R.id.me_logo;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                if (frameLayout != null) {
                    id = R.id.packName;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = R.id.statusBtn;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imageView != null) {
                            id = R.id.uploaderAvatar;
                            RingAvatarView ringAvatarView = (RingAvatarView) ViewBindings.findChildViewById(view, id);
                            if (ringAvatarView != null) {
                                id = R.id.uploaderName;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView3 != null) {
                                    return new CStItemExpressionShopBinding((LinearLayout) view, textView, linearLayout, frameLayout, textView2, imageView, ringAvatarView, textView3);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a child is missing; getResourceName turns the numeric id into its
        // package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CStItemExpressionShopBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CStItemExpressionShopBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent with attachToRoot false lets the parent supply layout params without
        // attaching the view. When attachToParent is true the view is added by hand, so viewGroup
        // must then be non-null.
        View inflate = layoutInflater.inflate(R.layout.c_st_item_expression_shop, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
