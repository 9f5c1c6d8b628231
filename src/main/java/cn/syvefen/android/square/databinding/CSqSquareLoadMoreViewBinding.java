/*
 * Binds the c_sq_square_load_more_view layout: a FrameLayout root holding four state containers
 * (loading, fail, end, complete) plus a loading label and a prompt text. inflate creates the tree
 * and passes the root to bind, which resolves the six children by id in a fixed sequence. The
 * binding is built only when all six are present. Nothing here switches between the states; the
 * fields only give callers direct access to each container.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.syvefen.android.square.R;


public final class CSqSquareLoadMoreViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout loadCompleteView;

    @NonNull
    public final FrameLayout loadEndView;

    /**
     * Unlike the other three state containers, this one is a LinearLayout, so the view under
     * load_more_load_fail_view in this layout must be one.
     */
    @NonNull
    public final LinearLayout loadFailView;

    @NonNull
    public final FrameLayout loadingView;

    @NonNull
    public final TextView loadingText;

    @NonNull
    public final TextView tvPrompt;

    private CSqSquareLoadMoreViewBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout loadCompleteView, @NonNull FrameLayout loadEndView,
            @NonNull LinearLayout loadFailView, @NonNull FrameLayout loadingView,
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

    /**
     * This is shorthand for inflating with no parent and no attachment; the caller adds getRoot()
     * to a hierarchy itself.
     */
    @NonNull
    public static CSqSquareLoadMoreViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CSqSquareLoadMoreViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.c_sq_square_load_more_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CSqSquareLoadMoreViewBinding bind(@NonNull View rootView) {
        int id;
        // The six lookups run in field order, and the first that returns null ends the block. So a
        // layout lacking both loading_text and tv_prompt is reported as lacking loading_text.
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
            // The result is assigned to a LinearLayout variable, so a view of another type under
            // this id throws ClassCastException here instead of returning null.
            LinearLayout loadFailView = ViewBindings.findChildViewById(rootView, id);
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

            // rootView is cast to FrameLayout only now, after all six children have been found.
            return new CSqSquareLoadMoreViewBinding((FrameLayout) rootView, loadCompleteView,
                    loadEndView, loadFailView, loadingView, loadingText, tvPrompt);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
