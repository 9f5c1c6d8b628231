/*
 * Binds the c_ct_layout_avatar_card layout to typed fields: a FrameLayout root holding a
 * background RelativeLayout, a LottieAnimationView, title, price and discount LinearLayouts, and
 * text and icon views for card name, description, location, price, original price, discount and
 * confirm. inflate builds the view tree and hands its root to bind. bind finds thirteen children
 * by ID, one after another, and throws an exception naming the first ID not found. When all are
 * found, it fills the fourteen public final fields through the private constructor. No field is
 * reassigned after construction.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

import com.airbnb.lottie.LottieAnimationView;

public final class CCtLayoutAvatarCardBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    /**
     * Bound from R.id.iv_discount but typed as TextView. The type is fixed by the assignment in
     * bind, not by the ID's prefix.
     */
    @NonNull
    public final TextView discountText;
    @NonNull
    public final ImageView saleIconImage;
    /**
     * Bound from R.id.lav_img as a LottieAnimationView, so the layout must place that class, or a
     * subclass, at this ID.
     */
    @NonNull
    public final LottieAnimationView avatarAnimation;
    @NonNull
    public final LinearLayout discountLayout;
    @NonNull
    public final LinearLayout priceLayout;
    @NonNull
    public final LinearLayout titleLayout;
    @NonNull
    public final RelativeLayout backgroundLayout;
    @NonNull
    public final TextView cardNameText;
    @NonNull
    public final TextView confirmText;
    @NonNull
    public final TextView descText;
    @NonNull
    public final TextView locationText;
    @NonNull
    public final TextView originPriceText;
    @NonNull
    public final TextView priceText;

    /**
     * Private, so instances come only from bind, which calls it only once all thirteen lookups
     * have succeeded. Every public field is therefore non-null.
     */
    private CCtLayoutAvatarCardBinding(@NonNull FrameLayout rootView, @NonNull TextView discountText, @NonNull ImageView saleIconImage, @NonNull LottieAnimationView avatarAnimation, @NonNull LinearLayout discountLayout, @NonNull LinearLayout priceLayout, @NonNull LinearLayout titleLayout, @NonNull RelativeLayout backgroundLayout, @NonNull TextView cardNameText, @NonNull TextView confirmText, @NonNull TextView descText, @NonNull TextView locationText, @NonNull TextView originPriceText, @NonNull TextView priceText) {
        this.rootView = rootView;
        this.discountText = discountText;
        this.saleIconImage = saleIconImage;
        this.avatarAnimation = avatarAnimation;
        this.discountLayout = discountLayout;
        this.priceLayout = priceLayout;
        this.titleLayout = titleLayout;
        this.backgroundLayout = backgroundLayout;
        this.cardNameText = cardNameText;
        this.confirmText = confirmText;
        this.descText = descText;
        this.locationText = locationText;
        this.originPriceText = originPriceText;
        this.priceText = priceText;
    }

    @NonNull
    public static CCtLayoutAvatarCardBinding bind(@NonNull View rootView) {
        // id is reassigned before each of the thirteen lookups. When one returns null, control
        // falls out of the nested ifs with id still naming that view, and the later lookups never
        // run. For example, if ll_price is missing, ll_title through tv_price are skipped, and the
        // exception names ll_price.
        int id = R.id.iv_discount;
        // findChildViewById is generic, so its result is cast to the target type on assignment. If
        // the view at iv_discount is not a TextView, ClassCastException is thrown here instead of
        // the missing-view exception.
        TextView discountText = ViewBindings.findChildViewById(rootView, id);
        if (discountText != null) {
            id = R.id.iv_sale_icon;
            ImageView saleIconImage = ViewBindings.findChildViewById(rootView, id);
            if (saleIconImage != null) {
                id = R.id.lav_img;
                LottieAnimationView avatarAnimation = ViewBindings.findChildViewById(rootView, id);
                if (avatarAnimation != null) {
                    id = R.id.ll_discount;
                    LinearLayout discountLayout = ViewBindings.findChildViewById(rootView, id);
                    if (discountLayout != null) {
                        id = R.id.ll_price;
                        LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
                        if (priceLayout != null) {
                            id = R.id.ll_title;
                            LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
                            if (titleLayout != null) {
                                id = R.id.rl_bg;
                                // Each lookup is a fresh search from the root, so the search order
                                // does not depend on nesting inside the layout. A view inside
                                // rl_bg is found the same way as one beside it.
                                RelativeLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
                                if (backgroundLayout != null) {
                                    id = R.id.tv_cardName;
                                    TextView cardNameText = ViewBindings.findChildViewById(rootView, id);
                                    if (cardNameText != null) {
                                        id = R.id.tv_confirm;
                                        TextView confirmText = ViewBindings.findChildViewById(rootView, id);
                                        if (confirmText != null) {
                                            id = R.id.tv_desc;
                                            TextView descText = ViewBindings.findChildViewById(rootView, id);
                                            if (descText != null) {
                                                id = R.id.tv_location;
                                                TextView locationText = ViewBindings.findChildViewById(rootView, id);
                                                if (locationText != null) {
                                                    id = R.id.tv_origin_price;
                                                    TextView originPriceText = ViewBindings.findChildViewById(rootView, id);
                                                    if (originPriceText != null) {
                                                        id = R.id.tv_price;
                                                        TextView priceText = ViewBindings.findChildViewById(rootView, id);
                                                        if (priceText != null) {
                                                            // findChildViewById searches only the root's
                                                            // children, so the root itself is obtained by this
                                                            // cast. A layout whose top element is not a
                                                            // FrameLayout fails here with ClassCastException.
                                                            return new CCtLayoutAvatarCardBinding((FrameLayout) rootView, discountText, saleIconImage, avatarAnimation, discountLayout, priceLayout, titleLayout, backgroundLayout, cardNameText, confirmText, descText, locationText, originPriceText, priceText);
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
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName gives the readable name of
        // the ID left in id, and NullPointerException carries it as the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CCtLayoutAvatarCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the inflated root receives no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtLayoutAvatarCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false because inflate with true returns the parent, not the
        // layout root that bind needs; the parent is still used to build layout params. Attaching
        // happens below, so a true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_layout_avatar_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
