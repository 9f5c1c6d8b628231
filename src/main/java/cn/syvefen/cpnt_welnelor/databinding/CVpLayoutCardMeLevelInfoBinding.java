/*
 * Binds the eight child views of layout c_vp_layout_card_me_level_info, whose root is a
 * ConstraintLayout, to final fields. The children include a constraint Group, two LinearLayouts, a
 * MedalContainerView, a StripeProgressBar and three TextViews. inflate creates the hierarchy and
 * delegates to bind, which resolves the children one by one in nested checks. Callers get either a
 * binding whose fields are all non-null or a NullPointerException naming the first missing id.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;
import cn.syvefen.cpnt_welnelor.widget.MedalContainerView;
import cn.syvefen.cpnt_welnelor.widget.StripeProgressBar;

/**
 * Each instance holds references into exactly one inflated hierarchy; a new hierarchy needs a new
 * bind call.
 */
public final class CVpLayoutCardMeLevelInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout helper that is found by id like any other child, so it must be present in
     * the layout as well.
     */
    @NonNull
    public final Group groupStateOne;

    @NonNull
    public final LinearLayout llStateTop;

    @NonNull
    public final MedalContainerView medalContainer;

    @NonNull
    public final LinearLayout medalContainerLayout;

    @NonNull
    public final StripeProgressBar pb;

    @NonNull
    public final TextView tvLevel;

    @NonNull
    public final TextView tvProgressInfo;

    @NonNull
    public final TextView tvTopLevelTip;

    private CVpLayoutCardMeLevelInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupStateOne, @NonNull LinearLayout llStateTop, @NonNull MedalContainerView medalContainer, @NonNull LinearLayout medalContainerLayout, @NonNull StripeProgressBar pb, @NonNull TextView tvLevel, @NonNull TextView tvProgressInfo, @NonNull TextView tvTopLevelTip) {
        this.rootView = rootView;
        this.groupStateOne = groupStateOne;
        this.llStateTop = llStateTop;
        this.medalContainer = medalContainer;
        this.medalContainerLayout = medalContainerLayout;
        this.pb = pb;
        this.tvLevel = tvLevel;
        this.tvProgressInfo = tvProgressInfo;
        this.tvTopLevelTip = tvTopLevelTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpLayoutCardMeLevelInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is inflated detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpLayoutCardMeLevelInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is always called with attachToRoot false so it returns the layout root, not the
        // parent. Otherwise bind would search the wrong view and the cast in bind would be applied
        // to the parent.
        View root=inflater.inflate(R.layout.c_vp_layout_card_me_level_info, parent, false);
        if(attachToParent) {
            // attachToParent true with a null parent makes this line throw NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpLayoutCardMeLevelInfoBinding bind(@NonNull View rootView) {
        // Lookup order is groupStateOne, llStateTop, medalContainer, medalContainerLayout, pb,
        // tvLevel, tvProgressInfo, tvTopLevelTip. Each lookup runs only if every earlier one
        // succeeded, and i is updated just before each one.
        int i=R.id.groupStateOne;
        Group groupStateOne=ViewBindings.findChildViewById(rootView, i);
        if (groupStateOne!=null) {
            i=R.id.llStateTop;
            LinearLayout llStateTop=ViewBindings.findChildViewById(rootView, i);
            if (llStateTop!=null) {
                i=R.id.medalContainer;
                MedalContainerView medalContainer=ViewBindings.findChildViewById(rootView, i);
                if (medalContainer!=null) {
                    i=R.id.medalContainerLayout;
                    LinearLayout medalContainerLayout=ViewBindings.findChildViewById(rootView, i);
                    if (medalContainerLayout!=null) {
                        i=R.id.pb;
                        StripeProgressBar pb=ViewBindings.findChildViewById(rootView, i);
                        if (pb!=null) {
                            i=R.id.tvLevel;
                            TextView tvLevel=ViewBindings.findChildViewById(rootView, i);
                            if (tvLevel!=null) {
                                i=R.id.tvProgressInfo;
                                TextView tvProgressInfo=ViewBindings.findChildViewById(rootView, i);
                                if (tvProgressInfo!=null) {
                                    i=R.id.tvTopLevelTip;
                                    TextView tvTopLevelTip=ViewBindings.findChildViewById(rootView, i);
                                    if (tvTopLevelTip!=null) {
                                        // Reached only when all eight lookups succeed. The root is
                                        // cast to ConstraintLayout, so a layout with another root
                                        // type throws ClassCastException here.
                                        return new CVpLayoutCardMeLevelInfoBinding((ConstraintLayout)rootView, groupStateOne, llStateTop, medalContainer, medalContainerLayout, pb, tvLevel, tvProgressInfo, tvTopLevelTip);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i is the id of the first lookup that came back null. For example, if the first seven
        // views exist but tvTopLevelTip does not, the message ends with the resource name of
        // R.id.tvTopLevelTip. At most one id is reported even if several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
