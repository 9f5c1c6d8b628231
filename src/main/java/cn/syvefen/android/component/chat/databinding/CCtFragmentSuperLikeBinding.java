/*
 * Gives typed access to the views of the c_ct_fragment_super_like layout through one final field
 * per required view, plus the ConstraintLayout root. Both inflate variants inflate the layout and
 * hand its root to bind. bind looks up ten child ids in a fixed order and builds the object only
 * if none is missing. Otherwise it throws a NullPointerException naming the first id it could not
 * find. The layout's ids carry a c_ct_ prefix that the field names drop, so, for example,
 * c_ct_gift_image is reached as giftImage.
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

/**
 * Created only through bind, because the constructor is private. All fields are final.
 */
public final class CCtFragmentSuperLikeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout bgSuperLike;

    @NonNull
    public final ImageView giftImage;

    @NonNull
    public final TextView giftText;

    @NonNull
    public final TextView giftTextChange;

    @NonNull
    public final View leftBackgroundView;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final View rightBackgroundView;

    @NonNull
    public final ImageView sendSuperClose;

    @NonNull
    public final TextView sendSuperLike;

    @NonNull
    public final ImageView sendSuperQuestion;

    /**
     * Called only by bind, once all ten lookups have returned non-null. It stores the references
     * without any checks.
     */
    private CCtFragmentSuperLikeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bgSuperLike, @NonNull ImageView giftImage, @NonNull TextView giftText, @NonNull TextView giftTextChange, @NonNull View leftBackgroundView, @NonNull TextView priceText, @NonNull View rightBackgroundView, @NonNull ImageView sendSuperClose, @NonNull TextView sendSuperLike, @NonNull ImageView sendSuperQuestion) {
        this.rootView = rootView;
        this.bgSuperLike = bgSuperLike;
        this.giftImage = giftImage;
        this.giftText = giftText;
        this.giftTextChange = giftTextChange;
        this.leftBackgroundView = leftBackgroundView;
        this.priceText = priceText;
        this.rightBackgroundView = rightBackgroundView;
        this.sendSuperClose = sendSuperClose;
        this.sendSuperLike = sendSuperLike;
        this.sendSuperQuestion = sendSuperQuestion;
    }

    /**
     * Narrows the View return type declared by ViewBinding to ConstraintLayout, so callers need no
     * cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtFragmentSuperLikeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtFragmentSuperLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the inflated layout rather than
        // parent. When attachToParent is true, the root is added below, and parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.c_ct_fragment_super_like, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtFragmentSuperLikeBinding bind(@NonNull View rootView) {
        // id tracks the id currently being looked up, so after a failed lookup it names the
        // missing view. For example, if c_ct_bg_super_like through c_ct_price_text are found but
        // c_ct_right_background_view is not, id ends as that id, and the three later lookups never
        // run.
        int id = R.id.c_ct_bg_super_like;
        ConstraintLayout bgSuperLike = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (bgSuperLike != null) {
            id = R.id.c_ct_gift_image;
            ImageView giftImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (giftImage != null) {
                id = R.id.c_ct_gift_text;
                TextView giftText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (giftText != null) {
                    id = R.id.c_ct_gift_text_change;
                    TextView giftTextChange = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (giftTextChange != null) {
                        id = R.id.c_ct_left_background_view;
                        View leftBackgroundView = ViewBindings.findChildViewById(rootView, id);
                        if (leftBackgroundView != null) {
                            id = R.id.c_ct_price_text;
                            TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (priceText != null) {
                                id = R.id.c_ct_right_background_view;
                                View rightBackgroundView = ViewBindings.findChildViewById(rootView, id);
                                if (rightBackgroundView != null) {
                                    id = R.id.c_ct_send_super_close;
                                    ImageView sendSuperClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (sendSuperClose != null) {
                                        id = R.id.c_ct_send_super_like;
                                        TextView sendSuperLike = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (sendSuperLike != null) {
                                            id = R.id.c_ct_send_super_question;
                                            ImageView sendSuperQuestion = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                            if (sendSuperQuestion != null) {
                                                // Reached only when every lookup has succeeded. The
                                                // root is cast to ConstraintLayout here, so a root
                                                // of another type throws ClassCastException, not the
                                                // missing-view error.
                                                return new CCtFragmentSuperLikeBinding((ConstraintLayout) rootView, bgSuperLike, giftImage, giftText, giftTextChange, leftBackgroundView, priceText, rightBackgroundView, sendSuperClose, sendSuperLike, sendSuperQuestion);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Maps the failing id to its package:id/entry resource name, which is appended to the
        // exception message, for example a name ending in id/c_ct_price_text when that view is
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
