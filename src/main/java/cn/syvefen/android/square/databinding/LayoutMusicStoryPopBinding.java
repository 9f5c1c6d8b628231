/*
 * Binds R.layout.layout_music_story_pop. Its LinearLayout root is exposed both through getRoot and
 * as container, and it has one required descendant found by id. bind throws a NullPointerException
 * naming lot_music if that view is absent.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.square.R;

import com.airbnb.lottie.LottieAnimationView;

public final class LayoutMusicStoryPopBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final LottieAnimationView lotMusic;

    private LayoutMusicStoryPopBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout container, @NonNull LottieAnimationView lotMusic) {
        this.rootView = rootView;
        this.container = container;
        this.lotMusic = lotMusic;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMusicStoryPopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMusicStoryPopBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies only layout params; addView attaches the root when attachToParent is
        // true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_music_story_pop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMusicStoryPopBinding bind(@NonNull View rootView) {
        // The root itself serves as container, so this cast runs before any lookup, and a root
        // that is not a LinearLayout throws ClassCastException before lot_music is searched.
        LinearLayout container = (LinearLayout) rootView;

        int id;
        missingId: {
            // This is the only lookup, so a failure here is always reported as lot_music.
            id = R.id.lot_music;
            LottieAnimationView lotMusic = ViewBindings.findChildViewById(rootView, id);
            if (lotMusic == null) {
                break missingId;
            }

            // rootView and container are the same object, passed twice.
            return new LayoutMusicStoryPopBinding((LinearLayout) rootView, container, lotMusic);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
