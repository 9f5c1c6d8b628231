/*
 * Wraps the views of the c_vp_layout_room_hot_challenge layout in one object that holds a typed,
 * non-null reference to each of twenty-six child views under a ConstraintLayout root. Callers
 * either inflate the layout through one of the two inflate methods, which both end in bind, or
 * hand an already inflated root straight to bind. bind looks up every child by ID in a fixed order
 * and builds the object only when all of them are found; otherwise it throws, naming the first
 * missing ID. The fields are final, so a binding keeps pointing at the same view instances for its
 * whole life.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot while screen code uses
 * the public fields directly; instances come only from bind, because the constructor is private.
 */
public final class CVpLayoutRoomHotChallengeBinding implements ViewBinding {
    /**
     * Root of the inflated layout; kept private and handed out through getRoot, which narrows the
     * return type to ConstraintLayout so callers need no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Every public field below is non-null once an instance exists, because bind throws instead of
     * constructing when any lookup returns null, so no null checks are needed before using them.
     */
    @NonNull
    public final FrameLayout flBag;
    @NonNull
    public final FrameLayout flChallenge;
    @NonNull
    public final FrameLayout flLuckBagPack;
    @NonNull
    public final ImageView ivGuide1;
    @NonNull
    public final ImageView ivGuide2;
    @NonNull
    public final ImageView ivLuckBag;
    @NonNull
    public final ImageView ivLuckBagPack;
    @NonNull
    public final LinearLayout llStateEnd;
    /**
     * Bound from R.id.ll_state_recommending but typed RelativeLayout, not LinearLayout, as is
     * llStateRecommendingNew; the cast in bind must match the tag in the layout file or it fails
     * with ClassCastException.
     */
    @NonNull
    public final RelativeLayout llStateRecommending;
    @NonNull
    public final RelativeLayout llStateRecommendingNew;
    @NonNull
    public final LinearLayout llStateStarting;
    @NonNull
    public final LottieAnimationView lotCompleteOnce;
    /**
     * Bound from R.id.pb, so the field name and the resource ID differ; search the layout for pb,
     * not progressBar.
     */
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView recommendStep;
    @NonNull
    public final TextView recommending2;
    @NonNull
    public final TextView recommendingCalled;
    @NonNull
    public final TextView recommendingCalledCount;
    @NonNull
    public final TextView recommendingCalling;
    @NonNull
    public final TextView tvLbCount;
    @NonNull
    public final TextView tvLbLabel;
    @NonNull
    public final TextView tvLbLabelPack;
    @NonNull
    public final TextView tvLuckBagAmount;
    @NonNull
    public final TextView tvProgressInfo;
    @NonNull
    public final TextView tvRecommend;
    @NonNull
    public final TextView tvRecommendContent;
    @NonNull
    public final TextView tvStepInfo;

    /**
     * Takes the root and then the twenty-six children positionally, in the same order as the field
     * declarations, and bind must pass its locals in exactly this order. Several neighbouring
     * parameters share a type (three FrameLayouts, four ImageViews, thirteen TextViews), so
     * swapping two of them still compiles and silently wires the wrong view to a field.
     */
    private CVpLayoutRoomHotChallengeBinding(@NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2, @NonNull FrameLayout frameLayout3, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull LinearLayout linearLayout, @NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout relativeLayout2, @NonNull LinearLayout linearLayout2, @NonNull LottieAnimationView lottieAnimationView, @NonNull ProgressBar progressBar, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView12, @NonNull TextView textView13) {
        this.rootView = constraintLayout;
        this.flBag = frameLayout;
        this.flChallenge = frameLayout2;
        this.flLuckBagPack = frameLayout3;
        this.ivGuide1 = imageView;
        this.ivGuide2 = imageView2;
        this.ivLuckBag = imageView3;
        this.ivLuckBagPack = imageView4;
        this.llStateEnd = linearLayout;
        this.llStateRecommending = relativeLayout;
        this.llStateRecommendingNew = relativeLayout2;
        this.llStateStarting = linearLayout2;
        this.lotCompleteOnce = lottieAnimationView;
        this.progressBar = progressBar;
        // The thirteen TextViews map in order, textView to recommendStep through textView13 to
        // tvStepInfo, matching the lookup order from R.id.recommend_step to R.id.tvStepInfo in
        // bind.
        this.recommendStep = textView;
        this.recommending2 = textView2;
        this.recommendingCalled = textView3;
        this.recommendingCalledCount = textView4;
        this.recommendingCalling = textView5;
        this.tvLbCount = textView6;
        this.tvLbLabel = textView7;
        this.tvLbLabelPack = textView8;
        this.tvLuckBagAmount = textView9;
        this.tvProgressInfo = textView10;
        this.tvRecommend = textView11;
        this.tvRecommendContent = textView12;
        this.tvStepInfo = textView13;
    }

