/*
 * Binds the layout_room_float layout, a FrameLayout root holding a MateImageView and an ImageView,
 * to typed fields. inflate creates the tree and hands its root to bind; bind finds the two
 * children by id and either builds the binding or throws with the resource name of the missing
 * view.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.quarolor.android.widget.image.MateImageView;
import cn.syvefen.android.chatroom.R;
/**
 * @description chatRoom 悬浮窗
 */
public final class LayoutRoomFloatBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MateImageView background;

    @NonNull
    public final ImageView ivGif;

    private LayoutRoomFloatBinding(@NonNull FrameLayout rootView,
                                   @NonNull MateImageView background,
                                   @NonNull ImageView ivGif) {
        this.rootView = rootView;
        this.background = background;
        this.ivGif = ivGif;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutRoomFloatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutRoomFloatBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is added to parent only by hand, and only if attachToParent is true; parent
        // must then be non-null.
        View root = inflater.inflate(R.layout.layout_room_float, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutRoomFloatBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // ViewBindings.findChildViewById searches only below rootView, so an id on the root itself
        // would never match here. The search order decides which id is reported when both views
        // are missing: background comes first.
        missingId: {
            id = R.id.background;
            MateImageView background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }

            id = R.id.ivGif;
            ImageView ivGif = ViewBindings.findChildViewById(rootView, id);
            if (ivGif == null) {
                break missingId;
            }

            // A root that is not a FrameLayout makes this cast throw ClassCastException.
            return new LayoutRoomFloatBinding((FrameLayout) rootView, background, ivGif);
        }
        // getResourceName turns the int id into a "package:type/entry" name, so the message names
        // the view, not a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
