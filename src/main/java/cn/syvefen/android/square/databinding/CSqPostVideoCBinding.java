/*
 * Binds the c_sq_post_video_c layout to typed fields. inflate turns the layout into a view tree
 * and hands the root to bind, which looks up the required children by id and builds the object
 * through the private constructor. The CardView root is both the binding's root and the myCover
 * field, so those two refer to one view.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import com.quarolor.slplayer.slgift.SLNVideoView;
import cn.syvefen.android.square.R;

public final class CSqPostVideoCBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * This is the same object as rootView, because bind assigns the root cast to CardView instead
     * of searching for a child.
     */
    @NonNull
    public final CardView myCover;

    @NonNull
    public final TextView videoPlayMark;

    @NonNull
    public final SLNVideoView videoPlayer;

    private CSqPostVideoCBinding(@NonNull CardView rootView, @NonNull CardView myCover,
            @NonNull TextView videoPlayMark, @NonNull SLNVideoView videoPlayer) {
        this.rootView = rootView;
        this.myCover = myCover;
        this.videoPlayMark = videoPlayMark;
        this.videoPlayer = videoPlayer;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CSqPostVideoCBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater only so the root gets layout params for it. Attaching
     * is done separately by addView, so attachToParent true needs a non-null parent.
     */
    @NonNull
    public static CSqPostVideoCBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_sq_post_video_c, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CSqPostVideoCBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cast runs first, so a root that is not a CardView throws ClassCastException
            // before any child lookup.
            CardView myCover = (CardView) rootView;

            id = R.id.video_play_mark;
            TextView videoPlayMark = ViewBindings.findChildViewById(rootView, id);
            if (videoPlayMark == null) {
                break missingId;
            }

            id = R.id.videoPlayer;
            SLNVideoView videoPlayer = ViewBindings.findChildViewById(rootView, id);
            if (videoPlayer == null) {
                break missingId;
            }

            return new CSqPostVideoCBinding((CardView) rootView, myCover, videoPlayMark,
                    videoPlayer);
        }
        // This is reached only through a break, and id still holds the lookup that failed. For
        // example, if video_play_mark is found but videoPlayer is missing, id is R.id.videoPlayer
        // and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
