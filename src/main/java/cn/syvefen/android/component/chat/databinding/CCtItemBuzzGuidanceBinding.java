/*
 * Binds the c_ct_item_buzz_guidance layout, a ConstraintLayout root holding an EmojiTextView for
 * content and a FrameLayout around it. inflate creates the tree and passes it to bind. bind looks
 * up both children and either builds the binding or throws, naming the first id it did not find.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

import com.vanniktech.emoji.EmojiTextView;

public final class CCtItemBuzzGuidanceBinding implements ViewBinding {
    @NonNull
    public final EmojiTextView contentText;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Only bind calls this. The two children have different types, so a swapped argument order
     * would not compile.
     */
    private CCtItemBuzzGuidanceBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull EmojiTextView contentText, @NonNull FrameLayout contentFrame) {
        this.rootLayout = rootLayout;
        this.contentText = contentText;
        this.contentFrame = contentFrame;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CCtItemBuzzGuidanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtItemBuzzGuidanceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching happens below so that bind gets the
        // new root rather than the parent.
        View root = inflater.inflate(R.layout.c_ct_item_buzz_guidance, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtItemBuzzGuidanceBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id for the error below.
        int id;
        // content_text is checked before fl_content, so if both are missing the error names
        // content_text.
        missingId: {
            id = R.id.content_text;
            EmojiTextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.fl_content;
            FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
            return new CCtItemBuzzGuidanceBinding((ConstraintLayout) rootView, contentText,
                    contentFrame);
        }
        // id still holds the failed id, whose resource name ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
