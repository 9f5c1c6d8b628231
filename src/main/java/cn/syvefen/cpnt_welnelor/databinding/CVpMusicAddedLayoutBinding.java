/*
 * Binds a layout with add-music and quit-listen texts, a fragment container and an embedded
 * music-volume item. bind looks these up in a fixed order and stops at the first missing one. The
 * volume item is not kept as a raw view; it is passed to CVpItemMusicVolumeBinding.bind, so
 * callers reach its children through a nested binding. Both inflate overloads funnel into bind.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

public final class CVpMusicAddedLayoutBinding implements ViewBinding {
    @NonNull
    public final TextView addMusic;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final CVpItemMusicVolumeBinding musicVolumeItem;
    @NonNull
    public final TextView quitListen;
    @NonNull
    private final ConstraintLayout rootView;

    private CVpMusicAddedLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addMusic, @NonNull FrameLayout fragmentContainer, @NonNull CVpItemMusicVolumeBinding musicVolumeItem, @NonNull TextView quitListen) {
        this.rootView = rootView;
        this.addMusic = addMusic;
        this.fragmentContainer = fragmentContainer;
        this.musicVolumeItem = musicVolumeItem;
        this.quitListen = quitListen;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpMusicAddedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CVpMusicAddedLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_vp_music_added_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CVpMusicAddedLayoutBinding bind(@NonNull View rootView) {
        // i tracks the current lookup, so the exception names the first absent view. If
        // fragment_container is missing, the message carries that name and music_volume_item is
        // never searched.
        int i = R.id.add_music;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, i);
        if (textView != null) {
            i = R.id.fragment_container;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, i);
            if (frameLayout != null) {
                i = R.id.music_volume_item;
                // Fetched as a plain View because it is only handed on to the nested binding's
                // bind.
                View findChildViewById = ViewBindings.findChildViewById(rootView, i);
                if (findChildViewById != null) {
                    // The nested bind runs before quit_listen is checked, so it processes the
                    // volume item even if the later lookup then fails.
                    CVpItemMusicVolumeBinding bind = CVpItemMusicVolumeBinding.bind(findChildViewById);
                    i = R.id.quit_listen;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, i);
                    if (textView2 != null) {
                        // The cast requires a ConstraintLayout root; any other root type throws
                        // ClassCastException.
                        return new CVpMusicAddedLayoutBinding((ConstraintLayout) rootView, textView, frameLayout, bind, textView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
