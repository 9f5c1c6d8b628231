/*
 * Binds the round-count add layout, whose root is a ConstraintLayout, to typed references to its
 * child views. inflate builds the view tree from the layout resource and passes the top view to
 * bind. bind resolves eleven required children by ID in a fixed order and throws a
 * NullPointerException naming the first one that is absent. On success it builds the binding from
 * those children and the root. The root is stored twice: privately for getRoot and publicly as
 * rootLayout. All fields are final and set only by the private constructor.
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

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.chat.R;

import com.airbnb.lottie.LottieAnimationView;

public final class CCtItemChatRtcRoundCountAddBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView addButton;

    /**
     * Typed as a plain View, so any widget type under c_ct_rtc_round_count_add_button_shadow
     * satisfies bind. The same holds for closeButton and limitRoundCount.
     */
    @NonNull
    public final View addButtonShadow;

    @NonNull
    public final View closeButton;

    /**
     * Filled from c_ct_limit_round_count, which is the first ID bind checks.
     */
    @NonNull
    public final View limitRoundCount;

    /**
     * Filled from c_ct_phone_view and must be a MateImageView or subclass. A different widget
     * there makes the assignment in bind throw a ClassCastException.
     */
    @NonNull
    public final MateImageView phoneView;

    @NonNull
    public final TextView roundCountText;

    /**
     * Not looked up by ID. bind sets it to the root view itself, so rootLayout and getRoot()
     * return the same object.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView showText;

    @NonNull
    public final TextView timesText;

    @NonNull
    public final ImageView questionIcon;

    /**
     * Filled from c_ct_rtc_round_count_love_lottie. roundCountLottie comes from
     * c_ct_rtc_round_count_lottie. The two share a type, so mixing up their IDs would not fail at
     * bind time.
     */
    @NonNull
    public final LottieAnimationView loveLottie;

    @NonNull
    public final LottieAnimationView roundCountLottie;

    private CCtItemChatRtcRoundCountAddBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addButton, @NonNull View addButtonShadow, @NonNull View closeButton, @NonNull View limitRoundCount, @NonNull MateImageView phoneView, @NonNull TextView roundCountText, @NonNull ConstraintLayout rootLayout, @NonNull TextView showText, @NonNull TextView timesText, @NonNull ImageView questionIcon, @NonNull LottieAnimationView loveLottie, @NonNull LottieAnimationView roundCountLottie) {
        this.rootView = rootView;
        this.addButton = addButton;
        this.addButtonShadow = addButtonShadow;
        this.closeButton = closeButton;
        this.limitRoundCount = limitRoundCount;
        this.phoneView = phoneView;
        this.roundCountText = roundCountText;
        this.rootLayout = rootLayout;
        this.showText = showText;
        this.timesText = timesText;
        this.questionIcon = questionIcon;
        this.loveLottie = loveLottie;
        this.roundCountLottie = roundCountLottie;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout that bind received. It is identical to rootLayout.
        return this.rootView;
    }

    @NonNull
    public static CCtItemChatRtcRoundCountAddBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, no layout params are made from the root's XML layout attributes. The
        // caller attaches getRoot() later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemChatRtcRoundCountAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout root instead of the parent.
        // The manual addView below then attaches it when asked.
        View root = inflater.inflate(R.layout.c_ct_item_chat_rtc_round_count_add, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it without
        // a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemChatRtcRoundCountAddBinding bind(@NonNull View rootView) {
        // Lookups run in this order: limit, phone view, count text, add button, shadow, close,
        // count lottie, love lottie, question icon, show text, times. Each one sets id first. If
        // c_ct_rtc_round_count_close is missing, the six checks before it pass and the exception
        // names c_ct_rtc_round_count_close.
        int id = R.id.c_ct_limit_round_count;
        View limitRoundCount = ViewBindings.findChildViewById(rootView, id);
        if (limitRoundCount != null) {
            id = R.id.c_ct_phone_view;
            MateImageView phoneView = ViewBindings.findChildViewById(rootView, id);
            if (phoneView != null) {
                id = R.id.c_ct_rtc_round_count;
                TextView roundCountText = ViewBindings.findChildViewById(rootView, id);
                if (roundCountText != null) {
                    id = R.id.c_ct_rtc_round_count_add_button;
                    TextView addButton = ViewBindings.findChildViewById(rootView, id);
                    if (addButton != null) {
                        id = R.id.c_ct_rtc_round_count_add_button_shadow;
                        View addButtonShadow = ViewBindings.findChildViewById(rootView, id);
                        if (addButtonShadow != null) {
                            id = R.id.c_ct_rtc_round_count_close;
                            View closeButton = ViewBindings.findChildViewById(rootView, id);
                            if (closeButton != null) {
                                id = R.id.c_ct_rtc_round_count_lottie;
                                LottieAnimationView roundCountLottie = ViewBindings.findChildViewById(rootView, id);
                                if (roundCountLottie != null) {
                                    id = R.id.c_ct_rtc_round_count_love_lottie;
                                    LottieAnimationView loveLottie = ViewBindings.findChildViewById(rootView, id);
                                    if (loveLottie != null) {
                                        id = R.id.c_ct_rtc_round_count_question;
                                        ImageView questionIcon = ViewBindings.findChildViewById(rootView, id);
                                        if (questionIcon != null) {
                                            id = R.id.c_ct_rtc_round_count_show_text;
                                            TextView showText = ViewBindings.findChildViewById(rootView, id);
                                            if (showText != null) {
                                                id = R.id.c_ct_rtc_round_count_times;
                                                TextView timesText = ViewBindings.findChildViewById(rootView, id);
                                                if (timesText != null) {
                                                    // Runs only after all eleven children were found.
                                                    // The root must be a ConstraintLayout, or this cast
                                                    // throws a ClassCastException.
                                                    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                                                    // The arguments follow the constructor's order, not
                                                    // the lookup order. roundCountLottie is found before
                                                    // loveLottie but is passed last.
                                                    return new CCtItemChatRtcRoundCountAddBinding((ConstraintLayout) rootView, addButton, addButtonShadow, closeButton, limitRoundCount, phoneView, roundCountText, rootLayout, showText, timesText, questionIcon, loveLottie, roundCountLottie);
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
        // Reached only on a null lookup. getResourceName converts the int in id into the full
        // resource name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
