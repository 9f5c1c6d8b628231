/*
 * Binds the l_cm_layout_sticker_edit_view layout, whose views are inflated straight into a
 * caller-supplied parent rather than under a root of their own. The parent therefore becomes the
 * binding's root, typed only as View, and bind resolves five children inside it: ctlSticker,
 * flSticker, ivSticker, ivStickerClose and ivStickerRotate. There is no inflate overload without a
 * parent.
 */
package cn.syvefen.android.mediaedit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.mediaedit.R;
public final class LCmLayoutStickerEditViewBinding implements ViewBinding {
    /**
     * Typed as View, not a layout class, since bind accepts whatever view it is given and never
     * casts it.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final RelativeLayout ctlSticker;

    @NonNull
    public final FrameLayout flSticker;

    @NonNull
    public final ImageView ivSticker;

    @NonNull
    public final ImageView ivStickerClose;

    @NonNull
    public final ImageView ivStickerRotate;

    private LCmLayoutStickerEditViewBinding(@NonNull View rootView,
            @NonNull RelativeLayout ctlSticker, @NonNull FrameLayout flSticker,
            @NonNull ImageView ivSticker, @NonNull ImageView ivStickerClose,
            @NonNull ImageView ivStickerRotate) {
        this.rootView = rootView;
        this.ctlSticker = ctlSticker;
        this.flSticker = flSticker;
        this.ivSticker = ivSticker;
        this.ivStickerClose = ivStickerClose;
        this.ivStickerRotate = ivStickerRotate;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LCmLayoutStickerEditViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A parent is required: the layout's views go directly into it and it is the view bind
        // searches.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to a non-null root, so the views are added to parent
        // here and no addView follows.
        inflater.inflate(R.layout.l_cm_layout_sticker_edit_view, parent);
        return bind(parent);
    }

    @NonNull
    public static LCmLayoutStickerEditViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in this order, with id updated before each, so a break leaves the first
            // missing id for the message; e.g. if ivSticker and ivStickerRotate are both absent,
            // ivSticker is reported.
            id = R.id.ctlSticker;
            RelativeLayout ctlSticker = ViewBindings.findChildViewById(rootView, id);
            if (ctlSticker == null) {
                break missingId;
            }

            id = R.id.flSticker;
            FrameLayout flSticker = ViewBindings.findChildViewById(rootView, id);
            if (flSticker == null) {
                break missingId;
            }

            id = R.id.ivSticker;
            ImageView ivSticker = ViewBindings.findChildViewById(rootView, id);
            if (ivSticker == null) {
                break missingId;
            }

            id = R.id.ivStickerClose;
            ImageView ivStickerClose = ViewBindings.findChildViewById(rootView, id);
            if (ivStickerClose == null) {
                break missingId;
            }

            id = R.id.ivStickerRotate;
            ImageView ivStickerRotate = ViewBindings.findChildViewById(rootView, id);
            if (ivStickerRotate == null) {
                break missingId;
            }

            return new LCmLayoutStickerEditViewBinding(rootView, ctlSticker, flSticker, ivSticker,
                    ivStickerClose, ivStickerRotate);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
