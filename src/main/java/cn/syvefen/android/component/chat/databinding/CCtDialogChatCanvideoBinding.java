/*
 * Binds the c_ct_dialog_chat_canvideo layout as a ViewBinding over a ConstraintLayout root with a
 * close image, an inner ConstraintLayout and three text views. Both inflate overloads hand the
 * inflated root to bind. bind looks up the five children in order and throws naming the first
 * absent one, so a binding that gets built always has every field set.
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

import cn.syvefen.android.component.chat.R;

public final class CCtDialogChatCanvideoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final TextView knowButton;
    /**
     * Looked up by the dialog_parent ID, so it is a child ConstraintLayout and not the root
     * returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout dialogParent;
    /**
     * Bound from the layout_content ID and typed as TextView, so that view must be a TextView.
     */
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView titleText;

    private CCtDialogChatCanvideoBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView closeButton,
            @NonNull TextView knowButton, @NonNull ConstraintLayout dialogParent, @NonNull TextView contentText,
            @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.knowButton = knowButton;
        this.dialogParent = dialogParent;
        this.contentText = contentText;
        this.titleText = titleText;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CCtDialogChatCanvideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogChatCanvideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself. It is added to the parent only when
        // attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.c_ct_dialog_chat_canvideo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogChatCanvideoBinding bind(@NonNull View rootView) {
        int id;
        // A full chain returns inside this labeled block. A null at any step reaches the break
        // with id left at that step's ID.
        missingId: {
            id = R.id.btn_dialog_close;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton != null) {
                id = R.id.btn_know;
                TextView knowButton = ViewBindings.findChildViewById(rootView, id);
                if (knowButton != null) {
                    id = R.id.dialog_parent;
                    ConstraintLayout dialogParent = ViewBindings.findChildViewById(rootView, id);
                    if (dialogParent != null) {
                        id = R.id.layout_content;
                        TextView contentText = ViewBindings.findChildViewById(rootView, id);
                        if (contentText != null) {
                            id = R.id.title;
                            TextView titleText = ViewBindings.findChildViewById(rootView, id);
                            if (titleText != null) {
                                // The root itself must be a ConstraintLayout for this cast to
                                // succeed.
                                return new CCtDialogChatCanvideoBinding((ConstraintLayout) rootView, closeButton,
                                        knowButton, dialogParent, contentText, titleText);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // For example, if only title is missing, this resolves R.id.title to its resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
