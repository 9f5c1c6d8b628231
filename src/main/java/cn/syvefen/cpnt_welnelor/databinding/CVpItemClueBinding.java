/*
 * Wraps the clue item layout so callers reach its two text views through fields rather than
 * repeated lookups. Both inflate overloads build the view tree and pass it to bind. bind finds
 * each required child, casts the root, and either returns a binding or throws. bind can also be
 * called directly on a view inflated by other code.
 */
package cn.syvefen.cpnt_welnelor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.syvefen.cpnt_welnelor.R;

/**
 * Holds the views of R.layout.c_vp_item_clue. The root must be a LinearLayout with tvClueText and
 * tvPublishClue inside it, or bind throws.
 */
public final class CVpItemClueBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvClueText;
    @NonNull
    public final TextView tvPublishClue;

    private CVpItemClueBinding(@NonNull LinearLayout rootView, @NonNull TextView tvClueText, @NonNull TextView tvPublishClue) {
        this.rootView = rootView;
        this.tvClueText = tvClueText;
        this.tvPublishClue = tvPublishClue;
    }

    @NonNull public static CVpItemClueBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attaching false lets the inflater build the root's layout params
        // from the parent. Attaching is done by hand below, so attachToParent true with a null
        // parent throws at addView.
        View root = inflater.inflate(R.layout.c_vp_item_clue, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return CVpItemClueBinding.bind(root);
    }

    @NonNull public static CVpItemClueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CVpItemClueBinding bind(@NonNull View view) {
        // id always holds the id tried last, so if tvClueText is found but tvPublishClue is not,
        // the message names tvPublishClue.
        int id = R.id.tvClueText;
        TextView tvClueText = ViewBindings.findChildViewById(view, id);
        if (tvClueText != null) {
            id = R.id.tvPublishClue;
            TextView tvPublishClue = ViewBindings.findChildViewById(view, id);
            if (tvPublishClue != null) {
                // The cast throws ClassCastException if the root is not a LinearLayout, even when
                // both children were found.
                return new CVpItemClueBinding((LinearLayout) view, tvClueText, tvPublishClue);
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }
}
