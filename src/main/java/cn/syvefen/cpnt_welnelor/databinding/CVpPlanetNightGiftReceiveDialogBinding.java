/*
 * Connects the c_vp_planet_night_gift_receive_dialog layout to typed fields. inflate builds the
 * tree and passes its root to bind, which looks up eight children by id in a fixed order: four as
 * plain views, two as image views and two as text views. bind stops at the first child it cannot
 * find, so an instance only exists when all eight are present; getRoot returns the FrameLayout
 * that bind was given.
 */
package cn.syvefen.cpnt_welnelor.databinding;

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

import cn.syvefen.cpnt_welnelor.R;

public final class CVpPlanetNightGiftReceiveDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * bg, bottomDecoration, title and titleDecoration are typed as plain View, so bind takes any
     * view type for them without a cast.
     */
    @NonNull
    public final View bg;

    @NonNull
    public final View bottomDecoration;

    @NonNull
    public final ImageView btnSure;

    @NonNull
    public final ImageView giftImage;

    @NonNull
    public final TextView smallText;

    @NonNull
    public final View title;

    @NonNull
    public final TextView titleCongratulation;

    @NonNull
    public final View titleDecoration;

    /**
     * Private so instances only come from bind; the argument order follows the lookup order there.
     */
    private CVpPlanetNightGiftReceiveDialogBinding(@NonNull FrameLayout frameLayout, @NonNull View view, @NonNull View view2, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull TextView textView, @NonNull View view3, @NonNull TextView textView2, @NonNull View view4) {
        this.rootView = frameLayout;
        this.bg = view;
        this.bottomDecoration = view2;
        this.btnSure = imageView;
        this.giftImage = imageView2;
        this.smallText = textView;
        this.title = view3;
        this.titleCongratulation = textView2;
        this.titleDecoration = view4;
    }

    @NonNull
    public static CVpPlanetNightGiftReceiveDialogBinding bind(@NonNull View view) {
        // Before each of the eight lookups id is updated, so on a null result the throw below
        // names that view.
        int id = R.id.bg;
        View findChildViewById = ViewBindings.findChildViewById(view, id);
        if (findChildViewById != null) {
            id = R.id.bottom_decoration;
            View findChildViewById2 = ViewBindings.findChildViewById(view, id);
            if (findChildViewById2 != null) {
                id = R.id.btn_sure;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.gift_image;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView2 != null) {
                        id = R.id.small_text;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView != null) {
                            id = R.id.title;
                            View findChildViewById3 = ViewBindings.findChildViewById(view, id);
                            if (findChildViewById3 != null) {
                                id = R.id.title_congratulation;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView2 != null) {
                                    id = R.id.title_decoration;
                                    View findChildViewById4 = ViewBindings.findChildViewById(view, id);
                                    if (findChildViewById4 != null) {
                                        // The root must be a FrameLayout, or this cast throws
                                        // ClassCastException even when all eight children exist.
                                        return new CVpPlanetNightGiftReceiveDialogBinding((FrameLayout) view, findChildViewById, findChildViewById2, imageView, imageView2, textView, findChildViewById3, textView2, findChildViewById4);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the first five lookups succeed and title is missing, id is R.id.title
        // and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CVpPlanetNightGiftReceiveDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent the root gets no container layout parameters and is not attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpPlanetNightGiftReceiveDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // viewGroup only lets the inflater build layout parameters for the root; addView below
        // does the attaching, so attachToParent true needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.c_vp_planet_night_gift_receive_dialog, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
