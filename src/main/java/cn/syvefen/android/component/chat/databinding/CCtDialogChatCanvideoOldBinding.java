/*
 * Binds the c_ct_dialog_chat_canvideo_old layout as a ViewBinding whose root is a
 * ConstraintLayout. It exposes a close image, a text view for btn_know, an inner ConstraintLayout
 * and two more text views, all found under the root by ID. Each inflate overload ends in bind.
 * bind returns a binding only if all five children exist; otherwise it throws naming the first
 * missing ID.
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

public final class CCtDialogChatCanvideoOldBinding implements ViewBinding {
    /**
     * The root view passed to bind, returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final TextView knowButton;
    @NonNull
    public final ConstraintLayout dialogParent;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView titleText;

    private CCtDialogChatCanvideoOldBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView closeButton,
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
    public static CCtDialogChatCanvideoOldBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root is detached and has no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtDialogChatCanvideoOldBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater does not attach the view. The explicit addView
        // below attaches it only when asked, and parent must then be non-null.
        View root = inflater.inflate(R.layout.c_ct_dialog_chat_canvideo_old, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtDialogChatCanvideoOldBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the error can name the ID that failed.
        int id;
        missingId: {
            // Lookup order decides which ID is reported. If both btn_dialog_close and btn_know are
            // missing, the message names btn_dialog_close.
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
                                // Only reached when all five children were found. The root must be
                                // a ConstraintLayout for this cast to succeed.
                                return new CCtDialogChatCanvideoOldBinding((ConstraintLayout) rootView, closeButton,
                                        knowButton, dialogParent, contentText, titleText);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown for any missing child, carrying that child's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
