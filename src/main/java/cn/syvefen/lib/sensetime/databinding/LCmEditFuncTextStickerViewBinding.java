/*
 * Binds the l_cm_edit_func_text_sticker_view layout, a ConstraintLayout root with two required
 * children, etText and styleFontImage. inflate creates the layout and passes its root to bind.
 * bind looks up both ids and throws a NullPointerException naming the first one that is missing.
 */
package cn.syvefen.lib.sensetime.databinding;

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

import cn.syvefen.lib.sensetime.R;

public final class LCmEditFuncTextStickerViewBinding implements ViewBinding {
    /**
     * Private and exposed through getRoot; bind casts the root to ConstraintLayout when it
     * constructs the binding.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView etText;

    @NonNull
    public final ImageView styleFontImage;

    private LCmEditFuncTextStickerViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView etText, @NonNull ImageView styleFontImage) {
        this.rootView = rootView;
        this.etText = etText;
        this.styleFontImage = styleFontImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmEditFuncTextStickerViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LCmEditFuncTextStickerViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Adds the root to parent only when attachToParent is true, and then parent must not be
        // null.
        View root = inflater.inflate(R.layout.l_cm_edit_func_text_sticker_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LCmEditFuncTextStickerViewBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view and reports its id.
        int id;
        missingId: {
            // etText is checked first, so if both views are missing the message names etText.
            id = R.id.etText;
            TextView etText = ViewBindings.findChildViewById(rootView, id);
            if (etText == null) {
                break missingId;
            }

            id = R.id.styleFontImage;
            ImageView styleFontImage = ViewBindings.findChildViewById(rootView, id);
            if (styleFontImage == null) {
                break missingId;
            }

            // Reached only when both lookups succeed; the root must be a ConstraintLayout or the
            // cast fails.
            return new LCmEditFuncTextStickerViewBinding((ConstraintLayout) rootView, etText,
                    styleFontImage);
        }
        // The message uses the resource name of whichever id failed, not its integer value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
