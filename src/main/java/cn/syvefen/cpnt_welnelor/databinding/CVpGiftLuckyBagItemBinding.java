/*
 * Holds typed references to the views of one lucky-bag item under a ConstraintLayout root. Either
 * inflate method builds the view tree, attaches it to the parent if asked, and passes it to bind.
 * bind finds five required children by id in a fixed order and throws on the first one missing.
 * The binding then exposes those children, plus the root through getRoot.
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

import cn.syvefen.cpnt_welnelor.R;

public final class CVpGiftLuckyBagItemBinding implements ViewBinding {
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final View itemBg;
    @NonNull
    public final ConstraintLayout itemLayout;
    @NonNull
    public final TextView name;
    /**
     * This is the same object as itemLayout, because bind passes the root ConstraintLayout for
     * both.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final View viewGuide;

    private CVpGiftLuckyBagItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull ConstraintLayout itemLayoutView, @NonNull View view, @NonNull TextView textView, @NonNull TextView contentTextView, @NonNull View guideView) {
        this.rootView = constraintLayout;
        this.avatar = imageView;
        this.itemLayout = itemLayoutView;
        this.itemBg = view;
        this.name = textView;
        this.tvContent = contentTextView;
        this.viewGuide = guideView;
    }

    @NonNull
    public static CVpGiftLuckyBagItemBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so on failure the exception names the first missing
        // child. For example, if avatar and itemBg are found but name is not, the message names
        // name and tvContent and view_guide are never searched.
        int id = R.id.avatar;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            // The root is cast only after avatar is found. A root that is not a ConstraintLayout
            // therefore throws ClassCastException only once that first lookup succeeds.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            id = R.id.itemBg;
            View itemBgView = ViewBindings.findChildViewById(view, id);
            if (itemBgView != null) {
                id = R.id.name;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.tvContent;
                    TextView contentTextView = (TextView) ViewBindings.findChildViewById(view, id);
                    if (contentTextView != null) {
                        id = R.id.view_guide;
                        View guideView = ViewBindings.findChildViewById(view, id);
                        if (guideView != null) {
                            return new CVpGiftLuckyBagItemBinding(constraintLayout, imageView, constraintLayout, itemBgView, textView, contentTextView, guideView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CVpGiftLuckyBagItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent is given, so the root's layout attributes have no parent to resolve against
        // and the view stays detached.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpGiftLuckyBagItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout parameters here and attaching
        // happens separately below.
        View view = layoutInflater.inflate(R.layout.c_vp_gift_lucky_bag_item, viewGroup, false);
        // A true flag needs a non-null viewGroup, because addView is called on it directly.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
