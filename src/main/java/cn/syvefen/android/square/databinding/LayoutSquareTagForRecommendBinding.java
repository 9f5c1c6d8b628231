/*
 * Binds the recommend-variant tag layout, a single TextView that is both the root and the only
 * view. bind therefore needs no id lookups, only a null check and a cast.
 */
package cn.syvefen.android.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import cn.syvefen.android.square.R;


public final class LayoutSquareTagForRecommendBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    private LayoutSquareTagForRecommendBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSquareTagForRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSquareTagForRecommendBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the TextView; when attachToParent is true, the
        // parent passed in must be non-null for the addView below.
        View root = inflater.inflate(R.layout.layout_square_tag_for_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSquareTagForRecommendBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // getRoot returns this same TextView, which makes up the whole layout.
        return new LayoutSquareTagForRecommendBinding((TextView) rootView);
    }
}
