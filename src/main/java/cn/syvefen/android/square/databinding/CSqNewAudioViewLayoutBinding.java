/*
 * Binds the c_sq_new_audio_view_layout layout: a ConstraintLayout root with fifteen required
 * children. These are five TextViews, six ImageViews, two Lottie animation views, a RelativeLayout
 * and a LinearLayout. Callers either inflate through one of the inflate overloads, which always
 * end in bind, or call bind on a view they already have. bind resolves the children one after
 * another in field declaration order and throws a NullPointerException at the first absent id.
 * Only when all fifteen are present does it call the private constructor, whose fields then stay
 * fixed.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.square.R;

import com.airbnb.lottie.LottieAnimationView;

public final class CSqNewAudioViewLayoutBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same view passed to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A RelativeLayout child. Like every public field here, it is non-null once bind succeeds,
     * since any missing child stops construction.
     */
    @NonNull
    public final RelativeLayout audioControlLayout;

    @NonNull
    public final TextView audioDuration;

    /**
     * audioLottieView and audioMusicNameIcon are the two LottieAnimationView children of this
     * layout.
     */
    @NonNull
    public final LottieAnimationView audioLottieView;

    @NonNull
    public final ImageView audioMusicBg;

    @NonNull
    public final ImageView audioMusicBgShadow;

    @NonNull
    public final TextView audioMusicCategory;

    @NonNull
    public final ImageView audioMusicEarphone;

    @NonNull
    public final TextView audioMusicName;

    @NonNull
    public final LottieAnimationView audioMusicNameIcon;

    @NonNull
    public final ImageView audioMusicPlay;

    @NonNull
    public final TextView audioMusicViews;

    @NonNull
    public final ImageView audioMusicVoiceIcon;

    /**
     * audioPlay and audioMusicPlay are separate ImageViews, each with its own id and its own null
     * check in bind.
     */
    @NonNull
    public final ImageView audioPlay;

    @NonNull
    public final TextView audioSingSpeak;

    @NonNull
    public final LinearLayout audioStyleLayout;

    /**
     * Takes the root plus all fifteen children in lookup order. It is private, so no binding can
     * exist with a null child.
     */
    private CSqNewAudioViewLayoutBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull RelativeLayout audioControlLayout,
                                         @NonNull TextView audioDuration,
                                         @NonNull LottieAnimationView audioLottieView,
                                         @NonNull ImageView audioMusicBg, @NonNull ImageView audioMusicBgShadow,
                                         @NonNull TextView audioMusicCategory, @NonNull ImageView audioMusicEarphone,
                                         @NonNull TextView audioMusicName,
                                         @NonNull LottieAnimationView audioMusicNameIcon,
                                         @NonNull ImageView audioMusicPlay, @NonNull TextView audioMusicViews,
                                         @NonNull ImageView audioMusicVoiceIcon, @NonNull ImageView audioPlay,
                                         @NonNull TextView audioSingSpeak, @NonNull LinearLayout audioStyleLayout) {
        this.rootView = rootView;
        this.audioControlLayout = audioControlLayout;
        this.audioDuration = audioDuration;
        this.audioLottieView = audioLottieView;
        this.audioMusicBg = audioMusicBg;
        this.audioMusicBgShadow = audioMusicBgShadow;
        this.audioMusicCategory = audioMusicCategory;
        this.audioMusicEarphone = audioMusicEarphone;
        this.audioMusicName = audioMusicName;
        this.audioMusicNameIcon = audioMusicNameIcon;
        this.audioMusicPlay = audioMusicPlay;
        this.audioMusicViews = audioMusicViews;
        this.audioMusicVoiceIcon = audioMusicVoiceIcon;
        this.audioPlay = audioPlay;
        this.audioSingSpeak = audioSingSpeak;
        this.audioStyleLayout = audioStyleLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CSqNewAudioViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a parent and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CSqNewAudioViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Inflation never attaches directly, and the root is added below only when asked. With
        // attachToParent true, parent must be non-null, or addView throws.
        View root = inflater.inflate(R.layout.c_sq_new_audio_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CSqNewAudioViewLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup writes id first, so the id left after a break is the missing one. For
        // example, if audio_music_bg were absent, the first three lookups would succeed and the
        // fourth would break out. The exception would then name audio_music_bg, and the eleven
        // lookups after it would never run.
        missingId: {
            id = R.id.audio_control_layout;
            RelativeLayout audioControlLayout = ViewBindings.findChildViewById(rootView, id);
            if (audioControlLayout == null) {
                break missingId;
            }

            id = R.id.audio_duration;
            TextView audioDuration = ViewBindings.findChildViewById(rootView, id);
            if (audioDuration == null) {
                break missingId;
            }

            id = R.id.audio_lottie_view;
            // findChildViewById is generic, so the declared type on the left decides the cast. A
            // view of another class under audio_lottie_view fails here with ClassCastException
            // rather than returning null.
            LottieAnimationView audioLottieView = ViewBindings.findChildViewById(rootView, id);
            if (audioLottieView == null) {
                break missingId;
            }

            id = R.id.audio_music_bg;
            ImageView audioMusicBg = ViewBindings.findChildViewById(rootView, id);
            if (audioMusicBg == null) {
                break missingId;
            }

            id = R.id.audio_music_bg_shadow;
            ImageView audioMusicBgShadow = ViewBindings.findChildViewById(rootView, id);
            if (audioMusicBgShadow == null) {
                break missingId;
            }

            id = R.id.audio_music_category;
            TextView audioMusicCategory = ViewBindings.findChildViewById(rootView, id);
            if (audioMusicCategory == null) {
                break missingId;
            }

            id = R.id.audio_music_earphone;
            ImageView audioMusicEarphone = ViewBindings.findChildViewById(rootView, id);
            if (audioMusicEarphone == null) {
                break missingId;
            }

            id = R.id.audio_music_name;
            TextView audioMusicName = ViewBindings.findChildViewById(rootView, id);
            if (audioMusicName == null) {
                break missingId;
            }

            id = R.id.audio_music_name_icon;
            // This second Lottie view is looked up after audio_music_name, so a missing name
            // TextView is reported ahead of it.
            LottieAnimationView audioMusicNameIcon = ViewBindings.findChildViewById(rootView, id);
            if (audioMusicNameIcon == null) {
                break missingId;
            }

            id = R.id.audio_music_play;
            ImageView audioMusicPlay = ViewBindings.findChildViewById(rootView, id);
            if (audioMusicPlay == null) {
                break missingId;
            }

            id = R.id.audio_music_views;
            TextView audioMusicViews = ViewBindings.findChildViewById(rootView, id);
            if (audioMusicViews == null) {
                break missingId;
            }

            id = R.id.audio_music_voice_icon;
            ImageView audioMusicVoiceIcon = ViewBindings.findChildViewById(rootView, id);
            if (audioMusicVoiceIcon == null) {
                break missingId;
            }

            id = R.id.audio_play;
            ImageView audioPlay = ViewBindings.findChildViewById(rootView, id);
            if (audioPlay == null) {
                break missingId;
            }

            id = R.id.audio_sing_speak;
            TextView audioSingSpeak = ViewBindings.findChildViewById(rootView, id);
            if (audioSingSpeak == null) {
                break missingId;
            }

            id = R.id.audio_style_layout;
            // This is the last lookup, so reaching the return below means every required child was
            // found.
            LinearLayout audioStyleLayout = ViewBindings.findChildViewById(rootView, id);
            if (audioStyleLayout == null) {
                break missingId;
            }

            // The cast throws ClassCastException if bind was given a root that is not a
            // ConstraintLayout.
            return new CSqNewAudioViewLayoutBinding((ConstraintLayout) rootView, audioControlLayout, audioDuration,
                    audioLottieView, audioMusicBg, audioMusicBgShadow, audioMusicCategory, audioMusicEarphone,
                    audioMusicName, audioMusicNameIcon, audioMusicPlay, audioMusicViews, audioMusicVoiceIcon,
                    audioPlay, audioSingSpeak, audioStyleLayout);
        }
        // getResourceName converts the failing id into package:id/name form for the exception
        // text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
