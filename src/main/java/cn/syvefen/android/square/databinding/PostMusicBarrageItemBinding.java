/*
 * Wraps the post_music_barrage_item layout, a LinearLayout holding a RingAvatarView and a
 * TextView. inflate builds the tree and passes it to bind, which looks up both children by id and
 * fails on the first one absent. getRoot returns the LinearLayout the layout was inflated into.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.melvono.lib.ring_view.userheader.RingAvatarView;
import cn.syvefen.android.square.R;

public final class PostMusicBarrageItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final RingAvatarView musicBarrageAvatar;

    @NonNull
    public final TextView musicBarrageText;

    private PostMusicBarrageItemBinding(@NonNull LinearLayout rootView, @NonNull RingAvatarView musicBarrageAvatar, @NonNull TextView musicBarrageText) {
        this.root = rootView;
        this.musicBarrageAvatar = musicBarrageAvatar;
        this.musicBarrageText = musicBarrageText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static PostMusicBarrageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostMusicBarrageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params during inflation. When attachToParent is true the
        // view is added by hand, so parent must not be null in that case.
        View root = inflater.inflate(R.layout.post_music_barrage_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PostMusicBarrageItemBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id kept for the error message.
        int id;
        // The avatar is checked before the text. If both are absent, the message names
        // music_barrage_avatar.
        missingId: {
            id = R.id.music_barrage_avatar;
            RingAvatarView musicBarrageAvatar = ViewBindings.findChildViewById(rootView, id);
            if (musicBarrageAvatar == null) {
                break missingId;
            }

            id = R.id.music_barrage_text;
            TextView musicBarrageText = ViewBindings.findChildViewById(rootView, id);
            if (musicBarrageText == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed, so a non-LinearLayout root
            // surfaces as ClassCastException, and only when no child is missing.
            return new PostMusicBarrageItemBinding((LinearLayout) rootView, musicBarrageAvatar,
                    musicBarrageText);
        }
        // id still holds the lookup that failed, and it is turned into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
