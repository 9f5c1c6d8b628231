/*
 * Binds a chat item with a ConstraintLayout root holding author, duration and name text views, a
 * RoundImageView cover, a FrameLayout platform and an ImageView playIcon. inflate loads the layout
 * and passes the root to bind, which looks up the six children by id. The container field is not
 * looked up; bind passes the root itself for it, so container and getRoot always return the same
 * object.
 */
package cn.syvefen.android.component.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.chat.R;
import cn.syvefen.android.lib.common.view.RoundImageView;

public final class CCtItemChatQqMusicBinding implements ViewBinding {

    @NonNull
    public final TextView author;

    /**
     * Always the same object as rootView, because bind passes the cast root for both arguments.
     * Changes made through container therefore act on the item root.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final RoundImageView cover;

    @NonNull
    public final TextView duration;

    @NonNull
    public final TextView name;

    @NonNull
    public final FrameLayout platform;

    @NonNull
    public final ImageView playIcon;

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The argument order is root, author, container, cover, duration, name, platform, playIcon.
     * The first and third arguments receive the same view from bind.
     */
    private CCtItemChatQqMusicBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull ConstraintLayout constraintLayout2, @NonNull RoundImageView roundImageView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull FrameLayout frameLayout, @NonNull ImageView imageView) {
        this.rootView = constraintLayout;
        this.author = textView;
        this.container = constraintLayout2;
        this.cover = roundImageView;
        this.duration = textView2;
        this.name = textView3;
        this.platform = frameLayout;
        this.playIcon = imageView;
    }

    @NonNull
    public static CCtItemChatQqMusicBinding bind(@NonNull View view) {
        int id = R.id.author;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            // The root cast happens after author is found and before the other lookups. A root of
            // the wrong type therefore throws ClassCastException only when author exists;
            // otherwise the NullPointerException below comes first.
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            // id moves through cover, duration, name, platform and play_icon, and the last value
            // assigned is reported when a lookup returns null. For example, a layout missing
            // platform reports R.id.platform even if play_icon is also absent.
            id = R.id.cover;
            RoundImageView roundImageView = (RoundImageView) ViewBindings.findChildViewById(view, id);
            if (roundImageView != null) {
                id = R.id.duration;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    id = R.id.name;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView3 != null) {
                        id = R.id.platform;
                        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
                        if (frameLayout != null) {
                            // The id is play_icon with an underscore, while the field is playIcon.
                            id = R.id.play_icon;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (imageView != null) {
                                return new CCtItemChatQqMusicBinding(constraintLayout, textView, constraintLayout, roundImageView, textView2, textView3, frameLayout, imageView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CCtItemChatQqMusicBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CCtItemChatQqMusicBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attach false keeps the item root as the value handed to bind while
        // applying the parent's layout params. addView attaches manually and needs a non-null
        // viewGroup when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.c_ct_item_chat_qq_music, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
