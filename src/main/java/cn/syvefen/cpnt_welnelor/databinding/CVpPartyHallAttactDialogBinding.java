/*
 * Connects the views of the c_vp_party_hall_attact_dialog layout to typed fields. Either inflate
 * builds the tree and passes its root to bind, or a caller passes an existing root to bind
 * directly. bind finds two Lottie views and three text views by id, stops at the first one
 * missing, and keeps them with the root in an immutable holder whose getRoot returns the view bind
 * was given.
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

import cn.syvefen.cpnt_welnelor.R;

import com.airbnb.lottie.LottieAnimationView;

public final class CVpPartyHallAttactDialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LottieAnimationView fingerLottie;

    @NonNull
    public final LottieAnimationView lottieBg;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvLevel;

    @NonNull
    public final TextView tvLook;

    private CVpPartyHallAttactDialogBinding(@NonNull ConstraintLayout constraintLayout, @NonNull LottieAnimationView lottieAnimationView, @NonNull LottieAnimationView lottieAnimationView2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = constraintLayout;
        this.fingerLottie = lottieAnimationView;
        this.lottieBg = lottieAnimationView2;
        this.title = textView;
        this.tvLevel = textView2;
        this.tvLook = textView3;
    }

    @NonNull
    public static CVpPartyHallAttactDialogBinding bind(@NonNull View view) {
        // id is reassigned before each lookup so that, if one returns null, the throw below still
        // holds the id of the first missing view.
        int id = R.id.finger_lottie;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
        if (lottieAnimationView != null) {
            id = R.id.lottie_bg;
            LottieAnimationView lottieAnimationView2 = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
            if (lottieAnimationView2 != null) {
                id = R.id.title;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = R.id.tv_level;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = R.id.tv_look;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView3 != null) {
                            // The root must be a ConstraintLayout, or this cast throws
                            // ClassCastException even when all five children exist.
                            return new CVpPartyHallAttactDialogBinding((ConstraintLayout) view, lottieAnimationView, lottieAnimationView2, textView, textView2, textView3);
                        }
                    }
                }
            }
        }
        // For example, if finger_lottie is found but lottie_bg is not, id is still R.id.lottie_bg
        // and the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CVpPartyHallAttactDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpPartyHallAttactDialogBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is given so the inflater can build the root's layout parameters from it,
        // while attaching is left to addView below; with attachToParent true, viewGroup must be
        // non-null.
        View inflate = layoutInflater.inflate(R.layout.c_vp_party_hall_attact_dialog, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
