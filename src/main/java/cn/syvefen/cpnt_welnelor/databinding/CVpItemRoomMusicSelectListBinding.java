/*
 * Binds the music-select item layout, whose root is a FrameLayout, to fields for a CD background,
 * an image, a Lottie animation and a title. inflate creates
 * R.layout.c_vp_item_room_music_select_list and passes the root to bind. Four children are looked
 * up by id, but container is not: it is the root itself, so container and getRoot() return the
 * same object. A missing child stops bind with a NullPointerException naming it.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

import com.airbnb.lottie.LottieAnimationView;

public final class CVpItemRoomMusicSelectListBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView bgCd;

    @NonNull
    public final ImageView imageView;

    /**
     * Holds the root, so layout changes made through it affect the whole item.
     */
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final LottieAnimationView lottieView;

    @NonNull
    public final TextView title;

    private CVpItemRoomMusicSelectListBinding(@NonNull FrameLayout rootView, @NonNull ImageView bgCd, @NonNull ImageView imageView, @NonNull FrameLayout container, @NonNull LottieAnimationView lottieView, @NonNull TextView title) {
        this.rootView = rootView;
        this.bgCd = bgCd;
        this.imageView = imageView;
        this.container = container;
        this.lottieView = lottieView;
        this.title = title;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CVpItemRoomMusicSelectListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpItemRoomMusicSelectListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; attaching, when asked, is done with addView after layout params
        // come from parent.
        View root = inflater.inflate(R.layout.c_vp_item_room_music_select_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpItemRoomMusicSelectListBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its id.
        int id;
        missingId: {
            id = R.id.bg_cd;
            ImageView bgCd = ViewBindings.findChildViewById(rootView, id);
            if (bgCd == null) {
                break missingId;
            }

            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // Needs no lookup or null check; the cast only requires the root to be a FrameLayout.
            FrameLayout container = (FrameLayout) rootView;

            id = R.id.lottie_view;
            // Any view type other than LottieAnimationView under lottie_view fails this
            // assignment.
            LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
            if (lottieView == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // rootView is cast a second time here, and both casts yield the same reference, passed
            // as the first and fourth arguments.
            return new CVpItemRoomMusicSelectListBinding((FrameLayout) rootView, bgCd, imageView,
                    container, lottieView, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
