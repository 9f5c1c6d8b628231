/*
 * Binds the c_ct_content_group_announcement layout, a ConstraintLayout root holding an
 * EmojiTextView from the vanniktech emoji library and an ImageView. The inflate methods inflate
 * the layout and pass it to bind. bind looks up content_text and then iv_notice, and returns a
 * binding only when both exist below the root. Otherwise it throws a NullPointerException naming
 * the first id not found.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;

import com.vanniktech.emoji.EmojiTextView;

public final class CCtContentGroupAnnouncementBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Declared as EmojiTextView, so the view at content_text must be that class or a subclass, or
     * the typed assignment in bind fails.
     */
    @NonNull
    public final EmojiTextView contentText;
    @NonNull
    public final ImageView ivNotice;

    private CCtContentGroupAnnouncementBinding(@NonNull ConstraintLayout rootView, @NonNull EmojiTextView contentText,
            @NonNull ImageView ivNotice) {
        this.rootView = rootView;
        this.contentText = contentText;
        this.ivNotice = ivNotice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CCtContentGroupAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtContentGroupAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with parent for layout params but without attaching. The addView below performs
        // attachment and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.c_ct_content_group_announcement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtContentGroupAnnouncementBinding bind(@NonNull View rootView) {
        int id;
        // If content_text is missing, the break leaves id at R.id.content_text and iv_notice is
        // never searched.
        missingId: {
            id = R.id.content_text;
            EmojiTextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }
            id = R.id.iv_notice;
            ImageView ivNotice = ViewBindings.findChildViewById(rootView, id);
            if (ivNotice == null) {
                break missingId;
            }
            // rootView must be a ConstraintLayout, or the cast throws ClassCastException.
            return new CCtContentGroupAnnouncementBinding((ConstraintLayout) rootView, contentText, ivNotice);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
