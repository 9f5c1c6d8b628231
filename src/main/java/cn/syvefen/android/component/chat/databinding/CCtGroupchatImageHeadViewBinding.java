/*
 * Binds the group chat image header layout's views by resource id and exposes them as non-null
 * public fields. bind looks up six children in a fixed order and builds the binding only when
 * every one is found. Otherwise it throws a NullPointerException naming the first missing id.
 * inflate inflates the layout straight into the given parent and then binds the parent itself, so
 * that parent is what getRoot returns. All fields are final and are set once in the private
 * constructor, which only bind calls.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.RingShapeTextView;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.view.RoundImageView;

import com.airbnb.lottie.LottieAnimationView;

public final class CCtGroupchatImageHeadViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final RingShapeTextView changeImage;
    @NonNull
    public final TextView customImageTitle;
    @NonNull
    public final LottieAnimationView lotLoading;
    @NonNull
    public final TextView selectOfficialImageTitle;
    @NonNull
    public final RoundImageView selectedImageView;
    /**
     * Declared as plain View, so only View methods are reachable without a cast.
     */
    @NonNull
    public final View userSelectCheckBox;

    private CCtGroupchatImageHeadViewBinding(@NonNull View rootView, @NonNull RingShapeTextView changeImage, @NonNull TextView customImageTitle, @NonNull LottieAnimationView lotLoading, @NonNull TextView selectOfficialImageTitle, @NonNull RoundImageView selectedImageView, @NonNull View userSelectCheckBox) {
        this.rootView = rootView;
        this.changeImage = changeImage;
        this.customImageTitle = customImageTitle;
        this.lotLoading = lotLoading;
        this.selectOfficialImageTitle = selectOfficialImageTitle;
        this.selectedImageView = selectedImageView;
        this.userSelectCheckBox = userSelectCheckBox;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtGroupchatImageHeadViewBinding bind(@NonNull View view) {
        // id is overwritten before each lookup, so when a lookup returns null the nesting falls
        // through to the throw with id naming that view. For example, if change_image and
        // custom_image_title are found but lot_loading is not, the message names lot_loading.
        int id = R.id.change_image;
        RingShapeTextView ringShapeTextView = (RingShapeTextView) ViewBindings.findChildViewById(view, id);
        if (ringShapeTextView != null) {
            id = R.id.custom_image_title;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.lot_loading;
                LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
                if (lottieAnimationView != null) {
                    id = R.id.select_official_image_title;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = R.id.selected_image_view;
                        RoundImageView roundImageView = (RoundImageView) ViewBindings.findChildViewById(view, id);
                        if (roundImageView != null) {
                            id = R.id.user_select_check_box;
                            View checkBoxView = ViewBindings.findChildViewById(view, id);
                            if (checkBoxView != null) {
                                return new CCtGroupchatImageHeadViewBinding(view, ringShapeTextView, textView, lottieAnimationView, textView2, roundImageView, checkBoxView);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the int id into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtGroupchatImageHeadViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate with a non-null parent attaches the inflated views to parent,
        // which is why this method has no attachToParent flag and no overload without a parent.
        inflater.inflate(R.layout.c_ct_groupchat_image_head_view, parent);
        // Binding parent rather than an inflated child means the lookups search the whole parent,
        // including any children it already held.
        return bind(parent);
    }
}
