/*
 * Binds the c_vp_heart_beat_grab_wedding_candy layout: a FrameLayout root with a single
 * LottieAnimationView. inflate creates the layout and bind finds the animation view by id. bind
 * throws, naming the id, if the animation view is absent, so lottieCandy is never null on a
 * returned binding.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.cpnt_welnelor.R;
import com.airbnb.lottie.LottieAnimationView;

/**
 * Typed references to the views of c_vp_heart_beat_grab_wedding_candy, none null after bind.
 */
public final class CVpHeartBeatGrabWeddingCandyBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LottieAnimationView lottieCandy;

    private CVpHeartBeatGrabWeddingCandyBinding(@NonNull FrameLayout rootView, @NonNull LottieAnimationView lottieCandy) {
        this.rootView = rootView;
        this.lottieCandy = lottieCandy;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpHeartBeatGrabWeddingCandyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpHeartBeatGrabWeddingCandyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams; attaching happens below so bind receives the
        // inflated root.
        View root = inflater.inflate(R.layout.c_vp_heart_beat_grab_wedding_candy, parent, false);
        if (attachToParent) {
            // A true flag needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpHeartBeatGrabWeddingCandyBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // With one view the block has one exit; a break skips the return and leaves id on
        // lottieCandy.
        missingId: {
            id = R.id.lottieCandy;
            LottieAnimationView lottieCandy = ViewBindings.findChildViewById(rootView, id);
            if (lottieCandy == null) {
                break missingId;
            }

            // The root cast fails with ClassCastException for a non-FrameLayout view.
            return new CVpHeartBeatGrabWeddingCandyBinding((FrameLayout) rootView, lottieCandy);
        }
        // The message gives the full resource name, ending in id/lottieCandy.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
