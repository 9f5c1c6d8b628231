/*
 * Holds typed references to the views of the dialog_fragment_edit_message layout, whose root is a
 * TouchSlideLinearLayout. Either inflate overload builds the tree and passes its root to bind.
 * bind looks up twelve children by id in a fixed order and casts the root partway through. If
 * every lookup succeeds, it hands all the views to the private constructor. The first id that is
 * not found stops the lookups and is reported by name in a NullPointerException. The root appears
 * twice in the result: once as rootView, returned by getRoot, and once as the public slideLayout
 * field.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout;
import cn.syvefen.android.square.view.PasteEditText;

import com.airbnb.lottie.LottieAnimationView;

public final class DialogFragmentEditMessageBinding implements ViewBinding {
    @NonNull
    private final TouchSlideLinearLayout rootView;

    @NonNull
    public final ConstraintLayout titleLayout;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView contentTipText;

    @NonNull
    public final TextView refreshText;

    @NonNull
    public final PasteEditText messageEditText;

    @NonNull
    public final MateImageView avatarImage;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final LinearLayout refreshLayout;

    @NonNull
    public final ImageView refreshImage;

    @NonNull
    public final LottieAnimationView refreshLoadingView;

    /**
     * The same object as rootView, exposed as a public field. Changing the views through either
     * reference affects the same root.
     */
    @NonNull
    public final TouchSlideLinearLayout slideLayout;

    @NonNull
    public final TextView confirmText;

    @NonNull
    public final TextView titleText;

    /**
     * Only bind calls this, so each argument has already been checked for null or came from the
     * root cast.
     */
    private DialogFragmentEditMessageBinding(@NonNull TouchSlideLinearLayout rootView,
            @NonNull ConstraintLayout titleLayout, @NonNull LinearLayout container, @NonNull TextView contentTipText,
            @NonNull TextView refreshText, @NonNull PasteEditText messageEditText,
            @NonNull MateImageView avatarImage, @NonNull ImageView backImage, @NonNull LinearLayout refreshLayout,
            @NonNull ImageView refreshImage, @NonNull LottieAnimationView refreshLoadingView,
            @NonNull TouchSlideLinearLayout slideLayout, @NonNull TextView confirmText, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.titleLayout = titleLayout;
        this.container = container;
        this.contentTipText = contentTipText;
        this.refreshText = refreshText;
        this.messageEditText = messageEditText;
        this.avatarImage = avatarImage;
        this.backImage = backImage;
        this.refreshLayout = refreshLayout;
        this.refreshImage = refreshImage;
        this.refreshLoadingView = refreshLoadingView;
        this.slideLayout = slideLayout;
        this.confirmText = confirmText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public TouchSlideLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentEditMessageBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and attachToParent false, so the new view is neither attached
        // nor given parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentEditMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout root, which is what bind
        // expects. The optional attach happens on the next lines, and it requires a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_fragment_edit_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFragmentEditMessageBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it naming the view that was not found.
        // The lookups stop at the first miss, so a layout with several absent ids reports only the
        // earliest one in this order.
        missingId: {
            id = R.id.cl_title;
            ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.content_tip;
            TextView contentTipText = ViewBindings.findChildViewById(rootView, id);
            if (contentTipText == null) {
                break missingId;
            }

            id = R.id.edit_message_refresh;
            TextView refreshText = ViewBindings.findChildViewById(rootView, id);
            if (refreshText == null) {
                break missingId;
            }

            id = R.id.et_message_content;
            // The result type comes from the variable, so this id must refer to a PasteEditText,
            // or a subclass of it, in the layout. Any other class throws ClassCastException here.
            PasteEditText messageEditText = ViewBindings.findChildViewById(rootView, id);
            if (messageEditText == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            // This iv_avatar belongs to this layout. It is typed here as MateImageView, and the
            // lookup is against this root only.
            MateImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.ll_refresh;
            LinearLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.lt_edit_msg_refresh;
            ImageView refreshImage = ViewBindings.findChildViewById(rootView, id);
            if (refreshImage == null) {
                break missingId;
            }

            id = R.id.lt_refresh_loading;
            LottieAnimationView refreshLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (refreshLoadingView == null) {
                break missingId;
            }

            // The root is cast here instead of being looked up, because findChildViewById never
            // returns rootView itself. A root that is not a ViewGroup fails the very first lookup.
            // A ViewGroup of another type passes the first ten lookups and then throws
            // ClassCastException at this line.
            TouchSlideLinearLayout slideLayout = (TouchSlideLinearLayout) rootView;

            id = R.id.tv_confirm;
            TextView confirmText = ViewBindings.findChildViewById(rootView, id);
            if (confirmText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // slideLayout is passed as both rootView and slideLayout.
            return new DialogFragmentEditMessageBinding(slideLayout, titleLayout, container, contentTipText,
                    refreshText, messageEditText, avatarImage, backImage, refreshLayout, refreshImage,
                    refreshLoadingView, slideLayout, confirmText, titleText);
        }
        // Reached only through a break. getResourceName gives the readable name of the failing id
        // for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
