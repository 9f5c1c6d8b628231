/*
 * Binds item_floder_layout, a LinearLayout row holding two ImageViews and two TextViews, and
 * exposes them as final fields. inflate builds the tree and defers to bind. bind checks the four
 * children in a fixed order and constructs the binding only when all of them are present, so a
 * binding object never carries a missing view.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.android.square.R;


public final class ItemFloderLayoutBinding implements ViewBinding {

    @NonNull
    public final ImageView imageviewFloderImg;

    @NonNull
    public final ImageView photoSelected;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textviewFloderName;

    @NonNull
    public final TextView textviewPhotoNum;

    private ItemFloderLayoutBinding(@NonNull LinearLayout linearLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = linearLayout;
        this.imageviewFloderImg = imageView;
        this.photoSelected = imageView2;
        this.textviewFloderName = textView;
        this.textviewPhotoNum = textView2;
    }

    @NonNull
    public static ItemFloderLayoutBinding bind(@NonNull View view) {
        // Lookups run in the order folder image, selected marker, name, count. id is overwritten
        // before each one so the thrown message names the first absent child. For example, a
        // layout lacking only textview_photo_num reports that id after the first three lookups
        // succeed.
        int id = R.id.imageview_floder_img;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = R.id.photo_selected;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView2 != null) {
                id = R.id.textview_floder_name;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.textview_photo_num;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        // The cast requires the layout root to be a LinearLayout; any other type
                        // fails with ClassCastException.
                        return new ItemFloderLayoutBinding((LinearLayout) view, imageView, imageView2, textView, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ItemFloderLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, nothing is attached and the root gets no parent-derived layout params.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ItemFloderLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the inflated root, which is the view bind
        // expects. viewGroup must be non-null when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.item_floder_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