    /**
     * Builds the binding from a view that already contains this layout's children. Each lookup is
     * nested inside the success of the previous one, so lookups stop at the first missing ID and
     * control falls through every closing brace to the throw at the end. The root is cast to
     * ConstraintLayout only at construction, so a root of another type passes every child lookup
     * and then fails with ClassCastException.
     */
    @NonNull
    public static CVpLayoutRoomHotChallengeBinding bind(@NonNull View view) {
        // id is reused for each lookup and always holds the ID of the most recent attempt, which
        // is what lets the single throw at the end report exactly which view was missing.
        int id = R.id.fl_bag;
        // ViewBindings.findChildViewById searches the children of view and their descendants, not
        // view itself, and returns null when the ID is absent or view is not a ViewGroup; the cast
        // then fixes the expected widget type.
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameLayout != null) {
            id = R.id.fl_challenge;
            FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (frameLayout2 != null) {
                id = R.id.flLuckBagPack;
                FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(view, id);
                if (frameLayout3 != null) {
                    id = R.id.iv_guide1;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView != null) {
                        id = R.id.iv_guide2;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imageView2 != null) {
                            id = R.id.iv_luck_bag;
                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (imageView3 != null) {
                                id = R.id.ivLuckBagPack;
                                ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (imageView4 != null) {
                                    id = R.id.ll_state_end;
                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                    if (linearLayout != null) {
                                        id = R.id.ll_state_recommending;
                                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                        if (relativeLayout != null) {
                                            id = R.id.ll_state_recommending_new;
                                            RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                            if (relativeLayout2 != null) {
                                                id = R.id.ll_state_starting;
                                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                if (linearLayout2 != null) {
                                                    id = R.id.lotCompleteOnce;
                                                    LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
                                                    if (lottieAnimationView != null) {
                                                        // Example: if every view up to lotCompleteOnce is
                                                        // found but the layout has no pb, id is R.id.pb when
                                                        // the nesting unwinds, and the exception message
                                                        // ends in the resource name for id/pb.
                                                        id = R.id.pb;
                                                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                                                        if (progressBar != null) {
                                                            id = R.id.recommend_step;
                                                            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (textView != null) {
                                                                id = R.id.recommending2;
                                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (textView2 != null) {
                                                                    id = R.id.recommendingCalled;
                                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (textView3 != null) {
                                                                        id = R.id.recommendingCalledCount;
                                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                        if (textView4 != null) {
                                                                            id = R.id.recommendingCalling;
                                                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                            if (textView5 != null) {
                                                                                id = R.id.tvLbCount;
                                                                                TextView textView6 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                if (textView6 != null) {
                                                                                    id = R.id.tv_lb_label;
                                                                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                    if (textView7 != null) {
                                                                                        id = R.id.tvLbLabelPack;
                                                                                        TextView textView8 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                        if (textView8 != null) {
                                                                                            id = R.id.tv_luck_bag_amount;
                                                                                            TextView textView9 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                            if (textView9 != null) {
                                                                                                id = R.id.tv_progress_info;
                                                                                                TextView textView10 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                if (textView10 != null) {
                                                                                                    id = R.id.tv_recommend;
                                                                                                    TextView textView11 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                    if (textView11 != null) {
                                                                                                        id = R.id.tv_recommend_content;
                                                                                                        TextView textView12 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                        if (textView12 != null) {
                                                                                                            id = R.id.tvStepInfo;
                                                                                                            TextView textView13 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                            if (textView13 != null) {
                                                                                                                // Reached only when all twenty-six lookups returned
                                                                                                                // non-null views; the arguments follow the
                                                                                                                // constructor's parameter order exactly.
                                                                                                                return new CVpLayoutRoomHotChallengeBinding((ConstraintLayout) view, frameLayout, frameLayout2, frameLayout3, imageView, imageView2, imageView3, imageView4, linearLayout, relativeLayout, relativeLayout2, linearLayout2, lottieAnimationView, progressBar, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12, textView13);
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
        // getResourceName turns the int in id into its package:type/name string, so the message
        // names the layout ID rather than a raw number; this throw is the only exit of bind other
        // than the successful return.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Parentless form: the layout is inflated without parent layout params and left detached, so
     * the caller must add getRoot() to a view hierarchy itself.
     */
    @NonNull
    public static CVpLayoutRoomHotChallengeBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Returns the same ConstraintLayout that bind received; nothing is rebuilt per call.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates the layout and binds it; viewGroup may be null only when attachToParent is false,
     * since the attach step calls addView on it directly.
     */
    @NonNull
    public static CVpLayoutRoomHotChallengeBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false here so that viewGroup, when given, only supplies layout params
        // for the root; attaching is done separately below so the returned View is the layout root
        // rather than the parent, which is what bind needs.
        View inflate = layoutInflater.inflate(R.layout.c_vp_layout_room_hot_challenge, viewGroup, false);
        // When true, the root is added as the last child of viewGroup before bind runs, so a
        // failing lookup throws with the view already attached.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // bind receives the freshly inflated root, so a missing-ID exception here means the layout
        // resource lacks one of the IDs that bind requires.
        return bind(inflate);
    }
}
