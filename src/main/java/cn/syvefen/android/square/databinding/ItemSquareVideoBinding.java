/*
 * Binds the item_square_video layout, a CardView root holding a TextView (video_play_mark) and a
 * MyJzvdStd player (videoPlayer). Inflation always passes through bind, which looks up both IDs in
 * that order and throws NullPointerException naming the first absent one. A returned binding has
 * both views set.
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

import cn.jzvd.MyJzvdStd;
import cn.syvefen.android.square.R;

public final class ItemSquareVideoBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView videoPlayMark;

    @NonNull
    public final MyJzvdStd videoPlayer;

    private ItemSquareVideoBinding(@NonNull CardView rootView, @NonNull TextView videoPlayMark,
                                   @NonNull MyJzvdStd videoPlayer) {
        this.rootView = rootView;
        this.videoPlayMark = videoPlayMark;
        this.videoPlayer = videoPlayer;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSquareVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSquareVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds to parent only on request. A null parent with true throws
        // NullPointerException at addView.
        View view = inflater.inflate(R.layout.item_square_video, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ItemSquareVideoBinding bind(@NonNull View rootView) {
        int id;
        // A null from either lookup jumps to the error path; id keeps the ID that was not found.
        missingId:
        {
            id = R.id.video_play_mark;
            TextView videoPlayMark = ViewBindings.findChildViewById(rootView, id);
            if (videoPlayMark == null) {
                break missingId;
            }

            // The lookup's generic result type is inferred from the declared variable. A view with
            // this ID of another type fails here with ClassCastException rather than reaching the
            // null check.
            id = R.id.videoPlayer;
            MyJzvdStd videoPlayer = ViewBindings.findChildViewById(rootView, id);
            if (videoPlayer == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a CardView.
            return new ItemSquareVideoBinding((CardView) rootView, videoPlayMark, videoPlayer);
        }
        // Builds the message from the resource name of the ID that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
