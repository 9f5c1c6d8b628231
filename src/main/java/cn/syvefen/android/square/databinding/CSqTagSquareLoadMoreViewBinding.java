/*
 * Binds the c_sq_tag_square_load_more_view layout, which exposes the same six child ids as the
 * square load-more view but types all four state containers as FrameLayout. Both inflate overloads
 * end in bind, which looks up each child in a fixed order and throws on the first one missing.
 * Otherwise it builds the binding around the FrameLayout root. The ids are shared constants, but
 * each lookup searches only the tree it is given, so the two layouts resolve them independently.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.android.square.R;


public final class CSqTagSquareLoadMoreViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout loadCompleteView;

    @NonNull
    public final FrameLayout loadEndView;

    /**
     * This is a FrameLayout here, while the square load-more binding types its fail container as
     * LinearLayout; the view in this layout must match this type.
     */
    @NonNull
    public final FrameLayout loadFailView;

    @NonNull
    public final FrameLayout loadingView;

    @NonNull
    public final TextView loadingText;

    @NonNull
    public final TextView tvPrompt;

    private CSqTagSquareLoadMoreViewBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout loadCompleteView, @NonNull FrameLayout loadEndView,
            @NonNull FrameLayout loadFailView, @NonNull FrameLayout loadingView,
            @NonNull TextView loadingText, @NonNull TextView tvPrompt) {
        this.rootView = rootView;
        this.loadCompleteView = loadCompleteView;
        this.loadEndView = loadEndView;
        this.loadFailView = loadFailView;
        this.loadingView = loadingView;
        this.loadingText = loadingText;
        this.tvPrompt = tvPrompt;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CSqTagSquareLoadMoreViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * If attachToParent is true, parent must be non-null because addView is called on it. With a
     * null parent and false, the root is simply returned detached.
     */
    @NonNull
    public static CSqTagSquareLoadMoreViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_sq_tag_square_load_more_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CSqTagSquareLoadMoreViewBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup, so when a break leaves the block it names the view
        // that could not be found.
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
            FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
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

            return new CSqTagSquareLoadMoreViewBinding((FrameLayout) rootView, loadCompleteView,
                    loadEndView, loadFailView, loadingView, loadingText, tvPrompt);
        }
        // For example, a tree that lacks tv_prompt but has the other five reaches here with id
        // equal to R.id.tv_prompt, and the message ends with that id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
