/*
 * Binds the song-list message item layout, whose ConstraintLayout root contains a LinearLayout
 * song container and a text view. Either inflate overload leads to bind. bind returns an instance
 * holding both children, or throws naming the first one missing. The root is stored twice, once as
 * the private rootView and once as the public contentRoot.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpItemMsgProviderSongListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout contentRoot;
    @NonNull
    public final LinearLayout songContainer;
    @NonNull
    public final TextView tvContent;

    /**
     * bind passes the same object as the first two arguments, so rootView and contentRoot always
     * refer to one view.
     */
    private CVpItemMsgProviderSongListBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull LinearLayout linearLayout, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.contentRoot = constraintLayout2;
        this.songContainer = linearLayout;
        this.tvContent = textView;
    }

    @NonNull
    public static CVpItemMsgProviderSongListBinding bind(@NonNull View view) {
        // The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException before the id checks. contentRoot comes from this cast, because
        // findChildViewById searches only below view and never returns the root itself.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // song_container is checked first. If both ids are absent, i stays at song_container and
        // the exception names it.
        int i = R.id.song_container;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (linearLayout != null) {
            i = R.id.tvContent;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                // Passing constraintLayout twice is what makes contentRoot the same view that
                // getRoot returns.
                return new CVpItemMsgProviderSongListBinding(constraintLayout, constraintLayout, linearLayout, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static CVpItemMsgProviderSongListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpItemMsgProviderSongListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated detached so that bind receives the item root. When z is true, viewGroup must be
        // non-null for the addView below.
        View inflate = layoutInflater.inflate(R.layout.c_vp_item_msg_provider_song_list, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
