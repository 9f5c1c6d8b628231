/*
 * Gives typed access to the video fragment's views: cover and pause images, a seek bar, current
 * and total time labels, a small-state icon, a bottom LinearLayout and a RelativeLayout container.
 * inflate reads R.layout.fragment_video and passes the root to bind. bind checks eight ids in a
 * fixed order and returns a binding only when all resolve. The first id not found is reported by
 * resource name in a NullPointerException, and the root must be a RelativeLayout for the final
 * cast.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.android.square.R;


public final class FragmentVideoBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final ImageView coverImg;

    @NonNull
    public final TextView currentTime;

    /**
     * Found by id among the root's children and their descendants, so it is a separate
     * RelativeLayout from the one getRoot returns.
     */
    @NonNull
    public final RelativeLayout flVideo;

    @NonNull
    public final ImageView pauseImg;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final ImageView smallState;

    @NonNull
    public final TextView totalTime;

    /**
     * Stores the views unchanged; instances come only from bind, after all eight lookups have
     * succeeded.
     */
    private FragmentVideoBinding(@NonNull RelativeLayout rootView,
                                 @NonNull LinearLayout bottomLayout, @NonNull ImageView coverImg,
                                 @NonNull TextView currentTime, @NonNull RelativeLayout flVideo,
                                 @NonNull ImageView pauseImg, @NonNull SeekBar seekBar,
                                 @NonNull ImageView smallState, @NonNull TextView totalTime) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.coverImg = coverImg;
        this.currentTime = currentTime;
        this.flVideo = flVideo;
        this.pauseImg = pauseImg;
        this.seekBar = seekBar;
        this.smallState = smallState;
        this.totalTime = totalTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root stays detached and its size attributes get no
        // parent to turn into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is applied by hand through addView, so a true flag with a null parent
        // throws NullPointerException there.
        View root = inflater.inflate(R.layout.fragment_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVideoBinding bind(@NonNull View rootView) {
        int id;
        // The lookup order decides which id is reported. If seekBar and total_time are both
        // absent, the error names seekBar, because its check comes first and breaks out.
        missingId: {
            id = R.id.bottom_layout;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.coverImg;
            ImageView coverImg = ViewBindings.findChildViewById(rootView, id);
            if (coverImg == null) {
                break missingId;
            }

            id = R.id.current_time;
            TextView currentTime = ViewBindings.findChildViewById(rootView, id);
            if (currentTime == null) {
                break missingId;
            }

            id = R.id.fl_video;
            RelativeLayout flVideo = ViewBindings.findChildViewById(rootView, id);
            if (flVideo == null) {
                break missingId;
            }

            id = R.id.pauseImg;
            ImageView pauseImg = ViewBindings.findChildViewById(rootView, id);
            if (pauseImg == null) {
                break missingId;
            }

            id = R.id.seekBar;
            SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.small_state;
            ImageView smallState = ViewBindings.findChildViewById(rootView, id);
            if (smallState == null) {
                break missingId;
            }

            id = R.id.total_time;
            TextView totalTime = ViewBindings.findChildViewById(rootView, id);
            if (totalTime == null) {
                break missingId;
            }

            // Every id was found; the root is cast to RelativeLayout and throws ClassCastException
            // if the layout's top view is another type.
            return new FragmentVideoBinding((RelativeLayout) rootView, bottomLayout, coverImg,
                    currentTime, flVideo, pauseImg, seekBar, smallState, totalTime);
        }
        // id still holds the failed lookup, and getResourceName converts it into the readable name
        // appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
