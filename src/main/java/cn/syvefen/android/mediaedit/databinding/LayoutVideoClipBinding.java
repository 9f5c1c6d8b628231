/*
 * Binds the layout_video_clip tree to a ConstraintLayout root and eight typed fields, among them a
 * preview RecyclerView inside a HorizontalScrollWithListenView, a RangeSeekBar and a tip TextView.
 * Both inflate overloads delegate to bind, which looks the children up in a fixed order and throws
 * NullPointerException, naming the resource, at the first that is missing. Several fields have
 * names that differ from their layout ids, so the mapping is set only inside bind.
 */
package cn.syvefen.android.mediaedit.databinding;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.mediaedit.R;
import cn.syvefen.android.mediaedit.views.clip.HorizontalScrollWithListenView;
import cn.syvefen.android.mediaedit.views.clip.RangeSeekBar;

public final class LayoutVideoClipBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Filled from the view with id hswlv_preview_scroll.
     */
    @NonNull
    public final HorizontalScrollWithListenView previewScrollView;
    @NonNull
    public final LinearLayout seekBarLayout;
    /**
     * Filled from the view with id liv_preview.
     */
    @NonNull
    public final RecyclerView preview;
    @NonNull
    public final ImageView positionIcon;
    @NonNull
    public final RangeSeekBar rangeSeekBar;
    /**
     * Filled from the view with id rl_bottom.
     */
    @NonNull
    public final RelativeLayout bottomLayout;
    /**
     * Holds the root view itself, so it is the same object that getRoot returns.
     */
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView videoShootTip;

    private LayoutVideoClipBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull HorizontalScrollWithListenView previewScrollView,
            @NonNull LinearLayout seekBarLayout, @NonNull RecyclerView preview,
            @NonNull ImageView positionIcon, @NonNull RangeSeekBar rangeSeekBar,
            @NonNull RelativeLayout bottomLayout, @NonNull ConstraintLayout contentLayout,
            @NonNull TextView videoShootTip) {
        this.rootLayout = rootLayout;
        this.previewScrollView = previewScrollView;
        this.seekBarLayout = seekBarLayout;
        this.preview = preview;
        this.positionIcon = positionIcon;
        this.rangeSeekBar = rangeSeekBar;
        this.bottomLayout = bottomLayout;
        this.contentLayout = contentLayout;
        this.videoShootTip = videoShootTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutVideoClipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutVideoClipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given so the root's layout parameters match it; attaching is done by the
        // explicit addView below.
        View root = inflater.inflate(R.layout.layout_video_clip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutVideoClipBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing child view.
        int id;
        missingId: {
            // id is reassigned before each lookup, so a break leaves it naming that view; if the
            // scroll view and seekBarLayout exist but liv_preview does not, the message names
            // liv_preview.
            id = R.id.hswlv_preview_scroll;
            HorizontalScrollWithListenView previewScrollView = ViewBindings.findChildViewById(rootView, id);
            if (previewScrollView == null) {
                break missingId;
            }

            // The field seekBarLayout is read from the id id_seekBarLayout, not from an id
            // matching the field name.
            id = R.id.id_seekBarLayout;
            LinearLayout seekBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (seekBarLayout == null) {
                break missingId;
            }

            id = R.id.liv_preview;
            RecyclerView preview = ViewBindings.findChildViewById(rootView, id);
            if (preview == null) {
                break missingId;
            }

            id = R.id.positionIcon;
            ImageView positionIcon = ViewBindings.findChildViewById(rootView, id);
            if (positionIcon == null) {
                break missingId;
            }

            id = R.id.rangeSeekBar;
            RangeSeekBar rangeSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (rangeSeekBar == null) {
                break missingId;
            }

            id = R.id.rl_bottom;
            RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            // No lookup is needed here because this field is the root itself; the cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            // The last of the seven lookups; its id is reported only when the previous six all
            // succeeded.
            id = R.id.video_shoot_tip;
            TextView videoShootTip = ViewBindings.findChildViewById(rootView, id);
            if (videoShootTip == null) {
                break missingId;
            }

            // Reached only when every lookup found its view; the root is cast again for
            // rootLayout, giving the same object as contentLayout.
            return new LayoutVideoClipBinding((ConstraintLayout) rootView, previewScrollView,
                    seekBarLayout, preview, positionIcon, rangeSeekBar, bottomLayout, contentLayout,
                    videoShootTip);
        }
        // Converts the remaining id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
