/*
 * Binds the user home layout to typed view references. It inflates R.layout.c_usr_act_userhome, or
 * takes an already inflated view, then finds four required children by id and stores them in final
 * public fields beside the RelativeLayout root. Both inflate overloads end in bind, so every
 * instance comes from the same lookup. A missing child makes bind throw NullPointerException
 * rather than return a partly filled binding.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.home.R;
import cn.syvefen.android.component.home.user.view.RingLeftSlideViewPager;
import cn.syvefen.android.component.home.user.view.UserHomeNextView;

import com.airbnb.lottie.LottieAnimationView;

public final class CUsrActUserhomeBinding implements ViewBinding {
    /**
     * The root must really be a RelativeLayout: bind casts to this type after all lookups succeed,
     * so any other root tag fails there with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final UserHomeNextView cUsrNextView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final LottieAnimationView userLeftSlideLottie;

    @NonNull
    public final RingLeftSlideViewPager viewpager;

    private CUsrActUserhomeBinding(@NonNull RelativeLayout rootView,
            @NonNull UserHomeNextView cUsrNextView, @NonNull FrameLayout container,
            @NonNull LottieAnimationView userLeftSlideLottie,
            @NonNull RingLeftSlideViewPager viewpager) {
        this.rootView = rootView;
        this.cUsrNextView = cUsrNextView;
        this.container = container;
        this.userLeftSlideLottie = userLeftSlideLottie;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CUsrActUserhomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no layout params come from a container; the caller must
        // add getRoot() to a window or view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrActUserhomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is kept false because LayoutInflater returns the parent, not the inflated
        // view, when it attaches, and bind needs the layout's own root; the addView below gives
        // the same attachment. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.c_usr_act_userhome, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrActUserhomeBinding bind(@NonNull View rootView) {
        // The first missing child leaves the block with its id set for the error message.
        int id;
        missingId: {
            // Lookups run in field order, so if both container and viewpager are absent the
            // message names container, and viewpager is never searched.
            id = R.id.c_usr_next_view;
            UserHomeNextView cUsrNextView = ViewBindings.findChildViewById(rootView, id);
            if (cUsrNextView == null) {
                break missingId;
            }

            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.user_left_slide_lottie;
            LottieAnimationView userLeftSlideLottie = ViewBindings.findChildViewById(rootView, id);
            if (userLeftSlideLottie == null) {
                break missingId;
            }

            id = R.id.viewpager;
            RingLeftSlideViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            return new CUsrActUserhomeBinding((RelativeLayout) rootView, cUsrNextView, container,
                    userLeftSlideLottie, viewpager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
