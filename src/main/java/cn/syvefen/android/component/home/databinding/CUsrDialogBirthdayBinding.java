/*
 * Binds the birthday dialog layout's six required children, a CardView, an ImageView and four
 * TextViews, to final fields. inflate parses the layout and passes the new view to bind. bind
 * checks the children in a fixed order. It constructs the binding, with the root cast to
 * ConstraintLayout, only when all six are present; otherwise it throws an exception naming the
 * first missing id.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.home.R;

public final class CUsrDialogBirthdayBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final CardView cvBg;
    @NonNull
    public final ImageView ivBg;
    /**
     * tv1 and tv2 are bound from tv_1 and tv_2.
     */
    @NonNull
    public final TextView tv1;
    @NonNull
    public final TextView tv2;
    @NonNull
    public final TextView tvConfirmUseBirthdayHat;
    @NonNull
    public final TextView tvRefuseUseBirthdayHat;

    /**
     * Four TextView parameters sit side by side. Swapping tvConfirmUseBirthdayHat and
     * tvRefuseUseBirthdayHat in the call from bind would still compile but wire each field to the
     * other's view.
     */
    private CUsrDialogBirthdayBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvBg, @NonNull ImageView ivBg, @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tvConfirmUseBirthdayHat, @NonNull TextView tvRefuseUseBirthdayHat) {
        this.rootView = rootView;
        this.cvBg = cvBg;
        this.ivBg = ivBg;
        this.tv1 = tv1;
        this.tv2 = tv2;
        this.tvConfirmUseBirthdayHat = tvConfirmUseBirthdayHat;
        this.tvRefuseUseBirthdayHat = tvRefuseUseBirthdayHat;
    }

    /**
     * Example: if tv_1 is present but tv_2 is absent, the first three checks pass, id is left at
     * tv_2, and the exception names tv_2 rather than any later view.
     */
    @NonNull
    public static CUsrDialogBirthdayBinding bind(@NonNull View rootView) {
        // id always holds the view being looked up, so the error names the missing one
        int id = R.id.cv_bg;
        CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (cardView != null) {
            id = R.id.iv_bg;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = R.id.tv_1;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (textView != null) {
                    id = R.id.tv_2;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (textView2 != null) {
                        id = R.id.tv_confirm_use_birthday_hat;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (textView3 != null) {
                            id = R.id.tv_refuse_use_birthday_hat;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (textView4 != null) {
                                // Reached only when all six lookups succeeded; the cast requires a
                                // ConstraintLayout root.
                                return new CUsrDialogBirthdayBinding((ConstraintLayout) rootView, cardView, imageView, textView, textView2, textView3, textView4);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static CUsrDialogBirthdayBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Passes no parent and no attaching, so the caller decides where the returned root goes.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrDialogBirthdayBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // false makes inflate return the layout's own root for bind, with the parent used only for
        // layout params.
        View inflate = layoutInflater.inflate(R.layout.c_usr_dialog_birthday, viewGroup, false);
        if (attachToRoot) {
            // When attachToRoot is true the parent must be non-null, and the view is added before
            // bind runs, so a failing bind leaves it in the parent.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
