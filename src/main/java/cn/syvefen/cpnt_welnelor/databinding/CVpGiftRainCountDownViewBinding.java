/*
 * Wraps a countdown view: a text and a gift icon inside a ConstraintLayout root. inflate builds
 * the tree, attaches it if asked, and passes it to bind. bind resolves both children by id and
 * returns a binding whose getRoot gives back the root.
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

public final class CVpGiftRainCountDownViewBinding implements ViewBinding {
    @NonNull
    public final TextView countDownText;
    @NonNull
    public final ImageView giftIcon;
    @NonNull
    private final ConstraintLayout rootView;

    private CVpGiftRainCountDownViewBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull ImageView imageView) {
        this.rootView = constraintLayout;
        this.countDownText = textView;
        this.giftIcon = imageView;
    }

    @NonNull
    public static CVpGiftRainCountDownViewBinding bind(@NonNull View view) {
        // The text is looked up before the icon and id tracks the current search. A missing icon
        // gives a message naming gift_icon, while a missing text stops before the icon is
        // searched.
        int id = R.id.countDownTextView;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.gift_icon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                // The cast comes only after both children are found. A root of another type then
                // fails with ClassCastException instead of the missing-view exception.
                return new CVpGiftRainCountDownViewBinding((ConstraintLayout) view, textView, imageView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CVpGiftRainCountDownViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent is given, so root layout attributes are not resolved and the view is not
        // attached.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpGiftRainCountDownViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attachToRoot false means the parent contributes layout parameters only.
        View view = layoutInflater.inflate(R.layout.c_vp_gift_rain_count_down_view, viewGroup, false);
        // Passing true with a null viewGroup fails at addView.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
