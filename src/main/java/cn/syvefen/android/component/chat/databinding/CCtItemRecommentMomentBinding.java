/*
 * Wraps one inflated recommendation item and holds final references to nine child views found by
 * id, plus the root exposed again as container, so callers need no further findViewById calls.
 * Both inflate overloads inflate the layout and pass its root to bind. bind can also be called
 * directly on a view inflated elsewhere. bind searches in a fixed order and stops at the first
 * missing id, which it reports by resource name in a NullPointerException. An instance keeps
 * pointing at the views found when it was built.
 */
package cn.syvefen.android.component.chat.databinding;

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

import cn.syvefen.android.component.chat.R;

public final class CCtItemRecommentMomentBinding implements ViewBinding {
    /**
     * Same object as rootView, not a separate child: bind casts the root to ConstraintLayout and
     * passes that one reference for both parameters.
     */
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final ImageView firstImg;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final ImageView firstTextEndDot;
    @NonNull
    public final ImageView firstTextStartDot;
    /**
     * Private root of the whole layout, reachable from outside only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView recommendReasonText;
    @NonNull
    public final ImageView secondImg;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final ImageView secondTextEndDot;
    @NonNull
    public final ImageView secondTextStartDot;

    /**
     * Private, so instances come only from bind, which has already checked every reference it
     * passes for null.
     */
    private CCtItemRecommentMomentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView firstImg, @NonNull TextView firstText, @NonNull ImageView firstTextEndDot, @NonNull ImageView firstTextStartDot, @NonNull ConstraintLayout container, @NonNull TextView recommendReasonText, @NonNull ImageView secondImg, @NonNull TextView secondText, @NonNull ImageView secondTextEndDot, @NonNull ImageView secondTextStartDot) {
        this.rootView = rootView;
        this.firstImg = firstImg;
        this.firstText = firstText;
        this.firstTextEndDot = firstTextEndDot;
        this.firstTextStartDot = firstTextStartDot;
        this.container = container;
        this.recommendReasonText = recommendReasonText;
        this.secondImg = secondImg;
        this.secondText = secondText;
        this.secondTextEndDot = secondTextEndDot;
        this.secondTextStartDot = secondTextStartDot;
    }

    /**
     * Narrows the interface's View return type to ConstraintLayout, so callers get the concrete
     * root type without casting.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout parameters from a parent and is not
     * attached anywhere.
     */
    @NonNull
    public static CCtItemRecommentMomentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemRecommentMomentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with false lets the parent supply layout parameters while attachment
        // is decided below. A true attachToParent therefore needs a non-null parent, because
        // addView is called on it directly.
        View root = inflater.inflate(R.layout.c_ct_item_recomment_moment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemRecommentMomentBinding bind(@NonNull View rootView) {
        // i always holds the id currently being sought, so the code after the nested ifs knows
        // which lookup failed. ViewBindings.findChildViewById searches the root's descendants, not
        // the root itself.
        int i = R.id.first_img;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, i);
        if (imageView != null) {
            i = R.id.first_text;
            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
            if (textView != null) {
                i = R.id.first_text_end_dot;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                if (imageView2 != null) {
                    i = R.id.first_text_start_dot;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                    if (imageView3 != null) {
                        // The root is cast here, not looked up. A root that is not a
                        // ConstraintLayout throws ClassCastException at this point, after the
                        // first four lookups have succeeded.
                        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                        i = R.id.recommend_reason_text;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                        if (textView2 != null) {
                            i = R.id.second_img;
                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                            if (imageView4 != null) {
                                i = R.id.second_text;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, i);
                                if (textView3 != null) {
                                    i = R.id.second_text_end_dot;
                                    ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                    if (imageView5 != null) {
                                        i = R.id.second_text_start_dot;
                                        ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(rootView, i);
                                        if (imageView6 != null) {
                                            // Reached only when all nine lookups returned views.
                                            // The root is passed twice, as rootView and as
                                            // container.
                                            return new CCtItemRecommentMomentBinding((ConstraintLayout) rootView, imageView, textView, imageView2, imageView3, constraintLayout, textView2, imageView4, textView3, imageView5, imageView6);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if first_text is missing, i still
        // equals R.id.first_text, and the message ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
