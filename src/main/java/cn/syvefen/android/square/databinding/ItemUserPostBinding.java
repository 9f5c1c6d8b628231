/*
 * Holds typed references to eight child views of the item_user_post layout and its LinearLayout
 * root. inflate builds the tree from the layout resource and hands it to bind. bind resolves each
 * child by ID in a fixed order and only then constructs the instance, so every public field is
 * non-null once a binding exists. The first child that is not found stops the lookups and causes
 * an exception that names its ID.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import de.hdodenhof.circleimageview.CircleImageView;
import cn.syvefen.android.square.R;

public final class ItemUserPostBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final FrameLayout frameUserBg;
    @NonNull
    public final ImageView ivMood;
    @NonNull
    public final ImageView point;
    @NonNull
    public final LinearLayout postBottomContent;
    @NonNull
    public final View postSpace;
    @NonNull
    public final LinearLayout postTopContent;
    @NonNull
    public final CircleImageView squareItemIcon;
    /**
     * The last ID bind checks, so a missing user_square_content is reported only when the seven
     * IDs before it are all present.
     */
    @NonNull
    public final LinearLayout userSquareContent;

    /**
     * Stores the views resolved by bind with no checks of its own. Three parameters besides the
     * root are LinearLayout, so swapping postBottomContentView, postTopContentView or
     * userSquareContentView in bind's call would compile and bind the wrong view.
     */
    private ItemUserPostBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameUserBgView,
                                @NonNull ImageView ivMoodView, @NonNull ImageView pointView,
                                @NonNull LinearLayout postBottomContentView, @NonNull View postSpaceView,
                                @NonNull LinearLayout postTopContentView, @NonNull CircleImageView squareItemIconView,
                                @NonNull LinearLayout userSquareContentView) {
        this.rootLayout = rootView;
        this.frameUserBg = frameUserBgView;
        this.ivMood = ivMoodView;
        this.point = pointView;
        this.postBottomContent = postBottomContentView;
        this.postSpace = postSpaceView;
        this.postTopContent = postTopContentView;
        this.squareItemIcon = squareItemIconView;
        this.userSquareContent = userSquareContentView;
    }

    /**
     * Narrows the interface's return type to LinearLayout so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Same as passing a null parent and false. The root's layout_ attributes then have no parent
     * to turn into LayoutParams.
     */
    @NonNull
    public static ItemUserPostBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUserPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always false here, so the inflater returns the new root, which bind needs,
        // rather than parent. A non-null parent still supplies the root's LayoutParams.
        View view = inflater.inflate(R.layout.item_user_post, parent, false);
        // parent must be non-null when attachToParent is true, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Each step records its ID in id before the lookup, so on failure id names the first missing
     * view. For example, if frame_user_bg and ivMood are found but point is not, the message names
     * point and post_bottom_content onward are never checked.
     */
    @NonNull
    public static ItemUserPostBinding bind(@NonNull View rootView) {
        int id = R.id.frame_user_bg;
        // findChildViewById searches only below rootView, so a non-ViewGroup root fails at this
        // first lookup.
        FrameLayout frameUserBgView = ViewBindings.findChildViewById(rootView, id);
        if (frameUserBgView != null) {
            id = R.id.ivMood;
            ImageView ivMoodView = ViewBindings.findChildViewById(rootView, id);
            if (ivMoodView != null) {
                id = R.id.point;
                ImageView pointView = ViewBindings.findChildViewById(rootView, id);
                if (pointView != null) {
                    id = R.id.post_bottom_content;
                    LinearLayout postBottomContentView = ViewBindings.findChildViewById(rootView, id);
                    if (postBottomContentView != null) {
                        id = R.id.post_space;
                        View postSpaceView = ViewBindings.findChildViewById(rootView, id);
                        if (postSpaceView != null) {
                            id = R.id.post_top_content;
                            LinearLayout postTopContentView = ViewBindings.findChildViewById(rootView, id);
                            if (postTopContentView != null) {
                                id = R.id.square_item_icon;
                                CircleImageView squareItemIconView = ViewBindings.findChildViewById(rootView, id);
                                if (squareItemIconView != null) {
                                    id = R.id.user_square_content;
                                    LinearLayout userSquareContentView = ViewBindings.findChildViewById(rootView, id);
                                    if (userSquareContentView != null) {
                                        // The cast to LinearLayout runs only after all eight
                                        // children are found. A root of another class throws
                                        // ClassCastException instead of the missing-view
                                        // exception.
                                        return new ItemUserPostBinding((LinearLayout) rootView, frameUserBgView, ivMoodView,
                                                pointView, postBottomContentView, postSpaceView, postTopContentView,
                                                squareItemIconView, userSquareContentView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the int ID into its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
