/*
 * Binds a layout whose root is a LinearLayout to typed fields for a GIF view, a play-state image
 * and a timer text. Both inflate overloads build the view tree and pass it to bind. bind looks up
 * each child by id in a fixed order and throws on the first one it cannot find. Callers therefore
 * get either a binding with every field set or an exception.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.home.R;

import pl.droidsonroids.gif.GifImageView;

public final class ViewOtherAudioBinding implements ViewBinding {
    @NonNull
    public final GifImageView audioGif;
    @NonNull
    public final ImageView audioPlayState;
    @NonNull
    public final TextView audioTimer;
    @NonNull
    private final LinearLayout root;

    private ViewOtherAudioBinding(@NonNull LinearLayout linearLayout, @NonNull GifImageView gifImageView, @NonNull ImageView imageView, @NonNull TextView textView) {
        this.root = linearLayout;
        this.audioGif = gifImageView;
        this.audioPlayState = imageView;
        this.audioTimer = textView;
    }

    @NonNull
    public static ViewOtherAudioBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so if a lookup fails the exception names exactly
        // that id.
        int id = R.id.iv_audio_gig;
        GifImageView gifImageView = (GifImageView) ViewBindings.findChildViewById(view, id);
        if (gifImageView != null) {
            id = R.id.iv_audio_play_state;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.tv_audio_timer;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    // The cast assumes the layout's root is a LinearLayout; any other root type
                    // fails here with a ClassCastException.
                    return new ViewOtherAudioBinding((LinearLayout) view, gifImageView, imageView, textView);
                }
            }
        }
        // Reached only when one of the three lookups returned null, and id still holds the one
        // that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ViewOtherAudioBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent the view is not attached and gets no layout params from a parent.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ViewOtherAudioBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The attach flag is always false here so that the parent only supplies layout params.
        // Attaching is done by hand below, which needs a non-null viewGroup whenever
        // attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.view_other_audio, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
