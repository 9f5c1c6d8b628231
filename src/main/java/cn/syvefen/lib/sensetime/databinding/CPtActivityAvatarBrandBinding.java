/*
 * Gives typed access to the c_pt_activity_avatar_brand layout: a ConstraintLayout root plus 27
 * children of several widget types, among them two Lottie views, five ImageViews, four
 * RecyclerViews and a GLTextureView. inflate inflates the layout and passes its root to bind. bind
 * looks up the children one by one in a fixed nested order and stops at the first one it cannot
 * find. Only when all 27 are present does bind call the private constructor, so every field of a
 * built instance is non-null. The instance keeps no state beyond these final references.
 */
package cn.syvefen.lib.sensetime.databinding;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.core.GLTextureView;
import cn.syvefen.lib.sensetime.R;

import com.airbnb.lottie.LottieAnimationView;

public final class CPtActivityAvatarBrandBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * bind passes the root view for both rootView and rootLayout, so this field and getRoot()
     * refer to the same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * firstLoading and lavLoading are separate LottieAnimationView children with distinct IDs.
     * Starting, stopping or hiding one leaves the other unchanged.
     */
    @NonNull
    public final LottieAnimationView firstLoading;
    @NonNull
    public final FrameLayout flAvatarBuy;
    @NonNull
    public final ImageView ivAvatarSelectBack;
    @NonNull
    public final ImageView ivAvatarSelectNext;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivBrandBg;
    @NonNull
    public final ImageView ivHatBuild;
    @NonNull
    public final LottieAnimationView lavLoading;
    @NonNull
    public final LinearLayout llAvatarRevert;
    /**
     * This field is filled from the view whose ID is llSoul; there is no lookup for an ID named
     * llCoin.
     */
    @NonNull
    public final LinearLayout llCoin;
    @NonNull
    public final LinearLayout llStone;
    @NonNull
    public final LinearLayout loadError;
    @NonNull
    public final TextView loadNull;
    /**
     * loading is a ConstraintLayout child found by its own ID. It is a different view from the
     * root that fills rootView and rootLayout.
     */
    @NonNull
    public final ConstraintLayout loading;
    @NonNull
    public final TextView loadingText;
    /**
     * The typed field is the core GLTextureView. If the layout puts a subclass under this ID, the
     * cast in bind still succeeds, and callers see it through this base type.
     */
    @NonNull
    public final GLTextureView mGLTextureView;
    @NonNull
    public final RelativeLayout makeAvatarView;
    @NonNull
    public final TextView reload;
    @NonNull
    public final RelativeLayout rlTitle;
    /**
     * The four RecyclerViews are only looked up here. Nothing in this class sets an adapter or a
     * layout manager on them.
     */
    @NonNull
    public final RecyclerView rvAvatarColor;
    @NonNull
    public final RecyclerView rvAvatarComponent;
    @NonNull
    public final RecyclerView rvAvatarType;
    @NonNull
    public final RecyclerView rvBrandAd;
    @NonNull
    public final TextView tvOperation;

    @NonNull
    public final TextView tvReduction;

    /**
     * tvCoin is filled from the view whose ID is tvSoulCoin, in the same way that llCoin comes
     * from llSoul.
     */
    @NonNull
    public final TextView tvCoin;

    @NonNull
    public final TextView tvStone;

    /**
     * Takes the 29 views in the order the fields are declared and stores each one as given. Many
     * neighbouring parameters share a type: five ImageViews, four LinearLayouts, four
     * RecyclerViews and four trailing TextViews. Swapping two of them in bind's call would still
     * compile but would wire the wrong views to the fields, so the argument order must match the
     * field order exactly.
     */
    private CPtActivityAvatarBrandBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull LottieAnimationView lottieAnimationView, @NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull ImageView imageView5, @NonNull LottieAnimationView lottieAnimationView2, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4, @NonNull TextView textView, @NonNull ConstraintLayout constraintLayout3, @NonNull TextView textView2, @NonNull GLTextureView gLTextureView, @NonNull RelativeLayout relativeLayout, @NonNull TextView textView3, @NonNull RelativeLayout relativeLayout2, @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerView2, @NonNull RecyclerView recyclerView3, @NonNull RecyclerView recyclerView4, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7) {
        this.rootView = constraintLayout;
        this.rootLayout = constraintLayout2;
        this.firstLoading = lottieAnimationView;
        this.flAvatarBuy = frameLayout;
        this.ivAvatarSelectBack = imageView;
        this.ivAvatarSelectNext = imageView2;
        this.ivBack = imageView3;
        this.ivBrandBg = imageView4;
        this.ivHatBuild = imageView5;
        this.lavLoading = lottieAnimationView2;
        this.llAvatarRevert = linearLayout;
        this.llCoin = linearLayout2;
        this.llStone = linearLayout3;
        this.loadError = linearLayout4;
        this.loadNull = textView;
        this.loading = constraintLayout3;
        this.loadingText = textView2;
        this.mGLTextureView = gLTextureView;
        this.makeAvatarView = relativeLayout;
        this.reload = textView3;
        this.rlTitle = relativeLayout2;
        this.rvAvatarColor = recyclerView;
        this.rvAvatarComponent = recyclerView2;
        this.rvAvatarType = recyclerView3;
        this.rvBrandAd = recyclerView4;
        this.tvOperation = textView4;
        this.tvReduction = textView5;
        this.tvCoin = textView6;
        this.tvStone = textView7;
    }

    @NonNull
    public static CPtActivityAvatarBrandBinding bind(@NonNull View view) {
        // The root is cast before any child lookup. A root of any other type throws
        // ClassCastException at once, and no child is searched.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // id always holds the ID of the lookup in progress, so when a lookup returns null the
        // throw at the end reports that view. For example, if firstLoading through
        // ivAvatarSelectNext are found but ivBack is not, the nesting exits with id equal to
        // R.id.ivBack. The message then names ivBack, and the remaining lookups never run.
        int id = R.id.firstLoading;
        // ViewBindings.findChildViewById searches the descendants of view for the ID and returns
        // null when none matches. Each cast assumes the found view has the declared type; a view
        // of another class throws ClassCastException rather than taking the null path.
        LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
        if (lottieAnimationView != null) {
            id = R.id.flAvatarBuy;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (frameLayout != null) {
                id = R.id.ivAvatarSelectBack;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.ivAvatarSelectNext;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView2 != null) {
                        id = R.id.ivBack;
                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imageView3 != null) {
                            id = R.id.ivBrandBg;
                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (imageView4 != null) {
                                id = R.id.ivHatBuild;
                                ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (imageView5 != null) {
                                    id = R.id.lavLoading;
                                    LottieAnimationView lottieAnimationView2 = (LottieAnimationView) ViewBindings.findChildViewById(view, id);
                                    if (lottieAnimationView2 != null) {
                                        id = R.id.llAvatarRevert;
                                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                        if (linearLayout != null) {
                                            // This lookup uses the llSoul ID, and the constructor
                                            // stores its result in llCoin.
                                            id = R.id.llSoul;
                                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                            if (linearLayout2 != null) {
                                                id = R.id.llStone;
                                                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                if (linearLayout3 != null) {
                                                    id = R.id.loadError;
                                                    LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                    if (linearLayout4 != null) {
                                                        id = R.id.loadNull;
                                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (textView != null) {
                                                            // This lookup returns a nested ConstraintLayout. It
                                                            // becomes the loading field and is passed after
                                                            // loadNull, matching the field order.
                                                            id = R.id.loading;
                                                            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                            if (constraintLayout2 != null) {
                                                                id = R.id.loadingText;
                                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (textView2 != null) {
                                                                    id = R.id.mGLTextureView;
                                                                    GLTextureView gLTextureView = (GLTextureView) ViewBindings.findChildViewById(view, id);
                                                                    if (gLTextureView != null) {
                                                                        id = R.id.makeAvatarView;
                                                                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                                        if (relativeLayout != null) {
                                                                            id = R.id.reload;
                                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                            if (textView3 != null) {
                                                                                id = R.id.rlTitle;
                                                                                RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                                                if (relativeLayout2 != null) {
                                                                                    id = R.id.rvAvatarColor;
                                                                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                                                                    if (recyclerView != null) {
                                                                                        id = R.id.rvAvatarComponent;
                                                                                        RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                                                                        if (recyclerView2 != null) {
                                                                                            id = R.id.rvAvatarType;
                                                                                            RecyclerView recyclerView3 = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                                                                            if (recyclerView3 != null) {
                                                                                                id = R.id.rvBrandAd;
                                                                                                RecyclerView recyclerView4 = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                                                                                if (recyclerView4 != null) {
                                                                                                    id = R.id.tvOperation;
                                                                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                    if (textView4 != null) {
                                                                                                        id = R.id.tvReduction;
                                                                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                        if (textView5 != null) {
                                                                                                            // This lookup uses the tvSoulCoin ID, and its result
                                                                                                            // becomes tvCoin, the third of the four trailing
                                                                                                            // TextViews.
                                                                                                            id = R.id.tvSoulCoin;
                                                                                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                            if (textView6 != null) {
                                                                                                                id = R.id.tvStone;
                                                                                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                if (textView7 != null) {
                                                                                                                    // The root constraintLayout appears twice, first as
                                                                                                                    // rootView and then as rootLayout. The other 27
                                                                                                                    // arguments follow in lookup order.
                                                                                                                    return new CPtActivityAvatarBrandBinding(constraintLayout, constraintLayout, lottieAnimationView, frameLayout, imageView, imageView2, imageView3, imageView4, imageView5, lottieAnimationView2, linearLayout, linearLayout2, linearLayout3, linearLayout4, textView, constraintLayout2, textView2, gLTextureView, relativeLayout, textView3, relativeLayout2, recyclerView, recyclerView2, recyclerView3, recyclerView4, textView4, textView5, textView6, textView7);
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
        }
        // This throw is reached only after a lookup returns null. getResourceName turns the int ID
        // into its full package:type/entry name. If the ID has no resource name, that call throws
        // Resources.NotFoundException instead of building this message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CPtActivityAvatarBrandBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root's layout_ attributes have no parent to resolve
        // against. The caller must attach getRoot() itself, for example through setContentView.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CPtActivityAvatarBrandBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout root itself, which bind needs,
        // rather than the parent. The parent is used only to build layout params.
        View inflate = layoutInflater.inflate(R.layout.c_pt_activity_avatar_brand, viewGroup, false);
        // Attaching happens only after inflation and before the lookups. viewGroup must be
        // non-null whenever attachToParent is true.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
