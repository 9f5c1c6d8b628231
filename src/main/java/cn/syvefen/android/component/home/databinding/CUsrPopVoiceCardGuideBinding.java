/*
 * Binds c_usr_pop_voice_card_guide, a FrameLayout root holding one Lottie animation view. Each
 * inflate path ends in bind. bind finds that view by ID and returns a binding with it and the
 * root, or throws a NullPointerException naming the ID.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.home.R;

import com.airbnb.lottie.LottieAnimationView;

public final class CUsrPopVoiceCardGuideBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final LottieAnimationView guideLottieView;

    private CUsrPopVoiceCardGuideBinding(@NonNull FrameLayout rootLayout,
            @NonNull LottieAnimationView guideLottieView) {
        this.rootLayout = rootLayout;
        this.guideLottieView = guideLottieView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CUsrPopVoiceCardGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrPopVoiceCardGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets a non-null parent supply only layout
        // parameters. The addView below attaches the view, so a null parent combined with true
        // fails there.
        View root = inflater.inflate(R.layout.c_usr_pop_voice_card_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrPopVoiceCardGuideBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // The lookup result is assigned to LottieAnimationView, so a view of another type
            // under guideLottieView fails with ClassCastException rather than with the
            // missing-view error.
            id = R.id.guideLottieView;
            LottieAnimationView guideLottieView = ViewBindings.findChildViewById(rootView, id);
            if (guideLottieView == null) {
                break missingId;
            }

            // The cast runs last and throws ClassCastException for a root that is not a
            // FrameLayout.
            return new CUsrPopVoiceCardGuideBinding((FrameLayout) rootView, guideLottieView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
