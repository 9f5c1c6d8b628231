/*
 * Wraps the post_component_text layout: a LinearLayout root with an ImageView, an inner
 * LinearLayout, a MyLinkTextView and a TextView. Inflation through either inflate overload ends in
 * bind, which finds the four children by id in a fixed order. If a child is not found, bind throws
 * a NullPointerException with that resource name; otherwise it builds an instance whose fields all
 * point at real views.
 */
package cn.syvefen.android.square.databinding;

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

import cn.syvefen.android.platform.view.MyLinkTextView;
import cn.syvefen.android.square.R;

public final class PostComponentTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Field names differ from the ids bind uses: activityArrow is iv_activity_arrow,
     * activityLayout is layout_activity and activityName is tv_activity_name, while postContent
     * matches post_content.
     */
    @NonNull
    public final ImageView activityArrow;
    @NonNull
    public final LinearLayout activityLayout;
    @NonNull
    public final MyLinkTextView postContent;
    @NonNull
    public final TextView activityName;

    /**
     * Only bind calls this, once every lookup has succeeded, so no field is ever null.
     */
    private PostComponentTextBinding(@NonNull LinearLayout rootView,
                                     @NonNull ImageView activityArrow,
                                     @NonNull LinearLayout activityLayout,
                                     @NonNull MyLinkTextView postContent,
                                     @NonNull TextView activityName) {
        this.rootView = rootView;
        this.activityArrow = activityArrow;
        this.activityLayout = activityLayout;
        this.postContent = postContent;
        this.activityName = activityName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PostComponentTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PostComponentTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Passing false keeps the returned view the layout root rather than parent, which bind
        // needs for its searches and its LinearLayout cast; the addView call below supplies the
        // attachment instead.
        View root = inflater.inflate(R.layout.post_component_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PostComponentTextBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so a failed lookup reports that id.
        int id;
        // The lookups run arrow, layout, content, name; if layout_activity and tv_activity_name
        // are both missing, only layout_activity appears in the message because the break skips
        // the rest.
        missingId:
        {
            id = R.id.iv_activity_arrow;
            ImageView activityArrow = ViewBindings.findChildViewById(rootView, id);
            if (activityArrow == null) {
                break missingId;
            }

            id = R.id.layout_activity;
            LinearLayout activityLayout = ViewBindings.findChildViewById(rootView, id);
            if (activityLayout == null) {
                break missingId;
            }

            id = R.id.post_content;
            MyLinkTextView postContent = ViewBindings.findChildViewById(rootView, id);
            if (postContent == null) {
                break missingId;
            }

            id = R.id.tv_activity_name;
            TextView activityName = ViewBindings.findChildViewById(rootView, id);
            if (activityName == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a LinearLayout.
            return new PostComponentTextBinding((LinearLayout) rootView, activityArrow, activityLayout,
                    postContent, activityName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
