/*
 * Binds the act_player layout, whose root is a ScaleView. bind resolves six children by ID: two
 * RelativeLayouts, a LinearLayout, an ImageView, the imported VideoView and a TextView. The root
 * is exposed twice, through getRoot() and the scaleView field. Both inflate overloads end in bind,
 * which returns only after all six lookups succeed and otherwise throws with the first absent ID.
 */
package cn.syvefen.android.component.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.component.setting.R;
import cn.syvefen.android.view.ScaleView;
import cn.syvefen.lib.sensetime.view.VideoView;

public final class ActPlayerBinding implements ViewBinding {
    /**
     * This is the same instance as scaleView, because bind passes the cast root for both
     * constructor arguments.
     */
    @NonNull
    private final ScaleView rootView;

    @NonNull
    public final RelativeLayout blurLayout;

    @NonNull
    public final LinearLayout containerPromptLayout;

    @NonNull
    public final ImageView ivBlurView;

    @NonNull
    public final VideoView playerView;

    @NonNull
    public final TextView promptLongClickView;

    @NonNull
    public final RelativeLayout rlRootLayout;

    /**
     * Not looked up by ID: bind fills it by casting the root. It can never trigger the
     * missing-view exception, and it always equals getRoot().
     */
    @NonNull
    public final ScaleView scaleView;

    private ActPlayerBinding(@NonNull ScaleView rootView, @NonNull RelativeLayout blurLayout,
            @NonNull LinearLayout containerPromptLayout, @NonNull ImageView ivBlurView,
            @NonNull VideoView playerView, @NonNull TextView promptLongClickView,
            @NonNull RelativeLayout rlRootLayout, @NonNull ScaleView scaleView) {
        this.rootView = rootView;
        this.blurLayout = blurLayout;
        this.containerPromptLayout = containerPromptLayout;
        this.ivBlurView = ivBlurView;
        this.playerView = playerView;
        this.promptLongClickView = promptLongClickView;
        this.rlRootLayout = rlRootLayout;
        this.scaleView = scaleView;
    }

    @Override
    @NonNull
    public ScaleView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates detached and then adds the root itself when attachToParent is true. parent must
     * then be non-null, and a missing child throws only after the root is already in parent.
     */
    @NonNull
    public static ActPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.act_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActPlayerBinding bind(@NonNull View rootView) {
        // Looks up each required child; the first missing one is reported by its ID.
        int id;
        // Lookup order is blurlayout, container_prompt, iv_blur, player, prompt_long_click,
        // rl_root. If iv_blur is absent, id holds R.id.iv_blur at the break, and the later IDs are
        // never checked.
        missingId: {
            id = R.id.blurlayout;
            RelativeLayout blurLayout = ViewBindings.findChildViewById(rootView, id);
            if (blurLayout == null) {
                break missingId;
            }

            id = R.id.container_prompt;
            LinearLayout containerPromptLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerPromptLayout == null) {
                break missingId;
            }

            id = R.id.iv_blur;
            ImageView ivBlurView = ViewBindings.findChildViewById(rootView, id);
            if (ivBlurView == null) {
                break missingId;
            }

            // This VideoView is the class imported from cn.syvefen.lib.sensetime.view, not
            // android.widget.VideoView. A platform VideoView under this ID fails the cast on
            // assignment.
            id = R.id.player;
            VideoView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }

            id = R.id.prompt_long_click;
            TextView promptLongClickView = ViewBindings.findChildViewById(rootView, id);
            if (promptLongClickView == null) {
                break missingId;
            }

            id = R.id.rl_root;
            RelativeLayout rlRootLayout = ViewBindings.findChildViewById(rootView, id);
            if (rlRootLayout == null) {
                break missingId;
            }

            // Runs only after all six children are found. A root that is not a ScaleView throws
            // ClassCastException here, before the constructor call repeats the same cast.
            ScaleView scaleView = (ScaleView) rootView;

            return new ActPlayerBinding((ScaleView) rootView, blurLayout, containerPromptLayout,
                    ivBlurView, playerView, promptLongClickView, rlRootLayout, scaleView);
        }
        // id is the last ID assigned before the break, which is the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
