/*
 * Binds the reply layout that shows two MateImageView pictures, a close image and a reply text
 * under a ConstraintLayout root. inflate inflates the layout resource and passes its root to bind.
 * bind checks the four children in a fixed order and stops at the first one missing, raising
 * NullPointerException with that view's resource name. The root fills both the rootView and
 * container fields.
 */
package cn.syvefen.android.component.chat.databinding;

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

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.chat.R;

public final class CCtLayoutInputReply3Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MateImageView myPicImage;

    @NonNull
    public final MateImageView otherPicImage;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView replyCloseImage;

    @NonNull
    public final TextView replyContentText;

    /**
     * Private and called only from bind once all four children are found, so no field is ever left
     * null.
     */
    private CCtLayoutInputReply3Binding(@NonNull ConstraintLayout rootView, @NonNull MateImageView myPicImage, @NonNull MateImageView otherPicImage, @NonNull ConstraintLayout container, @NonNull ImageView replyCloseImage, @NonNull TextView replyContentText) {
        this.rootView = rootView;
        this.myPicImage = myPicImage;
        this.otherPicImage = otherPicImage;
        this.container = container;
        this.replyCloseImage = replyCloseImage;
        this.replyContentText = replyContentText;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtLayoutInputReply3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtLayoutInputReply3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached so bind receives the layout root itself. It is then
        // added manually, which throws if attachToParent is true but parent is null.
        View root = inflater.inflate(R.layout.c_ct_layout_input_reply3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtLayoutInputReply3Binding bind(@NonNull View rootView) {
        // Lookups run in the order my_pic, other_pic, img_reply_close, tv_reply_content, and id
        // tracks the current one. If other_pic is missing, id is R.id.c_ct_intersect_other_pic
        // when the message is built.
        int id = R.id.c_ct_intersect_my_pic;
        MateImageView mateImageView = (MateImageView) ViewBindings.findChildViewById(rootView, id);
        if (mateImageView != null) {
            id = R.id.c_ct_intersect_other_pic;
            MateImageView mateImageView2 = (MateImageView) ViewBindings.findChildViewById(rootView, id);
            if (mateImageView2 != null) {
                // The root is cast once and passed as both rootView and container. A root of
                // another type throws ClassCastException.
                ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                id = R.id.img_reply_close;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (imageView != null) {
                    id = R.id.tv_reply_content;
                    TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (textView != null) {
                        return new CCtLayoutInputReply3Binding(constraintLayout, mateImageView, mateImageView2, constraintLayout, imageView, textView);
                    }
                }
            }
        }
        // getResourceName turns the int id into its resource name for the message. It would itself
        // throw Resources.NotFoundException for an id with no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
