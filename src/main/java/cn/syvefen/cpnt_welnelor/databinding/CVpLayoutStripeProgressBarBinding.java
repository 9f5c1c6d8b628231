/*
 * Binds a small layout of three image views under a RelativeLayout root. inflate builds the tree
 * from the layout resource and calls bind. bind looks up the three ids in order and stops at the
 * first missing one with a NullPointerException naming it. The root is cast only after all three
 * lookups succeed.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.square.view.RoundCornerImageView;
import cn.syvefen.cpnt_welnelor.R;

public final class CVpLayoutStripeProgressBarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Field names differ from their ids: bgImage comes from p_bg_iv, botImage from p_bot_iv and
     * coverImage from p_cover_iv, so layout edits and failure messages use the id names.
     */
    @NonNull
    public final RoundCornerImageView bgImage;

    @NonNull
    public final ImageView botImage;

    @NonNull
    public final RoundCornerImageView coverImage;

    private CVpLayoutStripeProgressBarBinding(@NonNull RelativeLayout rootView,
            @NonNull RoundCornerImageView bgImage, @NonNull ImageView botImage,
            @NonNull RoundCornerImageView coverImage) {
        this.rootView = rootView;
        this.bgImage = bgImage;
        this.botImage = botImage;
        this.coverImage = coverImage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpLayoutStripeProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpLayoutStripeProgressBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent with attach false gives fitting layout params while returning the layout's own
        // root; attaching with true needs a non-null parent.
        View root = inflater.inflate(R.layout.c_vp_layout_stripe_progress_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpLayoutStripeProgressBarBinding bind(@NonNull View rootView) {
        // Each lookup stores its id first so a missing view can be named in the exception.
        int id;
        missingId: {
            // If p_bg_iv is found but p_bot_iv is not, id then holds p_bot_iv and the message ends
            // in ":id/p_bot_iv".
            id = R.id.p_bg_iv;
            RoundCornerImageView bgImage = ViewBindings.findChildViewById(rootView, id);
            if (bgImage == null) {
                break missingId;
            }

            id = R.id.p_bot_iv;
            ImageView botImage = ViewBindings.findChildViewById(rootView, id);
            if (botImage == null) {
                break missingId;
            }

            id = R.id.p_cover_iv;
            RoundCornerImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            // The RelativeLayout cast runs only here, so a tree whose root is another type but
            // holds all three ids fails with ClassCastException instead.
            return new CVpLayoutStripeProgressBarBinding((RelativeLayout) rootView, bgImage,
                    botImage, coverImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
