/*
 * Binds the layout R.layout.dialog_gift_moji_intro to a LinearLayout root and three children:
 * hotspot as any View, imgClose as an ImageView and imgIllustration as a RoundCornerImageView.
 * Both inflate overloads finish in bind, which creates the binding only after all three lookups
 * succeed.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.square.R;
import cn.syvefen.android.square.view.RoundCornerImageView;

public final class DialogRalriToIntroBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Typed as plain View, so any widget with id hotspot satisfies the lookup.
     */
    @NonNull
    public final View hotspot;

    @NonNull
    public final ImageView imgClose;

    @NonNull
    public final RoundCornerImageView imgIllustration;

    private DialogRalriToIntroBinding(@NonNull LinearLayout root, @NonNull View hotspot,
            @NonNull ImageView imgClose, @NonNull RoundCornerImageView imgIllustration) {
        this.root = root;
        this.hotspot = hotspot;
        this.imgClose = imgClose;
        this.imgIllustration = imgIllustration;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogRalriToIntroBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRalriToIntroBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is kept false so inflate returns the layout root for bind; when attachToParent is
        // true, parent must be non-null for addView.
        View root = inflater.inflate( R.layout.dialog_gift_moji_intro, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRalriToIntroBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run hotspot, img_close, img_illustration, and the first null breaks out with id
        // holding that id. A view under img_illustration that is not a RoundCornerImageView throws
        // ClassCastException at the assignment rather than reaching the missing-id message.
        missingId: {
            id = R.id.hotspot;
            View hotspot = ViewBindings.findChildViewById(rootView, id);
            if (hotspot == null) {
                break missingId;
            }

            id = R.id.img_close;
            ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
            if (imgClose == null) {
                break missingId;
            }

            id = R.id.img_illustration;
            RoundCornerImageView imgIllustration = ViewBindings.findChildViewById(rootView, id);
            if (imgIllustration == null) {
                break missingId;
            }

            return new DialogRalriToIntroBinding((LinearLayout) rootView, hotspot, imgClose,
                    imgIllustration);
        }
        // Only reached by a break, so id names the first view not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
