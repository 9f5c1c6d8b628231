/*
 * Holds typed references to the views of the mood pop dialog layout. inflate inflates the layout
 * without attaching it and adds it to the parent only when asked. bind then casts the root to
 * FrameLayout and looks up each child by id. Any id that cannot be found stops construction with a
 * NullPointerException naming that id's resource.
 */
package cn.quarolor.android.lib.publish.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RingRecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import cn.quarolor.android.lib.publish.R;
import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout;

/** Typed handles to layout c_sq_mood_pop_dialog (the mood pop: mood carousel, seek bar, post buttons). */
public final class CSqMoodPopDialogBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final LottieAnimationView coinLottie;
    @NonNull public final TouchSlideLinearLayout contentLayout;
    @NonNull public final ImageView footerArrow;
    @NonNull public final TextView forgetBtn;
    @NonNull public final FrameLayout guideLayout;
    @NonNull public final LottieAnimationView headLottie;
    @NonNull public final FrameLayout headerLayout;
    @NonNull public final View maskView;
    @NonNull public final LottieAnimationView moodLottie;
    @NonNull public final TextView moodNameTv;
    @NonNull public final RingRecyclerView moodRv;
    @NonNull public final SeekBar moodSeekBar;
    @NonNull public final LinearLayout postChoiceLayout;
    @NonNull public final TextView postMoodBtn;
    @NonNull public final FrameLayout rootLayout;
    @NonNull public final TextView shareOneBtn;

    private CSqMoodPopDialogBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        // rootLayout is the root itself, so it needs no lookup, and getRoot returns the same view.
        this.rootLayout = rootView;
        this.coinLottie = find(rootView, R.id.coinLottie);
        this.contentLayout = find(rootView, R.id.contentLayout);
        this.footerArrow = find(rootView, R.id.footerArrow);
        this.forgetBtn = find(rootView, R.id.forgetBtn);
        this.guideLayout = find(rootView, R.id.guideLayout);
        this.headLottie = find(rootView, R.id.headLottie);
        this.headerLayout = find(rootView, R.id.headerLayout);
        this.maskView = find(rootView, R.id.maskView);
        this.moodLottie = find(rootView, R.id.moodLottie);
        this.moodNameTv = find(rootView, R.id.moodNameTv);
        this.moodRv = find(rootView, R.id.moodRv);
        this.moodSeekBar = find(rootView, R.id.moodSeekBar);
        this.postChoiceLayout = find(rootView, R.id.postChoiceLayout);
        this.postMoodBtn = find(rootView, R.id.postMoodBtn);
        this.shareOneBtn = find(rootView, R.id.shareOneBtn);
    }

    /**
     * The result type is inferred from the field being assigned, so each lookup is cast to that
     * field's view type.
     */
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            // The message carries the resource name, not the raw number, so the missing view can
            // be found in the layout.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CSqMoodPopDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CSqMoodPopDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching gives the root layout params fitted to
        // that parent. It also returns the root itself rather than the parent, which bind needs.
        View root = inflater.inflate(R.layout.c_sq_mood_pop_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CSqMoodPopDialogBinding bind(@NonNull View rootView) {
        // The layout's root must be a FrameLayout; any other root fails this cast.
        return new CSqMoodPopDialogBinding((FrameLayout) rootView);
    }
}
