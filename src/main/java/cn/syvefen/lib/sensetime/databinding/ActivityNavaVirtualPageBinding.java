/*
 * Gives typed access to the views of the activity_nava_virtual_page layout. inflate creates the
 * layout and bind fills the fields. bind looks up twelve children by id in a fixed order, using
 * each found view as the declared type. It throws a NullPointerException naming the first id that
 * has no view. The finished instance holds the root plus every child, none of which is reassigned
 * afterwards.
 */
package cn.syvefen.lib.sensetime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.lib.sensetime.R;
import cn.syvefen.lib.sensetime.view.TextureVideoPlayer;

public final class ActivityNavaVirtualPageBinding implements ViewBinding {
    /**
     * The inflated root returned by getRoot. It is a separate view from controllerLayout, which is
     * a child found by id.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout backLayout;

    @NonNull
    public final FrameLayout sceneLayout;

    @NonNull
    public final ImageView channelShareCloseView;

    @NonNull
    public final ImageView channelShareRetryView;

    @NonNull
    public final ImageView rabbitView;

    @NonNull
    public final ImageView titleVideoView;

    @NonNull
    public final ImageView playerSignView;

    @NonNull
    public final LinearLayout bottomChannelLayout;

    /**
     * Taken from the id ll_share_channel, but the view there must be a RecyclerView, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final RecyclerView shareChannelList;

    @NonNull
    public final MateImageView backgroundImage;

    @NonNull
    public final TextureVideoPlayer virtualPlayer;

    /**
     * A ConstraintLayout child looked up under virual_controller_layout, with the id spelled as it
     * is in the layout resources. It is not the same object as rootView.
     */
    @NonNull
    public final ConstraintLayout controllerLayout;

    /**
     * Private; instances come only from bind, after every argument has been found to be non-null.
     */
    private ActivityNavaVirtualPageBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout backLayout, @NonNull FrameLayout sceneLayout,
            @NonNull ImageView channelShareCloseView, @NonNull ImageView channelShareRetryView,
            @NonNull ImageView rabbitView, @NonNull ImageView titleVideoView,
            @NonNull ImageView playerSignView, @NonNull LinearLayout bottomChannelLayout,
            @NonNull RecyclerView shareChannelList, @NonNull MateImageView backgroundImage,
            @NonNull TextureVideoPlayer virtualPlayer, @NonNull ConstraintLayout controllerLayout) {
        this.rootView = rootView;
        this.backLayout = backLayout;
        this.sceneLayout = sceneLayout;
        this.channelShareCloseView = channelShareCloseView;
        this.channelShareRetryView = channelShareRetryView;
        this.rabbitView = rabbitView;
        this.titleVideoView = titleVideoView;
        this.playerSignView = playerSignView;
        this.bottomChannelLayout = bottomChannelLayout;
        this.shareChannelList = shareChannelList;
        this.backgroundImage = backgroundImage;
        this.virtualPlayer = virtualPlayer;
        this.controllerLayout = controllerLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNavaVirtualPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the caller decides where the returned
        // root goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityNavaVirtualPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the parent while passing false still lets the inflater build layout params for
        // that parent; attaching happens separately below.
        View root = inflater.inflate(R.layout.activity_nava_virtual_page, parent, false);
        // Requires a non-null parent when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityNavaVirtualPageBinding bind(@NonNull View rootView) {
        // Kept outside the labelled block so its last value, the id that failed, is still
        // available when the block is left by break.
        int id;
        missingId: {
            id = R.id.fl_back_layout;
            FrameLayout backLayout = ViewBindings.findChildViewById(rootView, id);
            if (backLayout == null) {
                break missingId;
            }

            id = R.id.fl_scene_layout;
            FrameLayout sceneLayout = ViewBindings.findChildViewById(rootView, id);
            if (sceneLayout == null) {
                break missingId;
            }

            id = R.id.iv_channel_share_close;
            ImageView channelShareCloseView = ViewBindings.findChildViewById(rootView, id);
            if (channelShareCloseView == null) {
                break missingId;
            }

            id = R.id.iv_channel_share_retry;
            ImageView channelShareRetryView = ViewBindings.findChildViewById(rootView, id);
            if (channelShareRetryView == null) {
                break missingId;
            }

            id = R.id.ivRabbit;
            ImageView rabbitView = ViewBindings.findChildViewById(rootView, id);
            if (rabbitView == null) {
                break missingId;
            }

            id = R.id.ivTitleVideo;
            ImageView titleVideoView = ViewBindings.findChildViewById(rootView, id);
            if (titleVideoView == null) {
                break missingId;
            }

            id = R.id.iv_virtural_player_sign;
            ImageView playerSignView = ViewBindings.findChildViewById(rootView, id);
            if (playerSignView == null) {
                break missingId;
            }

            id = R.id.ll_bottom_channel;
            LinearLayout bottomChannelLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomChannelLayout == null) {
                break missingId;
            }

            id = R.id.ll_share_channel;
            // Each typed local relies on the view under its id being that type; a mismatch throws
            // ClassCastException here rather than the missing-view exception.
            RecyclerView shareChannelList = ViewBindings.findChildViewById(rootView, id);
            if (shareChannelList == null) {
                break missingId;
            }

            id = R.id.mivBg;
            MateImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.virtual_player;
            TextureVideoPlayer virtualPlayer = ViewBindings.findChildViewById(rootView, id);
            if (virtualPlayer == null) {
                break missingId;
            }

            id = R.id.virual_controller_layout;
            ConstraintLayout controllerLayout = ViewBindings.findChildViewById(rootView, id);
            if (controllerLayout == null) {
                break missingId;
            }

            // The root cast happens only after all twelve lookups succeed, so bind needs a
            // ConstraintLayout root only on this path.
            return new ActivityNavaVirtualPageBinding((ConstraintLayout) rootView, backLayout,
                    sceneLayout, channelShareCloseView, channelShareRetryView, rabbitView,
                    titleVideoView, playerSignView, bottomChannelLayout, shareChannelList,
                    backgroundImage, virtualPlayer, controllerLayout);
        }
        // Builds the message from the resource name of the failing id. For example, if
        // fl_back_layout is missing, the message names it even if other ids are missing too,
        // because it is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
