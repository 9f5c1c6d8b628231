/*
 * Holds typed references to the views of the dialog_enjoy_gift_content layout, with a
 * RelativeLayout as its root. Either inflate overload builds the tree and passes its root to bind.
 * bind finds eight children by id, in a fixed order, and builds the holder through the private
 * constructor. If any of them is absent, it throws a NullPointerException that names the first
 * missing id, and later lookups never run.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

public final class DialogEnjoyGiftContentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView giftLabel;

    @NonNull
    public final TextView giftTagText;

    @NonNull
    public final ImageView playImage;

    @NonNull
    public final ImageView giftImage;

    @NonNull
    public final ImageView selectedImage;

    @NonNull
    public final TextView giftNameText;

    @NonNull
    public final TextView giftPriceText;

    @NonNull
    public final TextView giftTagPriceText;

    /**
     * Only reached from bind, which has already checked every argument for null.
     */
    private DialogEnjoyGiftContentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView giftLabel,
            @NonNull TextView giftTagText, @NonNull ImageView playImage, @NonNull ImageView giftImage,
            @NonNull ImageView selectedImage, @NonNull TextView giftNameText, @NonNull TextView giftPriceText,
            @NonNull TextView giftTagPriceText) {
        this.rootView = rootView;
        this.giftLabel = giftLabel;
        this.giftTagText = giftTagText;
        this.playImage = playImage;
        this.giftImage = giftImage;
        this.selectedImage = selectedImage;
        this.giftNameText = giftNameText;
        this.giftPriceText = giftPriceText;
        this.giftTagPriceText = giftTagPriceText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogEnjoyGiftContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so nothing is attached and the layout gets no
        // parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogEnjoyGiftContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout root itself, which
        // bind requires. Attaching is done afterwards with addView, and that needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_enjoy_gift_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogEnjoyGiftContentBinding bind(@NonNull View rootView) {
        int id;
        // On any null lookup, break leaves this block with id still set to that lookup's id, and
        // control falls through to the throw below.
        missingId: {
            id = R.id.gift_label;
            // The generic findChildViewById takes its type from the variable. A child with this id
            // but a different class throws ClassCastException here.
            ImageView giftLabel = ViewBindings.findChildViewById(rootView, id);
            if (giftLabel == null) {
                break missingId;
            }

            id = R.id.gift_tag;
            TextView giftTagText = ViewBindings.findChildViewById(rootView, id);
            if (giftTagText == null) {
                break missingId;
            }

            id = R.id.img_play;
            ImageView playImage = ViewBindings.findChildViewById(rootView, id);
            if (playImage == null) {
                break missingId;
            }

            id = R.id.iv_gift;
            ImageView giftImage = ViewBindings.findChildViewById(rootView, id);
            if (giftImage == null) {
                break missingId;
            }

            id = R.id.iv_selected;
            ImageView selectedImage = ViewBindings.findChildViewById(rootView, id);
            if (selectedImage == null) {
                break missingId;
            }

            id = R.id.tv_gift_name;
            TextView giftNameText = ViewBindings.findChildViewById(rootView, id);
            if (giftNameText == null) {
                break missingId;
            }

            id = R.id.tv_gift_price;
            TextView giftPriceText = ViewBindings.findChildViewById(rootView, id);
            if (giftPriceText == null) {
                break missingId;
            }

            id = R.id.tv_gift_tag_price;
            TextView giftTagPriceText = ViewBindings.findChildViewById(rootView, id);
            if (giftTagPriceText == null) {
                break missingId;
            }

            // The root is cast last, after all eight lookups. A root that is not a RelativeLayout
            // therefore fails with ClassCastException only when every child is present.
            return new DialogEnjoyGiftContentBinding((RelativeLayout) rootView, giftLabel, giftTagText, playImage,
                    giftImage, selectedImage, giftNameText, giftPriceText, giftTagPriceText);
        }
        // The message names the view as "package:type/entry", which getResourceName builds from
        // the integer id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
