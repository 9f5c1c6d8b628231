/*
 * Binds c_usr_pop_mark_top_tip_home_page, a LinearLayout root with two text views. inflate creates
 * the layout and hands its root to bind. bind looks up both text views by ID and returns a binding
 * holding them with the root, or throws a NullPointerException naming the first ID not found.
 */
package cn.syvefen.android.component.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.home.R;

public final class CUsrPopMarkTopTipHomePageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView btnPublishPost;

    @NonNull
    public final TextView tvContentText;

    private CUsrPopMarkTopTipHomePageBinding(@NonNull LinearLayout rootLayout,
            @NonNull TextView btnPublishPost, @NonNull TextView tvContentText) {
        this.rootLayout = rootLayout;
        this.btnPublishPost = btnPublishPost;
        this.tvContentText = tvContentText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CUsrPopMarkTopTipHomePageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CUsrPopMarkTopTipHomePageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching lets parent provide layout parameters only. The explicit
        // addView below does the attaching and needs parent to be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.c_usr_pop_mark_top_tip_home_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CUsrPopMarkTopTipHomePageBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // This view is looked up first, so if both views are missing the message names
            // btn_publish_post, not tv_content_text.
            id = R.id.btn_publish_post;
            TextView btnPublishPost = ViewBindings.findChildViewById(rootView, id);
            if (btnPublishPost == null) {
                break missingId;
            }

            id = R.id.tv_content_text;
            TextView tvContentText = ViewBindings.findChildViewById(rootView, id);
            if (tvContentText == null) {
                break missingId;
            }

            // The cast runs last and throws ClassCastException for a root that is not a
            // LinearLayout.
            return new CUsrPopMarkTopTipHomePageBinding((LinearLayout) rootView, btnPublishPost, tvContentText);
        }
        // Turns the ID whose lookup failed into its full resource name for the message text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
