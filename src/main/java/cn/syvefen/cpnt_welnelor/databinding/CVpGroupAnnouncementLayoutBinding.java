/*
 * Binds an announcement layout: an emoji-capable text view and a logo image under a
 * ConstraintLayout root. inflate creates the tree and attaches it if asked. bind then finds
 * content and logo by id and throws on the first that is missing.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

import com.vanniktech.emoji.EmojiTextView;

public final class CVpGroupAnnouncementLayoutBinding implements ViewBinding {
    @NonNull
    public final EmojiTextView content;
    @NonNull
    public final ImageView logo;
    @NonNull
    private final ConstraintLayout rootView;

    private CVpGroupAnnouncementLayoutBinding(@NonNull ConstraintLayout constraintLayout, @NonNull EmojiTextView emojiTextView, @NonNull ImageView imageView) {
        this.rootView = constraintLayout;
        this.content = emojiTextView;
        this.logo = imageView;
    }

    @NonNull
    public static CVpGroupAnnouncementLayoutBinding bind(@NonNull View view) {
        // The content view must be an EmojiTextView; a plain TextView with this id would fail the
        // cast.
        int id = R.id.content;
        EmojiTextView emojiTextView = (EmojiTextView) ViewBindings.findChildViewById(view, id);
        if (emojiTextView != null) {
            id = R.id.logo;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                // The root cast runs only after both children are found.
                return new CVpGroupAnnouncementLayoutBinding((ConstraintLayout) view, emojiTextView, imageView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CVpGroupAnnouncementLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Without a parent, root layout attributes go unresolved and the view stays unattached.
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpGroupAnnouncementLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so the parent lends layout parameters only.
        View view = layoutInflater.inflate(R.layout.c_vp_group_announcement_layout, viewGroup, false);
        // Passing true requires a non-null viewGroup, since addView is called on it.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
