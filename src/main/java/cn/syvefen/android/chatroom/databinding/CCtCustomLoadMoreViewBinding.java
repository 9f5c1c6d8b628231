/*
 * Binds c_ct_custom_load_more_view, a frame holding views named for the loading, failed, ended and
 * completed states, plus a progress bar, its text and a prompt text. inflate builds the tree and
 * hands the root to bind, which resolves all seven children in a fixed order. The binding only
 * exists once every one was found, so its fields are never null. This class does not change the
 * visibility of any of them.
 */
package cn.syvefen.android.chatroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.android.chatroom.R;

public final class CCtCustomLoadMoreViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout loadCompleteView;

    @NonNull
    public final FrameLayout loadEndView;

    @NonNull
    public final FrameLayout loadFailView;

    @NonNull
    public final LinearLayout loadingView;

    @NonNull
    public final ProgressBar loadingProgress;

    @NonNull
    public final TextView loadingText;

    @NonNull
    public final TextView tvPrompt;

    private CCtCustomLoadMoreViewBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout loadCompleteView, @NonNull FrameLayout loadEndView,
            @NonNull FrameLayout loadFailView, @NonNull LinearLayout loadingView,
            @NonNull ProgressBar loadingProgress, @NonNull TextView loadingText,
            @NonNull TextView tvPrompt) {
        this.rootView = rootView;
        this.loadCompleteView = loadCompleteView;
        this.loadEndView = loadEndView;
        this.loadFailView = loadFailView;
        this.loadingView = loadingView;
        this.loadingProgress = loadingProgress;
        this.loadingText = loadingText;
        this.tvPrompt = tvPrompt;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and is not attached
     * anywhere.
     */
    @NonNull
    public static CCtCustomLoadMoreViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CCtCustomLoadMoreViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. The root is added to it below only when
        // attachToParent is true, which then requires parent to be non-null.
        View root = inflater.inflate(R.layout.c_ct_custom_load_more_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CCtCustomLoadMoreViewBinding bind(@NonNull View rootView) {
        // On the first missing child view, break out and report its resource name.
        int id;
        // The lookups run in the order of the fields. If the first four are found and
        // loading_progress is not, id still holds R.id.loading_progress when control leaves the
        // block, and the exception names that resource.
        missingId: {
            id = R.id.load_more_load_complete_view;
            FrameLayout loadCompleteView = ViewBindings.findChildViewById(rootView, id);
            if (loadCompleteView == null) {
                break missingId;
            }

            id = R.id.load_more_load_end_view;
            FrameLayout loadEndView = ViewBindings.findChildViewById(rootView, id);
            if (loadEndView == null) {
                break missingId;
            }

            id = R.id.load_more_load_fail_view;
            FrameLayout loadFailView = ViewBindings.findChildViewById(rootView, id);
            if (loadFailView == null) {
                break missingId;
            }

            id = R.id.load_more_loading_view;
            LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.loading_progress;
            ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
            if (loadingProgress == null) {
                break missingId;
            }

            id = R.id.loading_text;
            TextView loadingText = ViewBindings.findChildViewById(rootView, id);
            if (loadingText == null) {
                break missingId;
            }

            id = R.id.tv_prompt;
            TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
            if (tvPrompt == null) {
                break missingId;
            }

            // The root is cast to FrameLayout, matching getRoot's declared type; a different root
            // type throws ClassCastException.
            return new CCtCustomLoadMoreViewBinding((FrameLayout) rootView, loadCompleteView,
                    loadEndView, loadFailView, loadingView, loadingProgress, loadingText, tvPrompt);
        }
        // Only a break reaches here, so the binding is never built from a partly found set of
        // views.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
