/*
 * Binds the c_vp_music_today_hot_item_view layout, whose root is a CardView holding a cover image,
 * a round head image and five text views. inflate builds the tree from the layout resource,
 * attaches it to a parent only when asked, and passes the new root to bind. bind looks up all
 * seven children by ID in a fixed order. It either returns a holder with every field set or throws
 * naming the first ID it could not find.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.lib.common.view.RoundImageView;
import cn.syvefen.cpnt_welnelor.R;

/**
 * A view binding for layout c_vp_music_today_hot_item_view.xml.
 */
public final class CVpMusicTodayHotItemViewBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind fills it by casting the view it was given, so it is the same view
     * the caller passed in or that inflate created.
     */
    @NonNull
    private final CardView root;

    @NonNull
    public final ImageView imgCover;

    @NonNull
    public final RoundImageView imgHead;

    @NonNull
    public final TextView tvAudience;

    @NonNull
    public final TextView tvAuthor;

    @NonNull
    public final TextView tvEnter;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvUser;

    private CVpMusicTodayHotItemViewBinding(@NonNull CardView root, @NonNull ImageView imgCover,
            @NonNull RoundImageView imgHead, @NonNull TextView tvAudience,
            @NonNull TextView tvAuthor, @NonNull TextView tvEnter, @NonNull TextView tvTitle,
            @NonNull TextView tvUser) {
        this.root = root;
        this.imgCover = imgCover;
        this.imgHead = imgHead;
        this.tvAudience = tvAudience;
        this.tvAuthor = tvAuthor;
        this.tvEnter = tvEnter;
        this.tvTitle = tvTitle;
        this.tvUser = tvUser;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }

    @NonNull
    public static CVpMusicTodayHotItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating without a parent. The result is detached, and the caller must add
        // it to a view hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpMusicTodayHotItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so this method and not the inflater decides about
        // attaching; the parent still lets the inflater derive layout params. With attachToParent
        // true, a null parent makes addView throw.
        View root = inflater.inflate(R.layout.c_vp_music_today_hot_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpMusicTodayHotItemViewBinding bind(@NonNull View rootView) {
        int id;
        // On any null lookup, the break jumps past the return with id still holding that lookup's
        // ID. For example, if img_head is absent, img_cover was found first and the message names
        // img_head.
        missingId: {
            id = R.id.img_cover;
            ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
            if (imgCover == null) {
                break missingId;
            }

            id = R.id.img_head;
            RoundImageView imgHead = ViewBindings.findChildViewById(rootView, id);
            if (imgHead == null) {
                break missingId;
            }

            id = R.id.tv_audience;
            TextView tvAudience = ViewBindings.findChildViewById(rootView, id);
            if (tvAudience == null) {
                break missingId;
            }

            id = R.id.tv_author;
            TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
            if (tvAuthor == null) {
                break missingId;
            }

            id = R.id.tv_enter;
            TextView tvEnter = ViewBindings.findChildViewById(rootView, id);
            if (tvEnter == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_user;
            TextView tvUser = ViewBindings.findChildViewById(rootView, id);
            if (tvUser == null) {
                break missingId;
            }

            return new CVpMusicTodayHotItemViewBinding((CardView) rootView, imgCover, imgHead,
                    tvAudience, tvAuthor, tvEnter, tvTitle, tvUser);
        }
        // getResourceName turns the numeric ID into its resource name for the message. If the ID
        // is unknown to these resources, it throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
